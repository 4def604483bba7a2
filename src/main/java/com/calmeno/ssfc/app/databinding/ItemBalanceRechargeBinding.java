/*
 * Binds one recharge-rule row from a QueryConfigUserMoneyRechargeRuleApi.Bean. It shows the rule
 * name, the pay and get amounts converted from hundredths to two decimals, and a root background
 * that marks the checked rule. setBean stores the bean and schedules a pass, and executeBindings
 * redraws all of this from the current bean. Changing getCheck on the same bean object shows only
 * after setBean or invalidateAll triggers another pass.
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
import com.calmeno.ssfc.app.http.api.QueryConfigUserMoneyRechargeRuleApi;

/**
 * Binding of res/layout/item_balance_recharge.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ItemBalanceRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRuleName;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvGetMoney;

  @Nullable
  protected QueryConfigUserMoneyRechargeRuleApi.Bean mBean;

  /**
   * -1 until the first pass; hasPendingBindings is true while the value is nonzero.
   */
  private long mDirtyFlags = -1;

  public ItemBalanceRechargeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvRuleName = root.findViewById(R.id.tv_rule_name);
    tvPayMoney = root.findViewById(R.id.tv_pay_money);
    tvGetMoney = root.findViewById(R.id.tv_get_money);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable QueryConfigUserMoneyRechargeRuleApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    // This schedules the pass rather than running it; call executePendingBindings to see the new
    // bean at once.
    requestRebind();
  }

  @Nullable
  public QueryConfigUserMoneyRechargeRuleApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before mBean is read, so a concurrent setBean schedules a further pass.
      mDirtyFlags = 0;
    }
    QueryConfigUserMoneyRechargeRuleApi.Bean bean = mBean;
    if (bean == null) {
      return;
    }
    // getRuleName() goes straight to setText, so a null name shows as empty text.
    tvRuleName.setText(bean.getRuleName());
    // Amounts are in hundredths: a getPayMoney() of 1050 divided by 100f gives 10.5, which %.2f
    // prints as 10.50 between the pattern's fixed text. String.format uses the default locale, so
    // the decimal separator follows the device.
    tvPayMoney.setText(String.format("充%.2f元", bean.getPayMoney() / 100f));
    // The same hundredths rule applies: 2000 becomes 20.00.
    tvGetMoney.setText(String.format("到账%.2f元", bean.getGetMoney() / 100f));
    // the checked rule stands out
    getRoot().setBackgroundColor(Boolean.TRUE.equals(bean.getCheck()) ? 0xFFFFE3D9 : 0xFFFFFFFF);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // Only BR.bean is accepted; its value must be this bean type or the cast throws.
      setBean((QueryConfigUserMoneyRechargeRuleApi.Bean) variable);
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
  public static ItemBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_balance_recharge, root, attachToRoot);
  }

  @NonNull
  public static ItemBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemBalanceRechargeBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
