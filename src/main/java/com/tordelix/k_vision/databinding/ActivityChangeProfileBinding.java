/*
 * Holds typed references to the views of the change-profile layout and to the Login object shown
 * in them, and offers static ways to get an instance. The inflate methods build the view tree from
 * R.layout.activity_change_profile and return its binding. bind attaches to a view tree already
 * inflated from that layout. Variants without a component argument fall back to
 * DataBindingUtil.getDefaultComponent(), and the subclass supplies setModel.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.Login;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityChangeProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText edtAddress;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextInputEditText edtNohp;

  @NonNull
  public final TextInputEditText edtStoreName;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final View include17;

  /**
   * Holds the last value passed to setModel, which the subclass reads during a binding pass;
   * getModel returns it unchanged, so it is null until setModel is called.
   */
  @Bindable
  protected Login mModel;

  /**
   * Receives views the subclass has already located in the inflated tree; _localFieldCount is the
   * number of observable fields the subclass watches and is passed on to ViewDataBinding.
   */
  protected ActivityChangeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, TextInputEditText edtAddress, TextInputEditText edtEmail,
      TextInputEditText edtName, TextInputEditText edtNohp, TextInputEditText edtStoreName,
      CircleImageView imgProfile, View include17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtAddress = edtAddress;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtNohp = edtNohp;
    this.edtStoreName = edtStoreName;
    this.imgProfile = imgProfile;
    this.include17 = include17;
  }

  /**
   * ActivityChangeProfileBindingImpl stores the model and requests a rebind, so the views change
   * on the next binding pass, not during this call.
   */
  public abstract void setModel(@Nullable Login model);

  @Nullable
  public Login getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ActivityChangeProfileBinding>inflateInternal(inflater, R.layout.activity_change_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached anywhere and gets no
    // parent layout parameters.
    return ViewDataBinding.<ActivityChangeProfileBinding>inflateInternal(inflater, R.layout.activity_change_profile, null, false, component);
  }

  public static ActivityChangeProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the existing view and casts the result to this
    // type.
    return (ActivityChangeProfileBinding)bind(component, view, R.layout.activity_change_profile);
  }
}
