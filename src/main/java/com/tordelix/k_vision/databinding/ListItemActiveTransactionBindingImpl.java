/*
 * Binds an ActiveTransaction to a list row. setModel stores the model and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings, run once the requested rebind is processed, reads
 * the model's image value and title and writes them to the image view and the text view. The dirty
 * long, locked on the binding, is the only state these methods share.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemActiveTransactionBindingImpl extends ListItemActiveTransactionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so every view in the row, root included, is found by its binding
        // tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemActiveTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the image view at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemActiveTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the lookup tags from the three views once they have been found.
        this.imageView50.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView73.setTag(null);
        setRootTag(root);
        // Forces a first pass so the row is written even before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. Since 0x2 & 0x3 is non-zero, the next pass
                // rereads the model.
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
        // Only id 3 is handled. Any other id returns false, and a wrong object type with id 3
        // makes the cast throw.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.ActiveTransaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordelix.k_vision.model.ActiveTransaction Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs in 0x1 so a pending invalidate bit survives: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside ActiveTransaction is observed, so later changes to its fields need
        // another setModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setModel during the pass sets a new
            // bit instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model is null, 0 and null stay as they are, and those values go to the image
        // adapter and setText.
        int modelImg = 0;
        com.tordelix.k_vision.model.ActiveTransaction model = mModel;
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.img
                    modelImg = model.getImg();
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the int from getImg to a custom adapter. What that adapter does with the value
            // 0 is decided there.
            com.tordelix.k_vision.util.CustomBindingKt.setImageDrawable(this.imageView50, modelImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView73, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
