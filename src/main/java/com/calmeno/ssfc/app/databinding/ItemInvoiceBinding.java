/*
 * Holds the four views of one invoice row, three text views and an edit image, found by id in the
 * constructor. There are no variables, so the binding pass only resets mDirtyFlags. Each view's
 * content and listeners must be set through the public fields.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;

/**
 * Binding of res/layout/item_invoice.xml (written by hand: no data-binding compiler runs here).
 */
public class ItemInvoiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvCode;

  @NonNull
  public final android.widget.TextView tvDefault;

  @NonNull
  public final android.widget.ImageView ivEdit;

  /**
   * All bits are set at first; hasPendingBindings stays true until a pass clears them.
   */
  private long mDirtyFlags = -1;

  public ItemInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    tvTitle = root.findViewById(R.id.tv_title);
    tvCode = root.findViewById(R.id.tv_code);
    tvDefault = root.findViewById(R.id.tv_default);
    ivEdit = root.findViewById(R.id.iv_edit);
    // Frees the plain tag and stores this binding on the root so DataBindingUtil can map the view
    // back to it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so the pass is just this reset.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused.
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
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_invoice, root, attachToRoot);
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the view.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemInvoiceBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
