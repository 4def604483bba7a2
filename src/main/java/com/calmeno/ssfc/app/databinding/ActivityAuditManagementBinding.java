/*
 * Holds the back button and four RecyclerViews of the review home layout and binds no data: there
 * is no variable, so executeBindings only resets the dirty flags.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/activity_audit_management.xml (written by hand: no data-binding compiler runs
 * here). The review home: four sections of review kinds, filled by the screen.
 */
public class ActivityAuditManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final RecyclerView merchantList;

  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final RecyclerView withdrawList;

  /**
   * -1 until a pass runs; since nothing is bound, any pass just sets it back to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    back = root.findViewById(R.id.back);
    userList = root.findViewById(R.id.user_list);
    merchantList = root.findViewById(R.id.merchant_list);
    packageList = root.findViewById(R.id.package_list);
    withdrawList = root.findViewById(R.id.withdraw_list);
    // The plain tag is cleared and the binding attached to the root, so it can be found from the
    // view later.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing to write: clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id, bean included, is rejected.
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
  public static ActivityAuditManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_management, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditManagementBinding bind(@NonNull View view) {
    // Returns the binding for an existing view, or null as the annotation allows.
    return DataBindingUtil.bind(view);
  }
}
