/*
 * Gives dialog code the cancel, title and confirm texts plus three RecyclerViews, rvYear, rvMonth
 * and rvDay, of the dialog_wheel_time layout. The caller fills the three lists and texts itself.
 * The constructor finds the six views once, records this binding on the root and calls
 * invalidateAll, which requests a rebind. executeBindings binds nothing and only clears the dirty
 * flags. inflate and bind go through DataBindingUtil, whose binder mapper must return this class
 * for this layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/dialog_wheel_time.xml (written by hand: no data-binding compiler runs here).
 * No variables: the code fills the views itself.
 */
public class DialogWheelTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final RecyclerView rvYear;

  @NonNull
  public final RecyclerView rvMonth;

  @NonNull
  public final RecyclerView rvDay;

  /**
   * All bits set at construction; hasPendingBindings stays true until executeBindings zeroes this.
   */
  private long mDirtyFlags = -1;

  public DialogWheelTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 means no observable fields are registered, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    tvCancel = root.findViewById(R.id.tv_cancel);
    tvTitle = root.findViewById(R.id.tv_title);
    tvConfirm = root.findViewById(R.id.tv_confirm);
    rvYear = root.findViewById(R.id.rv_year);
    rvMonth = root.findViewById(R.id.rv_month);
    rvDay = root.findViewById(R.id.rv_day);
    // The root's XML tag is cleared first so setRootTag can record this binding, letting
    // bind(view) return it later.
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
    // With no variables declared, this refuses every id.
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
  public static DialogWheelTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_wheel_time, root, attachToRoot);
  }

  @NonNull
  public static DialogWheelTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogWheelTimeBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
