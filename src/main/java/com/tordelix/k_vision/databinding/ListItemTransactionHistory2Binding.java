/*
 * Declares the binding for the list_item_transaction_history2 layout: three text views named
 * txtHeader, txtMsg and txtNominal, the HistoryTopUp model in mModel, and static factories that
 * inflate the layout or attach to an existing view. Overloads without a component argument
 * delegate to the deprecated ones with DataBindingUtil.getDefaultComponent(). Those hand
 * R.layout.list_item_transaction_history2 to the ViewDataBinding inflate or bind helpers. A
 * subclass supplies setModel.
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

public abstract class ListItemTransactionHistory2Binding extends ViewDataBinding {
    @NonNull
    public final TextView txtHeader;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtNominal;

    @Bindable
    protected HistoryTopUp mModel;

    protected ListItemTransactionHistory2Binding(Object _bindingComponent,
                                                 View _root, int _localFieldCount, TextView txtHeader
            , TextView txtMsg
            , TextView txtNominal
    ) {
        // The local field count passed here tells the base class how many observed-field slots to
        // allocate for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtHeader = txtHeader;
        this.txtMsg = txtMsg;
        this.txtNominal = txtNominal;
    }

    /**
     * getModel returns the reference the subclass stored, or null before any model is set.
     */
    public abstract void setModel(@Nullable HistoryTopUp Model);

    @Nullable
    public HistoryTopUp getModel() {
        return mModel;
    }

    @NonNull
    public static ListItemTransactionHistory2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // Uses the app-wide default component, which is null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTransactionHistory2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object bindingComponent) {

        // With attachToRoot false, root supplies layout parameters only, and the row is not added
        // to it.
        return (ListItemTransactionHistory2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_transaction_history2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListItemTransactionHistory2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTransactionHistory2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root is detached and has no parent layout parameters.
        return (ListItemTransactionHistory2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_transaction_history2, null, false, bindingComponent);
    }

    @NonNull
    public static ListItemTransactionHistory2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemTransactionHistory2Binding bind(
            @NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast expects a view inflated from list_item_transaction_history2.
        return (ListItemTransactionHistory2Binding) bind(bindingComponent, view, R.layout.list_item_transaction_history2);
    }
}
