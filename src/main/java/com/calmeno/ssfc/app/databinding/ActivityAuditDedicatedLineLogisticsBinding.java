/*
 * Finds the nineteen views of the dedicated-line review layout and binds nine text properties of a
 * GetSpecialInNetworkApplyForDataApi.Bean into TextViews. Setting the bean marks bit 1 dirty and
 * asks the runtime for a rebind; executeBindings later clears the bits and pushes each getter's
 * value through text(). The five images, the RecyclerView, the proportion EditText and the two
 * buttons are left to the screen, so this binding never reads or writes the EditText's content.
 */
package com.calmeno.ssfc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.calmeno.ssfc.app.http.api.GetSpecialInNetworkApplyForDataApi;

/**
 * Binding of res/layout/activity_audit_dedicated_line_logistics.xml (written by hand: no data-binding compiler runs
 * here). The bean's texts are bound here; the screen fills the rest.
 */
public class ActivityAuditDedicatedLineLogisticsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvLogisticsName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvLogisticsType;

  @NonNull
  public final TextView tvStartRoute;

  @NonNull
  public final TextView tvEndRoute;

  @NonNull
  public final TextView tvAreaNetwork;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApprovalMsg;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText proportionEdit;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView submitButton;

  /**
   * Held as given, null included; executeBindings reads it once per pass.
   */
  @Nullable
  protected GetSpecialInNetworkApplyForDataApi.Bean mBean;

  /**
   * Starts at -1 (all bits set) so hasPendingBindings is true before any bean arrives.
   */
  private long mDirtyFlags = -1;

  public ActivityAuditDedicatedLineLogisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    closeButton = root.findViewById(R.id.close_button);
    tvLogisticsName = root.findViewById(R.id.tv_logistics_name);
    tvUserName = root.findViewById(R.id.tv_user_name);
    tvIdNo = root.findViewById(R.id.tv_id_no);
    tvLogisticsType = root.findViewById(R.id.tv_logistics_type);
    tvStartRoute = root.findViewById(R.id.tv_start_route);
    tvEndRoute = root.findViewById(R.id.tv_end_route);
    tvAreaNetwork = root.findViewById(R.id.tv_area_network);
    tvAddress = root.findViewById(R.id.tv_address);
    tvApprovalMsg = root.findViewById(R.id.tv_approval_msg);
    image1 = root.findViewById(R.id.image1);
    image2 = root.findViewById(R.id.image2);
    image3 = root.findViewById(R.id.image3);
    image4 = root.findViewById(R.id.image4);
    image5 = root.findViewById(R.id.image5);
    recyclerView = root.findViewById(R.id.recycler_view);
    proportionEdit = root.findViewById(R.id.proportion_edit);
    cancelButton = root.findViewById(R.id.cancel_button);
    submitButton = root.findViewById(R.id.submit_button);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable GetSpecialInNetworkApplyForDataApi.Bean bean) {
    mBean = bean;
    synchronized (this) {
      // Sets bit 1 under the lock; several calls before the pass still produce a single bind with
      // the latest bean.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable
  public GetSpecialInNetworkApplyForDataApi.Bean getBean() {
    return mBean;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Zeroing first means a concurrent setBean during this pass leaves the flags nonzero and
      // schedules another pass.
      mDirtyFlags = 0;
    }
    // Copying the field to a local keeps all nine texts from one bean even if setBean runs
    // meanwhile.
    GetSpecialInNetworkApplyForDataApi.Bean bean = mBean;
    if (bean == null) {
      return;
    }
    // A null getter result shows as an empty string, not "null".
    tvLogisticsName.setText(text(bean.getLogisticsName()));
    tvUserName.setText(text(bean.getUserName()));
    tvIdNo.setText(text(bean.getIdNo()));
    tvLogisticsType.setText(text(bean.getDedLogisticsTypeName()));
    tvStartRoute.setText(text(bean.getStartRouteName()));
    tvEndRoute.setText(text(bean.getEndRouteName()));
    tvAreaNetwork.setText(text(bean.getAreaNetworkName()));
    tvAddress.setText(text(bean.getAddress()));
    tvApprovalMsg.setText(text(bean.getApprovalMsg()));
  }

  /**
   * Example: null gives "", a Long 7 gives "7", and a String is returned as its own text.
   */
  private static String text(Object value) {
    return value == null ? "" : String.valueOf(value);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than bean yields false and changes nothing; a value of the wrong type fails at
    // the cast with ClassCastException.
    if (variableId == BR.bean) {
      setBean((GetSpecialInNetworkApplyForDataApi.Bean) variable);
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
      // Sets every bit, not only the bean bit, forcing a full pass.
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
  public static ActivityAuditDedicatedLineLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id fixes which XML is inflated; attachToRoot decides whether the result is added
    // to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_audit_dedicated_line_logistics, root, attachToRoot);
  }

  @NonNull
  public static ActivityAuditDedicatedLineLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ActivityAuditDedicatedLineLogisticsBinding bind(@NonNull View view) {
    // Binds an already inflated root view; the result may be null, as annotated.
    return DataBindingUtil.bind(view);
  }
}
