/*
 * Finds the back button, tab strip, status layout, refresh layout and list of one layout once and
 * keeps them as final fields for the screen to drive. The static inflate and bind methods pass the
 * layout to DataBindingUtil, which returns the binding. The constructor then marks every flag
 * dirty and asks for a rebind. With no variable to read, each executeBindings pass only clears the
 * flags that hasPendingBindings checks.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.widget.StatusLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of res/layout/activity_website_exchange_list.xml (written by hand: no data-binding compiler runs here).
 * No variables: the code fills the views itself.
 */
public class ActivityWebsiteExchangeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * -1 sets all 64 bits, meaning everything is dirty; 0 means no pass is waiting. Each method that
   * touches it holds this object's lock.
   */
  private long mDirtyFlags = -1;

  /**
   * The 0 passed up is the number of observable fields, so onFieldChange never has work to do.
   * findViewById returns null for an id the layout lacks.
   */
  public ActivityWebsiteExchangeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    tabLayout = root.findViewById(R.id.tab_layout);
    statusLayout = root.findViewById(R.id.status_layout);
    refreshLayout = root.findViewById(R.id.refresh_layout);
    recyclerView = root.findViewById(R.id.recycler_view);
    // Clears the root's plain tag; setRootTag then links the root to this binding so
    // DataBindingUtil can find it again from the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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

  /**
   * True from construction until the first pass, and again after each invalidateAll.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityWebsiteExchangeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_website_exchange_list, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebsiteExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityWebsiteExchangeListBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
