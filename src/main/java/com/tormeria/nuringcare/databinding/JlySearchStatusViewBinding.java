package com.tormeria.nuringcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data-binding class for jly_search_status_view. No code reads its views through the binding, so it has no view
 * fields and no variables.
 */
public abstract class JlySearchStatusViewBinding extends ViewDataBinding {
  protected JlySearchStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
