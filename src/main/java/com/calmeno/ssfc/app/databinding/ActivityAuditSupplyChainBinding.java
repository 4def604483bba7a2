/*
 * Caches the views of a supply-chain application review and copies nine texts from one
 * GetSupplyInNetworkApplyForInfoByIdApi.Bean: supplier name and type, user, mobile, ID number,
 * area network, address, and the apply and approval messages. setBean or setVariable(BR.bean, ...)
 * stores the bean, sets dirty bit 1, notifies property listeners and requests a rebind. The
 * deferred executeBindings pass resets the flags and writes the texts. The seven images, the
 * proportion field and the reject and pass buttons are only exposed as references for the screen.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetSupplyInNetworkApplyForInfoByIdApi;

/**
 * Binding of res/layout/activity_audit_supply_chain.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditSupplyChainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvSupplyName;

  @NonNull
  public final TextView tvSupplyType;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvApplyMobile;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvAreaNetwork;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyMsg;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivAuthFile;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivCirculationFile;

  @NonNull
  public final ImageView ivProductionFile;

  @NonNull
  public final ImageView ivIdCardPositive;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final EditText etProportion;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnPass;

  /**
   * Bean copied into the text views on each pass; a null bean leaves them as they are.
   */
  @Nullable
  protected GetSupplyInNetworkApplyForInfoByIdApi.Bean mBean;

  /**
   * Bit set of pending work guarded by this binding's monitor: -1 means all, bit 1 means the bean
   * changed, 0 means bound.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditSupplyChainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvSupplyName = root.findViewById(R.id.tv_supply_name);
    tvSupplyType = root.findViewById(R.id.tv_supply_type);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvApplyMobile = root.findViewById(R.id.tv_apply_mobile);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvAreaNetwork = root.findViewById(R.id.tv_area_network);
    tvAddress = root.findViewById(R.id.tv_address);
    tvApplyMsg = root.findViewById(R.id.tv_apply_msg);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    ivLogo = root.findViewById(R.id.iv_logo);
    ivAuthFile = root.findViewById(R.id.iv_auth_file);
    ivBusinessLicense = root.findViewById(R.id.iv_business_license);
    ivCirculationFile = root.findViewById(R.id.iv_circulation_file);
    ivProductionFile = root.findViewById(R.id.iv_production_file);
    ivIdCardPositive = root.findViewById(R.id.iv_id_card_positive);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    etProportion = root.findViewById(R.id.et_proportion);
    btnReject = root.findViewById(R.id.btn_reject);
    btnPass = root.findViewById(R.id.btn_pass);
    // Clears the plain view tag so that setRootTag can store this binding on the root, where
    // DataBindingUtil.bind finds it later.
    root.setTag(null);
    setRootTag(root);
    // Queues the first pass; with the bean still null it only resets the flags.
    invalidateAll();
  }

  public void setBean(@Nullable GetSupplyInNetworkApplyForInfoByIdApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // OR keeps wider pending state, so -1 from invalidateAll survives a later setBean.
      mDirtyFlags |= 1;
    }
    // Listeners are told about the new bean before the rebind request goes out.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetSupplyInNetworkApplyForInfoByIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags drop to 0 before the bean is read, so a setBean arriving during the pass sets bit 1
      // again and queues another pass.
      mDirtyFlags = 0;
    }
    GetSupplyInNetworkApplyForInfoByIdApi.Bean bean = mBean;
    if (bean == null) {
      // Without a bean the pass ends here and earlier texts stay visible.
      return;
    }
    tvSupplyName.setText(text(bean.getSupplyName()));
    tvSupplyType.setText(text(bean.getSupplyTypeName()));
    tvUserName.setText(text(bean.getUserName()));
    tvApplyMobile.setText(text(bean.getApplyUserMobile()));
    tvIdNo.setText(text(bean.getIdNo()));
    tvAreaNetwork.setText(text(bean.getAreaNetworkName()));
    tvAddress.setText(text(bean.getAddress()));
    tvApplyMsg.setText(text(bean.getApplyMsg()));
    // The approval message is written like the others, so a null value shows as empty text.
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
  }

  private static String text(Object value) {
    // Returns an empty string for null and String.valueOf otherwise, so an Integer 3 shows as 3.
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // The cast throws ClassCastException for a value of another type; null is accepted and
      // clears the bean.
      setBean((GetSupplyInNetworkApplyForInfoByIdApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never triggers a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = -1;
    }
    // Sets every bit and queues a pass that rewrites all nine texts from the current bean.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports pending work from construction, setBean or invalidateAll until the next pass.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityAuditSupplyChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_supply_chain, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditSupplyChainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the view.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditSupplyChainBinding bind(@NonNull View view) {
    // Returns the binding DataBindingUtil holds for the view; annotated nullable.
    return DataBindingUtil.bind(view);
  }
}
