// Stands in for com.ailiwean.lib.adapter.TaskAdapter: one page of a ShareView with its typed data
// observers; data posted before a matching observer subscribes waits for it.
package com.ailiwean.lib.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ailiwean.lib.holder.TaskViewHolder;
import com.ailiwean.lib.observe.TaskObserve;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class TaskAdapter {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<TaskObserve<?>> observers = new ArrayList<>();
    private final Map<Type, Object> pending = new LinkedHashMap<>();
    private TaskViewHolder vh;

    public abstract int getLayoutId();

    public abstract int getType();

    /** After the page view is made. */
    public abstract void init();

    /** The first time the page is shown. */
    public abstract void lazy();

    public abstract void preload();

    public void subscribe() {
    }

    /** The page that back() returns to; none by default. */
    public int getFrontType() {
        return -1;
    }

    /** Whether the page is kept when back() leaves it. */
    public boolean leaveRetain() {
        return true;
    }

    public TaskViewHolder getVh() {
        return vh;
    }

    public Context getContext() {
        return vh.getContext();
    }

    public <T> void subscribe(TaskObserve<T> observer) {
        observers.add(observer);
        for (Iterator<Map.Entry<Type, Object>> it = pending.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Type, Object> e = it.next();
            if (matches(observer.type, e.getKey())) {
                deliver(observer, e.getValue());
                it.remove();
            }
        }
    }

    /** Called by ShareView when it makes the page view; observers of an earlier view are dropped. */
    public void attach(TaskViewHolder vh) {
        this.vh = vh;
        observers.clear();
    }

    /** Called by ShareView.postData. */
    public void post(Type type, Object data) {
        boolean delivered = false;
        for (TaskObserve<?> observer : observers) {
            if (matches(observer.type, type)) {
                deliver(observer, data);
                delivered = true;
            }
        }
        if (!delivered) {
            pending.put(type, data);
        }
    }

    private static boolean matches(Type observed, Type posted) {
        return observed.equals(posted) || observed instanceof Class && posted instanceof Class
                && ((Class<?>) observed).isAssignableFrom((Class<?>) posted);
    }

    @SuppressWarnings("unchecked")
    private void deliver(TaskObserve<?> observer, Object data) {
        MAIN.post(() -> ((TaskObserve<Object>) observer).response(vh, data));
    }
}
