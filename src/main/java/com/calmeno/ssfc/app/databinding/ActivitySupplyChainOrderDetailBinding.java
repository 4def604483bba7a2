/*
 * Holds the views of an order detail layout and writes the receiver, goods, order number, times
 * and logistics number from a GetMerchantOrderSpecificsApi.Bean. setBean stores the bean, sets bit
 * 1 and schedules a rebind. executeBindings then takes and clears the flags under the lock and
 * writes the texts only when that bit was set and a bean is present. Views that the pass does not
 * write, such as the cover image, the price views and the buttons, are left to the screen.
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
import com.calmeno.ssfc.app.http.api.GetMerchantOrderSpecificsApi;

/**
 * Binding of res/layout/activity_supply_chain_order_detail.xml (written by hand: no data-binding compiler runs here).
 * One order of a shop; the screen writes the prices and the actions itself.
 */
public class ActivitySupplyChainOrderDetailBinding extends ViewDataBinding {
  /**
   * Set once by findViewById in the constructor, like every view field here; each id must be
   * present in the layout.
   */
  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhone;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView btnCopyAddress;

  @NonNull
  public final TextView btnCallBuyer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsSpec;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView btnCopyOrderNo;

  @NonNull
  public final TextView btnCallService;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvLogisticsNo;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnShip;

  /**
   * Null until setBean is called; executeBindings reads it into a local before using it.
   */
  @Nullable
  protected GetMerchantOrderSpecificsApi.Bean mBean;

  /**
   * Bit 1 marks a changed bean; -1 marks everything and 0 means no pass is pending.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainOrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0 local fields: the bean is not observed, so changes inside it show only after setBean or
    // invalidateAll.
    super(bindingComponent, root, 0);
    tvReceiverName = root.findViewById(R.id.tv_receiver_name);
    tvReceiverPhone = root.findViewById(R.id.tv_receiver_phone);
    tvReceiverAddress = root.findViewById(R.id.tv_receiver_address);
    btnCopyAddress = root.findViewById(R.id.btn_copy_address);
    btnCallBuyer = root.findViewById(R.id.btn_call_buyer);
    ivCover = root.findViewById(R.id.iv_cover);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvGoodsSpec = root.findViewById(R.id.tv_goods_spec);
    tvUnitPrice = root.findViewById(R.id.tv_unit_price);
    tvTotalPrice = root.findViewById(R.id.tv_total_price);
    tvOrderNo = root.findViewById(R.id.tv_order_no);
    btnCopyOrderNo = root.findViewById(R.id.btn_copy_order_no);
    btnCallService = root.findViewById(R.id.btn_call_service);
    tvSubmitTime = root.findViewById(R.id.tv_submit_time);
    tvPayTime = root.findViewById(R.id.tv_pay_time);
    tvLogisticsNo = root.findViewById(R.id.tv_logistics_no);
    btnCancelOrder = root.findViewById(R.id.btn_cancel_order);
    btnShip = root.findViewById(R.id.btn_ship);
    // Clears the root's plain tag, then setRootTag records this binding on the root.
    root.setTag(null);
    setRootTag(root);
    // Sets every bit, so the first pass binds whatever bean has been set by then.
    invalidateAll();
  }

  public void setBean(@Nullable GetMerchantOrderSpecificsApi.Bean bean) {
    mBean = bean;
    // Locked because executeBindings swaps the same field under this lock.
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    // Observers of BR.bean hear of the change, and requestRebind schedules the pass.
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetMerchantOrderSpecificsApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // A setBean that runs after this snapshot sets bit 1 again and is bound in a later pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // When the bean is null the block is skipped and every text view keeps what it showed before.
    GetMerchantOrderSpecificsApi.Bean bean = mBean;
    if ((dirtyFlags & 1) != 0 && bean != null) {
      tvReceiverName.setText(bean.getShippUserName());
      tvReceiverPhone.setText(bean.getShippUserMobile());
      // The six address parts go to SupplyChainTexts.join with an empty separator, in the order
      // province, city, county, township, village, then street address.
      tvReceiverAddress.setText(SupplyChainTexts.join("", bean.getShippProvinceName(), bean.getShippCityName(), bean.getShippCountyName(),
          bean.getShippTownshipName(), bean.getShippVillageName(), bean.getShippAddress()));
      tvGoodsName.setText(bean.getGoodsName());
      tvGoodsSpec.setText(bean.getGoodsSpecName());
      // The order number comes from getServerOrderNo; the logistics view gets
      // getThirdPartyLogisticsOrderNo below.
      tvOrderNo.setText(bean.getServerOrderNo());
      tvSubmitTime.setText(bean.getSubmitTime());
      tvPayTime.setText(bean.getPayTime());
      tvLogisticsNo.setText(bean.getThirdPartyLogisticsOrderNo());
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only BR.bean, and a value of the wrong type fails the cast with ClassCastException.
    if (variableId == BR.bean) {
      setBean((GetMerchantOrderSpecificsApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no field change triggers a rebind.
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
    // Pending while any bit is still set.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivitySupplyChainOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout with DataBindingUtil so that the returned object is this binding.
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_order_detail, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, not attached.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainOrderDetailBinding bind(@NonNull View view) {
    // Returns the binding tied to an already inflated view of this layout.
    return DataBindingUtil.bind(view);
  }
}
