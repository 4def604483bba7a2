/*
 * Keeps final references to the conversion-record details screen's views and writes six texts from
 * a ByQrCodeContenGetDataApi.Bean2. setBean stores the bean, marks the flags dirty, notifies
 * observers of BR.bean and schedules a rebind. On that pass executeBindings clears the flags and
 * copies the payer name, order number, network name, goods content and the two times. The head
 * image, sum and the need and pay texts are only looked up here.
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
import com.calmeno.ssfc.app.http.api.ByQrCodeContenGetDataApi;

/**
 * Binding of res/layout/activity_website_conversion_details.xml (written by hand: no data-binding
 * compiler runs here). The screen sets the amounts itself; the bean's texts are bound here.
 */
public class ActivityWebsiteConversionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvNetworkName;

  @NonNull
  public final TextView tvGoodsContent;

  @NonNull
  public final TextView tvNeedAgl;

  @NonNull
  public final TextView tvNeedInd;

  @NonNull
  public final TextView tvPayAgl;

  @NonNull
  public final TextView tvPayInd;

  @NonNull
  public final TextView tvPayCurrency;

  @NonNull
  public final TextView tvSubmitTime;

  @NonNull
  public final TextView tvPayTime;

  /**
   * Holds the bean from the latest setBean call. It is read once per pass, so a second setBean
   * before the pass replaces what gets written.
   */
  @Nullable
  protected ByQrCodeContenGetDataApi.Bean2 mBean;

  /**
   * Non-zero means a rebind is pending. executeBindings clears it without testing which bit was
   * set.
   */
  private long mDirtyFlags = -1;

  public ActivityWebsiteConversionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The final 0 is the count of observable local fields; none are watched.
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    ivUserHead = root.findViewById(R.id.iv_user_head);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvSum = root.findViewById(R.id.tv_sum);
    tvOrderNo = root.findViewById(R.id.tv_order_no);
    tvNetworkName = root.findViewById(R.id.tv_network_name);
    tvGoodsContent = root.findViewById(R.id.tv_goods_content);
    tvNeedAgl = root.findViewById(R.id.tv_need_agl);
    tvNeedInd = root.findViewById(R.id.tv_need_ind);
    tvPayAgl = root.findViewById(R.id.tv_pay_agl);
    tvPayInd = root.findViewById(R.id.tv_pay_ind);
    tvPayCurrency = root.findViewById(R.id.tv_pay_currency);
    tvSubmitTime = root.findViewById(R.id.tv_submit_time);
    tvPayTime = root.findViewById(R.id.tv_pay_time);
    // Clears the plain tag. setRootTag then stores this binding on the root, so
    // DataBindingUtil.bind returns it for the same view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The six texts change on the next pass, not inside this call.
   */
  public void setBean(@Nullable ByQrCodeContenGetDataApi.Bean2 bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public ByQrCodeContenGetDataApi.Bean2 getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    // The flags are reset unread, so each pass with a bean rewrites all six texts.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    ByQrCodeContenGetDataApi.Bean2 bean = mBean;
    // With no bean, the texts keep what they last showed.
    if (bean == null) {
      return;
    }
    String name = bean.getPayUserNickName();
    // The payer's nickname is used when it has at least one character; null or "" falls back to
    // the payer's user name. Example: nickname "" and user name "A" show "A".
    tvUserName.setText(name != null && !name.isEmpty() ? name : bean.getPayUserName());
    tvOrderNo.setText(bean.getServerOrderNo());
    tvNetworkName.setText(bean.getBuckleNetworkName());
    tvGoodsContent.setText(bean.getGoodsContent());
    tvSubmitTime.setText(bean.getSubmitTime());
    tvPayTime.setText(bean.getPayTime());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted. A value of another type throws ClassCastException on the cast,
    // while null passes and clears the stored bean.
    if (variableId == BR.bean) {
      setBean((ByQrCodeContenGetDataApi.Bean2) variable);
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
      // Every bit is set, so the next pass rewrites the texts from the current bean.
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
  public static ActivityWebsiteConversionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_website_conversion_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebsiteConversionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityWebsiteConversionDetailsBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view by setRootTag if there is one; otherwise
    // DataBindingUtil builds one from the view.
    return DataBindingUtil.bind(view);
  }
}
