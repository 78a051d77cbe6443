/**
 * Written by hand in the form the data binding compiler generates; the app declares no binding
 * adapters that need instances, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
