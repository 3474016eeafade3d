/*
 * Binds one item_waste_dispose row from a WasteDisposeRecordListItem. The root and three TextViews
 * are found by their binding tags into slots 0 to 3, and executeBindings writes the handle time,
 * name and position into slots 1, 2 and 3. setItemData sets flag 0x1 and invalidateAll sets 0x2,
 * and either one triggers the same full refresh. Changes inside the item itself are not observed,
 * because onFieldChange returns false, so new values show only after setItemData or invalidateAll.
 */
package com.tormeria.nuringcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormeria.nuringcare.BR;

/**
 * Concrete binding for item_waste_dispose: slot 1 shows the time, 2 the name and 3 the position
 * of the record.
 */
public class ItemWasteDisposeBindingImpl extends ItemWasteDisposeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so all four views are found by tag alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemWasteDisposeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWasteDisposeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This first invalidate fills the texts, leaving them empty until an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.itemData is accepted. Other ids return false.
        if (BR.itemData == variableId) {
            setItemData((com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem ItemData) {
        this.mItemData = ItemData;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so a setItemData during this pass cannot mix values from two
        // items.
        com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem itemData = mItemData;
        java.lang.String itemDataHandleTime = null;
        java.lang.String itemDataHandleName = null;
        java.lang.String itemDataHandlePosition = null;

        // Either flag bit refreshes all three texts together.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves all three strings null, which blanks the row's texts rather
                // than keeping the old ones.
                if (itemData != null) {
                    itemDataHandleTime = itemData.getHandleTime();
                    itemDataHandleName = itemData.getHandleName();
                    itemDataHandlePosition = itemData.getHandlePosition();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setText(itemDataHandleTime);
            this.mboundView2.setText(itemDataHandleName);
            this.mboundView3.setText(itemDataHandlePosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
