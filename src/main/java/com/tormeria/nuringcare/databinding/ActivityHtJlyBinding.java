/*
 * Abstract data-binding base for the activity_ht_jly layout. A subclass's constructor hands in
 * eleven views already found in that layout, and they are kept as public final fields so the
 * screen can reach them directly. The bound HtBluetoothStauts model lives in mModel, which
 * getModel reads back.
 */
package com.tormeria.nuringcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kangxin.common.widget.TiLinearLayout;
import com.tormeria.nuringcare.activity.ht.vm.HtBluetoothStauts;

/**
 * Data-binding class for activity_ht_jly. Each field is the view with the matching id in that
 * layout; the variable model supplies the status texts and the two button labels.
 */
public abstract class ActivityHtJlyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDef;

  @NonNull
  public final ImageView ivJlyStatus;

  @NonNull
  public final ImageView ivQuan;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TiLinearLayout mTiLinearLayout;

  @NonNull
  public final RelativeLayout rlBlueConnectStatus;

  @NonNull
  public final RelativeLayout rlStartFind;

  @NonNull
  public final TextView tvJLYName;

  @NonNull
  public final TextView tvJLYStatus;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  protected HtBluetoothStauts mModel;

  protected ActivityHtJlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDef, ImageView ivJlyStatus, ImageView ivQuan, RecyclerView mRecyclerView,
      TiLinearLayout mTiLinearLayout, RelativeLayout rlBlueConnectStatus,
      RelativeLayout rlStartFind, TextView tvJLYName, TextView tvJLYStatus, TextView tvLeft,
      TextView tvRight) {
    // The base class keeps _root as the binding's root view.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDef = ivDef;
    this.ivJlyStatus = ivJlyStatus;
    this.ivQuan = ivQuan;
    this.mRecyclerView = mRecyclerView;
    this.mTiLinearLayout = mTiLinearLayout;
    this.rlBlueConnectStatus = rlBlueConnectStatus;
    this.rlStartFind = rlStartFind;
    this.tvJLYName = tvJLYName;
    this.tvJLYStatus = tvJLYStatus;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  /**
   * Left to the concrete binding, which decides how the model reaches mModel and the views.
   */
  public abstract void setModel(@Nullable HtBluetoothStauts model);

  @Nullable
  public HtBluetoothStauts getModel() {
    // Nothing in this class assigns mModel, so this returns null until a subclass sets it, as the
    // annotation warns.
    return mModel;
  }
}
