// Stands in for the data-binding mapper of the com.kangxin.common library; none of its layouts are used
// here, so it maps nothing.
package com.kangxin.common;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
