/*
 * Caches the views of a merchant application review screen and copies texts from one
 * QueryMerchantInfoByIdApi.Bean into eleven text views, plus a fixed label on the protocol view.
 * setBean, or setVariable with BR.bean, stores the bean, sets dirty bit 1, notifies property
 * listeners and requests a rebind. The later executeBindings pass clears the flags and writes the
 * texts. Images, the image list, the proportion field and the two buttons are exposed only as
 * references. Flag access is serialized on the binding's monitor, while the bean reference itself
 * is assigned outside it.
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
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.QueryMerchantInfoByIdApi;

/**
 * Binding of res/layout/activity_audit_merchant.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditMerchantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvServerType;

  @NonNull
  public final TextView tvApplyUser;

  @NonNull
  public final TextView tvApplyMobile;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvBusinessHours;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAreaNetwork;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvApplyMsg;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final EditText etProportion;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnApprove;

  /**
   * Current bean. It is null until setBean runs, and while it is null executeBindings writes
   * nothing.
   */
  @Nullable
  protected QueryMerchantInfoByIdApi.Bean mBean;

  /**
   * Bit set of pending changes: bit 1 stands for the bean and -1 marks everything. It starts fully
   * dirty.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditMerchantBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvMerchantName = root.findViewById(R.id.tv_merchant_name);
    tvServerType = root.findViewById(R.id.tv_server_type);
    tvApplyUser = root.findViewById(R.id.tv_apply_user);
    tvApplyMobile = root.findViewById(R.id.tv_apply_mobile);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvBusinessHours = root.findViewById(R.id.tv_business_hours);
    tvAddress = root.findViewById(R.id.tv_address);
    tvAreaNetwork = root.findViewById(R.id.tv_area_network);
    tvContent = root.findViewById(R.id.tv_content);
    tvApplyMsg = root.findViewById(R.id.tv_apply_msg);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    ivLogo = root.findViewById(R.id.iv_logo);
    ivBusinessLicense = root.findViewById(R.id.iv_business_license);
    ivIdCardFront = root.findViewById(R.id.iv_id_card_front);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    rvImages = root.findViewById(R.id.rv_images);
    etProportion = root.findViewById(R.id.et_proportion);
    tvProtocol = root.findViewById(R.id.tv_protocol);
    btnReject = root.findViewById(R.id.btn_reject);
    btnApprove = root.findViewById(R.id.btn_approve);
    // The plain tag is cleared before setRootTag stores this binding on the root view, which lets
    // bind() return it later.
    root.setTag(null);
    setRootTag(root);
    // Queues the first pass. The bean is still null at that point, so the pass only clears the
    // flags.
    invalidateAll();
  }

  public void setBean(@Nullable QueryMerchantInfoByIdApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // OR keeps bits that are already pending. For example, after invalidateAll the flags stay -1
      // instead of dropping to 1.
      mDirtyFlags |= 1;
    }
    // Property listeners on this binding hear about the new bean before the rebind is queued.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public QueryMerchantInfoByIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the bean is read. A setBean that lands after this point sets bit
      // 1 again and queues another pass, so the update is not lost.
      mDirtyFlags = 0;
    }
    QueryMerchantInfoByIdApi.Bean bean = mBean;
    // With no bean the views keep whatever text they showed last; nothing is blanked.
    if (bean == null) {
      return;
    }
    tvMerchantName.setText(text(bean.getMerchantName()));
    tvServerType.setText(text(bean.getLocalServerTypeName()));
    tvApplyUser.setText(text(bean.getApplyUserName()));
    tvApplyMobile.setText(text(bean.getApplyUserMobile()));
    tvIdNo.setText(text(bean.getIdNo()));
    tvBusinessHours.setText(text(bean.getBusinessHours()));
    tvAddress.setText(text(bean.getAddress()));
    tvAreaNetwork.setText(text(bean.getAreaNetworkName()));
    tvContent.setText(text(bean.getContentText()));
    tvApplyMsg.setText(text(bean.getApplyMsg()));
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
    // The protocol view always receives the same fixed label, whatever the bean holds.
    tvProtocol.setText(text("查看"));
  }

  private static String text(Object value) {
    // Null becomes an empty string; any other value goes through String.valueOf, so an Integer 7
    // shows as 7.
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // The cast throws ClassCastException when the value has another type. A null value is
      // accepted and clears the bean reference.
      setBean((QueryMerchantInfoByIdApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the constructor passes 0), so field changes never cause
    // a rebind.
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
      // True from construction, setBean or invalidateAll until executeBindings sets the flags to
      // 0.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityAuditMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_merchant, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditMerchantBinding bind(@NonNull View view) {
    // Returns the binding DataBindingUtil associates with the view; the result is annotated
    // nullable.
    return DataBindingUtil.bind(view);
  }
}
