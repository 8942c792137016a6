/*
 * Writes an Order's customer name, mobile phone and email into three text views of an
 * archive-order row. setModel stores the model and sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings, run after a rebind request, copies and clears those bits under the
 * binding's lock, then rereads the model whenever either bit was set. The other six views are only
 * looked up by id and exposed, and receive no data.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

public class ListItemArchiveOrderBindingImpl extends ListItemArchiveOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the six views found by id in slots 4 to 9. Slots 0 to 3 are the root and the three
        // bound text views, located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circleImageView, 4);
        sViewsWithIds.put(R.id.view33, 5);
        sViewsWithIds.put(R.id.barrier2, 6);
        sViewsWithIds.put(R.id.textView87, 7);
        sViewsWithIds.put(R.id.textView88, 8);
        sViewsWithIds.put(R.id.textView89, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemArchiveOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, covering indexes 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemArchiveOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, matching onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the lookup tags from the root and the three bound text views.
        this.mboundView0.setTag(null);
        this.textView79.setTag(null);
        this.textView82.setTag(null);
        this.textView84.setTag(null);
        setRootTag(root);
        // Forces the first pass, so the text views are written even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2. Since 0x2 & 0x3 is non-zero, the whole model is
                // reread.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set. There are no included layouts to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is taken, and any other id returns false. A non-Order value with id 3
        // makes the cast throw.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordelix.k_vision.model.Order Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing keeps an earlier invalidate bit: 0x2 | 0x1 gives 0x3, and one pass handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside an Order are not observed, so they appear only after another setModel or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags in one locked step, so a setModel racing with this pass
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String modelEmail = null;
        java.lang.String modelCustomerName = null;
        com.tordelix.k_vision.model.Order model = mModel;
        java.lang.String modelMobilePhone = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three strings null, and null is what setText receives.
                if (model != null) {
                    // read model.customerName
                    modelCustomerName = model.getCustomerName();
                    // read model.mobilePhone
                    modelMobilePhone = model.getMobilePhone();
                    // read model.email
                    modelEmail = model.getEmail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only these three text views get model data. The other exposed views keep what the
            // layout gave them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView79, modelCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView82, modelMobilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView84, modelEmail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
