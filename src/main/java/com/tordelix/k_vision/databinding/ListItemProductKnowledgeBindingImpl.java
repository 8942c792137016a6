/*
 * Fills an article row from an Article. setModel stores it, sets dirty bit 0x1, notifies property
 * 3 and requests a rebind. executeBindings then reads title, createdAt, thumb and shortDesc and
 * writes them into three TextViews and the image adapter. mDirtyFlags, read and cleared under
 * synchronized(this), is the state shared by the setters, invalidateAll and executeBindings. No
 * field observers exist, so edits inside the Article appear only after another setModel or
 * invalidateAll.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;
import com.tordelix.k_vision.util.CustomBindingKt;

public class ListItemProductKnowledgeBindingImpl extends ListItemProductKnowledgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // imageView36 carries no binding expression, so it is found by id and placed in slot 5,
        // after the four views the binding writes to.
        sViewsWithIds.put(R.id.imageView36, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemProductKnowledgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root CardView at 0, imageView10 at 1, the TextViews at 2 to 4 and
        // imageView36 at 5. The constructor's argument order therefore does not follow slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemProductKnowledgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only views located by binding tags get their tags cleared; imageView36 was found by id.
        this.imageView10.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView21.setTag(null);
        this.textView23.setTag(null);
        this.textView44.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the views are written even before any setModel call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies the 0x3 test in executeBindings, forcing a full rebind.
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
        // Id 3 routes to setModel; the cast throws if the object is not an Article, and any other
        // id returns false.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordelix.k_vision.model.Article Model) {
        // The reference is written outside the lock; only the flag update is synchronized.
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
            // Clearing under the lock lets a concurrent setModel set a new bit and schedule
            // another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        java.lang.String modelCreatedAt = null;
        java.lang.String modelThumb = null;
        java.lang.String modelShortDesc = null;
        com.tordelix.k_vision.model.Article model = mModel;

        // Either the model bit (0x1) or the invalidateAll bit (0x2) recomputes all four values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every string null, which clears the texts and passes a null
                // URL to setImageUrl2.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.createdAt
                    modelCreatedAt = model.getCreatedAt();
                    // read model.thumb
                    modelThumb = model.getThumb();
                    // read model.shortDesc
                    modelShortDesc = model.getShortDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The app's own adapter receives the raw thumb string, possibly null, and handles the
            // image load.
            CustomBindingKt.setImageUrl2(this.imageView10, modelThumb);

            // A null title, date or description shows as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView21, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView23, modelCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView44, modelShortDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
