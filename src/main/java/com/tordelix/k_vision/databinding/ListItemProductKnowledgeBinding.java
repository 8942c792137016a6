/*
 * Defines the typed view holder for the list_item_product_knowledge layout: two ImageViews, three
 * TextViews and a bindable Article model. Each inflate overload passes this layout id to
 * ViewDataBinding.inflateInternal, and each bind overload passes it to ViewDataBinding.bind. The
 * default DataBindingUtil component fills in when none is given.
 * ListItemProductKnowledgeBindingImpl implements setModel and copies the Article's image URL and
 * texts into the views.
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
import com.tordelix.k_vision.model.Article;

public abstract class ListItemProductKnowledgeBinding extends ViewDataBinding {
  /**
   * The subclass loads the Article thumbnail into this view through CustomBindingKt.setImageUrl2.
   */
  @NonNull
  public final ImageView imageView10;

  /**
   * No model value is bound here; the subclass finds this view only by its id.
   */
  @NonNull
  public final ImageView imageView36;

  /**
   * The subclass writes title into textView21, createdAt into textView23 and shortDesc into
   * textView44.
   */
  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView44;

  /**
   * Set by the subclass's setModel and read back by getModel; it is null before the first call.
   */
  @Bindable
  protected Article mModel;

  protected ListItemProductKnowledgeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView10, ImageView imageView36, TextView textView21,
      TextView textView23, TextView textView44) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView10 = imageView10;
    this.imageView36 = imageView36;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView44 = textView44;
  }

  /**
   * Accepts null, in which case the subclass clears all three texts and passes a null URL to the
   * image adapter.
   */
  public abstract void setModel(@Nullable Article model);

  @Nullable
  public Article getModel() {
    return mModel;
  }

  @NonNull
  public static ListItemProductKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root immediately; a null root means no parent
    // layout params are applied.
    return ViewDataBinding.<ListItemProductKnowledgeBinding>inflateInternal(inflater, R.layout.list_item_product_knowledge, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProductKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProductKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates unattached with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<ListItemProductKnowledgeBinding>inflateInternal(inflater, R.layout.list_item_product_knowledge, null, false, component);
  }

  public static ListItemProductKnowledgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProductKnowledgeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only a view inflated from list_item_product_knowledge passes this cast.
    return (ListItemProductKnowledgeBinding)bind(component, view, R.layout.list_item_product_knowledge);
  }
}
