package androidx.databinding;

/**
 * The binding component interface the data-binding compiler generates for the app; empty, since
 * every binding adapter the bindings call is static.
 */
public interface DataBindingComponent {
}
