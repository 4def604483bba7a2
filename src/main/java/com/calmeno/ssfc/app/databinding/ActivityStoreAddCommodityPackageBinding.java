/*
 * Exposes the add-package form's back button, four text fields and submit button as public fields,
 * each looked up by id once in the constructor. No variables are declared, so setVariable refuses
 * every id and a binding pass does nothing but zero the dirty flags. Reading and submitting the
 * field values is left to the screen through these fields.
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
 * Binding of res/layout/activity_store_add_commodity_package.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityStoreAddCommodityPackageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.EditText etPrice;

  @NonNull
  public final android.widget.EditText etDays;

  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.TextView btnSubmit;

  /**
   * invalidateAll sets every bit, and only executeBindings brings the flags back to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityStoreAddCommodityPackageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    etName = root.findViewById(R.id.et_name);
    etPrice = root.findViewById(R.id.et_price);
    etDays = root.findViewById(R.id.et_days);
    etContent = root.findViewById(R.id.et_content);
    btnSubmit = root.findViewById(R.id.btn_submit);
    // Clearing the tag first lets setRootTag record this binding on the root so bind(view) can
    // return it.
    root.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which only clears the flags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This layout has no variable ids, so every call returns false.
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
      // Returns true between invalidateAll and the next pass.
      return mDirtyFlags != 0;
    }
  }


  @NonNull
  public static ActivityStoreAddCommodityPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the add-package layout through DataBindingUtil, which returns the binding for that
    // layout.
    return DataBindingUtil.inflate(inflater, R.layout.activity_store_add_commodity_package, root, attachToRoot);
  }

  @NonNull
  public static ActivityStoreAddCommodityPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityStoreAddCommodityPackageBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
