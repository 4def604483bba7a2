/*
 * Exposes the package-list screen's back and add buttons, tab bar, status layout, pull-to-refresh
 * container and list as public fields, each looked up by id once in the constructor. No variables
 * exist, so setVariable returns false for every id and executeBindings only zeroes the dirty
 * flags. Switching tabs, refreshing and filling the list are handled by the screen through these
 * fields.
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
 * Binding of res/layout/activity_store_commodity_package.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreCommodityPackageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView addButton;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.calmeno.ssfc.app.widget.StatusLayout statusLayout;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Every bit starts set, so a pass is pending from construction.
   */
  private long mDirtyFlags = -1;

  public ActivityStoreCommodityPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    addButton = root.findViewById(R.id.add_button);
    tabLayout = root.findViewById(R.id.tab_layout);
    statusLayout = root.findViewById(R.id.status_layout);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    // Clearing the tag first lets setRootTag store this binding on the root for bind(view).
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The pass only clears the flags, since nothing is bound to the views here.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids are declared, so this always returns false.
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
      // Returns true from invalidateAll until the next pass.
      return mDirtyFlags != 0;
    }
  }


  @NonNull
  public static ActivityStoreCommodityPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_commodity_package, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreCommodityPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreCommodityPackageBinding bind(@NonNull View view) {
    // Returns the binding recorded on the view, or a new one, and may be null as annotated.
    return DataBindingUtil.bind(view);
  }
}
