/*
 * Locates the change-profile views, keeps a dirty-flag word and, on a rebind, copies fields of the
 * Login model and its technician into the text fields and the profile image. setModel and
 * invalidateAll only set flags and call requestRebind. The view updates happen later in
 * executeBindings, which takes and clears the flags under the object lock. Bit 0x1 marks a new
 * model and 0x2 a full invalidation; either one rewrites every bound view.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tordelix.k_vision.R;

public class ActivityChangeProfileBindingImpl extends ActivityChangeProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id, and each value is the slot that view
        // gets in the bindings array, after slots 0 to 6 for the root and the six bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include17, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }
    /**
     * The root layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChangeProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 9 slots: 0 for the root, 1
        // to 6 for the bound views, and 7 and 8 for the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityChangeProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, so the model is re-read only when setModel
        // or invalidateAll marks it dirty; each cast must match the view type at its slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.view.View) bindings[7]
            );
        // The tags that marked the bound views for mapping are cleared once the references are
        // held.
        this.edtAddress.setTag(null);
        this.edtEmail.setTag(null);
        this.edtName.setTag(null);
        this.edtNohp.setTag(null);
        this.edtStoreName.setTag(null);
        this.imgProfile.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups on that tree find it.
        setRootTag(root);
        // Queues a first pass so the views reflect the model, still null here, before any other
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; the result is the same
                // because executeBindings tests both bits together.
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
        // Any id other than the model's returns false, which tells the caller the variable was not
        // recognized.
        boolean variableSet = true;
        // 3 is the id of the "model" variable
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.Login) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tordelix.k_vision.model.Login Model) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for property id 3 before the rebind is
        // queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so no field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setModel arriving during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTechnicianStoreName = null;
        java.lang.String modelAddress = null;
        com.tordelix.k_vision.model.Login model = mModel;
        java.lang.String modelTechnicianPhone = null;
        java.lang.String modelTechnicianProfileImg = null;
        com.tordelix.k_vision.model.Technician modelTechnician = null;
        java.lang.String modelEmail = null;
        java.lang.String modelName = null;

        // Example: after setModel alone, dirtyFlags is 0x1, and 0x1 & 0x3 is 1, so the model is
        // read; a flag word of 0 skips all reads and writes.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.address
                    modelAddress = model.getAddress();
                    // read model.name
                    modelName = model.getName();
                    // read model.technician
                    modelTechnician = model.getTechnician();
                    // read model.email
                    modelEmail = model.getEmail();
                }


                // A null model leaves modelTechnician null, so the store name, phone and image
                // string also stay null.
                if (modelTechnician != null) {
                    // read model.technician.storeName
                    modelTechnicianStoreName = modelTechnician.getStoreName();
                    // read model.technician.phone
                    modelTechnicianPhone = modelTechnician.getPhone();
                    // read model.technician.profileImg
                    modelTechnicianProfileImg = modelTechnician.getProfileImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the same test as the reads, so every view is rewritten even if one value
            // changed; with a null model each field receives null.
            TextViewBindingAdapter.setText(this.edtAddress, modelAddress);
            TextViewBindingAdapter.setText(this.edtEmail, modelEmail);
            TextViewBindingAdapter.setText(this.edtName, modelName);
            TextViewBindingAdapter.setText(this.edtNohp, modelTechnicianPhone);
            TextViewBindingAdapter.setText(this.edtStoreName, modelTechnicianStoreName);
            // The technician's image string goes to setCircleImageUrl with a null third argument.
            com.tordelix.k_vision.util.CustomBindingKt.setCircleImageUrl(this.imgProfile, modelTechnicianProfileImg, (java.lang.String) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
