/*
 * Wraps the inflated supply-chain dashboard layout. The constructor looks up each view by id once
 * and keeps it in a public final field, and one bean variable drives the only bound text. setBean
 * or setVariable(BR.bean) stores the bean, raises bit 1 of the dirty flags under the object lock
 * and asks for a rebind. executeBindings then takes and clears the flags, and when bit 1 was set
 * and a bean is present it writes the five counts. The remaining views are only exposed for the
 * screen to fill and wire itself.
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
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.OfficialGetShopAdminStatisticsApi;
import com.hjq.bar.TitleBar;

/**
 * Binding of res/layout/activity_official_supply_chain_details.xml (written by hand: no data-binding compiler runs here).
 * An official store's dashboard: the statistics bean's counts and the entries.
 */
public class ActivityOfficialSupplyChainDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView turnoverText;

  @NonNull
  public final TextView passengerUnitPriceText;

  @NonNull
  public final TextView tvOrderForGoodsNum;

  @NonNull
  public final TextView tvWaitForDeliverGoodsNum;

  @NonNull
  public final TextView tvUpShelfNum;

  @NonNull
  public final TextView tvDownShelfNum;

  @NonNull
  public final TextView tvEarlyWarningNum;

  @NonNull
  public final TextView orderManagementButton;

  @NonNull
  public final TextView orderManagementButton2;

  @NonNull
  public final TextView orderManagementButton3;

  @NonNull
  public final TextView productManagementButton;

  @NonNull
  public final TextView inventoryManagementButton;

  @NonNull
  public final TextView tipButton;

  @NonNull
  public final TextView tipButton2;

  @NonNull
  public final TextView tipButton3;

  @NonNull
  public final TextView settingButton;

  /**
   * Holds the last value given to setBean and is read only at bind time, so when several setBean
   * calls come before one pass, the latest bean wins.
   */
  @Nullable
  protected OfficialGetShopAdminStatisticsApi.Bean mBean;

  /**
   * Bit 1 marks the bean as changed. Starting at -1 sets every bit, so the first pass runs before
   * setBean is ever called, although with a null bean it writes nothing.
   */
  private long mDirtyFlags = -1;

  public ActivityOfficialSupplyChainDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells the base class there are no observed local fields, which is why onFieldChange
    // never has work to do.
    super(bindingComponent, root, 0);
    titleBar = root.findViewById(R.id.title_bar);
    turnoverText = root.findViewById(R.id.turnover_text);
    passengerUnitPriceText = root.findViewById(R.id.passenger_unit_price_text);
    tvOrderForGoodsNum = root.findViewById(R.id.tv_order_for_goods_num);
    tvWaitForDeliverGoodsNum = root.findViewById(R.id.tv_wait_for_deliver_goods_num);
    tvUpShelfNum = root.findViewById(R.id.tv_up_shelf_num);
    tvDownShelfNum = root.findViewById(R.id.tv_down_shelf_num);
    tvEarlyWarningNum = root.findViewById(R.id.tv_early_warning_num);
    orderManagementButton = root.findViewById(R.id.order_management_button);
    orderManagementButton2 = root.findViewById(R.id.order_management_button2);
    orderManagementButton3 = root.findViewById(R.id.order_management_button3);
    productManagementButton = root.findViewById(R.id.product_management_button);
    inventoryManagementButton = root.findViewById(R.id.inventory_management_button);
    tipButton = root.findViewById(R.id.tip_button);
    tipButton2 = root.findViewById(R.id.tip_button2);
    tipButton3 = root.findViewById(R.id.tip_button3);
    settingButton = root.findViewById(R.id.setting_button);
    // The tag is cleared before setRootTag records this binding on the root view, so bind(view)
    // can later find the binding from the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * A null bean is accepted and still schedules a pass, but executeBindings then leaves the
   * previous counts on screen. The flag is raised before requestRebind so that the scheduled pass
   * sees it.
   */
  public void setBean(@Nullable OfficialGetShopAdminStatisticsApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public OfficialGetShopAdminStatisticsApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and zeroed in one locked step. A setBean that arrives while the views
    // are being written raises the bit again and gets its own pass, so the change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OfficialGetShopAdminStatisticsApi.Bean bean = mBean;
    // the screen writes the two amounts itself; the counts are bound here
    if ((dirtyFlags & 1) != 0 && bean != null) {
      // String.valueOf passes each count to the view as text, so 12 shows as "12".
      tvOrderForGoodsNum.setText(String.valueOf(bean.getOrderForGoodsNum()));
      tvWaitForDeliverGoodsNum.setText(String.valueOf(bean.getWaitForDeliverGoodsNum()));
      tvUpShelfNum.setText(String.valueOf(bean.getUpShelfNum()));
      tvDownShelfNum.setText(String.valueOf(bean.getDownShelfNum()));
      tvEarlyWarningNum.setText(String.valueOf(bean.getEarlyWarningNum()));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false. A value of the wrong type for BR.bean fails the cast with
    // ClassCastException.
    if (variableId == BR.bean) {
      setBean((OfficialGetShopAdminStatisticsApi.Bean) variable);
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
  public static ActivityOfficialSupplyChainDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_official_supply_chain_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityOfficialSupplyChainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityOfficialSupplyChainDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
