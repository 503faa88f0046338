package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout-sw600dp/activity_splash; its views are in ActivitySplashBinding. */
public class ActivitySplashSw600dpBinding extends ActivitySplashBinding {
    public ActivitySplashSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
