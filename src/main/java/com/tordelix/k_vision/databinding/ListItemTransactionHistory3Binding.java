/*
 * Abstract base binding for the list_item_transaction_history3 layout, exposing no views and no
 * model. Its static factories inflate that layout or bind an existing view and cast the result to
 * this type.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;

/**
 * Binding of the third transaction history row layout; no screen uses it.
 */
public abstract class ListItemTransactionHistory3Binding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass passes 0 observable fields.
   */
  protected ListItemTransactionHistory3Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; the parent supplies layout parameters and is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static ListItemTransactionHistory3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistory3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ListItemTransactionHistory3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_transaction_history3, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static ListItemTransactionHistory3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistory3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListItemTransactionHistory3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_transaction_history3, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_transaction_history3.
   */
  @NonNull
  public static ListItemTransactionHistory3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistory3Binding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTransactionHistory3Binding) bind(component, view, R.layout.list_item_transaction_history3);
  }
}
