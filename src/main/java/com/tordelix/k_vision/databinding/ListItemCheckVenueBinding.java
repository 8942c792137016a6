/*
 * Declares the binding for the list_item_check_venue layout. It exposes two image views and
 * fourteen text views of a venue-check row and keeps the PestaBola model passed to setModel. The
 * inflate overloads reach ViewDataBinding.inflateInternal with this layout id, with or without a
 * parent, and the bind overloads wrap a view already inflated from that layout. setModel is left
 * abstract, so a concrete subclass decides which views receive model data and when they are
 * refreshed.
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
import com.tordelix.k_vision.model.PestaBola;

public abstract class ListItemCheckVenueBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView51;

  @NonNull
  public final TextView notes;

  @NonNull
  public final TextView textVieaw86;

  @NonNull
  public final TextView textVieaw861;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView1101;

  @NonNull
  public final TextView textView11011;

  @NonNull
  public final TextView textView129;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;

  @Bindable
  protected PestaBola mModel;

  /**
   * Receives the sixteen views already looked up by the subclass, which must pass them in this
   * exact parameter order. A swapped argument would silently store a view in the wrong field.
   */
  protected ListItemCheckVenueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView21, ImageView imageView51, TextView notes, TextView textVieaw86,
      TextView textVieaw861, TextView textView11, TextView textView110, TextView textView1101,
      TextView textView11011, TextView textView129, TextView textView54, TextView textView74,
      TextView textView86, TextView textView91, TextView textView92, TextView textView93) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView21 = imageView21;
    this.imageView51 = imageView51;
    this.notes = notes;
    this.textVieaw86 = textVieaw86;
    this.textVieaw861 = textVieaw861;
    this.textView11 = textView11;
    this.textView110 = textView110;
    this.textView1101 = textView1101;
    this.textView11011 = textView11011;
    this.textView129 = textView129;
    this.textView54 = textView54;
    this.textView74 = textView74;
    this.textView86 = textView86;
    this.textView91 = textView91;
    this.textView92 = textView92;
    this.textView93 = textView93;
  }

  /**
   * Left to the subclass, which stores the model and schedules the row's views to be refreshed
   * from it.
   */
  public abstract void setModel(@Nullable PestaBola model);

  @Nullable
  public PestaBola getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemCheckVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCheckVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root. With false, root only supplies
    // layout parameters for the row.
    return ViewDataBinding.<ListItemCheckVenueBinding>inflateInternal(inflater, R.layout.list_item_check_venue, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCheckVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCheckVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is inflated detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ListItemCheckVenueBinding>inflateInternal(inflater, R.layout.list_item_check_venue, null, false, component);
  }

  public static ListItemCheckVenueBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component, without inflating the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCheckVenueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns the general ViewDataBinding type.
    return (ListItemCheckVenueBinding)bind(component, view, R.layout.list_item_check_venue);
  }
}
