/*
 * Binds the commodity-details layout. The constructor looks up nineteen views by id. Each pass
 * copies three texts from a nullable data bean into edit fields and wires two click listeners to a
 * click object. setData and setClick both raise the same dirty bit and request a rebind.
 * executeBindings clears the mask, then handles each variable only when it is non-null. The
 * listeners reach the click object by reflection, calling public no-argument methods looked up by
 * name at click time.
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
 * Binding of res/layout/activity_commodity_warehouse_details.xml (written by hand: no data-binding compiler runs here).
 */
public class ActivityCommodityWarehouseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView civPice;

  @NonNull
  public final android.widget.TextView ivCircleA;

  @NonNull
  public final android.widget.EditText etInfoCvTypeTm;

  @NonNull
  public final android.widget.TextView tvSaoyisao;

  @NonNull
  public final android.widget.EditText etInfoCvSkuName;

  @NonNull
  public final android.widget.EditText etInfoCvTypeCj;

  @NonNull
  public final android.widget.EditText etInfoCvTypePrice;

  @NonNull
  public final android.widget.EditText etInfoCvTypeTt;

  @NonNull
  public final android.widget.EditText etInfoCvCommission;

  @NonNull
  public final android.widget.EditText etInfoCvGys;

  @NonNull
  public final android.widget.EditText etInfoCvContact;

  @NonNull
  public final android.widget.EditText etInfoCvRemake;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvInfoImg;

  @NonNull
  public final xyz.doikki.videoplayer.player.VideoView videoView;

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  @NonNull
  public final android.widget.TextView tvHintsVosq;

  @NonNull
  public final android.widget.TextView tvDeuil;

  @NonNull
  public final android.widget.TextView tvVideoSave;

  /**
   * Set directly through setData; setVariable does not route any id to it.
   */
  @Nullable
  protected com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataQueryByIdApi.Bean mData;

  /**
   * Typed as Object because it is reached only by reflection in invokeHandler.
   */
  @Nullable
  protected Object mClick;

  /**
   * -1 marks everything dirty at construction; both setters raise bit 1 on top of that.
   */
  private long mDirtyFlags = -1;

  public ActivityCommodityWarehouseDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // No observable fields are registered, so onFieldChange returns false.
    super(bindingComponent, root, 0);
    ivBack = root.findViewById(R.id.iv_back);
    civPice = root.findViewById(R.id.civ_pice);
    ivCircleA = root.findViewById(R.id.iv_circle_a);
    etInfoCvTypeTm = root.findViewById(R.id.et_info_cv_type_tm);
    tvSaoyisao = root.findViewById(R.id.tv_saoyisao);
    etInfoCvSkuName = root.findViewById(R.id.et_info_cv_sku_name);
    etInfoCvTypeCj = root.findViewById(R.id.et_info_cv_type_cj);
    etInfoCvTypePrice = root.findViewById(R.id.et_info_cv_type_price);
    etInfoCvTypeTt = root.findViewById(R.id.et_info_cv_type_tt);
    etInfoCvCommission = root.findViewById(R.id.et_info_cv_commission);
    etInfoCvGys = root.findViewById(R.id.et_info_cv_gys);
    etInfoCvContact = root.findViewById(R.id.et_info_cv_contact);
    etInfoCvRemake = root.findViewById(R.id.et_info_cv_remake);
    rvInfoImg = root.findViewById(R.id.rv_info_img);
    videoView = root.findViewById(R.id.video_view);
    frameLayout = root.findViewById(R.id.frame_layout);
    tvHintsVosq = root.findViewById(R.id.tv_hints_vosq);
    tvDeuil = root.findViewById(R.id.tv_deuil);
    tvVideoSave = root.findViewById(R.id.tv_video_save);
    // setRootTag stores this binding as the root's tag, so DataBindingUtil.bind on the root
    // returns it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Stores the bean and schedules a rebind without notifying property observers; the edit fields
   * update on the next pass.
   */
  public void setData(@Nullable com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataQueryByIdApi.Bean data) {
    mData = data;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  @Nullable
  public com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataQueryByIdApi.Bean getData() {
    return mData;
  }

  /**
   * Any object is accepted. Whether it has the handler methods is checked only when a wired view
   * is clicked.
   */
  public void setClick(@Nullable Object click) {
    mClick = click;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    requestRebind();
  }

  @Nullable
  public Object getClick() {
    return mClick;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared before reading the fields, so a setter that runs during the pass raises
    // it again and gets another pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    com.calmeno.ssfc.app.http.api.AreaBaseCommodityDataQueryByIdApi.Bean data = mData;
    // A null bean skips the text copy and leaves the edit fields as they were, including anything
    // the user typed.
    if (data != null) {
      etInfoCvSkuName.setText(data.getCommodityName());
      etInfoCvTypeTm.setText(data.getQrCodeKey());
      etInfoCvRemake.setText(data.getCommodityContext());
    }
    Object click = mClick;
    // A null click object skips wiring, so any listeners from an earlier pass stay in place.
    if (click != null) {
      // The screen's click proxy: its selectVideo and deleteVideo are the layout's onClick handlers.
      frameLayout.setOnClickListener(v -> invokeHandler(click, "selectVideo"));
      tvDeuil.setOnClickListener(v -> invokeHandler(click, "deleteVideo"));
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.click is handled; any other id returns false, and the data bean has to be set
    // through setData.
    if (variableId == BR.click) {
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


  /**
   * Looks up a public no-argument method by name on the target's runtime class, inherited ones
   * included, and invokes it. A missing method, or an exception thrown inside the handler, arrives
   * as a ReflectiveOperationException and is rethrown as IllegalStateException from the click. For
   * example, a target with a public selectVideo() runs it when frameLayout is tapped.
   */
  private static void invokeHandler(Object target, String name) {
    try {
      target.getClass().getMethod(name).invoke(target);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public static ActivityCommodityWarehouseDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through DataBindingUtil; attachToRoot decides whether the view joins root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_commodity_warehouse_details, root, attachToRoot);
  }

  @NonNull
  public static ActivityCommodityWarehouseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityCommodityWarehouseDetailsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
