// Stands in for the data-binding mapper of the ezy.boost.update library; none of its layouts are used
// here, so it maps nothing.
package ezy.boost.update;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
