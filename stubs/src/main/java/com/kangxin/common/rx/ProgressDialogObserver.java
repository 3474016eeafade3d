// Stand-in for the maker's request observer of its Kotlin screens; the same as the widget one.
package com.kangxin.common.rx;

public abstract class ProgressDialogObserver<T> extends com.kangxin.common.widget.ProgressDialogObserver<T> {
}
