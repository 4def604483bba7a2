/*
 * Binds the package-order-details screen: ten views are found by id, and an order bean can be
 * stored with setOrder. setOrder keeps the bean, marks bit 1 dirty and schedules a rebind, but
 * executeBindings only clears the mask and writes no view, so callers read the bean back with
 * getOrder and fill the fields themselves. The binding records itself on the root at construction.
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
 * Binding of res/layout/activity_store_package_order_details.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStorePackageOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView nameView;

  @NonNull
  public final android.widget.TextView codeView;

  @NonNull
  public final android.widget.TextView statusView;

  @NonNull
  public final android.widget.TextView statusDetailView;

  @NonNull
  public final android.widget.TextView priceView;

  @NonNull
  public final android.widget.TextView validTitleView;

  @NonNull
  public final android.widget.TextView validView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The bean last passed to setOrder; executeBindings does not read it.
   */
  @Nullable
  protected com.calmeno.ssfc.app.http.api.YunMerchantPackageDataOrderRecordQueryApi.Bean mOrder;

  /**
   * All bits set at start; setOrder ORs in bit 1, and executeBindings resets the mask to 0.
   */
  private long mDirtyFlags = -1;

  /**
   * Zero observable fields are passed to super. Each view is looked up once by id and kept.
   */
  public ActivityStorePackageOrderDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backView = root.findViewById(R.id.back_view);
    imageView = root.findViewById(R.id.image_view);
    nameView = root.findViewById(R.id.name_view);
    codeView = root.findViewById(R.id.code_view);
    statusView = root.findViewById(R.id.status_view);
    statusDetailView = root.findViewById(R.id.status_detail_view);
    priceView = root.findViewById(R.id.price_view);
    validTitleView = root.findViewById(R.id.valid_title_view);
    validView = root.findViewById(R.id.valid_view);
    recyclerView = root.findViewById(R.id.recycler_view);
    // Tag cleared, then setRootTag stores this binding on the root view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The reference is stored outside the lock, and only the dirty-bit update is synchronized. A
   * null order is stored as is.
   */
  public void setOrder(@Nullable com.calmeno.ssfc.app.http.api.YunMerchantPackageDataOrderRecordQueryApi.Bean order) {
    mOrder = order;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  /**
   * Returns the stored bean, or null before any setOrder call.
   */
  @Nullable
  public com.calmeno.ssfc.app.http.api.YunMerchantPackageDataOrderRecordQueryApi.Bean getOrder() {
    return mOrder;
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
  public static ActivityStorePackageOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_package_order_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityStorePackageOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStorePackageOrderDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
