/*
 * Keeps final references to the goods-audit details screen's views: a video player with a cover,
 * goods texts, two lists, a status layout and a bottom bar with comment and approve buttons. A
 * GetUserGoodsInfoApi.Bean handed to setBean is stored, the flags are marked dirty and a rebind is
 * scheduled. On the next pass executeBindings writes five texts from that bean; the player, cover,
 * lists, title and buttons are only looked up here. The flags are shared by setBean,
 * invalidateAll, hasPendingBindings and executeBindings, each under the binding's own lock.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.calmeno.ssfc.app.widget.StatusLayout;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding of res/layout/activity_website_audit_management_details.xml (written by hand: no data-binding compiler runs here).
 * The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityWebsiteAuditManagementDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final FrameLayout coverView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView goodsTypeText;

  @NonNull
  public final TextView supplyNameText;

  @NonNull
  public final TextView goodsContextText;

  @NonNull
  public final TextView msgContentText;

  @NonNull
  public final RecyclerView picturesList;

  @NonNull
  public final RecyclerView specList;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView commentButton;

  @NonNull
  public final TextView approveButton;

  @NonNull
  public final StatusLayout statusLayout;

  /**
   * Holds the bean from the latest setBean call, which executeBindings reads once per pass.
   */
  @Nullable
  protected GetUserGoodsInfoApi.Bean mBean;

  /**
   * Non-zero means a rebind is pending. Bit 1 is set by setBean, but executeBindings does not test
   * single bits.
   */
  private long mDirtyFlags = -1;

  public ActivityWebsiteAuditManagementDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    backButton = root.findViewById(R.id.back_button);
    titleText = root.findViewById(R.id.title_text);
    videoPlayer = root.findViewById(R.id.video_player);
    coverView = root.findViewById(R.id.cover_view);
    coverImage = root.findViewById(R.id.cover_image);
    goodsNameText = root.findViewById(R.id.goods_name_text);
    goodsTypeText = root.findViewById(R.id.goods_type_text);
    supplyNameText = root.findViewById(R.id.supply_name_text);
    goodsContextText = root.findViewById(R.id.goods_context_text);
    msgContentText = root.findViewById(R.id.msg_content_text);
    picturesList = root.findViewById(R.id.pictures_list);
    specList = root.findViewById(R.id.spec_list);
    bottomBar = root.findViewById(R.id.bottom_bar);
    commentButton = root.findViewById(R.id.comment_button);
    approveButton = root.findViewById(R.id.approve_button);
    statusLayout = root.findViewById(R.id.status_layout);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Text views change on the next pass, not inside this call. Observers of BR.bean are notified
   * before that pass runs.
   */
  public void setBean(@Nullable GetUserGoodsInfoApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetUserGoodsInfoApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are reset unread, so every pass with a bean rewrites all five goods texts.
      mDirtyFlags = 0;
    }
    GetUserGoodsInfoApi.Bean bean = mBean;
    // With no bean, the texts keep what they last showed.
    if (bean == null) {
      return;
    }
    goodsNameText.setText(bean.getGoodsName());
    // The parent type name decides the format of the type text.
    String type = bean.getGoodsTypePname();
    // When the parent type name has at least one character, it goes before the type name with " /
    // " between them; null or "" shows the type name alone. Example: parent "A" and type "B" give
    // "A / B"; parent "" and type "B" give "B".
    goodsTypeText.setText(type != null && !type.isEmpty() ? type + " / " + bean.getGoodsTypeName() : bean.getGoodsTypeName());
    supplyNameText.setText(bean.getSupplyName());
    goodsContextText.setText(bean.getGoodsContext());
    msgContentText.setText(bean.getMsgContent());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is accepted. A value of another type throws ClassCastException on the cast,
    // while null passes and clears the stored bean.
    if (variableId == BR.bean) {
      setBean((GetUserGoodsInfoApi.Bean) variable);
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
      // Every bit is set, so the next pass rewrites the texts from the current bean.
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
  public static ActivityWebsiteAuditManagementDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_website_audit_management_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityWebsiteAuditManagementDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityWebsiteAuditManagementDetailsBinding bind(@NonNull View view) {
    // Returns the binding already stored on the view by setRootTag if there is one; otherwise
    // DataBindingUtil builds one from the view.
    return DataBindingUtil.bind(view);
  }
}
