/*
 * Holds five views of a payment dialog and fills two of them, the area name and the cost, from an
 * apply-for bean. setBean, or setVariable with BR.bean, stores the bean, raises bit 1, notifies
 * observers and schedules a rebind. executeBindings then writes both texts.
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
import com.calmeno.ssfc.app.http.api.GetUserAreaApplyForApi;

/**
 * Binding of res/layout/dialog_offline_payment.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class DialogOfflinePaymentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final ImageView ivProof;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Null until setBean runs; read once per executeBindings pass.
   */
  @Nullable
  protected GetUserAreaApplyForApi.Bean mBean;

  private long mDirtyFlags = -1;

  public DialogOfflinePaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvAreaName = root.findViewById(R.id.tv_area_name);
    tvCost = root.findViewById(R.id.tv_cost);
    ivProof = root.findViewById(R.id.iv_proof);
    btnCancel = root.findViewById(R.id.btn_cancel);
    btnSubmit = root.findViewById(R.id.btn_submit);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores the bean before flagging, so the scheduled pass sees it. Null is accepted and leaves
   * both texts as they were.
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
    synchronized (this) {
      // The flags go to 0 before the bean is read, so a later setBean marks the binding dirty
      // again.
      mDirtyFlags = 0;
    }
    GetUserAreaApplyForApi.Bean bean = mBean;
    if (bean == null) {
      return;
    }
    tvAreaName.setText(bean.getAreaName());
    // Divides the cost by 100 as a float and keeps two decimals. A cost of 12345 shows "123.45元",
    // and a cost of 5 shows "0.05元". String.format here uses the default locale, so some locales
    // print a comma as the decimal separator.
    tvCost.setText(String.format("%.2f元", bean.getCost() / 100f));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted; a value that is not a GetUserAreaApplyForApi.Bean throws
    // ClassCastException in the cast.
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
  public static DialogOfflinePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_offline_payment, root, attachToRoot);
  }

  @NonNull
  public static DialogOfflinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogOfflinePaymentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
