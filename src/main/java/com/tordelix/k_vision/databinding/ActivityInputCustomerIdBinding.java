/*
 * Holds typed references to the views of the customer-id input layout, including a nested binding
 * for the included list_item_topup_saldo layout. Static inflate and bind factories produce it for
 * R.layout.activity_input_customer_id. It declares no bindable variable, so callers work with the
 * views directly. The subclass keeps the nested binding in step with this one.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

public abstract class ActivityInputCustomerIdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final EditText edtCustomer;

  @NonNull
  public final View include13;

  /**
   * Kept as a binding object rather than a View because the included layout has bindings of its
   * own; the subclass forwards invalidation, pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final ListItemTopupSaldoBinding include15;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final View view31;

  /**
   * The subclass passes 1 for _localFieldCount, which reserves one observed slot for include15.
   */
  protected ActivityInputCustomerIdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBuy, EditText edtCustomer, View include13,
      ListItemTopupSaldoBinding include15, TextView textView78, TextView textView80, View view31) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuy = btnBuy;
    this.edtCustomer = edtCustomer;
    this.include13 = include13;
    this.include15 = include15;
    this.textView78 = textView78;
    this.textView80 = textView80;
    this.view31 = view31;
  }

  @NonNull
  public static ActivityInputCustomerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputCustomerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityInputCustomerIdBinding>inflateInternal(inflater, R.layout.activity_input_customer_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInputCustomerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInputCustomerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityInputCustomerIdBinding>inflateInternal(inflater, R.layout.activity_input_customer_id, null, false, component);
  }

  public static ActivityInputCustomerIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInputCustomerIdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (ActivityInputCustomerIdBinding)bind(component, view, R.layout.activity_input_customer_id);
  }
}
