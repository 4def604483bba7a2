/*
 * Shows one supply bean. setBean stores it and requests a rebind, and executeBindings then sets
 * the name, the joined type names and the joined address from it. The logo view is exposed for
 * other code to load; nothing here writes it. setBean, invalidateAll, hasPendingBindings and
 * executeBindings share the dirty mask under the binding's lock.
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
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi;

/**
 * Binding of res/layout/item_supply_chain_management.xml (written by hand: no data-binding compiler runs here).
 * One of the user's shops; the adapter loads the logo.
 */
public class ItemSupplyChainManagementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSupplyName;

  @NonNull
  public final TextView tvSupplyType;

  @NonNull
  public final TextView tvAddress;

  @Nullable
  protected GetUserSupplyInNetworkApi.Bean mBean;

  /**
   * Bit 1 marks a bean change; -1, set at construction and by invalidateAll, includes that bit.
   */
  private long mDirtyFlags = -1;

  public ItemSupplyChainManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivLogo = root.findViewById(R.id.iv_logo);
    tvSupplyName = root.findViewById(R.id.tv_supply_name);
    tvSupplyType = root.findViewById(R.id.tv_supply_type);
    tvAddress = root.findViewById(R.id.tv_address);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetUserSupplyInNetworkApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // Tells BaseObservable listeners that the bean property changed; the views change only in the
    // scheduled rebind.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserSupplyInNetworkApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetUserSupplyInNetworkApi.Bean bean = mBean;
    // Example: right after construction the mask is -1, and -1 & 1 is 1, so a bean set before the
    // first pass gets bound. A null bean skips all writes and leaves the old texts.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      tvSupplyName.setText(bean.getSupplyName());
      // The supply type name and the child type name are joined with ' / ' between them.
      tvSupplyType.setText(SupplyChainTexts.join(" / ", bean.getSupplyTypeName(), bean.getChildSupplyTypeName()));
      // An empty separator runs township, village and address together, in that order, with no
      // space between them.
      tvAddress.setText(SupplyChainTexts.join("", bean.getTownshipName(), bean.getVillageName(), bean.getAddress()));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // Only BR.bean is accepted; a value of another type fails the cast with ClassCastException.
      setBean((GetUserSupplyInNetworkApi.Bean) variable);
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
  public static ItemSupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_supply_chain_management, root, attachToRoot);
  }

  @NonNull
  public static ItemSupplyChainManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemSupplyChainManagementBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
