/*
 * Binds one official-store row from a GetOfficialStoreListApi.Bean, writing only the supply name;
 * the logo view is found but not set here. setBean stores the bean, ORs bit 1 into mDirtyFlags and
 * schedules a rebind. executeBindings takes a snapshot of the flags and writes the name only when
 * bit 1 was set. invalidateAll sets every bit, so it also forces the name to be rewritten.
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
import com.calmeno.ssfc.app.http.api.GetOfficialStoreListApi;

/**
 * Binding of res/layout/item_official_supply_chain_management.xml (written by hand: no data-binding compiler runs here).
 * One official store; the adapter loads the logo.
 */
public class ItemOfficialSupplyChainManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSupplyName;

  @Nullable
  protected GetOfficialStoreListApi.Bean mBean;

  /**
   * Bit 1 means the bean changed. -1 sets every bit, so the first pass counts the bean as changed.
   */
  private long mDirtyFlags = -1;

  public ItemOfficialSupplyChainManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivLogo = root.findViewById(R.id.iv_logo);
    tvSupplyName = root.findViewById(R.id.tv_supply_name);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetOfficialStoreListApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetOfficialStoreListApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared in one locked step, so bits set during the pass remain for
    // the next one.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetOfficialStoreListApi.Bean bean = mBean;
    // Both bit 1 and a bean are needed. After setBean(null) the flag is set but the previous name
    // stays, and after construction without a bean the pass writes nothing.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      // getSupplyName() goes straight to setText, so a null name shows as empty text.
      tvSupplyName.setText(bean.getSupplyName());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // Only BR.bean is taken; the cast throws for a variable of another type.
      setBean((GetOfficialStoreListApi.Bean) variable);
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
      // True while any bit is set, including the bit-1 mark from setBean.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ItemOfficialSupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout id selects what DataBindingUtil builds, and the result is cast to this type.
    return DataBindingUtil.inflate(inflater, R.layout.item_official_supply_chain_management, root, attachToRoot);
  }

  @NonNull
  public static ItemOfficialSupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemOfficialSupplyChainManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
