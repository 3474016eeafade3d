/*
 * Binds the activity_ht_jly layout. mapBindings resolves 14 views into an array, and the
 * constructor hands them to the base class's fields. executeBindings copies four strings from the
 * HtBluetoothStauts model into slots 2, 3, 12 and 13. Dirty flags record what is pending: 0x1 for
 * a new model and 0x2 for a full invalidate. requestRebind schedules executeBindings, which takes
 * the flags and clears them under the lock before reading the model.
 */
package com.tormeria.nuringcare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tormeria.nuringcare.BR;
import com.tormeria.nuringcare.R;

/**
 * Concrete binding for activity_ht_jly. The texts of slots 2, 3, 12 and 13 come from the model.
 */
public class ActivityHtJlyBindingImpl extends ActivityHtJlyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2, 3, 12 and 13 are found by their "binding_N" tags, the rest by id. With the
        // root in slot 0 that gives the 14 slots passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTiLinearLayout, 1);
        sViewsWithIds.put(R.id.rlStartFind, 4);
        sViewsWithIds.put(R.id.ivDef, 5);
        sViewsWithIds.put(R.id.ivQuan, 6);
        sViewsWithIds.put(R.id.mRecyclerView, 7);
        sViewsWithIds.put(R.id.rlBlueConnectStatus, 8);
        sViewsWithIds.put(R.id.ivJlyStatus, 9);
        sViewsWithIds.put(R.id.tvJLYName, 10);
        sViewsWithIds.put(R.id.tvJLYStatus, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityHtJlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, from root slot 0 through slot 13. Views that have neither an id in
        // sViewsWithIds nor a binding tag are not mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityHtJlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says there are no observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.kangxin.common.widget.TiLinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers used to find these views, so no tag lingers on
        // them once they are bound.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        // setRootTag attaches this binding to the root view, so the binding can be looked up again
        // from that view.
        setRootTag(root);
        // Marking everything dirty here makes the first pass fill all four texts, even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than OR-ing it in, and still covers every case, because
                // executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. The field starts as all ones, so this is true
            // before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (BR.model == variableId) {
            setModel((com.tormeria.nuringcare.activity.ht.vm.HtBluetoothStauts) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each call replaces the whole model; the texts follow on the next rebind.
     */
    public void setModel(@Nullable com.tormeria.nuringcare.activity.ht.vm.HtBluetoothStauts Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * The model's setters notify nothing, so no field change is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock. A setModel that runs after
            // this sets them again and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        com.tormeria.nuringcare.activity.ht.vm.HtBluetoothStauts model = mModel;
        java.lang.String modelStatusHint = null;
        java.lang.String modelStatusContent = null;
        java.lang.String modelLeftButtonWZ = null;
        java.lang.String modelRightButtonWZ = null;

        // Both bits lead to the same refresh, because all four texts depend only on the model.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the four strings stay null, and setText(null) leaves the views
                // empty.
                if (model != null) {
                    modelStatusHint = model.getStatusHint();
                    modelStatusContent = model.getStatusContent();
                    modelLeftButtonWZ = model.getLeftButtonWZ();
                    modelRightButtonWZ = model.getRightButtonWZ();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setText(modelStatusHint);
            this.mboundView3.setText(modelStatusContent);
            this.tvLeft.setText(modelLeftButtonWZ);
            this.tvRight.setText(modelRightButtonWZ);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
