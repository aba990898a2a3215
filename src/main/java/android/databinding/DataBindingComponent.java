package android.databinding;

/**
 * The component the generated bindings and DataBinderMapper pass around. The app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
