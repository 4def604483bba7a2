/*
 * Holds eleven views of an area details layout, among them a map, a title bar and a list, and
 * shows an area name taken from a nested part of the bean. setBean, or setVariable with BR.bean,
 * stores the bean, raises bit 1, notifies observers and schedules a rebind. executeBindings then
 * clears the flags and writes the name into nameText. The constructor marks every flag dirty, so a
 * first pass runs with no bean.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetAreaAdministrateInfoApi;
import com.hjq.bar.TitleBar;

/**
 * Binding of res/layout/activity_website_management_details.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityWebsiteManagementDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView areaTypeText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView auditStatusText;

  @NonNull
  public final TextView areaDetailsView;

  @NonNull
  public final TextView conversionView;

  @NonNull
  public final TextView exchangeListView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setBean runs; executeBindings reads it once per pass.
   */
  @Nullable
  protected GetAreaAdministrateInfoApi.Bean mBean;

  /**
   * Every bit is set at start; setBean adds bit 1, and each pass resets the value to 0, which is
   * what hasPendingBindings tests for.
   */
  private long mDirtyFlags = -1;

  /**
   * Passes 0 observable fields to the base class. Each id must exist in the layout, since
   * findViewById returns null otherwise.
   */
  public ActivityWebsiteManagementDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    titleBar = root.findViewById(R.id.title_bar);
    mapView = root.findViewById(R.id.map_view);
    nameText = root.findViewById(R.id.name_text);
    areaTypeText = root.findViewById(R.id.area_type_text);
    areaText = root.findViewById(R.id.area_text);
    periodText = root.findViewById(R.id.period_text);
    auditStatusText = root.findViewById(R.id.audit_status_text);
    areaDetailsView = root.findViewById(R.id.area_details_view);
    conversionView = root.findViewById(R.id.conversion_view);
    exchangeListView = root.findViewById(R.id.exchange_list_view);
    recyclerView = root.findViewById(R.id.recycler_view);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Assigns the bean before flagging it, so the scheduled pass reads this value; null is allowed.
   */
  public void setBean(@Nullable GetAreaAdministrateInfoApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetAreaAdministrateInfoApi.Bean getBean() {
    return mBean;
  }

  /**
   * Resets the flags first, then reads the bean, so a change that arrives after the read schedules
   * a fresh pass.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    GetAreaAdministrateInfoApi.Bean bean = mBean;
    // Two nulls end the pass: no bean, or a bean whose getAreaBaseInfoVo() gives null. In both
    // cases nameText keeps its previous text.
    GetAreaAdministrateInfoApi.AreaBaseInfoVo info = bean != null ? bean.getAreaBaseInfoVo() : null;
    if (info == null) {
      return;
    }
    // Only the name is bound. For example, an info whose getName() is "Area 1" shows "Area 1". The
    // map, the list and the other texts are not touched by this pass.
    nameText.setText(info.getName());
  }

  /**
   * Casts to GetAreaAdministrateInfoApi.Bean, so another type throws ClassCastException; ids other
   * than BR.bean return false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetAreaAdministrateInfoApi.Bean) variable);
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
  public static ActivityWebsiteManagementDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_website_management_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebsiteManagementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityWebsiteManagementDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
