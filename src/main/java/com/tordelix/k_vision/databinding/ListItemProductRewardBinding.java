/*
 * Defines the typed view holder for the list_item_product_reward layout: an ImageView, three
 * TextViews and a bindable RewardPoint model. Each inflate overload passes this layout id to
 * ViewDataBinding.inflateInternal, and each bind overload passes it to ViewDataBinding.bind. The
 * default DataBindingUtil component is used whenever the caller omits one. setModel is abstract,
 * so how the model affects the views is decided by the implementing class.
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
import com.tordelix.k_vision.model.RewardPoint;

public abstract class ListItemProductRewardBinding extends ViewDataBinding {
  /**
   * Captured once at construction; the field is final, so it always refers to the same view for
   * the life of the binding.
   */
  @NonNull
  public final ImageView imageView39;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  /**
   * Returned by getModel and written only by a subclass, since it is protected and set through the
   * abstract setModel.
   */
  @Bindable
  protected RewardPoint mModel;

  protected ListItemProductRewardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView39, TextView textView50, TextView textView51,
      TextView textView52) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView39 = imageView39;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
  }

  /**
   * Accepts null; the implementing class decides what a missing model shows.
   */
  public abstract void setModel(@Nullable RewardPoint model);

  @Nullable
  public RewardPoint getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemProductRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not hold one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root immediately; a null root means no parent
    // layout params are applied.
    return ViewDataBinding.<ListItemProductRewardBinding>inflateInternal(inflater, R.layout.list_item_product_reward, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the returned root view.
    return ViewDataBinding.<ListItemProductRewardBinding>inflateInternal(inflater, R.layout.list_item_product_reward, null, false, component);
  }

  public static ListItemProductRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProductRewardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only when the view was inflated from list_item_product_reward; any other layout
    // fails the cast.
    return (ListItemProductRewardBinding)bind(component, view, R.layout.list_item_product_reward);
  }
}
