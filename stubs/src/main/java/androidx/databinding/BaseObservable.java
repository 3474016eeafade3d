// Stands in for androidx.databinding.BaseObservable; the module only extends it (no property
// notifications are used).
package androidx.databinding;

public class BaseObservable {
}
