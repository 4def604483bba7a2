/*
 * Shows one goods spec bean. setBean stores it and schedules a rebind. executeBindings writes the
 * spec text, a shelf-state label, the price and the stock, then swaps which of two action views is
 * visible. The goods status drives both the label and the action views. The dirty mask is shared
 * with invalidateAll and hasPendingBindings and is changed only under the binding's lock.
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
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi;

/**
 * Binding of res/layout/item_supply_chain_product_details_specification.xml (written by hand: no data-binding compiler runs here).
 * One spec of a goods with its price, stock and shelf state.
 */
public class ItemSupplyChainProductDetailsSpecificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSpecContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvSoldOut;

  @NonNull
  public final TextView tvGrounding;

  /**
   * Null is allowed; executeBindings then writes nothing and the row keeps its old content.
   */
  @Nullable
  protected GetUserGoodsInfoApi.GoodsSpecBean mBean;

  private long mDirtyFlags = -1;

  public ItemSupplyChainProductDetailsSpecificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvSpecContent = root.findViewById(R.id.tv_spec_content);
    tvStatus = root.findViewById(R.id.tv_status);
    tvPrice = root.findViewById(R.id.tv_price);
    tvStock = root.findViewById(R.id.tv_stock);
    tvSoldOut = root.findViewById(R.id.tv_sold_out);
    tvGrounding = root.findViewById(R.id.tv_grounding);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetUserGoodsInfoApi.GoodsSpecBean bean) {
    mBean = bean;
    synchronized (this) {
      // Adds bit 1 without clearing other pending bits.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserGoodsInfoApi.GoodsSpecBean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the mask in one locked step keeps a concurrent setBean from being
    // dropped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetUserGoodsInfoApi.GoodsSpecBean bean = mBean;
    if ((dirtyFlags & 1) != 0 && bean != null) {
      // Status 1 counts as on shelf; every other value, not just one other value, counts as off.
      boolean onShelf = bean.getGoodsStatus() == 1;
      tvSpecContent.setText(bean.getSpecContentMsg());
      // Picks the first label for status 1 and the second label for everything else.
      tvStatus.setText(onShelf ? "已上架" : "已下架");
      tvPrice.setText(SupplyChainTexts.price(bean.getSpecUnitPrice()));
      tvStock.setText("库存：" + bean.getStockNum());
      // Exactly one of tvGrounding and tvSoldOut is visible: status 1 shows tvSoldOut and hides
      // tvGrounding, and any other status does the reverse.
      tvGrounding.setVisibility(onShelf ? View.GONE : View.VISIBLE);
      tvSoldOut.setVisibility(onShelf ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // Casts to GoodsSpecBean; another type under BR.bean throws ClassCastException, and null
      // clears the bean.
      setBean((GetUserGoodsInfoApi.GoodsSpecBean) variable);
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
      // Setting every bit means the next pass rebinds the bean if one is set.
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
  public static ItemSupplyChainProductDetailsSpecificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_supply_chain_product_details_specification, root, attachToRoot);
  }

  @NonNull
  public static ItemSupplyChainProductDetailsSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemSupplyChainProductDetailsSpecificationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
