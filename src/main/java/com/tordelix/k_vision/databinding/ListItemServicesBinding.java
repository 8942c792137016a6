/*
 * Declares the binding for the list_item_services layout: the image and text view references, the
 * Services model held in mModel, and static entry points that inflate the layout or attach to an
 * existing view. Each inflate or bind overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). Those twins call the ViewDataBinding
 * inflate or bind helpers with R.layout.list_item_services. The concrete subclass supplies
 * setModel and the view updates.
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
import com.tordelix.k_vision.model.Services;

public abstract class ListItemServicesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView28;
    @NonNull
    public final TextView textView25;

    @Bindable
    protected Services mModel;

    protected ListItemServicesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView28
, TextView textView25
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView28 = imageView28;
        this.textView25 = textView25;
    }
    /**
     * Implementations store the model and schedule a rebind instead of updating the views at once;
     * getModel then returns that same reference.
     */
    public abstract void setModel(@Nullable Services Model);
    @Nullable
    public Services getModel() {
        return mModel;
    }

    @NonNull
    public static ListItemServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new row is not
        // added to it.
        return (ListItemServicesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_services, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemServicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root is detached and gets no parent
        // layout parameters.
        return (ListItemServicesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_services, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemServicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemServicesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds to a view that is already inflated; the cast assumes that view came from
        // list_item_services.
        return (ListItemServicesBinding)bind(bindingComponent, view, R.layout.list_item_services);
    }
}
