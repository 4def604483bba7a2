/*
 * Binds one menu entry from a GetLoginUserMobileMenmuVoByPathApi.Bean. Only the name text is
 * written; the icon view is looked up but not set here. setBean stores the bean, sets bit 1 of
 * mDirtyFlags and schedules a rebind. The later executeBindings pass clears the flags and copies
 * the name, and hasPendingBindings reads the same flags under the instance lock.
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
import com.calmeno.ssfc.app.BR;
import com.calmeno.ssfc.app.R;
import com.calmeno.ssfc.app.http.api.GetLoginUserMobileMenmuVoByPathApi;

public class ItemMeMenuBinding extends ViewDataBinding {
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvName;

  @Nullable protected GetLoginUserMobileMenmuVoByPathApi.Bean mBean;
  /**
   * -1 marks everything stale, so a fresh binding reports pending work.
   */
  private long mDirtyFlags = -1;

  public ItemMeMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    ivIcon = root.findViewById(R.id.iv_icon);
    tvName = root.findViewById(R.id.tv_name);
    root.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which finds no bean and only clears the flags.
    invalidateAll();
  }

  public void setBean(@Nullable GetLoginUserMobileMenmuVoByPathApi.Bean bean) {
    mBean = bean;
    synchronized (this) { mDirtyFlags |= 1; }
    notifyPropertyChanged(BR.bean);
    requestRebind();
  }

  @Nullable public GetLoginUserMobileMenmuVoByPathApi.Bean getBean() { return mBean; }

  @Override
  protected void executeBindings() {
    // Reset before mBean is read, so a setBean during the pass triggers another one.
    synchronized (this) { mDirtyFlags = 0; }
    GetLoginUserMobileMenmuVoByPathApi.Bean bean = mBean;
    // A null bean leaves the old name in place.
    if (bean == null) return;
    // getName() is set directly, so a null name shows as empty text.
    tvName.setText(bean.getName());
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.bean is handled; the cast throws for a variable of another type.
    if (variableId == BR.bean) { setBean((GetLoginUserMobileMenmuVoByPathApi.Bean) variable); return true; }
    return false;
  }

  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = -1; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_me_menu, root, attachToRoot);
  }

  @NonNull
  public static ItemMeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @Nullable
  public static ItemMeMenuBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
