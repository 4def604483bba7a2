/*
 * Exposes one image view and four text views of the item_store_package_order layout, each found by
 * id once, for callers to fill. Its only state is the dirty mask. invalidateAll raises it and
 * schedules a rebind, executeBindings clears it without touching any view, and hasPendingBindings
 * reports whether it is non-zero.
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
 * Binding of res/layout/item_store_package_order.xml (written by hand: no data-binding compiler runs here).
 */
public class ItemStorePackageOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvOrderNo;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvStatus;

  private long mDirtyFlags = -1;

  public ItemStorePackageOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes a local field count of zero, so no observable fields are registered and onFieldChange
    // has nothing to handle.
    super(bindingComponent, root, 0);
    ivImage = root.findViewById(R.id.iv_image);
    tvName = root.findViewById(R.id.tv_name);
    tvOrderNo = root.findViewById(R.id.tv_order_no);
    tvPrice = root.findViewById(R.id.tv_price);
    tvStatus = root.findViewById(R.id.tv_status);
    root.setTag(null);
    // Records this binding on the root view so that DataBindingUtil.bind can find it again from
    // that view.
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
    // Returns false for every field change, since none is observed.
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
  public static ItemStorePackageOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_store_package_order, root, attachToRoot);
  }

  @NonNull
  public static ItemStorePackageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemStorePackageOrderBinding bind(@NonNull View view) {
    // Gives back the binding already recorded on the view when there is one; otherwise it creates
    // one for it.
    return DataBindingUtil.bind(view);
  }
}
