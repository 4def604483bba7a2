/*
 * Gives the invoice-add screen typed references to its views: a back ImageView, a RecyclerView,
 * six EditTexts, five LinearLayout rows, a SwitchButton and two TextViews. The constructor looks
 * up each view once by id, records itself on the root and marks every bit dirty. No variable is
 * bound, so a rebind only resets the dirty mask. Callers get an instance from inflate or bind and
 * then work with the public view fields directly.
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
 * Binding of res/layout/activity_store_invoice_add.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreInvoiceAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTree;

  @NonNull
  public final android.widget.EditText etRiseName;

  @NonNull
  public final android.widget.LinearLayout layoutRow1;

  @NonNull
  public final android.widget.EditText etRiseCode;

  @NonNull
  public final android.widget.LinearLayout layoutRow2;

  @NonNull
  public final android.widget.EditText etBankAccount;

  @NonNull
  public final android.widget.LinearLayout layoutRow3;

  @NonNull
  public final android.widget.EditText etBankOfDeposit;

  @NonNull
  public final android.widget.LinearLayout layoutRow4;

  @NonNull
  public final android.widget.EditText etContactMobile;

  @NonNull
  public final android.widget.LinearLayout layoutRow5;

  @NonNull
  public final android.widget.EditText etUnitAddress;

  @NonNull
  public final com.hjq.widget.view.SwitchButton switchDefault;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView btnSubmit;

  /**
   * Pending-rebind bit mask. The value -1 sets every bit, so a new binding counts as pending, and
   * 0 means nothing is waiting. It is only read or written while holding the lock on this object.
   */
  private long mDirtyFlags = -1;

  /**
   * Passes 0 as the number of observable local fields, so onFieldChange never has a field to
   * handle. Each view field gets a single findViewById on root, so the layout must contain every
   * id for that field to be non-null.
   */
  public ActivityStoreInvoiceAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    rvTree = root.findViewById(R.id.rv_tree);
    etRiseName = root.findViewById(R.id.et_rise_name);
    layoutRow1 = root.findViewById(R.id.layout_row1);
    etRiseCode = root.findViewById(R.id.et_rise_code);
    layoutRow2 = root.findViewById(R.id.layout_row2);
    etBankAccount = root.findViewById(R.id.et_bank_account);
    layoutRow3 = root.findViewById(R.id.layout_row3);
    etBankOfDeposit = root.findViewById(R.id.et_bank_of_deposit);
    layoutRow4 = root.findViewById(R.id.layout_row4);
    etContactMobile = root.findViewById(R.id.et_contact_mobile);
    layoutRow5 = root.findViewById(R.id.layout_row5);
    etUnitAddress = root.findViewById(R.id.et_unit_address);
    switchDefault = root.findViewById(R.id.switch_default);
    tvDelete = root.findViewById(R.id.tv_delete);
    btnSubmit = root.findViewById(R.id.btn_submit);
    // Clears any plain tag on the root first; setRootTag then stores this binding on the view so
    // DataBindingUtil can map the view back to it.
    root.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned, so that the scheduled rebind sees a fully built
    // binding.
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
  public static ActivityStoreInvoiceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_invoice_add, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreInvoiceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreInvoiceAddBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
