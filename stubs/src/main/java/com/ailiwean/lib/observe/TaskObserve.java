// Stands in for com.ailiwean.lib.observe.TaskObserve: a page's data observer; the type argument of
// the anonymous subclass decides which posted data it receives.
package com.ailiwean.lib.observe;

import com.ailiwean.lib.holder.TaskViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TaskObserve<T> {
    public final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

    public abstract void response(TaskViewHolder vh, T data);
}
