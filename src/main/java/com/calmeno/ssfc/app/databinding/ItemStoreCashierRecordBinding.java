/*
 * Exposes four text views of the item_store_cashier_record layout, each looked up by id once in
 * the constructor, for callers to fill directly. No variable is bound: setVariable turns down
 * every id, and executeBindings writes no view and only clears the dirty mask that invalidateAll
 * sets.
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
 * Binding of res/layout/item_store_cashier_record.xml (written by hand: no data-binding compiler runs here).
 */
public class ItemStoreCashierRecordBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvOrderNo;

  @NonNull
  public final android.widget.TextView tvPayUser;

  @NonNull
  public final android.widget.TextView tvAmount;

  @NonNull
  public final android.widget.TextView tvTime;

  /**
   * Dirty mask: -1 sets every bit, so hasPendingBindings is true from construction until
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public ItemStoreCashierRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 registers no observable-field listeners, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0);
    tvOrderNo = root.findViewById(R.id.tv_order_no);
    tvPayUser = root.findViewById(R.id.tv_pay_user);
    tvAmount = root.findViewById(R.id.tv_amount);
    tvTime = root.findViewById(R.id.tv_time);
    // Clears the root's plain tag, then records this binding on the root so that a later
    // DataBindingUtil.bind of the same view returns this instance.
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
  public static ItemStoreCashierRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_store_cashier_record, root, attachToRoot);
  }

  @NonNull
  public static ItemStoreCashierRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemStoreCashierRecordBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
