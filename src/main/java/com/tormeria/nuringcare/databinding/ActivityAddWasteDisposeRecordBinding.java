/*
 * Holds direct references to the views of the activity_add_waste_dispose_record layout and offers
 * static inflate and bind methods that produce a binding for it. The inflate overloads create a
 * new view tree from the layout, while bind attaches to a tree already inflated from it. All of
 * them end in the ViewDataBinding base class, which returns the concrete subclass that fills these
 * fields. Overloads without a component argument pass DataBindingUtil's default component.
 */
package com.tormeria.nuringcare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.nuringcare.R;

public abstract class ActivityAddWasteDisposeRecordBinding extends ViewDataBinding {
  /**
   * Each of the 29 view fields is final and assigned once, in the constructor. They are declared
   * in alphabetical order, the same order the constructor takes them, so adding a view means
   * changing both in step.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * This is one of three EditText fields, along with etName and etRemark, whose text the user can
   * change. The remaining fields are text views, images, containers, a list and a scroll view.
   */
  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final TextView etLocationNameNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView etNameNum;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView etRemarkNum;

  /**
   * The binding supplies only this view and sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final ImageView ivL;

  @NonNull
  public final ImageView ivX;

  @NonNull
  public final ImageView ivY;

  @NonNull
  public final ImageView ivYy;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final ConstraintLayout layoutLocation;

  @NonNull
  public final ConstraintLayout layoutName;

  @NonNull
  public final ConstraintLayout layoutRemark;

  @NonNull
  public final LinearLayout layoutTime;

  /**
   * Typed as a plain View, so code that needs a more specific type must cast it.
   */
  @NonNull
  public final View layoutTitle;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ImageView titlesNextIconAttendingImgs;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAddNext;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is protected, so only a subclass builds the binding. _localFieldCount tells
   * the base class how many observable fields it tracks, and each remaining argument is stored in
   * the field of the same name.
   */
  protected ActivityAddWasteDisposeRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomLayout, EditText etLocationName,
      TextView etLocationNameNum, EditText etName, TextView etNameNum, EditText etRemark,
      TextView etRemarkNum, RecyclerView imageList, ImageView ivL, ImageView ivX, ImageView ivY,
      ImageView ivYy, ConstraintLayout layoutImage, ConstraintLayout layoutLocation,
      ConstraintLayout layoutName, ConstraintLayout layoutRemark, LinearLayout layoutTime,
      View layoutTitle, NestedScrollView scroll, ImageView titlesNextIconAttendingImgs, TextView tv1,
      TextView tv2, TextView tv3, TextView tv4, TextView tvAddNext, TextView tvCommit,
      TextView tvDelete, TextView tvL, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.etLocationName = etLocationName;
    this.etLocationNameNum = etLocationNameNum;
    this.etName = etName;
    this.etNameNum = etNameNum;
    this.etRemark = etRemark;
    this.etRemarkNum = etRemarkNum;
    this.imageList = imageList;
    this.ivL = ivL;
    this.ivX = ivX;
    this.ivY = ivY;
    this.ivYy = ivYy;
    this.layoutImage = layoutImage;
    this.layoutLocation = layoutLocation;
    this.layoutName = layoutName;
    this.layoutRemark = layoutRemark;
    this.layoutTime = layoutTime;
    this.layoutTitle = layoutTitle;
    this.scroll = scroll;
    this.titlesNextIconAttendingImgs = titlesNextIconAttendingImgs;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAddNext = tvAddNext;
    this.tvCommit = tvCommit;
    this.tvDelete = tvDelete;
    this.tvL = tvL;
    this.tvTime = tvTime;
  }

  /**
   * Inflates the layout under root and attaches it only when attachToRoot is true; root may be
   * null.
   */
  @NonNull
  public static ActivityAddWasteDisposeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component, and it passes the layout id
   * straight to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityAddWasteDisposeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddWasteDisposeRecordBinding>inflateInternal(inflater, R.layout.activity_add_waste_dispose_record, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static ActivityAddWasteDisposeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddWasteDisposeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddWasteDisposeRecordBinding>inflateInternal(inflater, R.layout.activity_add_waste_dispose_record, null, false, component);
  }

  /**
   * Builds a binding over a view that already holds this layout instead of inflating a new one.
   */
  public static ActivityAddWasteDisposeRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddWasteDisposeRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (ActivityAddWasteDisposeRecordBinding)bind(component, view, R.layout.activity_add_waste_dispose_record);
  }
}
