/*
 * Binds one message-template row from a GetMyMessageTemplateDataListApi.Bean. It writes a name, a
 * content text and an unread badge whose text and visibility both come from getNo_read_num().
 * setBean stores the bean and schedules a rebind. The later executeBindings pass resets
 * mDirtyFlags and writes all three views, and hasPendingBindings reports whether that pass is
 * still owed.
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
import com.calmeno.ssfc.app.http.api.GetMyMessageTemplateDataListApi;

/**
 * Binding of res/layout/item_message_notification.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ItemMessageNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUnread;

  @Nullable
  protected GetMyMessageTemplateDataListApi.Bean mBean;

  /**
   * -1 until the first pass; each read and write happens under synchronized (this).
   */
  private long mDirtyFlags = -1;

  public ItemMessageNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvName = root.findViewById(R.id.tv_name);
    tvContent = root.findViewById(R.id.tv_content);
    tvUnread = root.findViewById(R.id.tv_unread);
    root.setTag(null);
    setRootTag(root);
    // The first pass is scheduled here and only clears the flags while no bean is set.
    invalidateAll();
  }

  public void setBean(@Nullable GetMyMessageTemplateDataListApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    // The views change only when the scheduled pass runs, or at once if executePendingBindings is
    // called.
    requestRebind();
  }

  @Nullable
  public GetMyMessageTemplateDataListApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared first so that a setBean during the pass is not lost.
      mDirtyFlags = 0;
    }
    GetMyMessageTemplateDataListApi.Bean bean = mBean;
    if (bean == null) {
      // With no bean, the views keep their previous values.
      return;
    }
    tvName.setText(bean.getTem_bus_name());
    tvContent.setText(bean.getContent_text());
    // The count is written even when the badge is then hidden: 3 shows "3", while 0 writes "0" and
    // the next line hides the view.
    tvUnread.setText(String.valueOf(bean.getNo_read_num()));
    // A zero or negative count hides the badge with GONE, so it takes no space.
    tvUnread.setVisibility(bean.getNo_read_num() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // A variable of another type under BR.bean makes this cast throw.
      setBean((GetMyMessageTemplateDataListApi.Bean) variable);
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
  public static ItemMessageNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_message_notification, root, attachToRoot);
  }

  @NonNull
  public static ItemMessageNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemMessageNotificationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
