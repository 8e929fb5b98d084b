package androidx.databinding;

/**
 * The component the runtime hands to the bindings. No layout uses an instance binding adapter, so
 * it has no getters.
 */
public interface DataBindingComponent {
}
