/*
 * Binds the invoice-details screen: eleven views are found by id, and an optional invoice bean set
 * through setInfo is copied into nine of the TextViews. setInfo stores the bean, marks bit 1 dirty
 * and schedules a rebind; executeBindings later clears the mask and writes the bean's fields,
 * formatting the amount from hundredths. If the bean is null nothing is written, so views keep
 * their previous text. ivBack and tvStatus are never written by this class.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/activity_store_invoice_details.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreInvoiceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvMerchantName;

  @NonNull
  public final android.widget.TextView tvMoney;

  @NonNull
  public final android.widget.TextView tvInvoiceTypeName;

  @NonNull
  public final android.widget.TextView tvRiseName;

  @NonNull
  public final android.widget.TextView tvRiseCode;

  @NonNull
  public final android.widget.TextView tvContentMsg;

  @NonNull
  public final android.widget.TextView tvSubmitTime;

  @NonNull
  public final android.widget.TextView tvHandleTime;

  @NonNull
  public final android.widget.TextView tvApprovalContent;

  /**
   * Last bean handed to setInfo; read once by each executeBindings pass.
   */
  @Nullable
  protected com.calmeno.ssfc.app.http.api.UserGetUserInvoiceInfoApi.Bean mInfo;

  /**
   * Starts at -1 so the first pass runs even before setInfo is called.
   */
  private long mDirtyFlags = -1;

  /**
   * Only declares no observable fields to super; the bean held in mInfo is plain data, not
   * observed.
   */
  public ActivityStoreInvoiceDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.iv_back);
    tvStatus = root.findViewById(R.id.tv_status);
    tvMerchantName = root.findViewById(R.id.tv_merchant_name);
    tvMoney = root.findViewById(R.id.tv_money);
    tvInvoiceTypeName = root.findViewById(R.id.tv_invoice_type_name);
    tvRiseName = root.findViewById(R.id.tv_rise_name);
    tvRiseCode = root.findViewById(R.id.tv_rise_code);
    tvContentMsg = root.findViewById(R.id.tv_content_msg);
    tvSubmitTime = root.findViewById(R.id.tv_submit_time);
    tvHandleTime = root.findViewById(R.id.tv_handle_time);
    tvApprovalContent = root.findViewById(R.id.tv_approval_content);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The bean is stored before the dirty bit is set, so the rebind scheduled by requestRebind reads
   * the new value. Passing null leaves the views unchanged on the next pass.
   */
  public void setInfo(@Nullable com.calmeno.ssfc.app.http.api.UserGetUserInvoiceInfoApi.Bean info) {
    mInfo = info;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  /**
   * Returns the stored reference unchanged, null if none was set.
   */
  @Nullable
  public com.calmeno.ssfc.app.http.api.UserGetUserInvoiceInfoApi.Bean getInfo() {
    return mInfo;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The mask is cleared before the views are written, and mInfo is read once into a local so
    // every setText in this pass uses the same bean.
    com.calmeno.ssfc.app.http.api.UserGetUserInvoiceInfoApi.Bean info = mInfo;
    // A null bean skips every write, so the TextViews keep whatever text they had before.
    if (info != null) {
      tvMerchantName.setText(info.getMerchantName());
      // The amount is in hundredths: 12345 becomes 123.45f and prints as "123.45元", and 5 prints
      // as "0.05元". String.format without a Locale uses the default locale for the decimal
      // separator.
      tvMoney.setText(String.format("%.2f元", info.getMoneyNum() / 100f));
      tvInvoiceTypeName.setText(info.getInvoiceTypeName());
      tvRiseName.setText(info.getRiseName());
      tvRiseCode.setText(info.getRiseCode());
      tvContentMsg.setText(info.getContentMsg());
      tvSubmitTime.setText(info.getSubmitTime());
      tvHandleTime.setText(info.getHandleTime());
      tvApprovalContent.setText(info.getApprovalContent());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every id; the bean can only be supplied through setInfo.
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
  public static ActivityStoreInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_invoice_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreInvoiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreInvoiceDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
