/*
 * Binds one exchange order to a three-text row. setBean stores the order and requests a rebind,
 * and executeBindings writes the order number, price and a status label. A switch turns the status
 * code into text. The dirty mask, read and changed under this object's lock, only reports whether
 * a pass is pending.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserCommodityDigSaleOrderApi;

/**
 * Binding of res/layout/item_website_exchange_record.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ItemWebsiteExchangeRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @Nullable
  protected GetUserCommodityDigSaleOrderApi.Bean mBean;

  /**
   * -1 makes the binding report pending work until its first pass.
   */
  private long mDirtyFlags = -1;

  public ItemWebsiteExchangeRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvOrderNumber = root.findViewById(R.id.tv_order_number);
    tvPrice = root.findViewById(R.id.tv_price);
    tvStatus = root.findViewById(R.id.tv_status);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetUserCommodityDigSaleOrderApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserCommodityDigSaleOrderApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing first means a setBean during the pass re-marks the mask rather than being lost.
      mDirtyFlags = 0;
    }
    GetUserCommodityDigSaleOrderApi.Bean bean = mBean;
    // A null order leaves the three texts unchanged.
    if (bean == null) {
      return;
    }
    tvOrderNumber.setText("订单编号：" + bean.getMainServerOrderNo());
    Integer price = bean.getPrice();
    // A missing price shows empty; otherwise hundredths become two decimals in the default locale,
    // so 1250 shows '12.50' with no currency sign.
    tvPrice.setText(price == null ? "" : String.format("%.2f", price / 100f));
    // Codes 0, 1, 2, 3 and 9 each get a fixed label; any other code, for example 4, blanks the
    // status text so a recycled row does not keep an old label.
    switch (bean.getStatus()) {
      case 0:
        tvStatus.setText("待支付");
        break;
      case 1:
        tvStatus.setText("已支付");
        break;
      case 2:
        tvStatus.setText("已取消");
        break;
      case 3:
        tvStatus.setText("退款退货");
        break;
      case 9:
        tvStatus.setText("超时取消");
        break;
      default:
        tvStatus.setText("");
        break;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // A value of another type passed under BR.bean throws ClassCastException at this cast.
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
  public static ItemWebsiteExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Ties the factory to this row's layout; attachToRoot false leaves adding the view to the
    // caller, as list adapters expect.
    return DataBindingUtil.inflate(inflater, R.layout.item_website_exchange_record, root, attachToRoot);
  }

  @NonNull
  public static ItemWebsiteExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemWebsiteExchangeRecordBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
