package androidx.databinding;

/**
 * The app's binding component: the type that the data-binding compiler writes for each app, which
 * the binding classes and the library's ViewDataBinding take. This app declares no binding
 * adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
