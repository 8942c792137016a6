/*
 * Holds the two text views of the list_item_inbox layout and the Inbox currently bound to them,
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.list_item_inbox and casts the result to this type. setModel is left abstract so the
 * concrete subclass can schedule a rebind when the model changes, while getModel only reads the
 * stored field.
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
import com.tordelix.k_vision.model.Inbox;

/**
 * Binding of an inbox row: the message's title and text.
 */
public abstract class ListItemInboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written only through setModel and null until then; a null model makes the subclass bind null
   * text to both views.
   */
  @Bindable
  protected Inbox mModel;

  /**
   * _localFieldCount is how many observable fields the binding watches; the two views arrive
   * already located by the subclass.
   */
  protected ListItemInboxBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView txtMessage, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  public abstract void setModel(@Nullable Inbox Model);

  @Nullable
  public Inbox getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one; with attachToRoot false
    // the root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ListItemInboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListItemInboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_inbox, null, false, component);
  }

  @NonNull
  public static ListItemInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated list_item_inbox layout, because the base
    // bind is given that layout id.
    return (ListItemInboxBinding) bind(component, view, R.layout.list_item_inbox);
  }
}
