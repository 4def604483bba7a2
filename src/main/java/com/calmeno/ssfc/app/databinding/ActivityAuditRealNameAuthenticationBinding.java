/*
 * Caches the views of a real-name verification review and copies four texts (user name, ID number,
 * creation time, verification error message) from one UserAttestationVerifyQueryByIdApi.Bean.
 * setBean stores the bean, sets dirty bit 1, notifies listeners and requests a rebind, and
 * executeBindings writes the texts on the next pass. The two ID card images and the buttons are
 * only exposed as references.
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
import com.calmeno.ssfc.app.http.api.UserAttestationVerifyQueryByIdApi;

/**
 * Binding of res/layout/activity_audit_real_name_authentication.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditRealNameAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvAuthErrorMsg;

  @NonNull
  public final ImageView ivIdCardPositive;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnApprove;

  /**
   * Bean written into the views on the next pass; ignored while null.
   */
  @Nullable
  protected UserAttestationVerifyQueryByIdApi.Bean mBean;

  /**
   * Dirty bits: -1 is a full pass, 1 is a new bean, 0 is nothing pending; guarded by the monitor.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditRealNameAuthenticationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvCreateTime = root.findViewById(R.id.tv_create_time);
    tvAuthErrorMsg = root.findViewById(R.id.tv_auth_error_msg);
    ivIdCardPositive = root.findViewById(R.id.iv_id_card_positive);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    btnReject = root.findViewById(R.id.btn_reject);
    btnApprove = root.findViewById(R.id.btn_approve);
    // Plain tag cleared, then setRootTag attaches this binding to the root for
    // DataBindingUtil.bind.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable UserAttestationVerifyQueryByIdApi.Bean bean) {
    mBean = bean;
    // OR keeps any pending full invalidation (-1).
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public UserAttestationVerifyQueryByIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before mBean is read, so a bean set mid-pass marks the binding dirty again.
      mDirtyFlags = 0;
    }
    UserAttestationVerifyQueryByIdApi.Bean bean = mBean;
    if (bean == null) {
      // No bean means no writes; the previous texts remain.
      return;
    }
    tvUserName.setText(text(bean.getUserName()));
    tvIdNo.setText(text(bean.getIdNo()));
    // Creation time is shown via String.valueOf, unformatted.
    tvCreateTime.setText(text(bean.getCreateTime()));
    tvAuthErrorMsg.setText(text(bean.getAuthErrorMsg()));
  }

  private static String text(Object value) {
    // Null becomes an empty string; other values are converted with String.valueOf.
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // Throws ClassCastException for a value of another type; null clears the bean.
      setBean((UserAttestationVerifyQueryByIdApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never asks for a rebind.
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
      // True until executeBindings has reset the flags.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityAuditRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_real_name_authentication, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditRealNameAuthenticationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
