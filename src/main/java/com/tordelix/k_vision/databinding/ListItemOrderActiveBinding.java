/*
 * Holds two image views, four text views and the Order bound to them for the
 * list_item_order_active layout, with static factories that inflate that layout or bind a view
 * already inflated from it. The factories all reach ViewDataBinding.inflateInternal or bind with
 * R.layout.list_item_order_active and cast the result to this type. A concrete subclass decides
 * how setModel stores the Order and refreshes the views, and getModel returns whatever was last
 * stored.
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
import com.tordelix.k_vision.model.Order;

/**
 * Binding of an active order row (model Order), with SMS and call icons.
 */
public abstract class ListItemOrderActiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtService;

  @NonNull
  public final TextView txtTaskId;

  /**
   * Starts null; getModel returns null until setModel has run.
   */
  @Bindable
  protected Order mModel;

  /**
   * Takes six views in the order of the public fields, the two ImageViews first and then the four
   * TextViews, each already cast by the caller.
   */
  protected ListItemOrderActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView21, ImageView imageView51, TextView txtAddress, TextView txtCustomerName, TextView txtService, TextView txtTaskId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView21 = imageView21;
    this.imageView51 = imageView51;
    this.txtAddress = txtAddress;
    this.txtCustomerName = txtCustomerName;
    this.txtService = txtService;
    this.txtTaskId = txtTaskId;
  }

  public abstract void setModel(@Nullable Order Model);

  @Nullable
  public Order getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemOrderActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrderActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root at once; RecyclerView adapters must
    // pass false and let the RecyclerView attach it.
    return (ListItemOrderActiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order_active, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemOrderActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrderActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's root layout parameters are ignored until a container adds
    // the view.
    return (ListItemOrderActiveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_order_active, null, false, component);
  }

  @NonNull
  public static ListItemOrderActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOrderActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a list_item_order_active layout, since that layout id is what
    // the base class uses to pick the binding.
    return (ListItemOrderActiveBinding) bind(component, view, R.layout.list_item_order_active);
  }
}
