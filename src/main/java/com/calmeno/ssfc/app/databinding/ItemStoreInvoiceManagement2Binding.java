/*
 * Gives callers direct access to five text views of the item_store_invoice_management2 layout,
 * found once by id in the constructor. The binding keeps no model. Its dirty mask goes to -1 in
 * invalidateAll, which the constructor calls last, and back to 0 when executeBindings runs, and
 * that is all hasPendingBindings reports.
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
 * Binding of res/layout/item_store_invoice_management2.xml (written by hand: no data-binding compiler runs here).
 */
public class ItemStoreInvoiceManagement2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRiseName;

  @NonNull
  public final android.widget.TextView tvInvoiceType;

  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTime;

  private long mDirtyFlags = -1;

  public ItemStoreInvoiceManagement2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvRiseName = root.findViewById(R.id.tv_rise_name);
    tvInvoiceType = root.findViewById(R.id.tv_invoice_type);
    tvAmount = root.findViewById(R.id.tv_amount);
    tvStatus = root.findViewById(R.id.tv_status);
    tvTime = root.findViewById(R.id.tv_time);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the constructor registers zero field listeners, so every change
    // report is declined.
    return false;
  }

  @Override
  public void invalidateAll() {
    // Held on this binding's monitor so that a rebind pass clearing the mask cannot interleave
    // with the reset to -1.
    synchronized (this) {
      mDirtyFlags = -1;
    }
    // Called after the lock is released; it schedules a pending rebind that ends in
    // executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }


  @NonNull
  public static ItemStoreInvoiceManagement2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_store_invoice_management2, root, attachToRoot);
  }

  @NonNull
  public static ItemStoreInvoiceManagement2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemStoreInvoiceManagement2Binding bind(@NonNull View view) {
    // Returns the binding already recorded on the view by setRootTag if there is one; otherwise
    // DataBindingUtil builds one.
    return DataBindingUtil.bind(view);
  }
}
