package com.tormeria.nuringcare.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem;

/**
 * Data-binding class for item_waste_dispose. The layout has no ids; its texts come from the
 * variable itemData.
 */
public abstract class ItemWasteDisposeBinding extends ViewDataBinding {
  protected WasteDisposeRecordListItem mItemData;

  protected ItemWasteDisposeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemData(@Nullable WasteDisposeRecordListItem itemData);

  @Nullable
  public WasteDisposeRecordListItem getItemData() {
    return mItemData;
  }
}
