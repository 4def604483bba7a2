/*
 * Binds one entry awaiting network approval to its list-item views. setBean stores the bean and
 * requests a rebind, and executeBindings writes the goods name, supplier name, category, spec
 * count and creation time. The cover and the two button views are exposed for other code and are
 * untouched here. The pass ignores which dirty bits were set: it clears the mask and rewrites all
 * five texts whenever a bean is present. Any rebind, including one from invalidateAll, therefore
 * refreshes everything.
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
import com.calmeno.ssfc.app.http.api.GetNetworkApprovalOrControlUserListDataApi;

/**
 * Binding of res/layout/item_website_audit_management.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ItemWebsiteAuditManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSupplyName;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvSpecNum;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnPass;

  @Nullable
  protected GetNetworkApprovalOrControlUserListDataApi.Bean mBean;

  /**
   * Starts at -1 so hasPendingBindings reports work until the first pass has run.
   */
  private long mDirtyFlags = -1;

  public ItemWebsiteAuditManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivCover = root.findViewById(R.id.iv_cover);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvSupplyName = root.findViewById(R.id.tv_supply_name);
    tvGoodsType = root.findViewById(R.id.tv_goods_type);
    tvSpecNum = root.findViewById(R.id.tv_spec_num);
    tvCreateTime = root.findViewById(R.id.tv_create_time);
    btnReject = root.findViewById(R.id.btn_reject);
    btnPass = root.findViewById(R.id.btn_pass);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetNetworkApprovalOrControlUserListDataApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // The bit is set only so hasPendingBindings reports a pending pass; executeBindings does not
      // test it.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetNetworkApprovalOrControlUserListDataApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Zeroing under the lock first lets a setBean that arrives while the views are being written
      // mark the mask again.
      mDirtyFlags = 0;
    }
    GetNetworkApprovalOrControlUserListDataApi.Bean bean = mBean;
    // With no bean the pass stops after clearing the mask, so the row keeps its previous texts.
    if (bean == null) {
      return;
    }
    tvGoodsName.setText(bean.getGoodsName());
    tvSupplyName.setText(bean.getSupplyName());
    String type = bean.getGoodsTypePname();
    // The parent category is prefixed only when non-empty: 'Fruit' and 'Apple' give 'Fruit /
    // Apple', while a null or empty parent gives just 'Apple'.
    tvGoodsType.setText(type != null && !type.isEmpty() ? type + " / " + bean.getGoodsTypeName() : bean.getGoodsTypeName());
    // The spec count is appended unformatted after its label, so 3 gives the label followed by 3.
    tvSpecNum.setText("规格数：" + bean.getSpecNum());
    tvCreateTime.setText(bean.getCreateTime());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetNetworkApprovalOrControlUserListDataApi.Bean) variable);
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
  public static ItemWebsiteAuditManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_website_audit_management, root, attachToRoot);
  }

  @NonNull
  public static ItemWebsiteAuditManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemWebsiteAuditManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
