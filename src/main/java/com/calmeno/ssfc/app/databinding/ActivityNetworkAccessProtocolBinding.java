/*
 * Binds the network-access agreement layout, which has no variables. The constructor looks up the
 * title bar and PDF view by id, and the screen loads the document and handles the bar itself. A
 * dirty mask set to -1 at construction and by invalidateAll marks a pass as owed, executeBindings
 * only clears it, and hasPendingBindings reports it.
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

import com.calmeno.ssfc.app.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.hjq.bar.TitleBar;

/**
 * Binding of res/layout/activity_network_access_protocol.xml (written by hand: no data-binding compiler runs here).
 * No variables: the code fills the views itself.
 */
public class ActivityNetworkAccessProtocolBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final PDFView pdfView;

  /**
   * All bits set, so the first pass is pending from construction.
   */
  private long mDirtyFlags = -1;

  public ActivityNetworkAccessProtocolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No observable fields are registered, so onFieldChange returns false.
    super(bindingComponent, root, 0);
    titleBar = root.findViewById(R.id.title_bar);
    // This id keeps its camel-case form in the layout, unlike the snake-case title_bar.
    pdfView = root.findViewById(R.id.pdfView);
    // setRootTag replaces the layout's tag with this binding, so DataBindingUtil.bind on the root
    // returns it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the mask is the whole pass; neither view takes bound data.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every id, because the layout has no variables.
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
  public static ActivityNetworkAccessProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates through DataBindingUtil; attachToRoot decides whether the view joins root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_network_access_protocol, root, attachToRoot);
  }

  @NonNull
  public static ActivityNetworkAccessProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityNetworkAccessProtocolBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
