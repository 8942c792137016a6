/*
 * Fills an insurance list row from a Coupon. setModel stores the model, sets dirty bit 0x1,
 * notifies property 3 and requests a rebind. executeBindings later reads the serial, status and
 * period fields and writes them into the three TextViews. mDirtyFlags is shared by the setters,
 * invalidateAll and executeBindings, and is touched only under synchronized(this); it starts as
 * all ones, so the first pass binds everything. No field observers are registered, so changes
 * inside the Coupon appear only after another setModel or invalidateAll.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ListItemProductInsuranceBindingImpl extends ListItemProductInsuranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemProductInsuranceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: slot 0 holds the root CardView and slots 1 to 3 hold
        // the TextViews, in the order the superclass constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemProductInsuranceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to locate the bound views, so they no longer carry
        // binding markers.
        this.idnya.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.periodenya.setTag(null);
        this.statusnya.setTag(null);
        // Links the root view back to this binding, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Schedules the first pass, so the views are written even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of ORing them; because executeBindings tests 0x3,
                // bit 0x2 alone still rebinds every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the model's variable id, the same value notifyPropertyChanged uses. Any other id
        // returns false so the caller knows this layout lacks that variable.
        if (3 == variableId) {
            // Throws ClassCastException if an object that is not a Coupon arrives under id 3.
            setModel((com.tordelix.k_vision.model.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordelix.k_vision.model.Coupon Model) {
        // The reference is stored outside the lock; only the dirty-bit update is synchronized.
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
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setModel that races with binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPeriod_year = null;
        java.lang.String modelStatus = null;
        java.lang.String periodeModelPeriod_month = null;
        java.lang.String modelCoupon_serial = null;
        com.tordelix.k_vision.model.Coupon model = mModel;
        java.lang.String periodeModelPeriod_monthModelPeriod_year = null;

        // 0x3 covers both the model bit (0x1) and invalidateAll (0x2); either one recomputes all
        // three texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null. Java concatenation then yields
                // "Periode : null-null", while month M and year Y give "Periode : M-Y".
                if (model != null) {
                    // read model.period_year
                    modelPeriod_year = model.getPeriod_year();
                    // read model.period_month
                    periodeModelPeriod_month = model.getPeriod_month();
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.coupon_serial
                    modelCoupon_serial = model.getCoupon_serial();
                }


                // read ("Periode : ") + (model.period_month)
                periodeModelPeriod_month = ("Periode : ") + (periodeModelPeriod_month);


                // read (("Periode : ") + (model.period_month)) + ("-")
                periodeModelPeriod_monthModelPeriod_year = (periodeModelPeriod_month) + ("-");

                // read ((("Periode : ") + (model.period_month)) + ("-")) + (model.period_year)
                periodeModelPeriod_monthModelPeriod_year = (periodeModelPeriod_monthModelPeriod_year) + (modelPeriod_year);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextView shows null text as empty, so a missing serial or status clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idnya, modelCoupon_serial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodenya, periodeModelPeriod_monthModelPeriod_year);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusnya, modelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
