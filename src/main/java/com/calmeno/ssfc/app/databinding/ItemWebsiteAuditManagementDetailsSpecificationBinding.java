/*
 * Binds one goods spec to a three-text row showing its content text, unit price and stock. setBean
 * stores the spec, marks the dirty mask and requests a rebind, and executeBindings writes the
 * texts on the next pass. The mask is always read and written under this object's lock and only
 * feeds hasPendingBindings: the pass rewrites all three texts whenever a spec is present.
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
 * Binding of res/layout/item_website_audit_management_details_specification.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ItemWebsiteAuditManagementDetailsSpecificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSpecContent;

  @NonNull
  public final TextView tvSpecPrice;

  @NonNull
  public final TextView tvStockNum;

  @Nullable
  protected GetUserGoodsInfoApi.GoodsSpecBean mBean;

  /**
   * Begins at -1 so a binding fresh from the constructor reports pending work.
   */
  private long mDirtyFlags = -1;

  public ItemWebsiteAuditManagementDetailsSpecificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvSpecContent = root.findViewById(R.id.tv_spec_content);
    tvSpecPrice = root.findViewById(R.id.tv_spec_price);
    tvStockNum = root.findViewById(R.id.tv_stock_num);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetUserGoodsInfoApi.GoodsSpecBean bean) {
    mBean = bean;
    synchronized (this) {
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
    synchronized (this) {
      // Resetting the mask before the writes keeps a concurrent setBean from being lost, because
      // its bit survives into the next pass.
      mDirtyFlags = 0;
    }
    GetUserGoodsInfoApi.GoodsSpecBean bean = mBean;
    // Without a spec the texts stay as the layout or the previous spec left them.
    if (bean == null) {
      return;
    }
    tvSpecContent.setText(bean.getSpecContentMsg());
    // Hundredths become currency with two decimals in the default locale: 1999 gives '¥19.99' and
    // 5 gives '¥0.05'.
    tvSpecPrice.setText(String.format("¥%.2f", bean.getSpecUnitPrice() / 100f));
    // Stock is shown as the raw number after its label.
    tvStockNum.setText("库存：" + bean.getStockNum());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetUserGoodsInfoApi.GoodsSpecBean) variable);
      return true;
    }
    // Other ids are refused, telling the runtime this layout has no such variable.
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
  public static ItemWebsiteAuditManagementDetailsSpecificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout resource decides the view tree the constructor searches; with attachToRoot false
    // the parent only provides layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.item_website_audit_management_details_specification, root, attachToRoot);
  }

  @NonNull
  public static ItemWebsiteAuditManagementDetailsSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemWebsiteAuditManagementDetailsSpecificationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
