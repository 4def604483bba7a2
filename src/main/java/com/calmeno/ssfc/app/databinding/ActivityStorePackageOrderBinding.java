/*
 * Provides the package-order screen with typed fields for a back ImageView, a TabLayout, a
 * StatusLayout, a SmartRefreshLayout and a RecyclerView, each found once by id. Construction
 * records the binding on the root and schedules a rebind, which only clears the dirty mask since
 * nothing is bound.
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
 * Binding of res/layout/activity_store_package_order.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStorePackageOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout1;

  @NonNull
  public final com.calmeno.ssfc.app.widget.StatusLayout statusLayout;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Dirty mask starting at -1, every bit set; zeroed by executeBindings.
   */
  private long mDirtyFlags = -1;

  /**
   * Super is told there are no observable fields, so onFieldChange has nothing to handle.
   */
  public ActivityStorePackageOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backView = root.findViewById(R.id.back_view);
    tabLayout1 = root.findViewById(R.id.tab_layout1);
    statusLayout = root.findViewById(R.id.status_layout);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    // The tag is cleared first, then setRootTag associates this binding with root.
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
  public static ActivityStorePackageOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_package_order, root, attachToRoot);
  }

  @NonNull
  public static ActivityStorePackageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStorePackageOrderBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
