// Stands in for the data-binding mapper of the me.yokeyword.indexablerecyclerview library; none of its layouts are used
// here, so it maps nothing.
package me.yokeyword.indexablerecyclerview;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
