package androidx.databinding;

/**
 * The component the data-binding compiler writes into the app: it hands the bindings the
 * instance binding adapters. The app's adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
