/*
 * Binds the withdrawal-audit layout. The constructor looks up sixteen views by id. When the
 * data-binding framework runs executeBindings, a nullable remit-list bean, set through setBean or
 * setVariable, is copied into eight text views, and two more get fixed labels. A 64-bit dirty
 * mask, guarded by the binding's own lock, records whether a pass is owed: invalidateAll and
 * setBean raise it and schedule a rebind, executeBindings clears it, and hasPendingBindings reads
 * it. The amount, back button, QR image, picture list and comment and pass buttons are left for
 * the screen to fill and wire.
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
import com.calmeno.ssfc.app.http.api.GetAdminRemitListApi;

/**
 * Binding of res/layout/activity_audit_withdrawal.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditWithdrawalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView btnCall;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvWithdrawalsType;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvCardHolder;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final ImageView ivCollectionQr;

  @NonNull
  public final TextView tvProveTitle;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final TextView btnComment;

  @NonNull
  public final TextView btnPass;

  /**
   * Changed only through setBean, so every change also marks the mask dirty and schedules a
   * rebind.
   */
  @Nullable
  protected GetAdminRemitListApi.Bean mBean;

  /**
   * -1 sets all 64 bits, so a new binding counts as dirty until its first pass; setBean raises
   * only bit 1.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditWithdrawalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class there are no observable fields to watch, which is why
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvPhone = root.findViewById(R.id.tv_phone);
    btnCall = root.findViewById(R.id.btn_call);
    tvAmount = root.findViewById(R.id.tv_amount);
    tvWithdrawalsType = root.findViewById(R.id.tv_withdrawals_type);
    tvBank = root.findViewById(R.id.tv_bank);
    tvCardHolder = root.findViewById(R.id.tv_card_holder);
    tvCardNo = root.findViewById(R.id.tv_card_no);
    tvOrderNo = root.findViewById(R.id.tv_order_no);
    tvSubmitTime = root.findViewById(R.id.tv_submit_time);
    ivCollectionQr = root.findViewById(R.id.iv_collection_qr);
    tvProveTitle = root.findViewById(R.id.tv_prove_title);
    rvPictures = root.findViewById(R.id.rv_pictures);
    btnComment = root.findViewById(R.id.btn_comment);
    btnPass = root.findViewById(R.id.btn_pass);
    // Clearing the layout's own tag and then calling setRootTag makes the root carry this binding,
    // so DataBindingUtil can return it for that view.
    root.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings is true from construction until
    // executeBindings runs.
    invalidateAll();
  }

  /**
   * The bean is stored before the mask is raised and before observers of BR.bean are notified. The
   * views change on the next pass, not inside this call.
   */
  public void setBean(@Nullable GetAdminRemitListApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetAdminRemitListApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The mask is cleared before mBean is read. A setBean that lands during the pass therefore
      // raises it again and gets its own pass instead of being lost.
      mDirtyFlags = 0;
    }
    GetAdminRemitListApi.Bean bean = mBean;
    // With no bean, the pass ends with a clear mask and the views keep whatever text they already
    // had.
    if (bean == null) {
      return;
    }
    tvUserName.setText(text(bean.getUserName()));
    tvPhone.setText(text(bean.getUserMobile()));
    // A fixed label, set on each pass that has a bean.
    btnCall.setText(text("拨打电话"));
    tvWithdrawalsType.setText(text(bean.getWithdrawalsTypeName()));
    tvBank.setText(text(bean.getBankTypeName()));
    tvCardHolder.setText(text(bean.getOutCardholderName()));
    tvCardNo.setText(text(bean.getOutCardNo()));
    tvOrderNo.setText(text(bean.getServerOrderNo()));
    tvSubmitTime.setText(text(bean.getSubmitTime()));
    tvProveTitle.setText(text("打款凭证"));
  }

  /**
   * Null becomes an empty string and anything else goes through String.valueOf. For example, a
   * null order number shows "" and a Long 42 shows "42".
   */
  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, so the caller knows this layout has no such variable. A non-bean
    // object passed for BR.bean fails the cast with ClassCastException.
    if (variableId == BR.bean) {
      setBean((GetAdminRemitListApi.Bean) variable);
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
  public static ActivityAuditWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates the layout and hands back this binding type; attachToRoot decides
    // whether the new view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_withdrawal, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditWithdrawalBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
