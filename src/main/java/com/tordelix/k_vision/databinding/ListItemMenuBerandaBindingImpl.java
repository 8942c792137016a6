/*
 * Maps the tile's three views, with a CardView root, and writes the MenuHome's icon and name into
 * them when the framework runs executeBindings. A bit mask records pending work: setModel ORs in
 * 0x1, invalidateAll replaces it with 0x2, and both request a rebind. executeBindings snapshots
 * and clears the mask under the object's lock, then rewrites both views if either bit was set. The
 * model's own fields are not observed, so in-place changes show only after another setModel or
 * invalidateAll.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows a MenuHome's icon and name.
 */
public class ListItemMenuBerandaBindingImpl extends ListItemMenuBerandaBinding  {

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

    public ListItemMenuBerandaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the CardView root, 1 imgMenu, 2 txtMenu, matching the private
        // constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMenuBerandaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.imgMenu.setTag(null);
        this.txtMenu.setTag(null);
        setRootTag(root);
        // Ensures the tile is filled on its first pass, even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is handled; other ids return false without changing anything.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.MenuHome) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.MenuHome Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORing keeps a pending 0x2 instead of replacing it.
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
            // The snapshot is taken and cleared together under the lock, so a model set mid-pass
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        com.tordelix.k_vision.model.MenuHome model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model gives icon 0 and a null name, which are still passed to the setters.
            int modelIcon = model != null ? model.getIcon() : 0;
            java.lang.String modelName = model != null ? model.getName() : null;
            com.tordelix.k_vision.util.CustomBindingKt.setImageDrawable(this.imgMenu, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMenu, modelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
