/*
 * Wraps the store-management screen's back ImageView, StatusLayout, SmartRefreshLayout and
 * RecyclerView in typed fields found once by id. The constructor attaches the binding to the root
 * and schedules a rebind; with no variables, the rebind only zeroes the dirty mask.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/activity_store_management.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreManagementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final com.calmeno.ssfc.app.widget.StatusLayout statusLayout;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMerchants;

  /**
   * -1 marks all bits pending until executeBindings sets it to 0, under the lock on this object.
   */
  private long mDirtyFlags = -1;

  /**
   * Declares no observable fields to super; each findViewById result is kept for the binding's
   * lifetime.
   */
  public ActivityStoreManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    statusLayout = root.findViewById(R.id.status_layout);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    rvMerchants = root.findViewById(R.id.rv_merchants);
    // Any earlier tag is removed before setRootTag stores this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }


  @NonNull
  public static ActivityStoreManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_management, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
