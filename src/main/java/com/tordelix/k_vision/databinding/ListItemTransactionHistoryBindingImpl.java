/*
 * Data binding for one history list card. The constructor looks up the inflated views once.
 * setModel stores a HistoryTopUp and marks it dirty, and executeBindings later copies the model's
 * strings into the text views. The dirty bits are state shared between threads and guarded by
 * synchronizing on this: invalidateAll and setModel only schedule a rebind, while executeBindings
 * reads and clears them before writing any view. The header and message views are only looked up
 * here, never written.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

/**
 * Shows a HistoryTopUp's amount, name, customer id and date; the screen sets the header and message for its history type.
 */
public class ListItemTransactionHistoryBindingImpl extends ListItemTransactionHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression. Slots 5 and 6 come after slots 0 to 4,
        // which hold the bound views, so mapBindings is asked for 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_header, 5);
        sViewsWithIds.put(R.id.txt_msg, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ListItemTransactionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemTransactionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag mapBindings relied on, now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.txtNominal.setTag(null);
        setRootTag(root);
        // Forces a first bind, so a card shows empty text even before any model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; it is assigned rather than ORed, which replaces
                // the initial all-ones value.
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
        // 3 is the generated id of the model variable; any other id returns false, so the caller
        // can tell nothing was set.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.HistoryTopUp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.HistoryTopUp Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks a model change; it is ORed in, so a pending 0x2 from invalidateAll
            // survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a setModel that arrives during this
            // pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordelix.k_vision.model.HistoryTopUp model = mModel;

        // Either bit triggers a full rebind of all four views. For example, construction followed
        // by setModel leaves 0x3; with a null model each view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String modelNominal = model != null ? model.getNominal() : null;
            java.lang.String modelName = model != null ? model.getName() : null;
            java.lang.String modelIdPelanggan = model != null ? model.getIdPelanggan() : null;
            java.lang.String modelCreatedAt = model != null ? model.getCreatedAt() : null;
            // The amount goes through the app's currency adapter with an "IDR " prefix instead of
            // being set as plain text.
            com.tordelix.k_vision.util.CustomBindingKt.setTextCurrencyStr(this.txtNominal, modelNominal, "IDR ");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelIdPelanggan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelCreatedAt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
