/*
 * Holds the views of a goods edit layout, fills the name and description fields from a
 * GetUserGoodsInfoApi.Bean, and connects three buttons to a handler object. setBean sets dirty bit
 * 1 and setClick sets bit 2. executeBindings takes and clears both under the lock and reruns only
 * the parts whose bits were set. Each button click calls a public no-argument method of the
 * handler by name through invokeHandler.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetUserGoodsInfoApi;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding of res/layout/activity_supply_chain_product_details_alter.xml (written by hand: no data-binding compiler runs here).
 * The edit page of one goods: name and description from the bean; the click variable (the
 * screen's VideoActions) picks and clears the video and submits.
 */
public class ActivitySupplyChainProductDetailsAlterBinding extends ViewDataBinding {
  /**
   * Set once by findViewById in the constructor, like every view field; each id must exist in the
   * layout.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText descEdit;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView pictureRecycler;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final TextView videoDeleteButton;

  @NonNull
  public final FrameLayout videoAddLayout;

  @NonNull
  public final TextView videoAddButton;

  @NonNull
  public final TextView submitButton;

  /**
   * Null until setBean. Whenever it is bound, it overwrites the two edit fields.
   */
  @Nullable
  protected GetUserGoodsInfoApi.Bean mBean;

  /**
   * Any object with public no-argument pickVideo, clearVideo and submit methods; all three are
   * reached by reflection.
   */
  @Nullable
  protected Object mClick;

  /**
   * Bit 1 is the bean, bit 2 the handler; -1 marks both.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainProductDetailsAlterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0: nothing is observed, so edits to the bean object itself appear only after setBean or
    // invalidateAll.
    super(bindingComponent, root, 0);
    nameEdit = root.findViewById(R.id.name_edit);
    descEdit = root.findViewById(R.id.desc_edit);
    coverImage = root.findViewById(R.id.cover_image);
    pictureRecycler = root.findViewById(R.id.picture_recycler);
    videoLayout = root.findViewById(R.id.video_layout);
    videoView = root.findViewById(R.id.video_view);
    videoDeleteButton = root.findViewById(R.id.video_delete_button);
    videoAddLayout = root.findViewById(R.id.video_add_layout);
    videoAddButton = root.findViewById(R.id.video_add_button);
    submitButton = root.findViewById(R.id.submit_button);
    // Clears the root's plain tag so that setRootTag can record this binding there.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetUserGoodsInfoApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // Sets bit 1 only, so the listeners survive the next pass untouched.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserGoodsInfoApi.Bean getBean() {
    return mBean;
  }

  public void setClick(@Nullable Object click) {
    mClick = click;
    synchronized (this) {
      // Sets bit 2 only, so the next pass rewires the buttons without resetting typed text.
      mDirtyFlags |= 2;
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
    long dirtyFlags;
    synchronized (this) {
      // A setter that runs after this snapshot marks its bit again and is bound in a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetUserGoodsInfoApi.Bean bean = mBean;
    // A null bean skips the block, and the fields keep their text.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      // setText replaces whatever the user has typed, so calling setBean again during editing
      // discards unsaved input.
      nameEdit.setText(bean.getGoodsName());
      descEdit.setText(bean.getGoodsContext());
    }
    // Runs for a null handler too, and the three listeners are then removed.
    if ((dirtyFlags & 2) != 0) {
      // the screen's VideoActions
      Object click = mClick;
      // Each lambda captures the same handler. Both bits set (flags 3) update the fields and the
      // listeners in one pass.
      videoAddButton.setOnClickListener(click == null ? null : v -> invokeHandler(click, "pickVideo"));
      videoDeleteButton.setOnClickListener(click == null ? null : v -> invokeHandler(click, "clearVideo"));
      submitButton.setOnClickListener(click == null ? null : v -> invokeHandler(click, "submit"));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetUserGoodsInfoApi.Bean) variable);
      return true;
    }
    if (variableId == BR.click) {
      // Accepted as any type, because it is used only through reflection.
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
      // Pending while either bit remains set.
      return mDirtyFlags != 0;
    }
  }

  /** Calls the screen's handler of that name (the layout's onClick). */
  private static void invokeHandler(Object target, String name) {
    try {
      // Looks up a public method with no parameters, inherited or declared, and invokes it on the
      // handler.
      target.getClass().getMethod(name).invoke(target);
    } catch (ReflectiveOperationException e) {
      // A missing method, an access failure or an exception inside the handler ends up here as
      // IllegalStateException at click time.
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public static ActivitySupplyChainProductDetailsAlterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns this binding.
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_product_details_alter, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainProductDetailsAlterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainProductDetailsAlterBinding bind(@NonNull View view) {
    // Returns the binding of a view already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
