/*
 * Holds one image view and six text views from the item_store_commodity_package layout, each found
 * by id when the binding is built, and leaves their content to callers. No variables are bound, so
 * the only state is the dirty mask. invalidateAll raises it to -1 and schedules a rebind, and
 * executeBindings drops it back to 0. Instances come from the static inflate and bind methods.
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
 * Binding of res/layout/item_store_commodity_package.xml (written by hand: no data-binding compiler runs here).
 */
public class ItemStoreCommodityPackageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvLeft;

  @NonNull
  public final android.widget.TextView tvCenter;

  @NonNull
  public final android.widget.TextView tvRight;

  private long mDirtyFlags = -1;

  public ItemStoreCommodityPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each of these ids must exist in the layout, because the @NonNull fields hold whatever
    // findViewById returns.
    super(bindingComponent, root, 0);
    ivImage = root.findViewById(R.id.iv_image);
    tvName = root.findViewById(R.id.tv_name);
    tvPrice = root.findViewById(R.id.tv_price);
    tvStatus = root.findViewById(R.id.tv_status);
    tvLeft = root.findViewById(R.id.tv_left);
    tvCenter = root.findViewById(R.id.tv_center);
    tvRight = root.findViewById(R.id.tv_right);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Writes no view; it uses the same lock as invalidateAll and hasPendingBindings, so both see
    // the reset.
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
  public static ItemStoreCommodityPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root at once; with false, root only
    // supplies layout params.
    return DataBindingUtil.inflate(inflater, R.layout.item_store_commodity_package, root, attachToRoot);
  }

  @NonNull
  public static ItemStoreCommodityPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemStoreCommodityPackageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
