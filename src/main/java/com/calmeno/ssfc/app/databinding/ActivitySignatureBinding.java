/*
 * Wires the signature screen's two buttons to a handler object given as the click variable.
 * setClick stores the handler and schedules a pass. executeBindings then gives each button a
 * listener that, when tapped, uses callHandler to look up and call the handler's public
 * no-argument method named "clear" or "save". The lookup happens at tap time, so a handler without
 * such a method fails only when its button is pressed. A null handler makes the pass return early,
 * which leaves any listeners from an earlier handler in place.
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
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.hjq.bar.TitleBar;

import java.lang.reflect.InvocationTargetException;

/**
 * Binding of res/layout/activity_signature.xml (written by hand: no data-binding compiler runs here).
 * The click variable (the screen's SignatureActions) handles the clear and save buttons.
 */
public class ActivitySignatureBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnSave;

  /**
   * Typed as Object, so any class with the two public methods can serve. Nothing checks for those
   * methods when the handler is set.
   */
  @Nullable
  protected Object mClick;

  private long mDirtyFlags = -1;

  public ActivitySignatureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    titleBar = root.findViewById(R.id.title_bar);
    signaturePad = root.findViewById(R.id.signature_pad);
    btnClear = root.findViewById(R.id.btn_clear);
    btnSave = root.findViewById(R.id.btn_save);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setClick(@Nullable Object click) {
    mClick = click;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.click);
    requestRebind();
  }

  @Nullable
  public Object getClick() {
    return mClick;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared without being read, so every pass reinstalls the listeners when a
      // handler is present.
      mDirtyFlags = 0;
    }
    Object click = mClick;
    if (click == null) {
      return;
    }
    // the screen's SignatureActions (a class of the screen, so reached by its method names)
    btnClear.setOnClickListener(v -> callHandler(click, "clear"));
    // Each pass makes fresh listeners that capture the handler read into click, so a later
    // setClick replaces them on its pass.
    btnSave.setOnClickListener(v -> callHandler(click, "save"));
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.click) {
      // Any object is accepted, since the field is untyped.
      setClick(variable);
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
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_signature, root, attachToRoot);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySignatureBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }

  /** Calls the handler's public no-argument method of that name, as the layout's onClick did. */
  private static void callHandler(Object handler, String name) {
    // getMethod finds only public methods, inherited ones included, and invoke passes no
    // arguments.
    try {
      handler.getClass().getMethod(name).invoke(handler);
    } catch (InvocationTargetException e) {
      // An exception thrown inside the handler arrives wrapped. An unchecked one is rethrown
      // unchanged, while a checked exception or an Error is wrapped in IllegalStateException.
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new IllegalStateException(cause);
    } catch (ReflectiveOperationException e) {
      // A missing method or a failed access surfaces here as IllegalStateException, raised on the
      // click rather than when the handler is set.
      throw new IllegalStateException(e);
    }
  }
}
