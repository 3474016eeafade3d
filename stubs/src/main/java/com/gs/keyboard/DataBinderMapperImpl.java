// Stands in for the data-binding mapper of the com.gs.keyboard library; none of its layouts are used
// here, so it maps nothing.
package com.gs.keyboard;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
