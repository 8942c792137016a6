/*
 * Defines the typed view holder for the list_item_product_reward2 layout: an ImageView, three
 * TextViews and a bindable RewardPoint model. The inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, substituting the
 * default DataBindingUtil component when none is given. ListItemProductReward2BindingImpl stores
 * the model but writes nothing into these views. Their content therefore comes from the layout or
 * from code that uses the public fields.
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

public abstract class ListItemProductReward2Binding extends ViewDataBinding {
  /**
   * Found by id in the subclass and never written by a binding expression.
   */
  @NonNull
  public final ImageView imageView39;

  /**
   * The same applies to textView50, textView51 and textView52: each is located by id and left for
   * other code to fill.
   */
  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  /**
   * Stored by the subclass's setModel and returned by getModel, which is null until the first set.
   */
  @Bindable
  protected RewardPoint mModel;

  protected ListItemProductReward2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView39, TextView textView50, TextView textView51,
      TextView textView52) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView39 = imageView39;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
  }

  /**
   * The implementation only stores the value; it schedules no rebind.
   */
  public abstract void setModel(@Nullable RewardPoint model);

  @Nullable
  public RewardPoint getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemProductReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root becomes the parent now; a null root means no parent layout
    // params are applied.
    return ViewDataBinding.<ListItemProductReward2Binding>inflateInternal(inflater, R.layout.list_item_product_reward2, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductReward2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached row that the caller must add to a container.
    return ViewDataBinding.<ListItemProductReward2Binding>inflateInternal(inflater, R.layout.list_item_product_reward2, null, false, component);
  }

  public static ListItemProductReward2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProductReward2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from list_item_product_reward2.
    return (ListItemProductReward2Binding)bind(component, view, R.layout.list_item_product_reward2);
  }
}
