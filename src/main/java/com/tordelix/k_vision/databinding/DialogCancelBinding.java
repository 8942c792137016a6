/*
 * Abstract binding for R.layout.dialog_cancel that exposes no views and no variables, so its only
 * members are the constructor and the factories. Each inflate or bind overload either creates the
 * view tree or wraps an existing one. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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
 * Binding of the work-order cancel dialog; InvoiceDetailActivity finds its views by id.
 */
public abstract class DialogCancelBinding extends ViewDataBinding {
  protected DialogCancelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Delegates to inflateInternal with this layout id and casts the result to this binding type.
    return (DialogCancelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, so the caller places the returned root view.
    return (DialogCancelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel, null, false, component);
  }

  @NonNull
  public static DialogCancelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCancelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_cancel for the cast to hold.
    return (DialogCancelBinding) bind(component, view, R.layout.dialog_cancel);
  }
}
