/*
 * Finds the title, spec content, price, stock, and cancel and confirm views of one dialog layout,
 * and keeps them as final fields for dialog code to fill. No variable exists, so each
 * executeBindings pass only clears the dirty flags. The constructor schedules the first of these
 * passes.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/dialog_specification_unmount.xml (written by hand: no data-binding compiler runs here).
 * A spec to put on or take off the shelf (GoodsShelfConfirmDialog).
 */
public class DialogSpecificationUnmountBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSpecContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * -1 marks all bits dirty; executeBindings is the only place the value returns to 0.
   */
  private long mDirtyFlags = -1;

  /**
   * Passes 0 observable fields up; findViewById returns null for any id the layout lacks.
   */
  public DialogSpecificationUnmountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tv_title);
    tvSpecContent = root.findViewById(R.id.tv_spec_content);
    tvPrice = root.findViewById(R.id.tv_price);
    tvStock = root.findViewById(R.id.tv_stock);
    tvCancel = root.findViewById(R.id.tv_cancel);
    tvConfirm = root.findViewById(R.id.tv_confirm);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and reset together under the lock; no view is bound from them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * False for every id, since the layout has no variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Flags every bit before requestRebind, so the scheduled pass finds the binding dirty.
   */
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
  public static DialogSpecificationUnmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_specification_unmount, root, attachToRoot);
  }

  /**
   * Inflates with no parent and leaves the view unattached, so the caller adds the root view.
   */
  @NonNull
  public static DialogSpecificationUnmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogSpecificationUnmountBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
