/*
 * Abstract binding for R.layout.activity_invoice_detail that exposes no view fields and no
 * variables, so it only offers ways to obtain an instance. The inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, while bind attaches to a view that is already inflated.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take an explicit component.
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
 * Binding of the venue work-order detail screen; the screen fills its views itself, so it declares no variables.
 */
public abstract class ActivityInvoiceDetailBinding extends ViewDataBinding {
  /**
   * The local field count passed on is the number of observable fields the subclass tracks.
   */
  protected ActivityInvoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityInvoiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_invoice_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ActivityInvoiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_invoice_detail, null, false, component);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from this layout id; the cast assumes
    // that layout maps to this class.
    return (ActivityInvoiceDetailBinding) bind(component, view, R.layout.activity_invoice_detail);
  }
}
