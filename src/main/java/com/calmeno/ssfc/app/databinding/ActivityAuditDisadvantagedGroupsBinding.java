/*
 * Looks up the twenty-one views of the disadvantaged-groups review layout, among them a VideoView
 * with an empty-state view, icon and hint, and writes ten text properties of a
 * GetDisabledVerifyByIdApi.Bean into TextViews. setBean records the bean, sets a dirty bit and
 * requests a rebind; executeBindings clears the bits and fills the texts in one pass. The video
 * player, empty-state views, four photos and two buttons are not set by this binding.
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
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetDisabledVerifyByIdApi;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding of res/layout/activity_audit_disadvantaged_groups.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditDisadvantagedGroupsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvDisadvantagedType;

  @NonNull
  public final TextView tvDisableType;

  @NonNull
  public final TextView tvDisableLevel;

  @NonNull
  public final TextView tvDisableCardNo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvContextMsg;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final VideoView videoPlayer;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View emptyVideoView;

  @NonNull
  public final ImageView emptyVideoIcon;

  @NonNull
  public final TextView emptyVideoHint;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final ImageView ivDisableCard;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final TextView rejectButton;

  @NonNull
  public final TextView approveButton;

  @Nullable
  protected GetDisabledVerifyByIdApi.Bean mBean;

  /**
   * -1 marks every bit dirty so the first hasPendingBindings call reports true.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditDisadvantagedGroupsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 is the number of observable fields tracked, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvUserMobile = root.findViewById(R.id.tv_user_mobile);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvDisadvantagedType = root.findViewById(R.id.tv_disadvantaged_type);
    tvDisableType = root.findViewById(R.id.tv_disable_type);
    tvDisableLevel = root.findViewById(R.id.tv_disable_level);
    tvDisableCardNo = root.findViewById(R.id.tv_disable_card_no);
    tvAddress = root.findViewById(R.id.tv_address);
    tvContextMsg = root.findViewById(R.id.tv_context_msg);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    videoPlayer = root.findViewById(R.id.video_player);
    emptyVideoView = root.findViewById(R.id.empty_video_view);
    emptyVideoIcon = root.findViewById(R.id.empty_video_icon);
    emptyVideoHint = root.findViewById(R.id.empty_video_hint);
    ivUserPhoto = root.findViewById(R.id.iv_user_photo);
    ivDisableCard = root.findViewById(R.id.iv_disable_card);
    ivIdCardFront = root.findViewById(R.id.iv_id_card_front);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    rejectButton = root.findViewById(R.id.reject_button);
    approveButton = root.findViewById(R.id.approve_button);
    // The plain tag is cleared and the binding is attached to the root via setRootTag, so a later
    // bind on this view finds it.
    root.setTag(null);
    setRootTag(root);
    // Queues the first pass; until a bean is set that pass only resets the flags.
    invalidateAll();
  }

  public void setBean(@Nullable GetDisabledVerifyByIdApi.Bean bean) {
    // Assigned outside the lock; the flag update and the scheduled pass come after, so the pass
    // sees this value.
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetDisabledVerifyByIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    // Cleared before reading, so a setBean racing this pass re-dirties the binding and gets its
    // own pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // One read of mBean keeps all ten texts consistent; with null the views keep their old text.
    GetDisabledVerifyByIdApi.Bean bean = mBean;
    if (bean == null) {
      return;
    }
    tvUserName.setText(text(bean.getUserName()));
    tvUserMobile.setText(text(bean.getUserMobile()));
    tvIdNo.setText(text(bean.getIdNo()));
    tvDisadvantagedType.setText(text(bean.getDisadvantagedTypeName()));
    tvDisableType.setText(text(bean.getDisableTypeName()));
    tvDisableLevel.setText(text(bean.getDisableLevelTypeName()));
    tvDisableCardNo.setText(text(bean.getDisableCardNo()));
    tvAddress.setText(text(bean.getAddress()));
    tvContextMsg.setText(text(bean.getContextMsg()));
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
  }

  /**
   * Returns "" for null and String.valueOf otherwise, e.g. a Boolean false becomes "false".
   */
  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Handles just the bean id and returns true; other ids return false with no effect, and a
    // wrong type throws ClassCastException.
    if (variableId == BR.bean) {
      setBean((GetDisabledVerifyByIdApi.Bean) variable);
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
  public static ActivityAuditDisadvantagedGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_audit_disadvantaged_groups and returns its binding; attachToRoot controls
    // adding it to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_disadvantaged_groups, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditDisadvantagedGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditDisadvantagedGroupsBinding bind(@NonNull View view) {
    // May return null, as annotated, so the result needs a null check.
    return DataBindingUtil.bind(view);
  }
}
