/*
 * Binds a RewardPoint model to a card list row: amount goes through
 * CustomBindingKt.setTextCurrencyStr into textView50, and qtyPoin with " point" appended goes into
 * textView51. The constructor maps five views from the inflated root and marks everything dirty.
 * setModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later takes
 * and clears the dirty bits under the object lock and pushes the model values into the views.
 * mDirtyFlags is the state these methods share, and every read and write of it happens inside
 * synchronized(this).
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

public class ListItemProductRewardBindingImpl extends ListItemProductRewardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView39, 3);
        sViewsWithIds.put(R.id.textView52, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemProductRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root card at 0, textView50 and textView51 at 1 and 2, and the two views
        // found only by id (imageView39, textView52) at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemProductRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView50.setTag(null);
        this.textView51.setTag(null);
        setRootTag(root);
        // Queues the first pass so both text views get values even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any earlier bits rather than adding to them, and
                // executeBindings treats it like a model change because its 0x3 mask covers both
                // bits.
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
        // Only variable id 3, the model, is handled; any other id returns false, and a value that
        // is not a RewardPoint throws ClassCastException on the cast.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.RewardPoint) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.RewardPoint Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost if executeBindings clears
            // the flags at the same moment.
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
            // Reading and zeroing in one locked step means a change made during this pass sets
            // fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelQtyPoinPoint = null;
        java.lang.String modelAmount = null;
        java.lang.String modelQtyPoin = null;
        com.tordelix.k_vision.model.RewardPoint model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both strings stay null, so textView51 shows "null point" and
                // setTextCurrencyStr receives null; qtyPoin "150" would give "150 point".
                if (model != null) {
                    // read model.qtyPoin
                    modelQtyPoin = model.getQtyPoin();
                    // read model.amount
                    modelAmount = model.getAmount();
                }


                // read model.qtyPoin + " point"
                modelQtyPoinPoint = modelQtyPoin + " point";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.tordelix.k_vision.util.CustomBindingKt.setTextCurrencyStr(this.textView50, modelAmount, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView51, modelQtyPoinPoint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
