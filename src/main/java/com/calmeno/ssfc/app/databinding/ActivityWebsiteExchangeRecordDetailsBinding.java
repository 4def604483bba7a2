/*
 * Holds six views of the order details layout and shows the order number from an order bean.
 * setBean, or setVariable with BR.bean, stores the bean, raises bit 1 of the dirty flags, notifies
 * observers and schedules a rebind. executeBindings then clears the flags and copies the number
 * into tvOrderNumber. The constructor starts with every flag dirty, so the first pass runs even
 * before a bean is set.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserCommodityDigSaleOrderApi;

/**
 * Binding of res/layout/activity_website_exchange_record_details.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityWebsiteExchangeRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by setBean and read once per pass by executeBindings; null until a bean is set.
   */
  @Nullable
  protected GetUserCommodityDigSaleOrderApi.Bean mBean;

  private long mDirtyFlags = -1;

  public ActivityWebsiteExchangeRecordDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.iv_back);
    tvOrderNumber = root.findViewById(R.id.tv_order_number);
    tvCopy = root.findViewById(R.id.tv_copy);
    tvPrice = root.findViewById(R.id.tv_price);
    tvStatus = root.findViewById(R.id.tv_status);
    recyclerView = root.findViewById(R.id.recycler_view);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores before flagging, so the pass that requestRebind schedules reads this bean. Null is
   * accepted.
   */
  public void setBean(@Nullable GetUserCommodityDigSaleOrderApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // ViewDataBinding is an observable, so listeners on this binding's bean property hear of the
    // change here.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserCommodityDigSaleOrderApi.Bean getBean() {
    return mBean;
  }

  /**
   * Clears the flags before reading mBean, so a setBean that lands after the read raises them
   * again and gets its own pass.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    GetUserCommodityDigSaleOrderApi.Bean bean = mBean;
    // A null bean ends the pass early, and tvOrderNumber keeps its last text.
    if (bean == null) {
      return;
    }
    tvOrderNumber.setText(bean.getMainServerOrderNo());
  }

  /**
   * Only BR.bean is accepted. A value of another type throws ClassCastException in the cast, and
   * any other id gives false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetUserCommodityDigSaleOrderApi.Bean) variable);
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
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityWebsiteExchangeRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_website_exchange_record_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebsiteExchangeRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityWebsiteExchangeRecordDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
