/*
 * Finds the title, the village name, the address and logistics number fields, and the cancel and
 * confirm views of one dialog layout. It keeps them as final fields for dialog code to read and
 * fill. The constructor marks every flag dirty and schedules a pass. Since no variable exists,
 * executeBindings only resets the flags, which makes hasPendingBindings false.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/dialog_confirm_shipment.xml (written by hand: no data-binding compiler runs here).
 * The shipping address and logistics number of an order to ship (ShipmentDialog).
 */
public class DialogConfirmShipmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVillageName;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etLogisticsNo;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * All bits are set at start; each executeBindings pass resets the value to 0.
   */
  private long mDirtyFlags = -1;

  public DialogConfirmShipmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tv_title);
    tvVillageName = root.findViewById(R.id.tv_village_name);
    etAddress = root.findViewById(R.id.et_address);
    etLogisticsNo = root.findViewById(R.id.et_logistics_no);
    tvCancel = root.findViewById(R.id.tv_cancel);
    tvConfirm = root.findViewById(R.id.tv_confirm);
    // Drops the root's plain tag and lets setRootTag link the root to this binding, which
    // DataBindingUtil.bind relies on to find it again.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copies and clears the flags under the lock; the copy is not used to set any view.
      dirtyFlags = mDirtyFlags;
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

  /**
   * With attachToRoot false, root only supplies layout params, and the caller adds the returned
   * binding's root itself.
   */
  @NonNull
  public static DialogConfirmShipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_shipment, root, attachToRoot);
  }

  @NonNull
  public static DialogConfirmShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogConfirmShipmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
