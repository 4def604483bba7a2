/*
 * Holds the package-detail screen's views, each looked up by id once in the constructor, and a
 * package bean stored by setBean or setVariable(BR.bean). Setting the bean raises a dirty bit and
 * schedules a pass, but executeBindings only zeroes the flags and writes no view. The bean is
 * therefore held only for getBean, and the image, status, name, price, validity, description, list
 * and buttons are filled by the screen. setBean sends no property-change notice, so listeners on
 * BR.bean are not told.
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
 * Binding of res/layout/activity_store_commodity_package_details.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreCommodityPackageDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView nameText;

  @NonNull
  public final android.widget.TextView priceText;

  @NonNull
  public final android.widget.LinearLayout validityView;

  @NonNull
  public final android.widget.TextView validityLabel;

  @NonNull
  public final android.widget.TextView validityText;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView leftButton;

  @NonNull
  public final android.widget.TextView rightButton;

  /**
   * Holds the last value given to setBean and returns it through getBean.
   */
  @Nullable
  protected com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi.Bean mBean;

  /**
   * Bit 1 marks a new bean, and -1 marks every bit for the first pass.
   */
  private long mDirtyFlags = -1;

  public ActivityStoreCommodityPackageDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    imageView = root.findViewById(R.id.image_view);
    statusText = root.findViewById(R.id.status_text);
    nameText = root.findViewById(R.id.name_text);
    priceText = root.findViewById(R.id.price_text);
    validityView = root.findViewById(R.id.validity_view);
    validityLabel = root.findViewById(R.id.validity_label);
    validityText = root.findViewById(R.id.validity_text);
    descText = root.findViewById(R.id.desc_text);
    recyclerView = root.findViewById(R.id.recycler_view);
    leftButton = root.findViewById(R.id.left_button);
    rightButton = root.findViewById(R.id.right_button);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Accepts null. The flag is raised under the lock before requestRebind, so the scheduled pass
   * sees it.
   */
  public void setBean(@Nullable com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  @Nullable
  public com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Zeroing the flags ends the pass, and no view is changed here.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // The cast fails with ClassCastException for a value of another type, and any other id
      // returns false.
      setBean((com.calmeno.ssfc.app.http.api.GetMerchantPackageListByMerchantIdApi.Bean) variable);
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
      // Returns true after setBean or invalidateAll until the next pass.
      return mDirtyFlags != 0;
    }
  }


  @NonNull
  public static ActivityStoreCommodityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_commodity_package_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreCommodityPackageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreCommodityPackageDetailsBinding bind(@NonNull View view) {
    // Returns the binding stored on the view by setRootTag, or a new one, and may be null as
    // annotated.
    return DataBindingUtil.bind(view);
  }
}
