/*
 * Holds the views of the appraiser audit layout and writes the fields of a
 * GetBrandUserInNetworkApplyByIdApi.Bean into its eight text views. setBean stores the bean, marks
 * it dirty and asks for a rebind, and the library then calls executeBindings, which clears the
 * flags and copies each value through text(). The image views, the picture list and both buttons
 * are only looked up here. inflate and bind go through DataBindingUtil, which creates this class
 * for the layout id.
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
import com.calmeno.ssfc.app.http.api.GetBrandUserInNetworkApplyByIdApi;

/**
 * Binding of res/layout/activity_audit_appraiser.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditAppraiserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvBrandMerchant;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvBrandType;

  @NonNull
  public final TextView tvApplyMsg;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final ImageView ivIdCardPositive;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivDisburseProve;

  @NonNull
  public final ImageView ivReceiptProve;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final TextView btnComment;

  @NonNull
  public final TextView btnSubmit;

  @Nullable
  protected GetBrandUserInNetworkApplyByIdApi.Bean mBean;

  /**
   * Bit mask of pending changes: -1 sets every bit to mean everything, setBean adds bit 1,
   * executeBindings resets it to 0, and hasPendingBindings reports any non-zero value.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditAppraiserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, which is why
    // onFieldChange just returns false.
    super(bindingComponent, root, 0);
    // Each id must exist in the layout under root, since findViewById returns null for a missing
    // id while the fields are declared @NonNull.
    ivBack = root.findViewById(R.id.iv_back);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvUserMobile = root.findViewById(R.id.tv_user_mobile);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvBrandMerchant = root.findViewById(R.id.tv_brand_merchant);
    tvBrandName = root.findViewById(R.id.tv_brand_name);
    tvBrandType = root.findViewById(R.id.tv_brand_type);
    tvApplyMsg = root.findViewById(R.id.tv_apply_msg);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    ivIdCardPositive = root.findViewById(R.id.iv_id_card_positive);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    ivDisburseProve = root.findViewById(R.id.iv_disburse_prove);
    ivReceiptProve = root.findViewById(R.id.iv_receipt_prove);
    rvPictures = root.findViewById(R.id.rv_pictures);
    btnComment = root.findViewById(R.id.btn_comment);
    btnSubmit = root.findViewById(R.id.btn_submit);
    // The layout's own tag is cleared and setRootTag stores this binding on the root, so
    // DataBindingUtil can find it again from the view.
    root.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first frame runs executeBindings, which does nothing until a
    // bean is set.
    invalidateAll();
  }

  public void setBean(@Nullable GetBrandUserInNetworkApplyByIdApi.Bean bean) {
    mBean = bean;
    // Changed under the binding's lock because executeBindings and hasPendingBindings read and
    // reset it under the same lock.
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // Listeners of the bean property are told first; requestRebind then schedules executeBindings
    // for a later frame instead of setting texts now.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetBrandUserInNetworkApplyByIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before mBean is read, so a setBean arriving during this pass marks the
      // binding dirty again and gets its own pass.
      mDirtyFlags = 0;
    }
    GetBrandUserInNetworkApplyByIdApi.Bean bean = mBean;
    // Without a bean the text views keep whatever they last showed; nothing is cleared.
    if (bean == null) {
      return;
    }
    tvUserName.setText(text(bean.getUserName()));
    tvUserMobile.setText(text(bean.getUserMobile()));
    tvIdNo.setText(text(bean.getIdNo()));
    tvBrandMerchant.setText(text(bean.getBrandMerchantName()));
    tvBrandName.setText(text(bean.getBrandName()));
    tvBrandType.setText(text(bean.getBrandTypeName()));
    tvApplyMsg.setText(text(bean.getApplyMsg()));
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
  }

  /**
   * Null becomes an empty string and anything else uses String.valueOf, so a Long 42 shows as 42.
   */
  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted; another id returns false, and a value of another type fails the
    // cast with ClassCastException.
    if (variableId == BR.bean) {
      setBean((GetBrandUserInNetworkApplyByIdApi.Bean) variable);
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
  public static ActivityAuditAppraiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_appraiser, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditAppraiserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditAppraiserBinding bind(@NonNull View view) {
    // A view that already carries a binding from setRootTag gets that same binding back.
    return DataBindingUtil.bind(view);
  }
}
