/*
 * Binds the culture-property registration layout. The constructor looks up twelve views by id.
 * Each pass fills the name, phone, ID-card, birth-date and age fields from a nullable bean set
 * through setBean or setVariable. The gender list, status views and the cancel, pay and submit
 * buttons are left for the screen. A dirty mask under the binding's lock starts full, is raised by
 * setBean, cleared by executeBindings and read by hasPendingBindings.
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
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetMyCulpropRegDataApi;

/**
 * Binding of res/layout/activity_culprop_register.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityCulpropRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText idCardEdit;

  @NonNull
  public final TextView birthDateView;

  @NonNull
  public final EditText ageEdit;

  @NonNull
  public final RecyclerView genderRecycler;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final TextView submitButton;

  /**
   * Changed only through setBean, so each change marks the mask dirty and schedules a pass.
   */
  @Nullable
  protected GetMyCulpropRegDataApi.Bean mBean;

  /**
   * -1 sets all bits, so a pass is owed from construction; setBean raises bit 1.
   */
  private long mDirtyFlags = -1;

  public ActivityCulpropRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No observable fields are registered, so onFieldChange returns false.
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    userNameEdit = root.findViewById(R.id.user_name_edit);
    phoneEdit = root.findViewById(R.id.phone_edit);
    idCardEdit = root.findViewById(R.id.id_card_edit);
    birthDateView = root.findViewById(R.id.birth_date_view);
    ageEdit = root.findViewById(R.id.age_edit);
    genderRecycler = root.findViewById(R.id.gender_recycler);
    statusLabel = root.findViewById(R.id.status_label);
    statusView = root.findViewById(R.id.status_view);
    cancelButton = root.findViewById(R.id.cancel_button);
    payButton = root.findViewById(R.id.pay_button);
    submitButton = root.findViewById(R.id.submit_button);
    // setRootTag stores this binding as the root's tag in place of the layout's, so
    // DataBindingUtil.bind on the root returns it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores the bean, raises the mask, notifies observers of BR.bean and requests a rebind; the
   * fields change on the next pass, not within this call.
   */
  public void setBean(@Nullable GetMyCulpropRegDataApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetMyCulpropRegDataApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before mBean is read, so a setBean that lands during the pass raises the mask
      // again and is not lost.
      mDirtyFlags = 0;
    }
    GetMyCulpropRegDataApi.Bean bean = mBean;
    // Without a bean, the fields keep their current contents, including user edits.
    if (bean == null) {
      return;
    }
    // Each pass overwrites the edit fields, so anything typed into them is replaced whenever a new
    // bean is bound.
    userNameEdit.setText(bean.getUserName());
    phoneEdit.setText(bean.getUserMobile());
    idCardEdit.setText(bean.getIdNo());
    birthDateView.setText(bean.getBirthday());
    // The age goes through String.valueOf, so for example 35 shows as "35".
    ageEdit.setText(String.valueOf(bean.getAge()));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false; a non-bean object for BR.bean fails the cast with
    // ClassCastException.
    if (variableId == BR.bean) {
      setBean((GetMyCulpropRegDataApi.Bean) variable);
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
  public static ActivityCulpropRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates through DataBindingUtil; attachToRoot decides whether the view joins root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_culprop_register, root, attachToRoot);
  }

  @NonNull
  public static ActivityCulpropRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityCulpropRegisterBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
