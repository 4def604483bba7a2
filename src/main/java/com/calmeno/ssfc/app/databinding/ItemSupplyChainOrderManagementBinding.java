/*
 * Shows one order bean. setBean stores it and schedules a rebind. executeBindings fills in the
 * order number, goods name and spec, the unit price with its count, and the total, then shows or
 * hides the cancel and ship buttons from the order status. The cover image is left to other code.
 * Every change to the dirty mask happens under the binding's lock, and executeBindings reads the
 * bean once after taking its snapshot of the mask.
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
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.WeiXinMerchantOrderDataListApi;

/**
 * Binding of res/layout/item_supply_chain_order_management.xml (written by hand: no data-binding compiler runs here).
 * One order of a shop; ship and cancel show for a paid order that waits to be shipped.
 */
public class ItemSupplyChainOrderManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSpec;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvShipments;

  /**
   * Read once per pass. It may be null, and then the views keep their previous state, including
   * the buttons' visibility.
   */
  @Nullable
  protected WeiXinMerchantOrderDataListApi.Bean mBean;

  private long mDirtyFlags = -1;

  public ItemSupplyChainOrderManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvOrderNo = root.findViewById(R.id.tv_order_no);
    ivCover = root.findViewById(R.id.iv_cover);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvGoodsSpec = root.findViewById(R.id.tv_goods_spec);
    tvPrice = root.findViewById(R.id.tv_price);
    tvTotal = root.findViewById(R.id.tv_total);
    tvCancelOrder = root.findViewById(R.id.tv_cancel_order);
    tvShipments = root.findViewById(R.id.tv_shipments);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable WeiXinMerchantOrderDataListApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public WeiXinMerchantOrderDataListApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear together, so a setBean that races the pass raises bit 1 again rather than
      // being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WeiXinMerchantOrderDataListApi.Bean bean = mBean;
    if ((dirtyFlags & 1) != 0 && bean != null) {
      // Status 1 makes both buttons visible; any other status hides both with GONE, which also
      // removes the space they take.
      boolean toShip = bean.getOrderFormStatus() == 1;
      // A fixed label followed by the server order number.
      tvOrderNo.setText("订单号：" + bean.getServerOrderNo());
      tvGoodsName.setText(bean.getGoodsName());
      tvGoodsSpec.setText(bean.getGoodsSpecName());
      // The unit price text, then ' × ' and the count: a count of 3 ends the line with ' × 3'.
      tvPrice.setText(SupplyChainTexts.price(bean.getSpecUnitPrice()) + " × " + bean.getGoodsNum());
      // The total uses the bean's sum price, not the unit price multiplied by the count.
      tvTotal.setText("合计：" + SupplyChainTexts.price(bean.getSpecSumPrice()));
      // Both visibilities are set on every pass, so a binding reused for another bean hides the
      // buttons when the new status is not 1.
      tvCancelOrder.setVisibility(toShip ? View.VISIBLE : View.GONE);
      tvShipments.setVisibility(toShip ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // A bean of another type under BR.bean throws ClassCastException here.
      setBean((WeiXinMerchantOrderDataListApi.Bean) variable);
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
  public static ItemSupplyChainOrderManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_supply_chain_order_management, root, attachToRoot);
  }

  @NonNull
  public static ItemSupplyChainOrderManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemSupplyChainOrderManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
