/*
 * Finds the layout's twelve views once in the constructor and copies six text properties of a
 * GetDisabledMessengerInfoApi.Bean into the matching TextViews. setBean stores the bean, sets a
 * dirty bit and requests a rebind; the data-binding runtime then runs executeBindings, which
 * clears the bits and writes the texts. The image views, the RecyclerView and the buttons are only
 * exposed as fields for the screen to use.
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
import com.calmeno.ssfc.app.http.api.GetDisabledMessengerInfoApi;

/**
 * Binding of res/layout/activity_audit_charity_ambassador.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditCharityAmbassadorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvApplyMsg;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivOtherAuthFile;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnApprove;

  @Nullable
  protected GetDisabledMessengerInfoApi.Bean mBean;

  /**
   * Dirty bits, read and written under this object's lock; -1 sets every bit so a pass is pending
   * right after construction, and 0 means none is owed.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditCharityAmbassadorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvUserMobile = root.findViewById(R.id.tv_user_mobile);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvApplyTime = root.findViewById(R.id.tv_apply_time);
    tvApplyMsg = root.findViewById(R.id.tv_apply_msg);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    ivOtherAuthFile = root.findViewById(R.id.iv_other_auth_file);
    rvImages = root.findViewById(R.id.rv_images);
    btnReject = root.findViewById(R.id.btn_reject);
    btnApprove = root.findViewById(R.id.btn_approve);
    // Clears the root's plain tag; setRootTag then stores this binding on the root so it can be
    // found again from the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetDisabledMessengerInfoApi.Bean bean) {
    mBean = bean;
    // The bean is assigned before the bit is set, so the pass this triggers reads the new
    // reference.
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetDisabledMessengerInfoApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the texts are read, so a setBean arriving mid-pass marks the
      // binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    // With no bean the pass returns early and the TextViews keep their previous text.
    GetDisabledMessengerInfoApi.Bean bean = mBean;
    if (bean == null) {
      return;
    }
    tvUserName.setText(text(bean.getUserName()));
    tvUserMobile.setText(text(bean.getUserMobile()));
    tvIdNo.setText(text(bean.getIdNo()));
    tvApplyTime.setText(text(bean.getApplyTime()));
    tvApplyMsg.setText(text(bean.getApplyMsg()));
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
  }

  /**
   * Null becomes "" rather than the text "null"; any other value becomes its toString form, e.g.
   * an Integer 42 shows as "42".
   */
  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true only for the bean id; a value of another type throws ClassCastException at the
    // cast.
    if (variableId == BR.bean) {
      setBean((GetDisabledMessengerInfoApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor was given 0 observable fields, so no field change ever needs a rebind.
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
  public static ActivityAuditCharityAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_charity_ambassador, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditCharityAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditCharityAmbassadorBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
