/*
 * Binds one shop goods to its list-item views. The constructor finds the views once. setBean
 * stores the bean, sets the dirty bit and asks the data-binding runtime for a rebind.
 * executeBindings later copies the name, the category pair, sales and stock into text views. The
 * cover image and the three lower text views are never written here. A dirty mask is shared by the
 * setter, the binding pass and hasPendingBindings, and is always read and written under this
 * object's lock. The constructor's invalidateAll makes the first pass bind whatever bean is
 * present.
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
import com.calmeno.ssfc.app.http.api.GetShopGoodsListDataApi;

/**
 * Binding of res/layout/item_supply_chain_product_management.xml (written by hand: no data-binding compiler runs here).
 * One goods of a shop; the adapter loads the cover and labels the three buttons.
 */
public class ItemSupplyChainProductManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvRight;

  @Nullable
  protected GetShopGoodsListDataApi.Bean mBean;

  /**
   * Bit 1 means the bean changed; -1 sets every bit, so a pass straight after construction binds
   * any bean already set.
   */
  private long mDirtyFlags = -1;

  public ItemSupplyChainProductManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivCover = root.findViewById(R.id.iv_cover);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvGoodsType = root.findViewById(R.id.tv_goods_type);
    tvSales = root.findViewById(R.id.tv_sales);
    tvStock = root.findViewById(R.id.tv_stock);
    tvLeft = root.findViewById(R.id.tv_left);
    tvCenter = root.findViewById(R.id.tv_center);
    tvRight = root.findViewById(R.id.tv_right);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetShopGoodsListDataApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // OR-ing keeps any other set bits, such as the -1 from invalidateAll, until the next pass
      // clears them.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetShopGoodsListDataApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The mask is cleared before the views are written, so a setBean that lands during the pass
      // sets bit 1 again and gets a pass of its own.
      mDirtyFlags = 0;
    }
    GetShopGoodsListDataApi.Bean bean = mBean;
    // A null bean writes nothing, so the views keep whatever text they last showed.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      tvGoodsName.setText(bean.getGoodsName());
      // Empty or null parts are skipped: parent 'Drinks' with child 'Tea' gives 'Drinks / Tea', a
      // null parent gives 'Tea', and both missing give an empty text.
      tvGoodsType.setText(SupplyChainTexts.join(" / ", bean.getGoodsTypePname(), bean.getGoodsTypeName()));
      tvSales.setText("销量：" + bean.getTradeSuccessNum());
      tvStock.setText("库存：" + bean.getStockNum());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetShopGoodsListDataApi.Bean) variable);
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
  public static ItemSupplyChainProductManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_supply_chain_product_management, root, attachToRoot);
  }

  @NonNull
  public static ItemSupplyChainProductManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemSupplyChainProductManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
