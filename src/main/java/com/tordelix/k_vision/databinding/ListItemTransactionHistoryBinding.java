/*
 * Abstract base binding for the list_item_transaction_history layout. It holds the header, message
 * and amount text views and the current HistoryTopUp, and its factories inflate or bind that
 * layout and cast the result to this type. The concrete subclass supplies the views and implements
 * setModel.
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
import com.tordelix.k_vision.model.HistoryTopUp;

/**
 * Binding of a transaction history row (model HistoryTopUp): header, message, amount, name, customer id and date.
 */
public abstract class ListItemTransactionHistoryBinding extends ViewDataBinding {
  /**
   * These public fields let a screen reach the views directly; they are final and set once in the
   * constructor.
   */
  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtNominal;

  /**
   * Written only through the subclass setModel; getModel hands it back unchanged, null until set.
   */
  @Bindable
  protected HistoryTopUp mModel;

  /**
   * The subclass passes views taken from its mapped slots, in this parameter order.
   */
  protected ListItemTransactionHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtHeader, TextView txtMsg, TextView txtNominal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtHeader = txtHeader;
    this.txtMsg = txtMsg;
    this.txtNominal = txtNominal;
  }

  public abstract void setModel(@Nullable HistoryTopUp Model);

  @Nullable
  public HistoryTopUp getModel() {
    return mModel;
  }

  /**
   * Uses the default component; the parent supplies layout parameters and is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static ListItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ListItemTransactionHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_transaction_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row is not attached.
   */
  @NonNull
  public static ListItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListItemTransactionHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_transaction_history, null, false, component);
  }

  /**
   * For a view already inflated from list_item_transaction_history.
   */
  @NonNull
  public static ListItemTransactionHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTransactionHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTransactionHistoryBinding) bind(component, view, R.layout.list_item_transaction_history);
  }
}
