/*
 * Binds a store dashboard's counts from an administration-data bean. setBean or
 * setVariable(BR.bean) stores the bean, raises a dirty bit and schedules a pass. executeBindings
 * then writes the order count and the sold and reversed package counts. The pass does not test the
 * flags, so it rewrites the three counts whenever a bean is present. Turnover, unit price and the
 * entry views are left to the screen, and setBean raises no property-change notice for BR.bean.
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
 * Binding of res/layout/activity_store_details.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreDetailsBinding extends ViewDataBinding {
  @NonNull
  public final com.hjq.bar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvTurnover;

  @NonNull
  public final android.widget.TextView tvOrderForGoodsNum;

  @NonNull
  public final android.widget.TextView tvPassengerUnitPrice;

  @NonNull
  public final android.widget.TextView tvSoldPackage;

  @NonNull
  public final android.widget.TextView tvReversedPackage;

  @NonNull
  public final android.widget.TextView cashierRecord;

  @NonNull
  public final android.widget.TextView packageOrder;

  @NonNull
  public final android.widget.TextView commodityPackage;

  @NonNull
  public final android.widget.TextView invoiceManagement;

  @NonNull
  public final android.widget.TextView storeSetting;

  @NonNull
  public final android.widget.TextView btnInDevelopment;

  /**
   * Holds the last value given to setBean, which is read at bind time, so the newest bean before a
   * pass is the one shown.
   */
  @Nullable
  protected com.calmeno.ssfc.app.http.api.GetServiceShopAdministerDataApi.Bean mBean;

  /**
   * Bit 1 marks a new bean. Starting at -1 keeps a pass pending from construction.
   */
  private long mDirtyFlags = -1;

  public ActivityStoreDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    titleBar = root.findViewById(R.id.title_bar);
    tvTurnover = root.findViewById(R.id.tv_turnover);
    tvOrderForGoodsNum = root.findViewById(R.id.tv_order_for_goods_num);
    tvPassengerUnitPrice = root.findViewById(R.id.tv_passenger_unit_price);
    tvSoldPackage = root.findViewById(R.id.tv_sold_package);
    tvReversedPackage = root.findViewById(R.id.tv_reversed_package);
    cashierRecord = root.findViewById(R.id.cashier_record);
    packageOrder = root.findViewById(R.id.package_order);
    commodityPackage = root.findViewById(R.id.commodity_package);
    invoiceManagement = root.findViewById(R.id.invoice_management);
    storeSetting = root.findViewById(R.id.store_setting);
    btnInDevelopment = root.findViewById(R.id.btn_in_development);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A null bean is accepted, and the next pass then leaves the earlier counts in place.
   */
  public void setBean(@Nullable com.calmeno.ssfc.app.http.api.GetServiceShopAdministerDataApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  @Nullable
  public com.calmeno.ssfc.app.http.api.GetServiceShopAdministerDataApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are zeroed without being read, so even a pass from invalidateAll alone rewrites
      // the counts from the current bean.
      mDirtyFlags = 0;
    }
    com.calmeno.ssfc.app.http.api.GetServiceShopAdministerDataApi.Bean bean = mBean;
    if (bean != null) {
      // String.valueOf passes each count to the view as text, so 0 shows as "0".
      tvOrderForGoodsNum.setText(String.valueOf(bean.getOrderForGoodsNum()));
      tvSoldPackage.setText(String.valueOf(bean.getSoldPackage()));
      tvReversedPackage.setText(String.valueOf(bean.getReversedPackage()));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // The cast fails with ClassCastException for a value of another type, and any other id
      // returns false.
      setBean((com.calmeno.ssfc.app.http.api.GetServiceShopAdministerDataApi.Bean) variable);
      return true;
    }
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
      // Returns true after setBean or invalidateAll until the next pass zeroes the flags.
      return mDirtyFlags != 0;
    }
  }


  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the three-argument overload.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreDetailsBinding bind(@NonNull View view) {
    // Returns the binding that setRootTag recorded on the view, or a new one, and may be null as
    // annotated.
    return DataBindingUtil.bind(view);
  }
}
