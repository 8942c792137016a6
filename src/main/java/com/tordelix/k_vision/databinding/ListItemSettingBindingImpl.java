/*
 * Shows a Setting model as two lines of text: title goes into textView122 and description into
 * textView123. The constructor maps three views, clears their tags and marks everything dirty.
 * setModel stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * copies and clears the bits under the lock and writes both texts. mDirtyFlags, guarded by
 * synchronized(this), is the only state shared between these steps.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemSettingBindingImpl extends ListItemSettingBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, textView122 at 1 and textView123 at 2; no view is
        // looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView122.setTag(null);
        this.textView123.setTag(null);
        setRootTag(root);
        // Queues the first pass so both text views are written even with no model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces all earlier bits and still falls inside the 0x3 mask that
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
        // Only id 3, the model, is handled; other ids return false, and a value that is not a
        // Setting fails the cast with ClassCastException.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.Setting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.Setting Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost to a concurrent clear in
            // executeBindings.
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
            // Clearing in the same lock as the read means changes made during this pass trigger a
            // new one.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        java.lang.String modelDescription = null;
        com.tordelix.k_vision.model.Setting model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both strings stay null, and both text views are given null.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView122, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView123, modelDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
