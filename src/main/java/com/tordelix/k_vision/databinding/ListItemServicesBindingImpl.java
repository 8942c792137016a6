/*
 * Fills a services list row from a Services model: serviceName goes into textView25, and the
 * choosen flag selects the rb_checked or rb_uncheck drawable for imageView28. The constructor maps
 * three views, clears their tags and marks all bindings dirty. setModel records the model with
 * dirty bit 0x1 and requests a rebind. executeBindings later snapshots and clears the bits under
 * the lock and writes both views. No view is found by id alone, so sViewsWithIds stays null.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

public class ListItemServicesBindingImpl extends ListItemServicesBinding  {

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

    public ListItemServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, imageView28 at 1 and textView25 at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView28.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView25.setTag(null);
        setRootTag(root);
        // Schedules an initial pass so the image and text are set even before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x2, and executeBindings treats this like a model
                // change because its 0x3 mask covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the model variable; other ids are declined by returning false, and an object
        // that is not a Services throws ClassCastException on the cast.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.Services) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.Services Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR under the lock keeps this bit from being dropped if executeBindings is
            // clearing the flags on another thread.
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
            // Taking and zeroing the flags together means updates that arrive during the pass set
            // new bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelServiceName = null;
        boolean modelChoosen = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResAppCompatResourcesGetDrawableImageView28GetContextRbCheckedRbUncheckFlagImageView28ContextModelChoosenRbCheckedRbUncheck = null;
        com.tordelix.k_vision.model.Services model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves serviceName null and choosen false, so the row gets null
                // text and the rb_uncheck image.
                if (model != null) {
                    // read model.serviceName
                    modelServiceName = model.getServiceName();
                    // read model.choosen
                    modelChoosen = model.isChoosen();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelChoosen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Loads the drawable through AppCompatResources using imageView28's context; choosen
            // true gives rb_checked, and false gives rb_uncheck.
            androidxAppcompatContentResAppCompatResourcesGetDrawableImageView28GetContextRbCheckedRbUncheckFlagImageView28ContextModelChoosenRbCheckedRbUncheck = ((modelChoosen) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView28.getContext(), R.drawable.rb_checked)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView28.getContext(), R.drawable.rb_uncheck)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView28, androidxAppcompatContentResAppCompatResourcesGetDrawableImageView28GetContextRbCheckedRbUncheckFlagImageView28ContextModelChoosenRbCheckedRbUncheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView25, modelServiceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
