/*
 * Finds seven views of one dialog layout: the title, goods name, spec content, current stock text,
 * stock input, and the cancel and confirm views. It keeps them as final fields. Nothing is bound
 * from data here. The constructor's invalidateAll schedules a pass that only resets the flags,
 * after which hasPendingBindings returns false until invalidateAll runs again.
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
 * Binding of res/layout/dialog_specification_inventory_modification.xml (written by hand: no data-binding compiler runs here).
 * The stock of one spec to change (StockModifyDialog).
 */
public class DialogSpecificationInventoryModificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSpecContent;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final EditText etStock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * All bits stay set until the first executeBindings pass sets the value to 0.
   */
  private long mDirtyFlags = -1;

  /**
   * Passes 0 observable fields up, so onFieldChange never fires for this binding. Every id must
   * exist in the layout, as findViewById returns null otherwise.
   */
  public DialogSpecificationInventoryModificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tv_title);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvSpecContent = root.findViewById(R.id.tv_spec_content);
    tvStock = root.findViewById(R.id.tv_stock);
    etStock = root.findViewById(R.id.et_stock);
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
      // The flags are copied and cleared under the same lock; no view is set from the copy.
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

  /**
   * Sets every bit before requestRebind, so the scheduled pass sees a dirty binding.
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

  /**
   * With attachToRoot false, root only supplies layout params, and the caller attaches the root
   * view.
   */
  @NonNull
  public static DialogSpecificationInventoryModificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_specification_inventory_modification, root, attachToRoot);
  }

  @NonNull
  public static DialogSpecificationInventoryModificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogSpecificationInventoryModificationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
