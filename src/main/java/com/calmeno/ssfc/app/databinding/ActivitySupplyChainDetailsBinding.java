/*
 * Holds the views of a shop dashboard layout and writes five counts from a
 * GetShopAdminStatisticsApi.Bean into their text views. setBean stores the bean, sets dirty bit 1
 * and schedules a rebind. executeBindings later takes and clears the flags under the lock, and
 * writes the counts only when that bit was set and a bean is present. The constructor calls
 * invalidateAll, so the first pass sees every bit set. The remaining views are only exposed, for
 * the screen to fill or wire.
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
import com.calmeno.ssfc.app.http.api.GetShopAdminStatisticsApi;
import com.hjq.bar.TitleBar;

/**
 * Binding of res/layout/activity_supply_chain_details.xml (written by hand: no data-binding compiler runs here).
 * One shop's dashboard: the statistics bean's counts and the entries.
 */
public class ActivitySupplyChainDetailsBinding extends ViewDataBinding {
  /**
   * Each view field is set once by findViewById in the constructor, so the layout must contain the
   * matching id.
   */
  @NonNull
  public final TitleBar topTitle;

  @NonNull
  public final TextView turnoverAlias;

  @NonNull
  public final TextView unitAlias;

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
  public final TextView orderDeliver;

  @NonNull
  public final TextView orderPending;

  @NonNull
  public final TextView thirdPartyPayment;

  @NonNull
  public final TextView cargoOrders;

  @NonNull
  public final TextView cargoPlan;

  @NonNull
  public final TextView cargoInventory;

  @NonNull
  public final TextView cargoStore;

  @NonNull
  public final TextView cargoDelivery;

  @NonNull
  public final TextView cargoSource;

  /**
   * The bean last passed to setBean; it is null until set and is read only in executeBindings.
   */
  @Nullable
  protected GetShopAdminStatisticsApi.Bean mBean;

  /**
   * Bit 1 means the bean changed. -1 sets every bit and forces a full pass; 0 means nothing is
   * pending.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The last argument 0 tells the base class there are no observable fields to watch, which is
    // why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    topTitle = root.findViewById(R.id.top_title);
    turnoverAlias = root.findViewById(R.id.turnover_alias);
    unitAlias = root.findViewById(R.id.unit_alias);
    tvOrderForGoodsNum = root.findViewById(R.id.tv_order_for_goods_num);
    tvWaitForDeliverGoodsNum = root.findViewById(R.id.tv_wait_for_deliver_goods_num);
    tvUpShelfNum = root.findViewById(R.id.tv_up_shelf_num);
    tvDownShelfNum = root.findViewById(R.id.tv_down_shelf_num);
    tvEarlyWarningNum = root.findViewById(R.id.tv_early_warning_num);
    orderDeliver = root.findViewById(R.id.order_deliver);
    orderPending = root.findViewById(R.id.order_pending);
    thirdPartyPayment = root.findViewById(R.id.third_party_payment);
    cargoOrders = root.findViewById(R.id.cargo_orders);
    cargoPlan = root.findViewById(R.id.cargo_plan);
    cargoInventory = root.findViewById(R.id.cargo_inventory);
    cargoStore = root.findViewById(R.id.cargo_store);
    cargoDelivery = root.findViewById(R.id.cargo_delivery);
    cargoSource = root.findViewById(R.id.cargo_source);
    // Clears the root's plain tag, then setRootTag records this binding on the root so that bind
    // can find it again.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetShopAdminStatisticsApi.Bean bean) {
    mBean = bean;
    // The lock matters because executeBindings reads and clears the same field under it.
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // Notifies observers of BR.bean; requestRebind then schedules a pass instead of binding at
    // once.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetShopAdminStatisticsApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear happen in one locked step, so a setBean that arrives during a pass sets
    // bit 1 again and gets a later pass of its own.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetShopAdminStatisticsApi.Bean bean = mBean;
    // the screen writes the two amounts itself; the counts are bound here
    if ((dirtyFlags & 1) != 0 && bean != null) {
      // With a null bean nothing is written and the views keep their earlier text. String.valueOf
      // turns each count into text, so 7 shows as "7".
      tvOrderForGoodsNum.setText(String.valueOf(bean.getOrderForGoodsNum()));
      tvWaitForDeliverGoodsNum.setText(String.valueOf(bean.getWaitForDeliverGoodsNum()));
      tvUpShelfNum.setText(String.valueOf(bean.getUpShelfNum()));
      tvDownShelfNum.setText(String.valueOf(bean.getDownShelfNum()));
      tvEarlyWarningNum.setText(String.valueOf(bean.getEarlyWarningNum()));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted, and the cast throws ClassCastException for a value of another
    // type. Any other id returns false.
    if (variableId == BR.bean) {
      setBean((GetShopAdminStatisticsApi.Bean) variable);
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
      // True until executeBindings has cleared the flags.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivitySupplyChainDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns its binding; with attachToRoot false, root
    // only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_details, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainDetailsBinding bind(@NonNull View view) {
    // Returns the binding of a view that was already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
