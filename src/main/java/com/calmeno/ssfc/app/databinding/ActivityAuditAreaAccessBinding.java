/*
 * Holds the views of the area-access audit layout and copies the text fields of a
 * QueryAreaInNetworkInfoByIdApi.Bean into them. setBean stores the bean, sets a dirty bit and
 * requests a rebind; the later executeBindings pass clears the flags and fills nine text views
 * from the bean plus the protocol label. tvLevel, tvAuditLevel, the images, both proof lists and
 * the reject and approve buttons are not written here. The static inflate and bind methods reach
 * this class through DataBindingUtil and the layout id.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.QueryAreaInNetworkInfoByIdApi;

/**
 * Binding of res/layout/activity_audit_area_access.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditAreaAccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvMountOrg;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvApplyMsg;

  @NonNull
  public final TextView tvAuditLevel;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final ImageView ivEnclosure;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final RecyclerView rvDisburseProof;

  @NonNull
  public final RecyclerView rvReceiptProof;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnApprove;

  @Nullable
  protected QueryAreaInNetworkInfoByIdApi.Bean mBean;

  /**
   * Pending-change mask: -1 means all bindings, bit 1 is the bean, 0 means nothing is pending for
   * hasPendingBindings.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditAreaAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No observable fields are registered (the final 0), so no field change ever triggers a rebind
    // on its own.
    super(bindingComponent, root, 0);
    // Every id must be present in the layout, or its @NonNull field ends up null.
    btnBack = root.findViewById(R.id.btn_back);
    tvAreaName = root.findViewById(R.id.tv_area_name);
    tvMountOrg = root.findViewById(R.id.tv_mount_org);
    tvLevel = root.findViewById(R.id.tv_level);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvUserMobile = root.findViewById(R.id.tv_user_mobile);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvAddress = root.findViewById(R.id.tv_address);
    tvApplyTime = root.findViewById(R.id.tv_apply_time);
    tvApplyMsg = root.findViewById(R.id.tv_apply_msg);
    tvAuditLevel = root.findViewById(R.id.tv_audit_level);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    ivEnclosure = root.findViewById(R.id.iv_enclosure);
    ivIdCardFront = root.findViewById(R.id.iv_id_card_front);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    rvDisburseProof = root.findViewById(R.id.rv_disburse_proof);
    rvReceiptProof = root.findViewById(R.id.rv_receipt_proof);
    tvProtocol = root.findViewById(R.id.tv_protocol);
    btnReject = root.findViewById(R.id.btn_reject);
    btnApprove = root.findViewById(R.id.btn_approve);
    // Replaces the layout tag with this binding via setRootTag, so DataBindingUtil returns this
    // object for the root view.
    root.setTag(null);
    setRootTag(root);
    // Starts fully dirty so a first binding pass is scheduled; with no bean yet that pass returns
    // early.
    invalidateAll();
  }

  public void setBean(@Nullable QueryAreaInNetworkInfoByIdApi.Bean bean) {
    mBean = bean;
    // The lock is the binding itself, shared with executeBindings, invalidateAll and
    // hasPendingBindings.
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // Bindings that listen for the bean property are notified; the text views are updated only
    // when the scheduled rebind runs.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public QueryAreaInNetworkInfoByIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    // Resetting before reading mBean means a bean set during this pass leaves the flags dirty and
    // is bound on the next pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    QueryAreaInNetworkInfoByIdApi.Bean bean = mBean;
    // A null bean leaves all texts as they were, including the protocol label.
    if (bean == null) {
      return;
    }
    tvAreaName.setText(text(bean.getAreaName()));
    tvMountOrg.setText(text(bean.getMountOrgName()));
    tvUserName.setText(text(bean.getUserName()));
    tvUserMobile.setText(text(bean.getUserMobile()));
    tvIdNo.setText(text(bean.getIdNo()));
    tvAddress.setText(text(bean.getAddress()));
    // Whatever getApplyTime returns is shown as String.valueOf gives it, with no date formatting
    // here.
    tvApplyTime.setText(text(bean.getApplyTime()));
    tvApplyMsg.setText(text(bean.getApplyMsg()));
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
    // A fixed label rather than a bean value, written only once a bean is present.
    tvProtocol.setText(text("查看"));
  }

  private static String text(Object value) {
    // Converts any value to display text: null gives an empty string, and other values give
    // String.valueOf, so 7 gives 7.
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Anything but BR.bean is refused with false; a bean of the wrong class throws
    // ClassCastException in the cast.
    if (variableId == BR.bean) {
      setBean((QueryAreaInNetworkInfoByIdApi.Bean) variable);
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
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityAuditAreaAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_area_access, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditAreaAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so parent layout params are not applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditAreaAccessBinding bind(@NonNull View view) {
    // Returns the binding stored on the view by setRootTag when the view already has one.
    return DataBindingUtil.bind(view);
  }
}
