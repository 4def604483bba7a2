/*
 * Keeps final references to the conversion form's views: a back button, a goods image, a content
 * field, two number fields, a total text, a submit button and an upload tip. The constructor looks
 * each view up once by id and stores this binding on the root. No variable is accepted, so the
 * screen's own code reads the fields and sets the total. The flag methods only keep
 * ViewDataBinding's pending-rebind state.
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

import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/activity_website_conversion.xml (written by hand: no data-binding compiler runs here).
 * No variables: the code fills the views itself.
 */
public class ActivityWebsiteConversionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivGoodsImage;

  @NonNull
  public final EditText etGoodsContent;

  @NonNull
  public final EditText etIndDigNum;

  @NonNull
  public final EditText etAglDigNum;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView uploadTip;

  /**
   * The start value -1 makes hasPendingBindings true until the first pass resets it.
   */
  private long mDirtyFlags = -1;

  public ActivityWebsiteConversionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The final 0 tells ViewDataBinding that there are no observable local fields to watch.
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    ivGoodsImage = root.findViewById(R.id.iv_goods_image);
    etGoodsContent = root.findViewById(R.id.et_goods_content);
    etIndDigNum = root.findViewById(R.id.et_ind_dig_num);
    etAglDigNum = root.findViewById(R.id.et_agl_dig_num);
    tvTotal = root.findViewById(R.id.tv_total);
    btnSubmit = root.findViewById(R.id.btn_submit);
    uploadTip = root.findViewById(R.id.upload_tip);
    // Clears the plain tag. setRootTag then stores this binding on the root, so
    // DataBindingUtil.bind finds it for the same view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so a pass only clears the flags under the lock that invalidateAll and
    // hasPendingBindings also use.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, because this binding holds no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    // Every bit is set and a rebind is scheduled, even though the pass itself writes nothing.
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
  public static ActivityWebsiteConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_website_conversion, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebsiteConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityWebsiteConversionBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view by setRootTag if there is one; otherwise
    // DataBindingUtil builds one from the view.
    return DataBindingUtil.bind(view);
  }
}
