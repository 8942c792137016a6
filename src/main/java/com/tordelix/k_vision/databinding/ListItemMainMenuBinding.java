/*
 * Holds the icon and label views of the list_item_main_menu layout and the MenuHome bound to them,
 * plus static factories that inflate that layout or bind an existing view of it. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.list_item_main_menu and casts the
 * result to this type. The subclass implements setModel, which stores the model and schedules a
 * refresh, while getModel returns the stored value without side effects.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.MenuHome;

/**
 * Binding of a side-menu row: a MenuHome's icon and name.
 */
public abstract class ListItemMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView txtMenu;

  /**
   * Written only by setModel; getModel returns it as last assigned, including null.
   */
  @Bindable
  protected MenuHome mModel;

  /**
   * Receives the image view before the text view; both come from the subclass's mapped views.
   */
  protected ListItemMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgMenu, TextView txtMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMenu = imgMenu;
    this.txtMenu = txtMenu;
  }

  public abstract void setModel(@Nullable MenuHome Model);

  @Nullable
  public MenuHome getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the variant that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ListItemMainMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_main_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the row is returned unattached, and its root layout parameters apply only
    // once a container adds it.
    return (ListItemMainMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_main_menu, null, false, component);
  }

  @NonNull
  public static ListItemMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated list_item_main_menu layout, since that layout id is what the
    // base bind receives.
    return (ListItemMainMenuBinding) bind(component, view, R.layout.list_item_main_menu);
  }
}
