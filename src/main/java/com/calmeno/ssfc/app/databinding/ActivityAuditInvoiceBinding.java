/*
 * Finds the fourteen views of the invoice review layout and writes nine text properties of a
 * GetUserInvoiceVerifyListApi.Bean into nine of its TextViews. setBean stores the bean and dirties
 * bit 1, the rebind it requests runs executeBindings, and that pass clears the flags before
 * writing. The back button, picture list and review buttons are left for the screen to wire.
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
import com.calmeno.ssfc.app.http.api.GetUserInvoiceVerifyListApi;

/**
 * Binding of res/layout/activity_audit_invoice.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvInvoiceType;

  @NonNull
  public final TextView tvRiseName;

  @NonNull
  public final TextView tvRiseCode;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvContactMobile;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvApprovalContent;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnApprove;

  /**
   * Nullable; while null, passes leave the TextViews as they were.
   */
  @Nullable
  protected GetUserInvoiceVerifyListApi.Bean mBean;

  /**
   * Guarded by this object's monitor; nonzero means a pass is still owed, and -1 dirties
   * everything at start.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvMerchantName = root.findViewById(R.id.tv_merchant_name);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvInvoiceType = root.findViewById(R.id.tv_invoice_type);
    tvRiseName = root.findViewById(R.id.tv_rise_name);
    tvRiseCode = root.findViewById(R.id.tv_rise_code);
    tvAmount = root.findViewById(R.id.tv_amount);
    tvContactMobile = root.findViewById(R.id.tv_contact_mobile);
    tvContent = root.findViewById(R.id.tv_content);
    tvSubmitTime = root.findViewById(R.id.tv_submit_time);
    tvApprovalContent = root.findViewById(R.id.tv_approval_content);
    rvPictures = root.findViewById(R.id.rv_pictures);
    btnReject = root.findViewById(R.id.btn_reject);
    btnApprove = root.findViewById(R.id.btn_approve);
    // Root tag cleared, then this binding is attached to the root so it can be retrieved from the
    // view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetUserInvoiceVerifyListApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // Bit 1 is OR-ed in, so other bits already set stay pending.
      mDirtyFlags |= 1;
    }
    // Notifies bean listeners, then requests a pass; calls made before it runs collapse into one
    // bind.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserInvoiceVerifyListApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Reset first: a setBean that lands while the texts are written sets bit 1 again and keeps
      // the pass pending.
      mDirtyFlags = 0;
    }
    GetUserInvoiceVerifyListApi.Bean bean = mBean;
    if (bean == null) {
      return;
    }
    tvMerchantName.setText(text(bean.getMerchantName()));
    tvUserName.setText(text(bean.getUserName()));
    tvInvoiceType.setText(text(bean.getInvoiceTypeName()));
    tvRiseName.setText(text(bean.getRiseName()));
    tvRiseCode.setText(text(bean.getRiseCode()));
    tvContactMobile.setText(text(bean.getContactMobile()));
    tvContent.setText(text(bean.getContentMsg()));
    tvSubmitTime.setText(text(bean.getSubmitTime()));
    tvApprovalContent.setText(text(bean.getApprovalContent()));
  }

  /**
   * For example, null gives "" and a Double 12.5 gives "12.5".
   */
  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // True only for the bean id; other ids are ignored, and a mismatched type throws at the cast.
    if (variableId == BR.bean) {
      setBean((GetUserInvoiceVerifyListApi.Bean) variable);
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
  public static ActivityAuditInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the inflated view joins root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_invoice, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditInvoiceBinding bind(@NonNull View view) {
    // Binding for an already inflated view; may be null, as annotated.
    return DataBindingUtil.bind(view);
  }
}
