/*
 * Declares the binding for the list_item_setting layout: two text views, the Setting model kept in
 * mModel, and static factories that inflate a new row or attach to an existing view. Each overload
 * without a component argument delegates to the deprecated overload with
 * DataBindingUtil.getDefaultComponent(). Those overloads pass R.layout.list_item_setting to the
 * ViewDataBinding inflate or bind helpers. The concrete subclass implements setModel and the view
 * updates.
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
import com.tordelix.k_vision.model.Setting;

public abstract class ListItemSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView122;
    @NonNull
    public final TextView textView123;

    @Bindable
    protected Setting mModel;

    protected ListItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView122
, TextView textView123
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView122 = textView122;
        this.textView123 = textView123;
    }
    /**
     * Implementations keep the reference and schedule a rebind; getModel returns whatever was last
     * set, or null before that.
     */
    public abstract void setModel(@Nullable Setting Model);
    @Nullable
    public Setting getModel() {
        return mModel;
    }

    @NonNull
    public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root supplies layout parameters without the row being added to
        // it.
        return (ListItemSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root is detached.
        return (ListItemSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_setting, null, false, bindingComponent);
    }
    @NonNull
    public static ListItemSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from list_item_setting.
        return (ListItemSettingBinding)bind(bindingComponent, view, R.layout.list_item_setting);
    }
}
