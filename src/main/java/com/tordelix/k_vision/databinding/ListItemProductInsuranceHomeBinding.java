/*
 * Defines the typed view holder for the list_item_product_insurance_home layout, exposing one
 * ImageView and a bindable MyPolis model. Every inflate overload resolves to
 * ViewDataBinding.inflateInternal and every bind overload to ViewDataBinding.bind, using this
 * layout id. The default DataBindingUtil component is supplied when the caller gives none, and
 * setModel is left to the subclass.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.MyPolis;

public abstract class ListItemProductInsuranceHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView39;

  /**
   * Written only by the subclass's setModel and returned by getModel, which is null until the
   * first set.
   */
  @Bindable
  protected MyPolis mModel;

  protected ListItemProductInsuranceHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView39) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView39 = imageView39;
  }

  /**
   * Takes a nullable MyPolis; what storing it triggers depends on the implementation.
   */
  public abstract void setModel(@Nullable MyPolis model);

  @Nullable
  public MyPolis getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemProductInsuranceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductInsuranceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent immediately; with a null root, no parent
    // layout params apply.
    return ViewDataBinding.<ListItemProductInsuranceHomeBinding>inflateInternal(inflater, R.layout.list_item_product_insurance_home, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductInsuranceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductInsuranceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached row with no parent, leaving the caller to add it to a container.
    return ViewDataBinding.<ListItemProductInsuranceHomeBinding>inflateInternal(inflater, R.layout.list_item_product_insurance_home, null, false, component);
  }

  public static ListItemProductInsuranceHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProductInsuranceHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from list_item_product_insurance_home.
    return (ListItemProductInsuranceHomeBinding)bind(component, view, R.layout.list_item_product_insurance_home);
  }
}
