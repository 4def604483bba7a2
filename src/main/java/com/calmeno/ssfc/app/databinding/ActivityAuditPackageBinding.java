/*
 * Caches the views of a package review screen and fills five of its text views (package name,
 * merchant name, service type, call mobile, approval message) from one
 * GetListYunMerchantPackageDataVoApi.Bean. The bean enters through setBean or setVariable(BR.bean,
 * ...), which set dirty bit 1, notify listeners and request a rebind. executeBindings then clears
 * the flags and writes the texts. Price, validity, description, remark, logo, category list, both
 * proportion fields and the buttons are only exposed as view references.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetListYunMerchantPackageDataVoApi;

/**
 * Binding of res/layout/activity_audit_package.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditPackageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvServerType;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvValidityLabel;

  @NonNull
  public final LinearLayout llValidityRange;

  @NonNull
  public final TextView tvValidityValue;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final EditText etCashProportion;

  @NonNull
  public final EditText etCertProportion;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnApprove;

  /**
   * Bean shown by the next bind pass; null means that pass leaves the views untouched.
   */
  @Nullable
  protected GetListYunMerchantPackageDataVoApi.Bean mBean;

  /**
   * Pending-change bits, guarded by this binding's monitor: -1 is everything, bit 1 is the bean, 0
   * is up to date.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvPackageName = root.findViewById(R.id.tv_package_name);
    tvMerchantName = root.findViewById(R.id.tv_merchant_name);
    tvServerType = root.findViewById(R.id.tv_server_type);
    tvMobile = root.findViewById(R.id.tv_mobile);
    tvPrice = root.findViewById(R.id.tv_price);
    tvValidityLabel = root.findViewById(R.id.tv_validity_label);
    llValidityRange = root.findViewById(R.id.ll_validity_range);
    tvValidityValue = root.findViewById(R.id.tv_validity_value);
    tvDescription = root.findViewById(R.id.tv_description);
    tvRemark = root.findViewById(R.id.tv_remark);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    ivLogo = root.findViewById(R.id.iv_logo);
    rvCategories = root.findViewById(R.id.rv_categories);
    etCashProportion = root.findViewById(R.id.et_cash_proportion);
    etCertProportion = root.findViewById(R.id.et_cert_proportion);
    btnReject = root.findViewById(R.id.btn_reject);
    btnApprove = root.findViewById(R.id.btn_approve);
    // setRootTag stores this binding on the root after the plain tag has been cleared, so
    // DataBindingUtil.bind can look it up.
    root.setTag(null);
    setRootTag(root);
    // The first pass runs with a null bean and only resets the flags.
    invalidateAll();
  }

  public void setBean(@Nullable GetListYunMerchantPackageDataVoApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // Bit 1 is OR-ed in, so a full invalidation that is still pending (-1) is kept rather than
      // narrowed.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    // Rebind is requested after listeners were told, so the texts change on the next pass and not
    // inside this call.
    requestRebind();
  }

  @Nullable
  public GetListYunMerchantPackageDataVoApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags before reading mBean means a concurrent setBean marks the binding dirty
      // again and triggers one more pass.
      mDirtyFlags = 0;
    }
    GetListYunMerchantPackageDataVoApi.Bean bean = mBean;
    // Null bean: the method returns with flags at 0 and earlier texts still on screen.
    if (bean == null) {
      return;
    }
    tvPackageName.setText(text(bean.getMerchantPackageName()));
    tvMerchantName.setText(text(bean.getMerchantName()));
    tvServerType.setText(text(bean.getLocalServerTypeName()));
    tvMobile.setText(text(bean.getMerchantCallMobile()));
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
  }

  private static String text(Object value) {
    // Null maps to an empty string, other values to String.valueOf, so a Long 12 shows as 12.
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // Casting to the package bean type throws ClassCastException for any other object; null
      // passes and empties the bean.
      setBean((GetListYunMerchantPackageDataVoApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is tracked, so this always reports that no rebind is needed.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1;
    }
    // Sets every bit and queues a pass, which rewrites all bound texts from the current bean.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero flags mean a pass is still owed, whether from construction, setBean or
      // invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityAuditPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_package, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root view.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditPackageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
