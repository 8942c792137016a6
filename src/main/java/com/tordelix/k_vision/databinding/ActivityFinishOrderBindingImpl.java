/*
 * Copies fields of an Order into six text views, two of them with fixed text prefixes. setModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears the flags under the lock, reads the model once, and writes all six views when bit 0x1
 * (new model) or 0x2 (full invalidation) is set. Views without expressions are found through the
 * id table in the static block, and no observable fields are watched.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tordelix.k_vision.R;

public class ActivityFinishOrderBindingImpl extends ActivityFinishOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The listed ids take slots 7 to 18; slots 0 to 6 are the root and the six views that
        // carry expressions.
        sViewsWithIds.put(R.id.include4, 7);
        sViewsWithIds.put(R.id.view36, 8);
        sViewsWithIds.put(R.id.imageView57, 9);
        sViewsWithIds.put(R.id.textView108, 10);
        sViewsWithIds.put(R.id.textView109, 11);
        sViewsWithIds.put(R.id.linearLayout3, 12);
        sViewsWithIds.put(R.id.txt_saldo, 13);
        sViewsWithIds.put(R.id.view19, 14);
        sViewsWithIds.put(R.id.imageView60, 15);
        sViewsWithIds.put(R.id.textView120, 16);
        sViewsWithIds.put(R.id.btn_back_home, 17);
        sViewsWithIds.put(R.id.group_reward, 18);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These four bound text views are not in the id table and not exposed on the base class, so
     * only this class reaches them.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivityFinishOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates 19 slots: 0 for the root, 1 to 6 for the bound text views, and 7 to 18 for the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityFinishOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view at that slot; the order follows the base constructor, so
        // textView115 comes from slot 6 and textView121 from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            );
        // The tags that marked bound views for mapping are cleared after the references are
        // stored.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView115.setTag(null);
        this.textView121.setTag(null);
        setRootTag(root);
        // Makes the first pass write the prefixed texts even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces a pending 0x1, which makes no difference because the rebind
                // tests the two bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from a setModel or invalidateAll call until the next executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 3 is the id of the "model" variable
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
            // The bit is set under the lock so it cannot be lost to a concurrent snapshot in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for property 3 so observers of this binding see the new model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setModel during this pass leaves a
            // new bit and a new rebind request.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelServiceList = null;
        java.lang.String modelCustomerName = null;
        java.lang.String modelCreatedAt = null;
        java.lang.String modelRewardPoint = null;
        com.tordelix.k_vision.model.Order model = mModel;
        java.lang.String modelTaskId = null;
        java.lang.String noModelTaskId = null;
        java.lang.String tanggalModelCreatedAt = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so the
        // strings are built even though the model is still null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.customerName
                    modelCustomerName = model.getCustomerName();
                    // read model.taskId
                    modelTaskId = model.getTaskId();
                    // read model.serviceList
                    modelServiceList = model.getServiceList();
                    // read model.rewardPoint
                    modelRewardPoint = model.getRewardPoint();
                    // read model.createdAt
                    modelCreatedAt = model.getCreatedAt();
                }


                // read "No : " + model.taskId
                noModelTaskId = "No : " + modelTaskId;
                // read "Tanggal : " + model.createdAt
                tanggalModelCreatedAt = "Tanggal : " + modelCreatedAt;
        }
        // Same test as above, so the views are written only in a pass that just computed the
        // values, and all six are rewritten even if one field changed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Java string concatenation turns a null taskId into "No : null" rather than an empty
            // text; a taskId of "17" gives "No : 17".
            TextViewBindingAdapter.setText(this.mboundView1, noModelTaskId);
            TextViewBindingAdapter.setText(this.mboundView2, tanggalModelCreatedAt);
            TextViewBindingAdapter.setText(this.mboundView3, modelCustomerName);
            TextViewBindingAdapter.setText(this.mboundView4, modelServiceList);
            // The raw taskId, without the prefix, also goes to textView115, so with a null model
            // this view receives null while mboundView1 shows "No : null".
            TextViewBindingAdapter.setText(this.textView115, modelTaskId);
            TextViewBindingAdapter.setText(this.textView121, modelRewardPoint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
