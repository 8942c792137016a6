/*
 * Holds the four text views of the list_item_invoice_po layout and the PestaBola bound to them,
 * with static factories that either inflate that layout or attach to a view already inflated from
 * it. All factories reach ViewDataBinding.inflateInternal or bind with
 * R.layout.list_item_invoice_po and cast the result. The concrete subclass implements setModel so
 * that assigning a model schedules the views to be refreshed, and getModel returns the last value
 * assigned.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.PestaBola;

/**
 * Binding of a venue work-order row in the invoice tabs (model PestaBola).
 */
public abstract class ListItemInvoicePoBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtBiaya;

  @NonNull
  public final TextView txtNamaVenue;

  @NonNull
  public final TextView txtNoPo;

  @NonNull
  public final TextView txtStatus;

  /**
   * Null until setModel runs; while it is null the subclass binds null to all four views.
   */
  @Bindable
  protected PestaBola mModel;

  /**
   * The views arrive in the order txtBiaya, txtNamaVenue, txtNoPo, txtStatus, which differs from
   * their slot order; the subclass picks each one from its own index.
   */
  protected ListItemInvoicePoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtBiaya, TextView txtNamaVenue, TextView txtNoPo, TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtBiaya = txtBiaya;
    this.txtNamaVenue = txtNamaVenue;
    this.txtNoPo = txtNoPo;
    this.txtStatus = txtStatus;
  }

  public abstract void setModel(@Nullable PestaBola Model);

  @Nullable
  public PestaBola getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemInvoicePoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemInvoicePoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ListItemInvoicePoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_invoice_po, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInvoicePoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemInvoicePoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the row root's layout parameters are not applied until the
    // caller adds the view to a container.
    return (ListItemInvoicePoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_invoice_po, null, false, component);
  }

  @NonNull
  public static ListItemInvoicePoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemInvoicePoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given list_item_invoice_po, so the view should be the root of that layout.
    return (ListItemInvoicePoBinding) bind(component, view, R.layout.list_item_invoice_po);
  }
}
