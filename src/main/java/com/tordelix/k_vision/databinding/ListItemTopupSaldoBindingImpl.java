/*
 * Turns a TopUpNominal model into two currency texts. amount is parsed with Integer.valueOf and
 * passed to setTextCurrency for txtNominal with a null third argument. sellPrice is parsed the
 * same way and passed for txtPrice with "Rp". The constructor maps five views and marks everything
 * dirty. setModel records the model with bit 0x1 and requests a rebind. executeBindings snapshots
 * and clears the bits under the lock, then parses and writes. imageView50 and textView73 are
 * located by id only and are never written here.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

public class ListItemTopupSaldoBindingImpl extends ListItemTopupSaldoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView50, 3);
        sViewsWithIds.put(R.id.textView73, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemTopupSaldoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, txtNominal and txtPrice at 1 and 2, and the id-only views
        // imageView50 and textView73 at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemTopupSaldoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtNominal.setTag(null);
        this.txtPrice.setTag(null);
        setRootTag(root);
        // Queues the first pass, which parses whatever model is set by the time it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 overwrites earlier bits and lies inside the 0x3 mask that
                // executeBindings checks.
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
        // Only id 3 is accepted; other ids return false, and a value of another type fails the
        // cast.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.TopUpNominal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.TopUpNominal Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the lock so a concurrent clear in executeBindings cannot drop it.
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
            dirtyFlags = mDirtyFlags;
            // Read and cleared together, so changes during the pass start another pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer integerValueOfModelAmount = null;
        java.lang.String modelSellPrice = null;
        java.lang.Integer integerValueOfModelSellPrice = null;
        com.tordelix.k_vision.model.TopUpNominal model = mModel;
        java.lang.String modelAmount = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // If model is null, both strings stay null, and Integer.valueOf(null) throws
                // NumberFormatException; any text that is not a plain decimal int throws the same
                // way.
                if (model != null) {
                    // read model.sellPrice
                    modelSellPrice = model.getSellPrice();
                    // read model.amount
                    modelAmount = model.getAmount();
                }


                // read Integer.valueOf(model.amount)
                integerValueOfModelAmount = java.lang.Integer.valueOf(modelAmount);
                // read Integer.valueOf(model.sellPrice)
                integerValueOfModelSellPrice = java.lang.Integer.valueOf(modelSellPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tordelix.k_vision.util.CustomBindingKt.setTextCurrency(this.txtNominal, integerValueOfModelAmount, null);
            com.tordelix.k_vision.util.CustomBindingKt.setTextCurrency(this.txtPrice, integerValueOfModelSellPrice, "Rp");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
