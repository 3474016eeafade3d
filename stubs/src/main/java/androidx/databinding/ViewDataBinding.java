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
     * other view to the slot its id maps to; included layouts are bound into their slots.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof ViewDataBinding) {
            return;
        }
        String t = tag instanceof String ? (String) tag : "";
        int index = -1;
        boolean tagged = true;
        if (isRoot && t.startsWith("layout")) {
            index = Integer.parseInt(t.substring(t.lastIndexOf('_') + 1));
        } else if (t.startsWith("binding_")) {
            index = Integer.parseInt(t.substring("binding_".length()));
        } else {
            tagged = false;
            if (viewsWithIds != null && view.getId() != View.NO_ID) {
                index = viewsWithIds.get(view.getId(), -1);
            }
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = tagged && includes != null ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = included == null ? -1 : includeIndex(included, child.getTag());
            if (k >= 0) {
                bindings[includes.indexes[index][k]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][k]);
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int includeIndex(String[] layouts, Object tag) {
        if (tag instanceof String && ((String) tag).startsWith("layout/") && ((String) tag).endsWith("_0")) {
            String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
            for (int k = 0; k < layouts.length; k++) {
                if (layouts[k].equals(name)) {
                    return k;
                }
            }
        }
        return -1;
    }

    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
