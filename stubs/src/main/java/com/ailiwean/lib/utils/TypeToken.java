// Stands in for com.ailiwean.lib.utils.TypeToken: an anonymous subclass captures its generic type.
package com.ailiwean.lib.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
