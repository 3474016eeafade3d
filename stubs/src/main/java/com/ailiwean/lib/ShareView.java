// Stands in for com.ailiwean.lib.ShareView: a FrameLayout showing one of its registered pages at a
// time (made, init() and lazy() on first need), with back navigation and typed data posting.
package com.ailiwean.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ailiwean.lib.adapter.TaskAdapter;
import com.ailiwean.lib.delegate.ShareTaskDelegate;
import com.ailiwean.lib.holder.TaskViewHolder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Pages are the delegate's adapters, matched by type. A page's view is inflated, hidden and handed
 * to init() on first use, and lazy() runs on its first goTo. back() drops the left page's view
 * unless leaveRetain() is true. A type with no adapter fails with a NullPointerException.
 */
public class ShareView extends FrameLayout {
    private final ShareTaskDelegate delegate = new ShareTaskDelegate(this);
    private final Map<TaskAdapter, View> pages = new HashMap<>();
    private final Set<TaskAdapter> lazied = new HashSet<>();
    private TaskAdapter current;

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareTaskDelegate getTaskDelegate() {
        return delegate;
    }

    public void goTo(int type) {
        TaskAdapter page = page(type);
        if (lazied.add(page)) {
            page.lazy();
        }
        if (current != null && current != page) {
            pages.get(current).setVisibility(GONE);
        }
        pages.get(page).setVisibility(VISIBLE);
        current = page;
    }

    /** Returns to the current page's front page; false when there is none. */
    public boolean back() {
        TaskAdapter left = current;
        if (left == null || find(left.getFrontType()) == null) {
            return false;
        }
        goTo(left.getFrontType());
        if (!left.leaveRetain()) {
            removeView(pages.remove(left));
            lazied.remove(left);
        }
        return true;
    }

    public void preload(int type) {
        page(type).preload();
    }

    public void postData(int type, Object data) {
        postData(type, data.getClass(), data);
    }

    public void postData(int type, Type dataType, Object data) {
        find(type).post(dataType, data);
    }

    private TaskAdapter find(int type) {
        for (TaskAdapter adapter : delegate.adapters) {
            if (adapter.getType() == type) {
                return adapter;
            }
        }
        return null;
    }

    private TaskAdapter page(int type) {
        TaskAdapter adapter = find(type);
        if (!pages.containsKey(adapter)) {
            View root = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
            root.setVisibility(GONE);
            addView(root);
            pages.put(adapter, root);
            adapter.attach(new TaskViewHolder(root, this));
            adapter.init();
        }
        return adapter;
    }
}
