/*
 * Caches the views of a goods review screen and copies five texts (goods name, supplier, goods
 * type, goods description, message) from one QueryGoodsSpecificsApi.Bean. setBean sets dirty bit
 * 1, notifies listeners and requests a rebind; executeBindings later clears the flags and writes
 * the texts. The region text, video player, empty-video placeholder views, cover image, both lists
 * and the buttons are only exposed as references.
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
import androidx.recyclerview.widget.RecyclerView;
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.QueryGoodsSpecificsApi;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding of res/layout/activity_audit_product.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSupplyName;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvGoodsContext;

  @NonNull
  public final TextView tvMsgContent;

  /**
   * Player view from the doikki video player library; this binding only holds the reference.
   */
  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final View emptyVideoView;

  @NonNull
  public final ImageView emptyVideoIcon;

  @NonNull
  public final TextView emptyVideoHint;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvSpecifications;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnApprove;

  /**
   * Bean for the next pass; a null bean leaves all views as they are.
   */
  @Nullable
  protected QueryGoodsSpecificsApi.Bean mBean;

  /**
   * Pending-change bits guarded by this binding's monitor; -1 forces a full pass, 1 marks the
   * bean.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditProductBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    btnBack = root.findViewById(R.id.btn_back);
    tvGoodsName = root.findViewById(R.id.tv_goods_name);
    tvSupplyName = root.findViewById(R.id.tv_supply_name);
    tvGoodsType = root.findViewById(R.id.tv_goods_type);
    tvRegion = root.findViewById(R.id.tv_region);
    tvGoodsContext = root.findViewById(R.id.tv_goods_context);
    tvMsgContent = root.findViewById(R.id.tv_msg_content);
    videoPlayer = root.findViewById(R.id.video_player);
    emptyVideoView = root.findViewById(R.id.empty_video_view);
    emptyVideoIcon = root.findViewById(R.id.empty_video_icon);
    emptyVideoHint = root.findViewById(R.id.empty_video_hint);
    ivCover = root.findViewById(R.id.iv_cover);
    rvImages = root.findViewById(R.id.rv_images);
    rvSpecifications = root.findViewById(R.id.rv_specifications);
    btnReject = root.findViewById(R.id.btn_reject);
    btnApprove = root.findViewById(R.id.btn_approve);
    // setRootTag records this binding on the root once the plain tag has been cleared, so bind()
    // can return it.
    root.setTag(null);
    setRootTag(root);
    // The first queued pass sees a null bean and only resets the flags.
    invalidateAll();
  }

  public void setBean(@Nullable QueryGoodsSpecificsApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // OR keeps a pending -1 intact instead of replacing it with 1.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public QueryGoodsSpecificsApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting first means a setBean racing with this pass sets bit 1 again and schedules
      // another pass.
      mDirtyFlags = 0;
    }
    QueryGoodsSpecificsApi.Bean bean = mBean;
    if (bean == null) {
      // Returns early with no bean, so earlier texts stay on screen.
      return;
    }
    tvGoodsName.setText(text(bean.getGoodsName()));
    tvSupplyName.setText(text(bean.getSupplyName()));
    tvGoodsType.setText(text(bean.getGoodsTypeName()));
    tvGoodsContext.setText(text(bean.getGoodsContext()));
    tvMsgContent.setText(text(bean.getMsgContent()));
  }

  private static String text(Object value) {
    // Empty string for null, String.valueOf for everything else.
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId == BR.bean) {
      // A value of another type throws ClassCastException; null clears the bean.
      setBean((QueryGoodsSpecificsApi.Bean) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so field changes never cause a rebind.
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
      // Nonzero means a pass is still owed.
      return mDirtyFlags != 0;
    }
  }

  @NonNull
  public static ActivityAuditProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_product, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent view.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditProductBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
