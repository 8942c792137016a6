/*
 * Exposes the image slider page layout as a binding type that holds no view references and no
 * variables. A binding is made by inflating R.layout.fragment_image_slider, or by binding a view
 * already inflated from it. Overloads without a component delegate to deprecated ones with
 * DataBindingUtil.getDefaultComponent(). Those delegate to ViewDataBinding and cast the created
 * binding to this type.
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
 * Binding of one slider page; ImageSliderFragment inflates it plainly and loads img_slider.
 */
public abstract class FragmentImageSliderBinding extends ViewDataBinding {
  /**
   * Nothing beyond ViewDataBinding state is kept; the subclass passes 0 local fields.
   */
  protected FragmentImageSliderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * While attachToRoot is false, the parent only supplies layout parameters for the page root.
   */
  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentImageSliderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_slider, root, attachToRoot, component);
  }

  /**
   * The root is inflated with no parent and so gets no container layout parameters.
   */
  @NonNull
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentImageSliderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_image_slider, null, false, component);
  }

  /**
   * Binds an existing fragment_image_slider view instead of inflating a fresh one.
   */
  @NonNull
  public static FragmentImageSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageSliderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageSliderBinding) bind(component, view, R.layout.fragment_image_slider);
  }
}
