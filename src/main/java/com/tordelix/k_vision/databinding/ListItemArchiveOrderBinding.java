/*
 * Declares the binding for the list_item_archive_order layout. It exposes nine views of an
 * archived-order row, including a constraint Barrier, a CircleImageView from the hdodenhof library
 * and six text views, and keeps the Order model passed to setModel. Every inflate overload passes
 * this layout id to ViewDataBinding.inflateInternal, and every bind overload casts the library's
 * result. ListItemArchiveOrderBindingImpl supplies setModel and writes customer name, mobile phone
 * and email into three of the text views.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.Order;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemArchiveOrderBinding extends ViewDataBinding {
  /**
   * The Barrier has an id and is exposed for callers, but the binding writes no data to it.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView87;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final View view33;

  /**
   * Set by the subclass's setModel and read back by getModel. It is null until a model is given.
   */
  @Bindable
  protected Order mModel;

  /**
   * The subclass passes views from its bindings array in exactly this parameter order. A swapped
   * argument would assign a view to the wrong field.
   */
  protected ListItemArchiveOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier2, CircleImageView circleImageView, TextView textView79, TextView textView82,
      TextView textView84, TextView textView87, TextView textView88, TextView textView89,
      View view33) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier2 = barrier2;
    this.circleImageView = circleImageView;
    this.textView79 = textView79;
    this.textView82 = textView82;
    this.textView84 = textView84;
    this.textView87 = textView87;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.view33 = view33;
  }

  public abstract void setModel(@Nullable Order model);

  @Nullable
  public Order getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemArchiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArchiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ListItemArchiveOrderBinding>inflateInternal(inflater, R.layout.list_item_archive_order, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemArchiveOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArchiveOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row is inflated detached.
    return ViewDataBinding.<ListItemArchiveOrderBinding>inflateInternal(inflater, R.layout.list_item_archive_order, null, false, component);
  }

  public static ListItemArchiveOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArchiveOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns the general ViewDataBinding type.
    return (ListItemArchiveOrderBinding)bind(component, view, R.layout.list_item_archive_order);
  }
}
