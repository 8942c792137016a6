/*
 * Maps the PestaBola row's five views and records pending work in a bit mask. When the framework
 * runs executeBindings, it copies the number, venue name and status as text and passes the Integer
 * from getBiaya to a currency setter with the prefix "IDR ". setModel and invalidateAll only set
 * bits and request a rebind; the view writes happen later in executeBindings, which snapshots and
 * clears the mask under the object's lock. The binding observes no fields of the model, so changes
 * made inside an already bound PestaBola appear only after setModel or invalidateAll is called
 * again.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the work order's number, venue, fee and status.
 */
public class ListItemInvoicePoBindingImpl extends ListItemInvoicePoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemInvoicePoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the CardView root, 1 txtNoPo, 2 txtNamaVenue, 3 txtBiaya and 4
        // txtStatus, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemInvoicePoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.txtBiaya.setTag(null);
        this.txtNamaVenue.setTag(null);
        this.txtNoPo.setTag(null);
        this.txtStatus.setTag(null);
        setRootTag(root);
        // Starting dirty ensures the first executeBindings fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the mask drops a pending 0x1; 0x2 alone still passes the 0x3 check.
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
        if (3 == variableId) {
            // Id 3 is the only id handled here; any other id leaves the binding untouched and
            // returns false so the caller can tell it was ignored.
            setModel((com.tordelix.k_vision.model.PestaBola) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.PestaBola Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 3 before requesting the rebind, using the same id
        // setVariable accepts.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordelix.k_vision.model.PestaBola model = mModel;

        // Either bit causes all four writes; there is no check per view, so any model change
        // rewrites every field.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String modelNoPo = model != null ? model.getNoPo() : null;
            java.lang.String modelNamaVenue = model != null ? model.getNamaVenue() : null;
            // Kept as Integer so a missing model yields null instead of 0, and that null is passed
            // to the currency setter as is.
            java.lang.Integer modelBiaya = model != null ? model.getBiaya() : null;
            java.lang.String modelStatus = model != null ? model.getStatus() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoPo, modelNoPo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNamaVenue, modelNamaVenue);
            com.tordelix.k_vision.util.CustomBindingKt.setTextCurrency(this.txtBiaya, modelBiaya, "IDR ");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtStatus, modelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
