/*
 * Gives typed, final references to the technician profile layout's views: a ConstraintLayout
 * Group, four image views, sixteen text views and two plain views. It also holds a bindable Login
 * model and supplies the static inflate and bind entry points for R.layout.fragment_tech_profile.
 * The model is written through the abstract setModel, which a concrete subclass implements, and
 * read back with getModel. As in the other bindings, each overload without a component forwards to
 * a deprecated one. That one passes DataBindingUtil.getDefaultComponent() and lets ViewDataBinding
 * create and cast the binding.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.Login;

/**
 * Binding of the technician profile tab (model Login): personal data, and the store data in the group that TechProfileFragment hides for individual technicians.
 */
public abstract class FragmentTechProfileBinding extends ViewDataBinding {
  /**
   * A Group applies its visibility to every view it references, so one visibility call on
   * groupCompany shows or hides that whole set of views together.
   */
  @NonNull
  public final Group groupCompany;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ImageView imgEditProfile;

  @NonNull
  public final ImageView imgEditProfile2;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView105;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final View view17;

  @NonNull
  public final View view34;

  @Bindable
  protected Login mModel;

  /**
   * The subclass looks up each view and passes it in this fixed order. Most parameters share the
   * TextView type, so a wrong order would still compile and quietly put a view under the wrong
   * field name.
   */
  protected FragmentTechProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, Group groupCompany, ImageView imageView19, ImageView imageView20, ImageView imgEditProfile, ImageView imgEditProfile2, TextView textView100, TextView textView101, TextView textView102, TextView textView103, TextView textView104, TextView textView105, TextView textView106, TextView textView13, TextView textView15, TextView textView17, TextView textView24, TextView textView95, TextView textView96, TextView textView97, TextView textView98, TextView textView99, View view17, View view34) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupCompany = groupCompany;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imgEditProfile = imgEditProfile;
    this.imgEditProfile2 = imgEditProfile2;
    this.textView100 = textView100;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView104 = textView104;
    this.textView105 = textView105;
    this.textView106 = textView106;
    this.textView13 = textView13;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.textView24 = textView24;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.view17 = view17;
    this.view34 = view34;
  }

  /**
   * Declared abstract, so the concrete binding decides how a new model is stored and applied to
   * the views.
   */
  public abstract void setModel(@Nullable Login Model);

  /**
   * Returns the field as it was last assigned, or null before any assignment.
   */
  @Nullable
  public Login getModel() {
    return mModel;
  }

  /**
   * Passing the container with attachToRoot false gives the root proper layout parameters while
   * leaving the caller to attach it.
   */
  @NonNull
  public static FragmentTechProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentTechProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tech_profile, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters reach the root.
   */
  @NonNull
  public static FragmentTechProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentTechProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tech_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_tech_profile instead of inflating a new one.
   */
  @NonNull
  public static FragmentTechProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTechProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTechProfileBinding) bind(component, view, R.layout.fragment_tech_profile);
  }
}
