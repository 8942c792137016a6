/*
 * Abstract base binding for the list_item_order layout. It holds the four text views of an order
 * row and the current Order, and its static factories inflate or bind that layout and cast the
 * result to this type. The concrete subclass hands in the views through the constructor and
 * implements setModel.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.Order;

/**
 * Binding of an order row (model Order).
 */
public abstract class ListItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtCreatedAt;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtService;

  @NonNull
  public final TextView txtTaskId;

  /**
   * Written only through the subclass setModel; getModel returns it as is, so it stays null until
   * a model is set.
   */
  @Bindable
  protected Order mModel;

  /**
   * The subclass passes views taken from its mapped slots; once built, the four fields are final.
   */
  protected ListItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtCreatedAt, TextView txtCustomerName, TextView txtService, TextView txtTaskId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCreatedAt = txtCreatedAt;
    this.txtCustomerName = txtCustomerName;
    this.txtService = txtService;
    this.txtTaskId = txtTaskId;
  }

  public abstract void setModel(@Nullable Order Model);

  @Nullable
  public Order getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ListItemOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is not attached anywhere and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListItemOrderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order, null, false, component);
  }

  /**
   * For a view already inflated from list_item_order, again using the default component.
   */
  @NonNull
  public static ListItemOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemOrderBinding) bind(component, view, R.layout.list_item_order);
  }
}
