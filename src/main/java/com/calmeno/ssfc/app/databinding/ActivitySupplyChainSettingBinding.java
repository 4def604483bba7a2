/*
 * Keeps final references to the shop-profile screen's views and copies a GetSupplyInfoByIdApi.Bean
 * into four of its text views. Control runs through setBean, which stores the bean, marks bit 1
 * dirty and schedules a rebind. executeBindings then runs on the next pass and writes the shop
 * name, type, user name and assembled address when that bit is set and a bean is present. mBean
 * and mDirtyFlags are the state shared by the setter and the rebind; the flags are guarded by the
 * binding's own lock.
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
import com.calmeno.ssfc.app.http.api.GetSupplyInfoByIdApi;

/**
 * Binding of res/layout/activity_supply_chain_setting.xml (written by hand: no data-binding compiler runs here).
 * A shop's profile; the screen loads the pictures and writes the ID number and mobile itself.
 */
public class ActivitySupplyChainSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final TextView shopSettingView;

  @NonNull
  public final TextView tvSupplyName;

  @NonNull
  public final TextView tvSupplyType;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final EditText idNoEdit;

  @NonNull
  public final EditText mobileEdit;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView authImage;

  @NonNull
  public final ImageView businessLicenseImage;

  @NonNull
  public final ImageView circulationImage;

  @NonNull
  public final ImageView productionImage;

  @NonNull
  public final ImageView idCardPositiveImage;

  @NonNull
  public final ImageView idCardBackImage;

  /**
   * Holds the bean from the latest setBean call. It is read once per executeBindings pass, so if
   * setBean is called twice before a pass, only the second bean is written.
   */
  @Nullable
  protected GetSupplyInfoByIdApi.Bean mBean;

  /**
   * Bit 1 marks the bean as changed. The start value -1 sets every bit, so the first pass binds
   * the bean's texts if a bean is set by then.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    confirmButton = root.findViewById(R.id.confirm_button);
    shopSettingView = root.findViewById(R.id.shop_setting_view);
    tvSupplyName = root.findViewById(R.id.tv_supply_name);
    tvSupplyType = root.findViewById(R.id.tv_supply_type);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvAddress = root.findViewById(R.id.tv_address);
    idNoEdit = root.findViewById(R.id.id_no_edit);
    mobileEdit = root.findViewById(R.id.mobile_edit);
    logoImage = root.findViewById(R.id.logo_image);
    authImage = root.findViewById(R.id.auth_image);
    businessLicenseImage = root.findViewById(R.id.business_license_image);
    circulationImage = root.findViewById(R.id.circulation_image);
    productionImage = root.findViewById(R.id.production_image);
    idCardPositiveImage = root.findViewById(R.id.id_card_positive_image);
    idCardBackImage = root.findViewById(R.id.id_card_back_image);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Text views do not change inside this call, only when executeBindings runs. Example: flags of 0
   * become 0 | 1 = 1; the next pass sees 1 & 1 != 0, writes the texts and resets the flags to 0.
   */
  public void setBean(@Nullable GetSupplyInfoByIdApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // Tells property observers of this binding that BR.bean changed before the views themselves
    // are updated.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetSupplyInfoByIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The copy and the reset happen together under the lock. A setBean on another thread after the
    // reset sets bit 1 again and gets a pass of its own.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetSupplyInfoByIdApi.Bean bean = mBean;
    // A null bean, or a pass without bit 1 set, leaves the texts as they were; nothing is cleared.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      tvSupplyName.setText(bean.getSupplyName());
      // The type text is the type name and the child type name handed to SupplyChainTexts.join
      // with " / " as the separator.
      tvSupplyType.setText(SupplyChainTexts.join(" / ", bean.getSupplyTypeName(), bean.getChildSupplyTypeName()));
      tvUserName.setText(bean.getUserName());
      // The address pieces are passed from province down to the street address, in that order,
      // with an empty separator.
      tvAddress.setText(SupplyChainTexts.join("", bean.getProvinceName(), bean.getCityName(), bean.getCountyName(),
          bean.getTownshipName(), bean.getVillageName(), bean.getAddress()));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted. The value is cast, so an object of another type throws
    // ClassCastException, while null passes the cast and clears the stored bean.
    if (variableId == BR.bean) {
      setBean((GetSupplyInfoByIdApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change is ever handled here.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Setting every bit makes the next pass rewrite the bean's texts even if setBean was not
      // called again.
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
  public static ActivitySupplyChainSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_setting, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainSettingBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view by setRootTag if there is one; otherwise
    // DataBindingUtil builds one from the view.
    return DataBindingUtil.bind(view);
  }
}
