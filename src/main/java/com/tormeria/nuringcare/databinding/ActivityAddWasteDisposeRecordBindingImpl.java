/*
 * Provides the concrete binding for the waste record layout. A static table gives each view id a
 * slot in an array, mapBindings fills that array from the inflated tree, and the private
 * constructor hands each slot to the matching field of the parent class. With no variables and no
 * observed fields, the dirty-flag methods only set, test and clear a single flag, and
 * executeBindings writes nothing to the views. Every read and write of the flag happens under the
 * instance lock.
 */
package com.tormeria.nuringcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormeria.nuringcare.R;

public class ActivityAddWasteDisposeRecordBindingImpl extends ActivityAddWasteDisposeRecordBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot in the bindings array. Slots 1 to 29 are assigned here and slot
     * 0 holds the root, which gives the array size of 30 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.layout_time, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.titles_next_icon_attending_imgs, 5);
        sViewsWithIds.put(R.id.layout_name, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.et_name, 8);
        sViewsWithIds.put(R.id.et_name_num, 9);
        sViewsWithIds.put(R.id.layout_location, 10);
        sViewsWithIds.put(R.id.tv2, 11);
        sViewsWithIds.put(R.id.tv_l, 12);
        sViewsWithIds.put(R.id.iv_l, 13);
        sViewsWithIds.put(R.id.et_location_name, 14);
        sViewsWithIds.put(R.id.et_location_name_num, 15);
        sViewsWithIds.put(R.id.layout_image, 16);
        sViewsWithIds.put(R.id.tv4, 17);
        sViewsWithIds.put(R.id.image_list, 18);
        sViewsWithIds.put(R.id.layout_remark, 19);
        sViewsWithIds.put(R.id.tv3, 20);
        sViewsWithIds.put(R.id.et_remark, 21);
        sViewsWithIds.put(R.id.et_remark_num, 22);
        sViewsWithIds.put(R.id.bottom_layout, 23);
        sViewsWithIds.put(R.id.tv_delete, 24);
        sViewsWithIds.put(R.id.iv_x, 25);
        sViewsWithIds.put(R.id.tv_add_next, 26);
        sViewsWithIds.put(R.id.iv_y, 27);
        sViewsWithIds.put(R.id.tv_commit, 28);
        sViewsWithIds.put(R.id.iv_yy, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddWasteDisposeRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: the root plus the 29 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityAddWasteDisposeRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The casts follow the parent's
        // parameter order, not the slot order: for example, bottomLayout comes from slot 23 and
        // tvTime from slot 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that executeBindings runs once on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 exists, as the flag mapping below shows.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock. No view is written, because there are no
        // expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
