/*
 * Wraps the vision success dialog layout in a binding type with no view fields and no variables.
 * It offers two ways in: inflating R.layout.dialog_vision_success, or binding a view already
 * inflated from it. The overloads without a component delegate to deprecated ones with
 * DataBindingUtil.getDefaultComponent(). Those let ViewDataBinding build the concrete binding,
 * which is then cast to this type.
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
 * Binding of the Vision+ success dialog layout; no screen inflates it.
 */
public abstract class DialogVisionSuccessBinding extends ViewDataBinding {
  /**
   * Only the ViewDataBinding state is set up here; the subclass passes 0 local fields.
   */
  protected DialogVisionSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, the parent just contributes layout parameters and the view is left
   * unattached.
   */
  @NonNull
  public static DialogVisionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVisionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DialogVisionSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vision_success, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static DialogVisionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVisionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DialogVisionSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vision_success, null, false, component);
  }

  /**
   * Binds to a view already inflated from dialog_vision_success rather than inflating anew.
   */
  @NonNull
  public static DialogVisionSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVisionSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVisionSuccessBinding) bind(component, view, R.layout.dialog_vision_success);
  }
}
