/*
 * Shows one spec bean. setBean stores it, raises bit 1 of the dirty mask, notifies BR.bean
 * listeners and requests a rebind. The later executeBindings writes the spec text, price and stock
 * into three text views. tvAlter is exposed for callers, and this binding never writes it. The
 * dirty mask is read and written only under the binding's lock.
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
import com.calmeno.ssfc.app.http.api.GetShopStockAdminListApi;

/**
 * Binding of res/layout/item_supply_chain_inventory_management_child.xml (written by hand: no data-binding compiler runs here).
 * One spec's price and stock, with its modify button.
 */
public class ItemSupplyChainInventoryManagementChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSpecContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvAlter;

  /**
   * Nullable; set by setBean or setVariable and read once at the start of each executeBindings.
   */
  @Nullable
  protected GetShopStockAdminListApi.GoodsSpecsBean mBean;

  private long mDirtyFlags = -1;

  public ItemSupplyChainInventoryManagementChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvSpecContent = root.findViewById(R.id.tv_spec_content);
    tvPrice = root.findViewById(R.id.tv_price);
    tvStock = root.findViewById(R.id.tv_stock);
    tvAlter = root.findViewById(R.id.tv_alter);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetShopStockAdminListApi.GoodsSpecsBean bean) {
    mBean = bean;
    synchronized (this) {
      // Keeps any bits already pending and adds bit 1 for the bean.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetShopStockAdminListApi.GoodsSpecsBean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot, then clear, so a setBean that arrives during the pass raises the mask again and
    // gets its own rebind.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetShopStockAdminListApi.GoodsSpecsBean bean = mBean;
    // A null bean or an unset bit 1 skips every write and leaves the previous texts showing.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      tvSpecContent.setText(bean.getSpecContentMsg());
      // The price string comes from SupplyChainTexts.price applied to the unit price.
      tvPrice.setText(SupplyChainTexts.price(bean.getSpecUnitPrice()));
      // String concatenation after a fixed stock label: a stock of 12 shows the label followed by
      // 12.
      tvStock.setText("库存：" + bean.getStockNum());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // Casts to GoodsSpecsBean; any other type under BR.bean throws ClassCastException, and null
      // clears the bean.
      setBean((GetShopStockAdminListApi.GoodsSpecsBean) variable);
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
  public static ItemSupplyChainInventoryManagementChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_supply_chain_inventory_management_child, root, attachToRoot);
  }

  @NonNull
  public static ItemSupplyChainInventoryManagementChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemSupplyChainInventoryManagementChildBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
