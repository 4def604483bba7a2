/*
 * Exposes the back button and shop list of the supply-chain home layout and binds no data.
 * executeBindings only clears the dirty flags and setVariable accepts no id. The screen sets up
 * the list and the click handling itself.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/activity_supply_chain_management.xml (written by hand: no data-binding compiler runs here).
 * The supply-chain home: the user's shops.
 */
public class ActivitySupplyChainManagementBinding extends ViewDataBinding {
  /**
   * Found once by id in the constructor; the layout must contain btn_back and rv_supply_chain.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvSupplyChain;

  /**
   * -1 after invalidateAll, 0 after a pass. No variable ever sets other bits.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    rvSupplyChain = root.findViewById(R.id.rv_supply_chain);
    // The plain tag is cleared before setRootTag stores this binding on the root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Clearing the flags is the entire pass, because no variable is bound.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is refused.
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
  public static ActivitySupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns this binding type for it.
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_management, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainManagementBinding bind(@NonNull View view) {
    // Looks up or creates the binding of an already inflated view.
    return DataBindingUtil.bind(view);
  }
}
