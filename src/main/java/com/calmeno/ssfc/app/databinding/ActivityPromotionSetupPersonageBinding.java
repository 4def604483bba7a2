/*
 * Fills a member's profile screen from one bean. setBean or setVariable(BR.bean) stores the bean,
 * raises a dirty bit and schedules a pass. executeBindings copies the bean's texts into the views,
 * joins the region names into one line and formats the fee. The pass ignores which bits were set,
 * so every text is rewritten whenever a bean is present, and with no bean it leaves the views
 * unchanged. The avatar, both card images, validity, remaining days and the pay button are only
 * exposed as fields.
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
import com.calmeno.ssfc.app.http.api.GetOnLoadUserInNetWorkDataApi;
import com.hjq.bar.TitleBar;

/**
 * Binding of res/layout/activity_promotion_setup_personage.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityPromotionSetupPersonageBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvYunsuNumber;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvInvitationUserName;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final ImageView ivIdCardPositive;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final TextView btnPay;

  @Nullable
  protected GetOnLoadUserInNetWorkDataApi.Bean mBean;

  /**
   * Starts with every bit set so the constructor's invalidateAll leaves a pending pass.
   */
  private long mDirtyFlags = -1;

  public ActivityPromotionSetupPersonageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    titleBar = root.findViewById(R.id.title_bar);
    ivAvatar = root.findViewById(R.id.iv_avatar);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvUserMobile = root.findViewById(R.id.tv_user_mobile);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvYunsuNumber = root.findViewById(R.id.tv_yunsu_number);
    tvArea = root.findViewById(R.id.tv_area);
    tvInvitationUserName = root.findViewById(R.id.tv_invitation_user_name);
    tvCost = root.findViewById(R.id.tv_cost);
    tvValidity = root.findViewById(R.id.tv_validity);
    tvRemainingDays = root.findViewById(R.id.tv_remaining_days);
    ivIdCardPositive = root.findViewById(R.id.iv_id_card_positive);
    ivIdCardBack = root.findViewById(R.id.iv_id_card_back);
    btnPay = root.findViewById(R.id.btn_pay);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetOnLoadUserInNetWorkDataApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetOnLoadUserInNetWorkDataApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    // The flags are zeroed without being read, so any pass rebinds every text from the current
    // bean, even one triggered by invalidateAll alone.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    GetOnLoadUserInNetWorkDataApi.Bean bean = mBean;
    // When the bean is null, the views keep whatever the last bound bean wrote.
    if (bean == null) {
      return;
    }
    tvUserName.setText(bean.getUserName());
    tvUserMobile.setText(bean.getUserMobile());
    tvIdNo.setText(bean.getIdNo());
    tvYunsuNumber.setText(bean.getYunsuNumber());
    // Joins the non-empty region names with "/", placed only between parts. For example, province
    // "A", city null, county "C" and township "" give "A/C", and four empty parts give an empty
    // text.
    StringBuilder area = new StringBuilder();
    for (String part : new String[] {bean.getProvinceName(), bean.getCityName(), bean.getCountyName(), bean.getTownshipName()}) {
      if (part != null && !part.isEmpty()) {
        area.append(area.length() == 0 ? "" : "/").append(part);
      }
    }
    tvArea.setText(area);
    tvInvitationUserName.setText(bean.getInvitationUserName());
    // The fee is divided by 100f and shown with two decimals and the 元 suffix, so 12345 becomes
    // "123.45元". String.format here follows the default locale.
    tvCost.setText(String.format("%.2f元", bean.getInNetWorkCost() / 100f));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // The cast fails with ClassCastException if the value is not this bean type.
      setBean((GetOnLoadUserInNetWorkDataApi.Bean) variable);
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
      // Returns true after setBean or invalidateAll until the next pass zeroes the flags.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityPromotionSetupPersonageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_promotion_setup_personage, root, attachToRoot);
  }

  @NonNull
  public static ActivityPromotionSetupPersonageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityPromotionSetupPersonageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
