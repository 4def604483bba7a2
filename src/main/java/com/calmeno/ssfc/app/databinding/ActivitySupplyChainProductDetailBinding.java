/*
 * Holds the views of a goods detail layout, writes the goods name, type, status and description
 * from a GetUserGoodsInfoApi.Bean, and hooks the alter button to a handler object. Two dirty bits
 * keep the variables apart: setBean sets 1, setClick sets 2, and executeBindings reruns only the
 * part whose bit it took. A new handler therefore does not rewrite the texts, and a new bean does
 * not replace the listener. Clicks reach the handler by reflection: invokeHandler looks up a
 * public no-argument method by name on the object's class and calls it.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binding of res/layout/activity_supply_chain_product_detail.xml (written by hand: no data-binding compiler runs here).
 * One goods of a shop; the screen loads the cover, the video and the pictures itself. The
 * click variable (the screen's AlterNavigator) opens the edit page.
 */
public class ActivitySupplyChainProductDetailBinding extends ViewDataBinding {
  /**
   * Set once by findViewById in the constructor, like all view fields; each id must exist in the
   * layout.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvGoodsStatus;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoodsContext;

  @NonNull
  public final LinearLayout statusView;

  @NonNull
  public final TextView alterButton;

  /**
   * Null until setBean; only executeBindings reads it.
   */
  @Nullable
  protected GetUserGoodsInfoApi.Bean mBean;

  /**
   * Any object with a public no-argument openAlterPage method. It is typed Object because the call
   * is made by reflection.
   */
  @Nullable
  protected Object mClick;

  /**
   * Bit 1 is the bean and bit 2 the click handler. -1 marks both, and 0 means no pass is pending.
   */
  private long mDirtyFlags = -1;

  public ActivitySupplyChainProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 0: neither variable is observed, so a change inside the bean shows only after setBean or
    // invalidateAll.
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvGoodsType = root.findViewById(R.id.tv_goods_type);
    tvGoodsStatus = root.findViewById(R.id.tv_goods_status);
    coverImage = root.findViewById(R.id.cover_image);
    videoView = root.findViewById(R.id.video_view);
    recyclerView = root.findViewById(R.id.recycler_view);
    tvGoodsContext = root.findViewById(R.id.tv_goods_context);
    statusView = root.findViewById(R.id.status_view);
    alterButton = root.findViewById(R.id.alter_button);
    // Clears the root's plain tag, then setRootTag records this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetUserGoodsInfoApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // Sets only bit 1, so the next pass leaves the click listener as it is.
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
      // Sets only bit 2, so the next pass replaces the listener without touching the texts.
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
      // Snapshot and clear are one locked step. A setter that runs during the pass sets its bit
      // again and is handled in a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GetUserGoodsInfoApi.Bean bean = mBean;
    // A null bean skips the block, and the texts keep their earlier values.
    if ((dirtyFlags & 1) != 0 && bean != null) {
      tvGoodsName.setText(bean.getGoodsName());
      // The parent type name and the type name go to SupplyChainTexts.join with " / " as the
      // separator.
      tvGoodsType.setText(SupplyChainTexts.join(" / ", bean.getGoodsTypePname(), bean.getGoodsTypeName()));
      tvGoodsStatus.setText(SupplyChainTexts.goodsStatusName(bean.getGoodsStatus()));
      tvGoodsContext.setText(bean.getGoodsContext());
    }
    // This branch runs even for a null handler, so the existing listener is removed rather than
    // kept.
    if ((dirtyFlags & 2) != 0) {
      // the screen's AlterNavigator
      Object click = mClick;
      // The lambda captures the handler, so a later setClick takes effect only when the next pass
      // replaces the listener. For example, setBean then setClick before a pass leaves the flags
      // at 3, and both branches run in one pass.
      alterButton.setOnClickListener(click == null ? null : v -> invokeHandler(click, "openAlterPage"));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      setBean((GetUserGoodsInfoApi.Bean) variable);
      return true;
    }
    if (variableId == BR.click) {
      // Taken as any type, because the handler is only reached through reflection.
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
    // True while either bit is still set.
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /** Calls the screen's handler of that name (the layout's onClick). */
  private static void invokeHandler(Object target, String name) {
    try {
      // getMethod finds only public methods, inherited ones included, and only with no parameters.
      target.getClass().getMethod(name).invoke(target);
    } catch (ReflectiveOperationException e) {
      // A missing method, an access failure, or an exception thrown inside the handler (wrapped as
      // InvocationTargetException) all surface at click time as IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public static ActivitySupplyChainProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil inflates the layout and returns this binding.
    return DataBindingUtil.inflate(inflater, R.layout.activity_supply_chain_product_detail, root, attachToRoot);
  }

  @NonNull
  public static ActivitySupplyChainProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivitySupplyChainProductDetailBinding bind(@NonNull View view) {
    // Returns the binding of a view already inflated from this layout.
    return DataBindingUtil.bind(view);
  }
}
