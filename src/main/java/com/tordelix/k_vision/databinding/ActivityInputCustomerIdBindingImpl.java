/*
 * Binds no variables itself and mainly drives the nested binding of the included
 * list_item_topup_saldo layout. That binding is registered as local field 0, so its change
 * notifications reach onFieldChange and set bit 0x1. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are all forwarded to it. executeBindings clears this object's flags and then
 * runs the included binding's pending work.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

public class ActivityInputCustomerIdBindingImpl extends ActivityInputCustomerIdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots; setIncludes says the view in slot 0 holds an include of
        // list_item_topup_saldo whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"list_item_topup_saldo"}
            , new int[] {2}
            , new int[] {R.layout.list_item_topup_saldo});
        sViewsWithIds = new SparseIntArray();
        // The id-only views take slots 1 and 3 to 7, around the include's slot 2.
        sViewsWithIds.put(R.id.include13, 1);
        sViewsWithIds.put(R.id.view31, 3);
        sViewsWithIds.put(R.id.textView78, 4);
        sViewsWithIds.put(R.id.edt_customer, 5);
        sViewsWithIds.put(R.id.btn_buy, 6);
        sViewsWithIds.put(R.id.textView80, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInputCustomerIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots and, using sIncludes, creates the nested binding stored in
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityInputCustomerIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field, which is used for include15.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[1]
            , (com.tordelix.k_vision.databinding.ListItemTopupSaldoBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // Registers include15 as a child so its changes and rebind requests reach this binding.
        setContainedBinding(this.include15);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the included views.
        include15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this object's own flags are
        // clear.
        if (include15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding has no variables; the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner as this binding.
        include15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is include15, the only registered field.
                return onChangeInclude15((com.tordelix.k_vision.databinding.ListItemTopupSaldoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude15(com.tordelix.k_vision.databinding.ListItemTopupSaldoBinding Include15, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Marks the child as changed; executeBindings clears this bit without
                        // reading it.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags without testing them, since the only work is delegating to the
            // child.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(include15);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include15
        flag 1 (0x2L): null
    flag mapping end*/
}
