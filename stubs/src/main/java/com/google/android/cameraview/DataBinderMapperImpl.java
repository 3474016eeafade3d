// Stands in for the data-binding mapper of the com.google.android.cameraview library; none of its layouts are used
// here, so it maps nothing.
package com.google.android.cameraview;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
