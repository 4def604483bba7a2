/*
 * Keeps final references to the area-application details screen's views and writes five texts from
 * a GetUserAreaApplyForApi.Bean. setBean stores the bean, marks the flags dirty and schedules a
 * rebind. On that pass executeBindings resets the flags without checking them and rewrites all
 * five texts whenever a bean is present. Level, area, percentage, date, mobile, the ID-number
 * field and both ID-card images are only looked up here.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserAreaApplyForApi;

/**
 * Binding of res/layout/activity_website_area_details.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityWebsiteAreaDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final EditText idNoEdit;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView idCardPositiveImage;

  @NonNull
  public final ImageView idCardBackImage;

  /**
   * Holds the bean from the latest setBean call, which executeBindings reads once per pass.
   */
  @Nullable
  protected GetUserAreaApplyForApi.Bean mBean;

  /**
   * Only zero versus non-zero matters here: hasPendingBindings reports any set bit, and
   * executeBindings never tests a particular one.
   */
  private long mDirtyFlags = -1;

  /**
   * The final 0 tells ViewDataBinding that no observable local fields exist. invalidateAll at the
   * end schedules the first pass.
   */
  public ActivityWebsiteAreaDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    nameText = root.findViewById(R.id.name_text);
    mobileText = root.findViewById(R.id.mobile_text);
    idNoEdit = root.findViewById(R.id.id_no_edit);
    typeText = root.findViewById(R.id.type_text);
    levelText = root.findViewById(R.id.level_text);
    areaText = root.findViewById(R.id.area_text);
    addressText = root.findViewById(R.id.address_text);
    percentageText = root.findViewById(R.id.percentage_text);
    startTimeText = root.findViewById(R.id.start_time_text);
    endTimeText = root.findViewById(R.id.end_time_text);
    dateText = root.findViewById(R.id.date_text);
    idCardPositiveImage = root.findViewById(R.id.id_card_positive_image);
    idCardBackImage = root.findViewById(R.id.id_card_back_image);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks bit 1, notifies observers of BR.bean and schedules a rebind, so the texts change on the
   * next pass rather than inside this call.
   */
  public void setBean(@Nullable GetUserAreaApplyForApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserAreaApplyForApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, so every pass that has a bean rewrites all five
    // texts, whichever bit was dirty.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    GetUserAreaApplyForApi.Bean bean = mBean;
    // With no bean, the texts keep what they last showed.
    if (bean == null) {
      return;
    }
    String name = bean.getApplyUserName();
    // The applicant's name is used when it has at least one character; null or "" falls back to
    // the account user name. Example: applyUserName "" and userName "A" show "A".
    nameText.setText(name != null && !name.isEmpty() ? name : bean.getUserName());
    typeText.setText(bean.getAreaInNetworkTypeName());
    addressText.setText(bean.getAddress());
    startTimeText.setText(bean.getStartDateTime());
    endTimeText.setText(bean.getEndDateTime());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted. A value of another type throws ClassCastException on the cast,
    // while null passes and clears the stored bean.
    if (variableId == BR.bean) {
      setBean((GetUserAreaApplyForApi.Bean) variable);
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
      // Every bit is set, so hasPendingBindings is true until the scheduled pass runs.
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
  public static ActivityWebsiteAreaDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_website_area_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebsiteAreaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityWebsiteAreaDetailsBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view by setRootTag if there is one; otherwise
    // DataBindingUtil builds one from the view.
    return DataBindingUtil.bind(view);
  }
}
