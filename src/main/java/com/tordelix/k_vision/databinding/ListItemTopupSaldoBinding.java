/*
 * Declares the binding for the list_item_topup_saldo layout: four view references, the
 * TopUpNominal model in mModel, and static factories that either inflate the layout or attach to
 * an existing view. The overloads without a component argument forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). Those pass R.layout.list_item_topup_saldo to the
 * ViewDataBinding helpers. The concrete subclass implements setModel and writes only txtNominal
 * and txtPrice; imageView50 and textView73 are held as references.
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.TopUpNominal;

public abstract class ListItemTopupSaldoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView50;
    @NonNull
    public final TextView textView73;
    @NonNull
    public final TextView txtNominal;
    @NonNull
    public final TextView txtPrice;

    @Bindable
    protected TopUpNominal mModel;

    protected ListItemTopupSaldoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView50
, TextView textView73
, TextView txtNominal
, TextView txtPrice
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView50 = imageView50;
        this.textView73 = textView73;
        this.txtNominal = txtNominal;
        this.txtPrice = txtPrice;
    }
    /**
     * Implementations store the model and schedule a rebind rather than updating the views at
     * once; getModel returns the stored reference or null.
     */
    public abstract void setModel(@Nullable TopUpNominal Model);
    @Nullable
    public TopUpNominal getModel() {
        return mModel;
    }

    @NonNull
    public static ListItemTopupSaldoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemTopupSaldoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root is used only for layout parameters, and the row is not
        // added to it.
        return (ListItemTopupSaldoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_topup_saldo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemTopupSaldoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemTopupSaldoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the returned root has no parent.
        return (ListItemTopupSaldoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_topup_saldo, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemTopupSaldoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemTopupSaldoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Assumes the view came from list_item_topup_saldo; if it did not, the cast fails.
        return (ListItemTopupSaldoBinding)bind(bindingComponent, view, R.layout.list_item_topup_saldo);
    }
}
