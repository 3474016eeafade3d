package com.tormeria.nuringcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding class for activity_waste_dispose_record_detail. No code reads its views through the binding, so it has no view
 * fields and no variables.
 */
public abstract class ActivityWasteDisposeRecordDetailBinding extends ViewDataBinding {
  protected ActivityWasteDisposeRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
