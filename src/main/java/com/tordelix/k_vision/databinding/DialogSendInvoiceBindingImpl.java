/*
 * Concrete binding for the send-invoice dialog that maps 21 views and binds only the three header
 * TextViews to the model. Views with binding expressions are found by their tags, and the rest are
 * found through sViewsWithIds. setModel sets bit 0x1 and invalidateAll sets 0x2. executeBindings
 * takes and clears the flags, reads the model and pushes its getNoPo, getNamaVenue and
 * getAlamatVenue values into the TextViews.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

/**
 * Shows the work order's number, venue and address; the fields are the technician's input.
 */
public class DialogSendInvoiceBindingImpl extends DialogSendInvoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: slots 4 to 20 are views found by id
        // only, slots 1 to 3 come from binding tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bankdata, 4);
        sViewsWithIds.put(R.id.edt_bank_name, 5);
        sViewsWithIds.put(R.id.edt_bank_an, 6);
        sViewsWithIds.put(R.id.edt_bank_no, 7);
        sViewsWithIds.put(R.id.spin_tipe_perangkat, 8);
        sViewsWithIds.put(R.id.edt_stb, 9);
        sViewsWithIds.put(R.id.edt_smartcard, 10);
        sViewsWithIds.put(R.id.edt_serial_stb, 11);
        sViewsWithIds.put(R.id.edt_nominal, 12);
        sViewsWithIds.put(R.id.edt_tgl_survey, 13);
        sViewsWithIds.put(R.id.edt_tgl_instalasi, 14);
        sViewsWithIds.put(R.id.edt_tgl_penyelesaian, 15);
        sViewsWithIds.put(R.id.edt_spk, 16);
        sViewsWithIds.put(R.id.img_spk, 17);
        sViewsWithIds.put(R.id.edt_bap, 18);
        sViewsWithIds.put(R.id.img_bap, 19);
        sViewsWithIds.put(R.id.btn_send, 20);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DialogSendInvoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the highest index in sViewsWithIds, sizing the array for slots 0
        // through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DialogSendInvoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order; for example, bindings[20] is
        // btnSend and bindings[1] is txtNoPo.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[20]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the three TextViews that mapBindings found through
        // tags.
        this.txtAlamatVenue.setTag(null);
        this.txtNamaVenue.setTag(null);
        this.txtNoPo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and it lies inside the 0x3 mask, so the header texts
                // are set on the first executeBindings even with no model.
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
        // 3 is the model's variable id, the same id setModel passes to notifyPropertyChanged; a
        // value of another type throws ClassCastException.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.PestaBola) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.PestaBola Model) {
        this.mModel = Model;
        synchronized(this) {
            // Guarded by the lock that executeBindings uses when it copies and clears the flags.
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
            mDirtyFlags = 0;
        }
        com.tordelix.k_vision.model.PestaBola model = mModel;

        // Example: after setModel(m) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the three
        // texts are taken from m; a null model sets all three to null instead of throwing.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String modelNoPo = model != null ? model.getNoPo() : null;
            java.lang.String modelNamaVenue = model != null ? model.getNamaVenue() : null;
            java.lang.String modelAlamatVenue = model != null ? model.getAlamatVenue() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoPo, modelNoPo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNamaVenue, modelNamaVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAlamatVenue, modelAlamatVenue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
