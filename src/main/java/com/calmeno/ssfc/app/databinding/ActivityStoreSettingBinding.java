/*
 * Binds the store-setting screen: fourteen views are found by id, and a merchant bean set through
 * setMerchant is copied into five of the TextViews. setMerchant stores the bean, marks bit 1 dirty
 * and schedules a rebind. executeBindings then clears the mask and writes the merchant name, type
 * name, business hours, address and content text. The name and phone TextViews, the ImageViews and
 * the RecyclerView are not written here, and a null bean leaves every view as it was.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/activity_store_setting.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView returnBtn;

  @NonNull
  public final android.widget.TextView editMerchant;

  @NonNull
  public final android.widget.TextView merchantName;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView phone;

  @NonNull
  public final android.widget.TextView merchantType;

  @NonNull
  public final android.widget.TextView businessHours;

  @NonNull
  public final android.widget.TextView address;

  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.widget.ImageView merchantImg;

  @NonNull
  public final android.widget.ImageView pdfImg;

  @NonNull
  public final android.widget.ImageView supplierImg;

  @NonNull
  public final android.widget.ImageView networkImg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerImgView;

  /**
   * Last bean passed to setMerchant; copied into a local at the start of each executeBindings
   * pass.
   */
  @Nullable
  protected com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi.Bean mMerchant;

  /**
   * -1 so the first pass runs even if setMerchant is never called; that pass writes nothing while
   * the bean is null.
   */
  private long mDirtyFlags = -1;

  /**
   * Declares no observable fields to super; the bean is plain data and changes to it are not
   * observed.
   */
  public ActivityStoreSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    returnBtn = root.findViewById(R.id.return_btn);
    editMerchant = root.findViewById(R.id.edit_merchant);
    merchantName = root.findViewById(R.id.merchant_name);
    name = root.findViewById(R.id.name);
    phone = root.findViewById(R.id.phone);
    merchantType = root.findViewById(R.id.merchant_type);
    businessHours = root.findViewById(R.id.business_hours);
    address = root.findViewById(R.id.address);
    contentText = root.findViewById(R.id.content_text);
    merchantImg = root.findViewById(R.id.merchant_img);
    pdfImg = root.findViewById(R.id.pdf_img);
    supplierImg = root.findViewById(R.id.supplier_img);
    networkImg = root.findViewById(R.id.network_img);
    recyclerImgView = root.findViewById(R.id.recycler_img_view);
    // Replaces the root's tag with this binding's association via setRootTag.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The bean is stored before the dirty bit is set, so the scheduled rebind reads it. Setting null
   * leaves the texts from any earlier bean in place.
   */
  public void setMerchant(@Nullable com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi.Bean merchant) {
    mMerchant = merchant;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  @Nullable
  public com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi.Bean getMerchant() {
    return mMerchant;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Taking one local copy after clearing the mask keeps all five setText calls on the same bean,
    // even if setMerchant runs again meanwhile.
    com.calmeno.ssfc.app.http.api.QueryUserMerchantListApi.Bean merchant = mMerchant;
    // A null bean skips every write instead of clearing the views.
    if (merchant != null) {
      merchantName.setText(merchant.getMerchantName());
      // The merchant type view shows the local-server type name rather than a raw code.
      merchantType.setText(merchant.getLocalServerTypeName());
      businessHours.setText(merchant.getBusinessHours());
      address.setText(merchant.getAddress());
      contentText.setText(merchant.getContentText());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_setting, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreSettingBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
