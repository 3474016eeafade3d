/*
 * Declares the tint hooks a drawable exposes, so callers can apply one color, a state-dependent
 * color list, or the Porter-Duff blend mode used for tinting.
 */
package com.tormeria.nuringcare.activity.ht.widget.me.zhanghai.android.materialratingbar;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TintableDrawable {

    public void setTint(@ColorInt int color);

    public void setTintList(@Nullable ColorStateList tint);

    public void setTintMode(@NonNull PorterDuff.Mode tintMode);
}
