/*
 * Finds five text views of one dialog layout: an amount, tvRiseType, tvRiseName, and the cancel
 * and confirm texts. It keeps them as final fields for dialog code to fill. No variable exists, so
 * the constructor's first scheduled pass, and any later one, only resets the dirty flags.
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
 * Binding of res/layout/dialog_invoice_confirmation.xml (written by hand: no data-binding compiler runs here).
 */
public class DialogInvoiceConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvRiseType;

  @NonNull
  public final android.widget.TextView tvRiseName;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  /**
   * -1 means all dirty; executeBindings is the only place the value drops to 0.
   */
  private long mDirtyFlags = -1;

  /**
   * Passes 0 observable fields up; findViewById yields null for an id the layout lacks.
   */
  public DialogInvoiceConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvAmount = root.findViewById(R.id.tv_amount);
    tvRiseType = root.findViewById(R.id.tv_rise_type);
    tvRiseName = root.findViewById(R.id.tv_rise_name);
    tvCancel = root.findViewById(R.id.tv_cancel);
    tvConfirm = root.findViewById(R.id.tv_confirm);
    // Clears the plain tag, then setRootTag ties the root to this binding for later
    // DataBindingUtil lookups.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Rejects every id because the layout has no variable.
   */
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

  /**
   * True until the first pass after construction, and again after each invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }


  @NonNull
  public static DialogInvoiceConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_invoice_confirmation, root, attachToRoot);
  }

  @NonNull
  public static DialogInvoiceConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogInvoiceConfirmationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
