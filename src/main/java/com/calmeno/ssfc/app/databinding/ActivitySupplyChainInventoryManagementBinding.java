/*
 * Gives typed access to the views of a stock list screen with search, tabs and pull-to-refresh,
 * and binds no data. With no variables, executeBindings only clears the dirty flags and
 * setVariable rejects every id. The screen fills and wires every view itself through these fields.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.widget.StatusLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of res/layout/activity_supply_chain_inventory_management.xml (written by hand: no data-binding compiler runs here).
 * A shop's stock and its early warnings (tabLayout1), with a search field.
 */
public class ActivitySupplyChainInventoryManagementBinding extends ViewDataBinding {
  /**
   * Set once by findViewById in the constructor, as are the other view fields; each id must exist
   * in the layout.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText keywordEdit;

  @NonNull
  public final TabLayout tabLayout1;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only shows whether a pass is pending: -1 after invalidateAll, 0 once executeBindings has run.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainInventoryManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0: no observable fields are tracked.
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    keywordEdit = root.findViewById(R.id.keyword_edit);
    tabLayout1 = root.findViewById(R.id.tab_layout1);
    statusLayout = root.findViewById(R.id.status_layout);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    // Drops the root's plain tag so that setRootTag can record this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Clearing is the whole pass here, and afterwards hasPendingBindings returns false.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change never asks for a rebind.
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
  public static ActivitySupplyChainInventoryManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout through DataBindingUtil so that the returned object is this binding.
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_inventory_management, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainInventoryManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views with no parent and does not attach them.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainInventoryManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
