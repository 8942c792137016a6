/*
 * Gives typed access to the top-up dialog layout's button and two text views, and provides the
 * static ways to get such a binding: inflating R.layout.dialog_topup, or wrapping a view already
 * inflated from it. Each inflate or bind overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins hand the work to
 * ViewDataBinding and cast the result to this type. The concrete binding fills the three final
 * view fields through the protected constructor.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;

/**
 * Binding of the top-up notice dialog: a title, a message and a continue button that the callers fill.
 */
public abstract class DialogTopupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  /**
   * The three views arrive already looked up by the subclass and are stored once; the fields are
   * final, so they point at the same views for the whole life of the binding.
   */
  protected DialogTopupBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnContinue, TextView txtMsg, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  /**
   * With a parent and attachToRoot false, the inflater takes layout parameters from the parent but
   * does not add the dialog view to it.
   */
  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DialogTopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_topup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DialogTopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_topup, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_topup instead of inflating a new one.
   */
  @NonNull
  public static DialogTopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTopupBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTopupBinding) bind(component, view, R.layout.dialog_topup);
  }
}
