// Stands in for the data-binding mapper of the io.rong.imkit library; none of its layouts are used
// here, so it maps nothing.
package io.rong.imkit;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
