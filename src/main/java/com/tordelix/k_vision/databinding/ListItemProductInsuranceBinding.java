/*
 * Defines the typed view holder for the list_item_product_insurance layout: three TextViews
 * captured once at construction, plus a bindable Coupon model. Every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id,
 * and supplies the default DataBindingUtil component when the caller passes none.
 * ListItemProductInsuranceBindingImpl implements setModel and pushes the Coupon's values into the
 * views.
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
import com.tordelix.k_vision.model.Coupon;

public abstract class ListItemProductInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final TextView idnya;

  @NonNull
  public final TextView periodenya;

  @NonNull
  public final TextView statusnya;

  /**
   * Read back through getModel and written only by the subclass's setModel, so reading it never
   * schedules a rebind.
   */
  @Bindable
  protected Coupon mModel;

  protected ListItemProductInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idnya, TextView periodenya, TextView statusnya) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idnya = idnya;
    this.periodenya = periodenya;
    this.statusnya = statusnya;
  }

  /**
   * A null model is allowed; the subclass then shows empty serial and status texts and a period
   * text built from the string "null".
   */
  public abstract void setModel(@Nullable Coupon model);

  @Nullable
  public Coupon getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemProductInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component so callers never need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root at once; a null root means no
    // parent layout params are applied.
    return ViewDataBinding.<ListItemProductInsuranceBinding>inflateInternal(inflater, R.layout.list_item_product_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ListItemProductInsuranceBinding>inflateInternal(inflater, R.layout.list_item_product_insurance, null, false, component);
  }

  public static ListItemProductInsuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProductInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from list_item_product_insurance; any other
    // layout fails here.
    return (ListItemProductInsuranceBinding)bind(component, view, R.layout.list_item_product_insurance);
  }
}
