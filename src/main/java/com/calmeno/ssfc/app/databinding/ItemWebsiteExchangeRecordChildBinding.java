/*
 * Binds one child line of an exchange order to its row. setBean stores the line and requests a
 * rebind, and executeBindings writes the commodity name, quantity, total, payer name and payment
 * date. The cover image view is exposed but not written here. Every pass with a line present
 * rewrites all five texts. The dirty mask, guarded by this object's lock, only tells
 * hasPendingBindings whether a pass is due.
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
import com.calmeno.ssfc.app.http.api.QueryChildOrderDataByMainServerOrderNoApi;

/**
 * Binding of res/layout/item_website_exchange_record_child.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ItemWebsiteExchangeRecordChildBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCommodityName;

  @NonNull
  public final TextView tvCommodityNum;

  @NonNull
  public final TextView tvSumDigNum;

  @NonNull
  public final TextView tvPayUserName;

  @NonNull
  public final TextView tvPayDate;

  @Nullable
  protected QueryChildOrderDataByMainServerOrderNoApi.Bean mBean;

  /**
   * -1 sets every bit so the first pass after construction is reported as pending.
   */
  private long mDirtyFlags = -1;

  public ItemWebsiteExchangeRecordChildBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivCover = root.findViewById(R.id.iv_cover);
    tvCommodityName = root.findViewById(R.id.tv_commodity_name);
    tvCommodityNum = root.findViewById(R.id.tv_commodity_num);
    tvSumDigNum = root.findViewById(R.id.tv_sum_dig_num);
    tvPayUserName = root.findViewById(R.id.tv_pay_user_name);
    tvPayDate = root.findViewById(R.id.tv_pay_date);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable QueryChildOrderDataByMainServerOrderNoApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // executeBindings never tests this bit; it keeps hasPendingBindings true until the scheduled
      // pass runs.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public QueryChildOrderDataByMainServerOrderNoApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Zeroing before the writes lets a line set during the pass mark the mask again for one more
      // pass.
      mDirtyFlags = 0;
    }
    QueryChildOrderDataByMainServerOrderNoApi.Bean bean = mBean;
    // Without a line the pass writes nothing and the texts stay as before.
    if (bean == null) {
      return;
    }
    tvCommodityName.setText(bean.getCommodityName());
    // The quantity is shown with a leading x, so 3 becomes 'x3'.
    tvCommodityNum.setText("x" + bean.getCommodityNum());
    // The total is treated as hundredths and formatted in the default locale: 250 shows '2.50' and
    // 1999 shows '19.99'.
    tvSumDigNum.setText(String.format("%.2f", bean.getSumDigNum() / 100f));
    tvPayUserName.setText(bean.getPayUserName());
    // The payment date is shown as the bean holds it, with no parsing or reformatting.
    tvPayDate.setText(bean.getPayDate());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((QueryChildOrderDataByMainServerOrderNoApi.Bean) variable);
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
  public static ItemWebsiteExchangeRecordChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_website_exchange_record_child, root, attachToRoot);
  }

  @NonNull
  public static ItemWebsiteExchangeRecordChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemWebsiteExchangeRecordChildBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
