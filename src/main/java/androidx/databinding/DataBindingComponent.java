package androidx.databinding;

/**
 * Generated per app by the data-binding compiler (not part of databinding-runtime); empty, as no
 * binding adapter of the app needs an instance.
 */
public interface DataBindingComponent {
}
