/*
 * Holds the back button and the list view of the store-list layout, each looked up by id once in
 * the constructor. The layout declares no variables, so setVariable refuses every id and
 * executeBindings only clears the dirty flags that invalidateAll sets.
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
 * Binding of res/layout/activity_official_supply_chain_management.xml (written by hand: no data-binding compiler runs here).
 * A list of official stores.
 */
public class ActivityOfficialSupplyChainManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first pass runs.
   */
  private long mDirtyFlags = -1;

  public ActivityOfficialSupplyChainManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    recyclerView = root.findViewById(R.id.recycler_view);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Zeroing the flags under the lock is the whole binding pass here, and it is what turns
    // hasPendingBindings back to false.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, since this layout has no variables to set.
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
  public static ActivityOfficialSupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_official_supply_chain_management, root, attachToRoot);
  }

  @NonNull
  public static ActivityOfficialSupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityOfficialSupplyChainManagementBinding bind(@NonNull View view) {
    // Returns the binding that setRootTag recorded on the view, or a new one, and may be null as
    // annotated.
    return DataBindingUtil.bind(view);
  }
}
