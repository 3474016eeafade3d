// Stand-in for the maker's one-value callback interface.
package com.kangxin.common.byh.inter;

public interface Runnable<T> {
    void runnable(T t);
}
