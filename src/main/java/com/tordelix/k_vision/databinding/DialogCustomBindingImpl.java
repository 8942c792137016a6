/*
 * Applies the invoice and isCancel variables to the custom dialog's views. Each setter stores its
 * value, ORs its own bit into mDirtyFlags (0x1 for invoice, 0x2 for isCancel), notifies listeners
 * and requests a rebind, while invalidateAll sets 0x4. executeBindings then takes and clears the
 * flags under the lock. If any of the three bits was set, it picks the title and message strings
 * and the button visibilities from isCancel, formatting the message with the invoice.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

/**
 * Shows the question (cancel and continue buttons) while isCancel is set, else the result (OK button); both texts name the invoice.
 */
public class DialogCustomBindingImpl extends DialogCustomBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    public DialogCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, and 1 to 5 are the title, message, cancel,
        // continue and OK views, all found through their binding tags because sViewsWithIds is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnCancel.setTag(null);
        this.btnContinue.setTag(null);
        this.btnOk.setTag(null);
        this.txtMsg.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so earlier bits are dropped; 0x4 alone still passes
                // the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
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
        // Ids 1 and 2 are the invoice and isCancel variable ids, the same ones the setters pass to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setInvoice((java.lang.String) variable);
        }
        else if (2 == variableId) {
            // The cast unboxes a Boolean, so a null value throws NullPointerException and a
            // non-Boolean value throws ClassCastException.
            setIsCancel((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInvoice(@Nullable java.lang.String Invoice) {
        this.mInvoice = Invoice;
        // The flag update is synchronized because executeBindings reads and clears mDirtyFlags
        // under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setIsCancel(boolean IsCancel) {
        this.mIsCancel = IsCancel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
        java.lang.String invoice = mInvoice;
        boolean isCancel = mIsCancel;

        // Every view is refreshed when any bit is set, even if only one variable changed. For
        // example, setInvoice alone gives flags 0x1, and 0x1 & 0x7 is nonzero, so the title and
        // buttons are also reapplied from the current isCancel.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, txtTitle.getResources().getString(isCancel ? R.string.db_cancel_invoice_title : R.string.db_cancelled_invoice_title));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMsg, txtMsg.getResources().getString(isCancel ? R.string.db_cancel_invoice_ask : R.string.db_cancelled_invoice_msg, invoice));
            // With isCancel true, cancel and continue are VISIBLE and OK is GONE; with false it is
            // the reverse, so only one set of buttons shows.
            this.btnCancel.setVisibility(isCancel ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnContinue.setVisibility(isCancel ? android.view.View.VISIBLE : android.view.View.GONE);
            this.btnOk.setVisibility(isCancel ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
