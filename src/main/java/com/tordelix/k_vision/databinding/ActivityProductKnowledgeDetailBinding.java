/*
 * Abstract binding for R.layout.activity_product_knowledge_detail with no view fields and no
 * variables, offering only factory methods. inflate builds a new view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from this layout. Each
 * overload without a component argument supplies DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated twin.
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
 * Binding of the product knowledge detail layout; no screen binds it a variable.
 */
public abstract class ActivityProductKnowledgeDetailBinding extends ViewDataBinding {
  /**
   * Only the subclass calls this, and the field count it forwards is zero because no observable
   * fields are watched.
   */
  protected ActivityProductKnowledgeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityProductKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to the inflater, so a non-null root also supplies
    // layout parameters for the new tree.
    return (ActivityProductKnowledgeDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_knowledge_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityProductKnowledgeDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_knowledge_detail, null, false, component);
  }

  @NonNull
  public static ActivityProductKnowledgeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductKnowledgeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view from this layout id and casts it; component may be null.
    return (ActivityProductKnowledgeDetailBinding) bind(component, view, R.layout.activity_product_knowledge_detail);
  }
}
