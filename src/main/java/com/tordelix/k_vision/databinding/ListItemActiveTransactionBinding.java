/*
 * Declares the binding for the list_item_active_transaction layout. It exposes the row's image
 * view and text view, holds the ActiveTransaction model passed to setModel, and offers static
 * inflate and bind factories. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and each bind overload casts the library's result to this type.
 * ListItemActiveTransactionBindingImpl implements setModel and the view updates.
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
import com.tordelix.k_vision.model.ActiveTransaction;

public abstract class ListItemActiveTransactionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView50;

  @NonNull
  public final TextView textView73;

  /**
   * Assigned by the subclass's setModel and returned by getModel. It stays null until a model is
   * given.
   */
  @Bindable
  protected ActiveTransaction mModel;

  /**
   * The views arrive already looked up by the subclass, which must pass them in this parameter
   * order.
   */
  protected ListItemActiveTransactionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView50, TextView textView73) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView50 = imageView50;
    this.textView73 = textView73;
  }

  public abstract void setModel(@Nullable ActiveTransaction model);

  @Nullable
  public ActiveTransaction getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemActiveTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemActiveTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemActiveTransactionBinding>inflateInternal(inflater, R.layout.list_item_active_transaction, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemActiveTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemActiveTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return ViewDataBinding.<ListItemActiveTransactionBinding>inflateInternal(inflater, R.layout.list_item_active_transaction, null, false, component);
  }

  public static ListItemActiveTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemActiveTransactionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the library call returns the general ViewDataBinding type.
    return (ListItemActiveTransactionBinding)bind(component, view, R.layout.list_item_active_transaction);
  }
}
