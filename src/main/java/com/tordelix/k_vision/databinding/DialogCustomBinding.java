/*
 * Abstract binding for R.layout.dialog_custom that exposes the two TextViews and three Buttons and
 * holds two bindable variables, an invoice string and an isCancel flag. Callers set the variables
 * through the abstract setters, which the subclass implements to mark them dirty and schedule a
 * rebind; the getters only read the stored values. The static inflate and bind overloads create or
 * attach the binding, and the ones without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;

/**
 * Binding of the invoice cancel dialog: with isCancel it asks to cancel the invoice, without it tells that the invoice was cancelled.
 */
public abstract class DialogCustomBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  /**
   * Read by executeBindings as the format argument of the message text; it stays null until
   * setInvoice is called.
   */
  @Bindable
  protected String mInvoice;

  /**
   * Defaults to false, so before setIsCancel is called the dialog shows the cancelled-state texts
   * and only the OK button.
   */
  @Bindable
  protected boolean mIsCancel;

  /**
   * Receives the views already cast by the subclass from the mapBindings array; the fields are
   * final, so these references never change.
   */
  protected DialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel, Button btnContinue, Button btnOk, TextView txtMsg, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.btnOk = btnOk;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  public abstract void setInvoice(@Nullable String Invoice);

  @Nullable
  public String getInvoice() {
    return mInvoice;
  }

  public abstract void setIsCancel(boolean IsCancel);

  public boolean getIsCancel() {
    return mIsCancel;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DialogCustomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root.
    return (DialogCustomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom, null, false, component);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCustomBinding) bind(component, view, R.layout.dialog_custom);
  }
}
