/*
 * Holds the three text views of a category row and declares no layout variables, so the rows are
 * filled by code that sets the views directly. The binding pass only clears the dirty mask, and
 * setVariable refuses every id.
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

import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/item_website_classify.xml (written by hand: no data-binding compiler runs here).
 * No variables: the code fills the views itself.
 */
public class ItemWebsiteClassifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvAudit;

  /**
   * Kept only so hasPendingBindings can report a pass requested by invalidateAll; no pass ever
   * writes a view.
   */
  private long mDirtyFlags = -1;

  public ItemWebsiteClassifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvName = root.findViewById(R.id.tv_name);
    tvCount = root.findViewById(R.id.tv_count);
    tvAudit = root.findViewById(R.id.tv_audit);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound from data, so clearing the mask is the pass's only effect.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is refused, which tells the runtime this layout has no variables to set.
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
  public static ItemWebsiteClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_website_classify, root, attachToRoot);
  }

  @NonNull
  public static ItemWebsiteClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the row gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemWebsiteClassifyBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
