/*
 * Binds one menu row from a GetLoginUserMobileMenmuVoByMemuPidApi.Bean into two text views: the
 * bean's name as the title and its statistics value as the second line. setBean records the bean
 * and schedules a rebind. executeBindings, run later by the framework, writes both texts each time
 * it runs. mDirtyFlags, read and written under the instance lock, tells hasPendingBindings whether
 * such a pass is still owed.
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
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetLoginUserMobileMenmuVoByMemuPidApi;

/**
 * Binding of res/layout/item_audit_menu_management.xml (written by hand: no data-binding compiler runs
 * here). One row of the audit list: the bean's texts, and the pass/reject buttons while the application waits for review.
 */
public class ItemAuditMenuManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLine1;

  @Nullable
  protected GetLoginUserMobileMenmuVoByMemuPidApi.Bean mBean;

  /**
   * Begins fully dirty so that the first pass after construction runs.
   */
  private long mDirtyFlags = -1;

  public ItemAuditMenuManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tv_title);
    tvLine1 = root.findViewById(R.id.tv_line1);
    root.setTag(null);
    setRootTag(root);
    // Schedules that first pass, which finds no bean and only clears the flags.
    invalidateAll();
  }

  public void setBean(@Nullable GetLoginUserMobileMenmuVoByMemuPidApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    // Listeners on this binding hear of the change before the views are updated, since
    // requestRebind only schedules the pass.
    requestRebind();
  }

  @Nullable
  public GetLoginUserMobileMenmuVoByMemuPidApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    GetLoginUserMobileMenmuVoByMemuPidApi.Bean bean = mBean;
    if (bean == null) {
      // Nothing is written without a bean, so the old texts stay.
      return;
    }
    tvTitle.setText(text(bean.getName()));
    // getStatistics() passes through text(), so a numeric value such as 12 shows as "12" and null
    // shows as empty.
    tvLine1.setText(text(bean.getStatistics()));
  }

  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetLoginUserMobileMenmuVoByMemuPidApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so there is no field change to handle.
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
  public static ItemAuditMenuManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_audit_menu_management, root, attachToRoot);
  }

  @NonNull
  public static ItemAuditMenuManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemAuditMenuManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
