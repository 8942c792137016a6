/*
 * Abstract base binding for the list_item_packet_activation layout. It exposes no views and no
 * model, only static factories that inflate that layout or bind an existing view, then cast the
 * result to this type.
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
 * Binding of the packet activation row layout; no screen binds it a variable.
 */
public abstract class ListItemPacketActivationBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the field count comes from the subclass, which passes 0.
   */
  protected ListItemPacketActivationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component; the parent, if given, supplies layout parameters and is attached
   * to only when attachToRoot is true.
   */
  @NonNull
  public static ListItemPacketActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPacketActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ListItemPacketActivationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_packet_activation, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached.
   */
  @NonNull
  public static ListItemPacketActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPacketActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ListItemPacketActivationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_packet_activation, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_packet_activation.
   */
  @NonNull
  public static ListItemPacketActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPacketActivationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPacketActivationBinding) bind(component, view, R.layout.list_item_packet_activation);
  }
}
