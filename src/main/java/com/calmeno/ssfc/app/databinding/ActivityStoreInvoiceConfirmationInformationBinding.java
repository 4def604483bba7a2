/*
 * Exposes the views of the invoice-confirmation screen as typed fields: a back ImageView,
 * TextViews for the total, title type and title details, LinearLayouts named after those details,
 * an EditText and a submit TextView. Construction finds each view by id, tags the root with this
 * binding and schedules a first rebind. Because no variable or observable field exists, the rebind
 * cycle only moves the dirty mask from all bits to zero. The screen code is left to fill the
 * TextViews and read the EditText through these fields.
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
 * Binding of res/layout/activity_store_invoice_confirmation_information.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreInvoiceConfirmationInformationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.TextView tvTotal;

  @NonNull
  public final android.widget.LinearLayout llSelectHeader;

  @NonNull
  public final android.widget.TextView tvRiseType;

  @NonNull
  public final android.widget.TextView tvRiseName;

  @NonNull
  public final android.widget.LinearLayout llRiseCode;

  @NonNull
  public final android.widget.TextView tvRiseCode;

  @NonNull
  public final android.widget.LinearLayout llBankAccount;

  @NonNull
  public final android.widget.TextView tvBankAccount;

  @NonNull
  public final android.widget.LinearLayout llBankOfDeposit;

  @NonNull
  public final android.widget.TextView tvBankOfDeposit;

  @NonNull
  public final android.widget.LinearLayout llContactMobile;

  @NonNull
  public final android.widget.TextView tvContactMobile;

  @NonNull
  public final android.widget.LinearLayout llUnitAddress;

  @NonNull
  public final android.widget.TextView tvUnitAddress;

  @NonNull
  public final android.widget.TextView tvInvoiceType;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView btnSubmit;

  /**
   * All bits set (-1) until the first executeBindings. A non-zero value is what hasPendingBindings
   * reports as pending work.
   */
  private long mDirtyFlags = -1;

  /**
   * The 0 given to super means no observable fields are tracked. The layout must hold every id
   * looked up below, since findViewById yields null for an absent id whatever the annotation says.
   */
  public ActivityStoreInvoiceConfirmationInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.iv_back);
    tvTotal = root.findViewById(R.id.tv_total);
    llSelectHeader = root.findViewById(R.id.ll_select_header);
    tvRiseType = root.findViewById(R.id.tv_rise_type);
    tvRiseName = root.findViewById(R.id.tv_rise_name);
    llRiseCode = root.findViewById(R.id.ll_rise_code);
    tvRiseCode = root.findViewById(R.id.tv_rise_code);
    llBankAccount = root.findViewById(R.id.ll_bank_account);
    tvBankAccount = root.findViewById(R.id.tv_bank_account);
    llBankOfDeposit = root.findViewById(R.id.ll_bank_of_deposit);
    tvBankOfDeposit = root.findViewById(R.id.tv_bank_of_deposit);
    llContactMobile = root.findViewById(R.id.ll_contact_mobile);
    tvContactMobile = root.findViewById(R.id.tv_contact_mobile);
    llUnitAddress = root.findViewById(R.id.ll_unit_address);
    tvUnitAddress = root.findViewById(R.id.tv_unit_address);
    tvInvoiceType = root.findViewById(R.id.tv_invoice_type);
    etContent = root.findViewById(R.id.et_content);
    btnSubmit = root.findViewById(R.id.btn_submit);
    // setRootTag needs the root as the binding's anchor; clearing the old tag first leaves only
    // the binding association behind.
    root.setTag(null);
    setRootTag(root);
    // Sets all dirty bits and asks for a rebind once the view fields are in place.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
  public static ActivityStoreInvoiceConfirmationInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_invoice_confirmation_information, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreInvoiceConfirmationInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreInvoiceConfirmationInformationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
