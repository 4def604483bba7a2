/*
 * Keeps final references to the shop-editing screen's views: a return icon, a name field, five
 * image slots and a save button. Of the bean's data, only the shop name is copied here, into the
 * name field. setBean stores the bean and marks bit 1 dirty, and the next executeBindings pass
 * writes the name. Because the name goes into an EditText, each pass that sees bit 1 replaces
 * whatever the user has typed.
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
 * Binding of res/layout/activity_supply_chain_shop_setting.xml (written by hand: no data-binding compiler runs here).
 * A shop's name and pictures to edit; the screen loads the pictures itself.
 */
public class ActivitySupplyChainShopSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final EditText etSupplyName;

  @NonNull
  public final ImageView ivShopLogo;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShopPhoto;

  @NonNull
  public final TextView btnSave;

  /**
   * Holds the bean from the latest setBean call. It is read once per pass, so a null bean makes
   * the pass do nothing.
   */
  @Nullable
  protected GetSupplyInfoByIdApi.Bean mBean;

  /**
   * Bit 1 means the bean changed. The start value -1 also has bit 1 set, so the first pass fills
   * the name field if a bean is already set.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainShopSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivReturn = root.findViewById(R.id.iv_return);
    etSupplyName = root.findViewById(R.id.et_supply_name);
    ivShopLogo = root.findViewById(R.id.iv_shop_logo);
    ivLicense = root.findViewById(R.id.iv_license);
    ivFront = root.findViewById(R.id.iv_front);
    ivBack = root.findViewById(R.id.iv_back);
    ivShopPhoto = root.findViewById(R.id.iv_shop_photo);
    btnSave = root.findViewById(R.id.btn_save);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks bit 1, tells property observers that BR.bean changed and schedules a rebind. The field
   * is written later, by executeBindings.
   */
  public void setBean(@Nullable GetSupplyInfoByIdApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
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
    // Reading and resetting the flags under the lock means a setBean arriving after the reset sets
    // bit 1 again instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetSupplyInfoByIdApi.Bean bean = mBean;
    // Without bit 1, or without a bean, the field keeps its current text, including anything the
    // user typed.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      etSupplyName.setText(bean.getSupplyName());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted. A value of another type fails the cast with ClassCastException,
    // while null passes and clears the stored bean.
    if (variableId == BR.bean) {
      setBean((GetSupplyInfoByIdApi.Bean) variable);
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
      // Every bit is set, so the next pass with a bean rewrites the name field.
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
  public static ActivitySupplyChainShopSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_shop_setting, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainShopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainShopSettingBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view by setRootTag if there is one; otherwise
    // DataBindingUtil builds one from the view.
    return DataBindingUtil.bind(view);
  }
}
