/*
 * Presents the active transaction fragment layout as a binding type with no view fields and no
 * variables. Callers obtain one by inflating R.layout.fragment_active_transaction, or by binding a
 * view already inflated from it. Each convenience overload forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). That overload has ViewDataBinding create the concrete
 * binding and casts the result. The concrete subclass shows the root to be a SwipeRefreshLayout.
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
 * Binding of the active-orders tab; ActiveTransactionFragment inflates it plainly and finds its views by id.
 */
public abstract class FragmentActiveTransactionBinding extends ViewDataBinding {
  /**
   * The local field count goes straight to ViewDataBinding; the subclass passes 0.
   */
  protected FragmentActiveTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * For fragments, passing the container with attachToRoot false gives correct layout parameters
   * without adding the view twice.
   */
  @NonNull
  public static FragmentActiveTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentActiveTransactionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_active_transaction, root, attachToRoot, component);
  }

  /**
   * Without a parent, the root view gets no container layout parameters.
   */
  @NonNull
  public static FragmentActiveTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentActiveTransactionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_active_transaction, null, false, component);
  }

  /**
   * Uses a view already inflated from fragment_active_transaction instead of inflating again.
   */
  @NonNull
  public static FragmentActiveTransactionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActiveTransactionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentActiveTransactionBinding) bind(component, view, R.layout.fragment_active_transaction);
  }
}
