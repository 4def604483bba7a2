/*
 * Shows one stock-list bean. setBean stores it, sets bit 1 of the dirty mask, notifies listeners
 * of BR.bean and requests a rebind. The later executeBindings copies the goods name and the joined
 * type names into two text views. The cover image and the nested recyclerView are exposed for
 * other code to fill; this binding never writes them. setBean, invalidateAll, hasPendingBindings
 * and executeBindings all touch the mask under the binding's own lock.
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
import com.calmeno.ssfc.app.http.api.GetShopStockAdminListApi;

/**
 * Binding of res/layout/item_supply_chain_inventory_management.xml (written by hand: no data-binding compiler runs here).
 * One goods with its specs' stock (the adapter fills the child list and loads the cover).
 */
public class ItemSupplyChainInventoryManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written by setBean outside the lock and read once per executeBindings; null is allowed and
   * leaves the views unchanged.
   */
  @Nullable
  protected GetShopStockAdminListApi.Bean mBean;

  private long mDirtyFlags = -1;

  public ItemSupplyChainInventoryManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivCover = root.findViewById(R.id.iv_cover);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvGoodsType = root.findViewById(R.id.tv_goods_type);
    recyclerView = root.findViewById(R.id.recycler_view);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetShopStockAdminListApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // OR-ing keeps any bits already pending, such as the -1 that invalidateAll leaves before the
      // first pass.
      mDirtyFlags |= 1;
    }
    // Tells BaseObservable property listeners that the bean changed; the views themselves update
    // only when the scheduled rebind runs.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetShopStockAdminListApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a setBean that arrives mid-pass sets a fresh bit and
    // triggers another rebind instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetShopStockAdminListApi.Bean bean = mBean;
    // Needs both a raised bit 1 and a non-null bean. After construction the mask is -1, and -1 & 1
    // is 1, so the first pass binds whatever bean is set by then. With a null bean the views keep
    // their previous text.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      tvGoodsName.setText(bean.getGoodsName());
      // Passes the parent and child type names to SupplyChainTexts.join with ' / ' as the
      // separator.
      tvGoodsType.setText(SupplyChainTexts.join(" / ", bean.getGoodsTypePname(), bean.getGoodsTypeName()));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A value of another type under BR.bean fails the cast with ClassCastException; null passes
    // and clears the bean.
    if (variableId == BR.bean) {
      setBean((GetShopStockAdminListApi.Bean) variable);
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
  public static ItemSupplyChainInventoryManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_supply_chain_inventory_management, root, attachToRoot);
  }

  @NonNull
  public static ItemSupplyChainInventoryManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemSupplyChainInventoryManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
