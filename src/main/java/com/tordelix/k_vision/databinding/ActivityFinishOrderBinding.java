/*
 * Holds typed references to the views of the finish-order layout and to the Order being displayed,
 * with static factories that inflate R.layout.activity_finish_order or attach to a view tree
 * already inflated from it. The constructor assigns every view once, and the fields are final. The
 * model is set through the abstract setModel, which the subclass implements by requesting a
 * rebind. Factories without a component argument call the deprecated ones with
 * DataBindingUtil.getDefaultComponent().
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.Order;

public abstract class ActivityFinishOrderBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBackHome;

  /**
   * A ConstraintLayout Group, so a visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group groupReward;

  @NonNull
  public final ImageView imageView57;

  @NonNull
  public final ImageView imageView60;

  /**
   * Held as a plain View, with no binding object kept for it.
   */
  @NonNull
  public final View include4;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView txtSaldo;

  @NonNull
  public final View view19;

  @NonNull
  public final View view36;

  /**
   * Set by setModel and read by the subclass during a binding pass; getModel returns it unchanged,
   * and it is null until set.
   */
  @Bindable
  protected Order mModel;

  /**
   * The parameter order must match the argument order in the subclass call, because views of the
   * same type, such as the five TextViews, would otherwise be swapped silently.
   */
  protected ActivityFinishOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBackHome, Group groupReward, ImageView imageView57, ImageView imageView60,
      View include4, LinearLayout linearLayout3, TextView textView108, TextView textView109,
      TextView textView115, TextView textView120, TextView textView121, TextView txtSaldo,
      View view19, View view36) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBackHome = btnBackHome;
    this.groupReward = groupReward;
    this.imageView57 = imageView57;
    this.imageView60 = imageView60;
    this.include4 = include4;
    this.linearLayout3 = linearLayout3;
    this.textView108 = textView108;
    this.textView109 = textView109;
    this.textView115 = textView115;
    this.textView120 = textView120;
    this.textView121 = textView121;
    this.txtSaldo = txtSaldo;
    this.view19 = view19;
    this.view36 = view36;
  }

  /**
   * The subclass stores the value and requests a rebind, so the views change on the next binding
   * pass, not during this call.
   */
  public abstract void setModel(@Nullable Order model);

  @Nullable
  public Order getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFinishOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityFinishOrderBinding>inflateInternal(inflater, R.layout.activity_finish_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFinishOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFinishOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<ActivityFinishOrderBinding>inflateInternal(inflater, R.layout.activity_finish_order, null, false, component);
  }

  public static ActivityFinishOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFinishOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the existing view and casts it to this type.
    return (ActivityFinishOrderBinding)bind(component, view, R.layout.activity_finish_order);
  }
}
