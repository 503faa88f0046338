package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** The binding the mapper builds for layout/activity_splash; its views are in ActivitySplashBinding. */
public class ActivitySplashBinding2 extends ActivitySplashBinding {
    public ActivitySplashBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
