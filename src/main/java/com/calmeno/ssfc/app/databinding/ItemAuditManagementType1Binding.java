/*
 * Binds one list row to a QueryAreaInNetworkInfoListApi.Bean. The area name is the title, followed
 * by user name, mobile and apply time, and the reject/pass strip shows only when
 * getInNetworkStatus() is 3. The constructor finds the views and marks every flag dirty. setBean
 * then sets bit 1 and requests a rebind, and the scheduled executeBindings pass clears the flags
 * and writes the views.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.QueryAreaInNetworkInfoListApi;

/**
 * Binding of res/layout/item_audit_management_type1.xml (written by hand: no data-binding compiler runs
 * here). One row of the audit list: the bean's texts, and the pass/reject buttons while the application waits for review.
 */
public class ItemAuditManagementType1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvLine3;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnPass;

  @Nullable
  protected QueryAreaInNetworkInfoListApi.Bean mBean;

  private long mDirtyFlags = -1;

  public ItemAuditManagementType1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 says this binding observes no local fields, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0);
    // Each id must exist in the inflated layout; otherwise findViewById yields null despite the
    // @NonNull field.
    tvTitle = root.findViewById(R.id.tv_title);
    tvLine1 = root.findViewById(R.id.tv_line1);
    tvLine2 = root.findViewById(R.id.tv_line2);
    tvLine3 = root.findViewById(R.id.tv_line3);
    llButtons = root.findViewById(R.id.ll_buttons);
    btnReject = root.findViewById(R.id.btn_reject);
    btnPass = root.findViewById(R.id.btn_pass);
    root.setTag(null);
    setRootTag(root);
    // Forces a full first pass. If no bean is set by then, that pass stops at the null check.
    invalidateAll();
  }

  public void setBean(@Nullable QueryAreaInNetworkInfoListApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // Property-change listeners registered for BR.bean are told of the new bean before the rebind
    // is scheduled.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public QueryAreaInNetworkInfoListApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    QueryAreaInNetworkInfoListApi.Bean bean = mBean;
    if (bean == null) {
      return;
    }
    tvTitle.setText(text(bean.getAreaName()));
    tvLine1.setText(text(bean.getUserName()));
    tvLine2.setText(text(bean.getUserMobile()));
    tvLine3.setText(text(bean.getApplyTime()));
    // Buttons appear only for an in-network status of exactly 3; 0, 1 or 4, for example, hide the
    // strip entirely.
    llButtons.setVisibility(bean.getInNetworkStatus() == 3 ? View.VISIBLE : View.GONE);
  }

  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted and other ids return false. A value of another type fails the cast
    // with ClassCastException.
    if (variableId == BR.bean) {
      setBean((QueryAreaInNetworkInfoListApi.Bean) variable);
      return true;
    }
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
    // True from construction until the first executeBindings pass, and true again after each
    // setBean or invalidateAll.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ItemAuditManagementType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_audit_management_type1, root, attachToRoot);
  }

  @NonNull
  public static ItemAuditManagementType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemAuditManagementType1Binding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
