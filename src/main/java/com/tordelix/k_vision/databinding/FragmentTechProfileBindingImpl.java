/*
 * Fills a technician profile screen from a Login model. setModel stores the model and marks it
 * dirty, and executeBindings later copies the model's name, email and address, plus the nested
 * technician's phone, alternate phone and store name, into seven text views. One long of dirty
 * bits, guarded by synchronizing on the binding, is the state shared by the setter, invalidateAll,
 * hasPendingBindings and executeBindings. The constructor calls invalidateAll last, so the first
 * pass writes every bound view even when no model has been set.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

public class FragmentTechProfileBindingImpl extends FragmentTechProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 8 to 23 of the bindings array, so mapBindings can find the
        // views that carry only an id. Slots 0 to 7 hold the root and the seven bound text views,
        // which are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view34, 8);
        sViewsWithIds.put(R.id.imageView20, 9);
        sViewsWithIds.put(R.id.textView13, 10);
        sViewsWithIds.put(R.id.img_edit_profile2, 11);
        sViewsWithIds.put(R.id.view17, 12);
        sViewsWithIds.put(R.id.imageView19, 13);
        sViewsWithIds.put(R.id.textView24, 14);
        sViewsWithIds.put(R.id.img_edit_profile, 15);
        sViewsWithIds.put(R.id.textView15, 16);
        sViewsWithIds.put(R.id.textView17, 17);
        sViewsWithIds.put(R.id.textView95, 18);
        sViewsWithIds.put(R.id.textView96, 19);
        sViewsWithIds.put(R.id.textView101, 20);
        sViewsWithIds.put(R.id.textView102, 21);
        sViewsWithIds.put(R.id.textView103, 22);
        sViewsWithIds.put(R.id.group_company, 23);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentTechProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 24 slots, one per view index from 0 up to the highest index in use, 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentTechProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Removes the tags that mapBindings used to locate the root and the seven bound text
        // views.
        this.mboundView0.setTag(null);
        this.textView100.setTag(null);
        this.textView104.setTag(null);
        this.textView105.setTag(null);
        this.textView106.setTag(null);
        this.textView97.setTag(null);
        this.textView98.setTag(null);
        this.textView99.setTag(null);
        // Records this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings refreshes all seven text views from whatever
        // mModel holds, including null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Since 0x2 & 0x3 is non-zero, the next pass rereads
                // the whole model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. sIncludes is null, so there is no included layout
            // whose bindings would also need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and any other id returns false. A non-Login object
        // passed with id 3 makes the cast throw ClassCastException.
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
        this.mModel = Model;
        synchronized(this) {
            // ORing keeps an earlier invalidate bit: right after invalidateAll, 0x2 | 0x1 gives
            // 0x3. requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed. Changes made inside a Login object reach
        // the screen only after setModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and clears them in one locked step. A setModel that
            // arrives during the pass sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAddress = null;
        com.tordelix.k_vision.model.Login model = mModel;
        java.lang.String modelTechnicianAltPhone = null;
        java.lang.String modelTechnicianStoreName = null;
        java.lang.String modelEmail = null;
        java.lang.String modelName = null;
        java.lang.String modelTechnicianPhone = null;
        com.tordelix.k_vision.model.Technician modelTechnician = null;

        // Mask 0x3 covers the model bit and the invalidate bit, and either one causes a full
        // reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all seven strings stay null, and null is what setText
                // receives.
                if (model != null) {
                    // read model.address
                    modelAddress = model.getAddress();
                    // read model.name
                    modelName = model.getName();
                    // read model.email
                    modelEmail = model.getEmail();
                    // read model.technician
                    modelTechnician = model.getTechnician();
                }


                // Technician values are read only when the nested object exists. A Login with a
                // null technician still fills name, email and address, but passes null for phone,
                // alternate phone and store name.
                if (modelTechnician != null) {
                    // read model.technician.altPhone
                    modelTechnicianAltPhone = modelTechnician.getAltPhone();
                    // read model.technician.storeName
                    modelTechnicianStoreName = modelTechnician.getStoreName();
                    // read model.technician.phone
                    modelTechnicianPhone = modelTechnician.getPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The address is written to two views, textView100 and textView106.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView100, modelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView104, modelTechnicianStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView105, modelTechnicianAltPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView106, modelAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView97, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView98, modelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView99, modelTechnicianPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
