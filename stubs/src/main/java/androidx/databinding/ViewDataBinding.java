// Stands in for androidx.databinding.ViewDataBinding: the base of generated bindings (finds the
// bound views of a layout, runs pending bindings on the main thread).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private boolean mPendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Marks the root as bound, so a later walk over an enclosing layout leaves it alone. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void requestRebind() {
        if (mPendingRebind) {
            return;
        }
        mPendingRebind = true;
        MAIN.post(() -> {
            mPendingRebind = false;
            if (hasPendingBindings()) {
                executeBindings();
            }
        });
    }

    /**
     * Slot 0 is the root tagged "layout/<name>_0", a view tagged "binding_<i>" goes to slot i, any
     * other view to the slot its id maps to. No binding here includes another layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return;
        }
        String t = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && t.startsWith("layout")) {
            index = Integer.parseInt(t.substring(t.lastIndexOf('_') + 1));
        } else if (t.startsWith("binding_")) {
            index = Integer.parseInt(t.substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            mapBindings(bindingComponent, group.getChildAt(i), bindings, viewsWithIds, false);
        }
    }

    protected static class IncludedLayouts {
    }
}
