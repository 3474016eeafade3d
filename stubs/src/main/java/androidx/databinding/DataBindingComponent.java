// Stands in for the androidx.databinding component interface; the module has no binding adapters,
// so it declares nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
