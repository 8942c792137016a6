/*
 * Fills one order row from an Order: task id, customer name, address and service list go into four
 * text views. setModel or setVariable store the model, set dirty bit 0x1 and request a rebind.
 * executeBindings then takes and clears the flags under the instance lock and writes the four
 * strings, each null when the model is null.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

/**
 * Shows the order's task id, customer, address and services.
 */
public class ListItemOrderActiveBindingImpl extends ListItemOrderActiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These image views have ids but no binding expression, so they are listed here to get
        // slots 5 and 6 in the array that mapBindings fills.
        sViewsWithIds.put(R.id.imageView21, 5);
        sViewsWithIds.put(R.id.imageView51, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemOrderActiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the card root, 1 to 4 are the bound text views, and 5 and 6 are the
        // images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemOrderActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot numbers: txtTaskId sits in
        // slot 1 yet is passed last. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAddress.setTag(null);
        this.txtCustomerName.setTag(null);
        this.txtService.setTag(null);
        this.txtTaskId.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the views even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value and any pending 0x1; that
                // loses nothing, because executeBindings tests 0x1 and 0x2 together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id this binding uses for its model, the same one setModel passes to
        // notifyPropertyChanged. A non-Order value under it fails the cast with
        // ClassCastException, and any other id returns false.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.Order Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setModel that arrives during
        // the pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordelix.k_vision.model.Order model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String modelTaskId = model != null ? model.getTaskId() : null;
            java.lang.String modelCustomerName = model != null ? model.getCustomerName() : null;
            java.lang.String modelAddress = model != null ? model.getAddress() : null;
            java.lang.String modelServiceList = model != null ? model.getServiceList() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTaskId, modelTaskId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerName, modelCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress, modelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtService, modelServiceList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
