/*
 * Fills a card row from a PestaBola model. Eight text views receive eight string getters of the
 * model, getNoPo through getNotes_po, and eight more views are only located by id. setModel stores
 * the model, raises dirty bit 0x1 and requests a rebind. executeBindings then copies the eight
 * getter results into their text views whenever bit 0x1 or the invalidateAll bit 0x2 is set. With
 * a null model, every one of those texts is set to null.
 */
package com.tordelix.k_vision.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.R;

/**
 * Shows a venue work order (PestaBola) to check: number, venue, address, city, contact, pickup date and notes.
 */
public class ListItemCheckVenueBindingImpl extends ListItemCheckVenueBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views referenced only by id take slots 9 to 16, the eight bound text views take 1 to 8
        // and the root takes 0, which is why mapBindings is asked for 17 slots.
        sViewsWithIds.put(R.id.textView129, 9);
        sViewsWithIds.put(R.id.textView54, 10);
        sViewsWithIds.put(R.id.textView74, 11);
        sViewsWithIds.put(R.id.textView91, 12);
        sViewsWithIds.put(R.id.textView92, 13);
        sViewsWithIds.put(R.id.imageView21, 14);
        sViewsWithIds.put(R.id.imageView51, 15);
        sViewsWithIds.put(R.id.textView93, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ListItemCheckVenueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ListItemCheckVenueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so the slots
        // are passed out of sequence, for example bindings[14] first and bindings[16] last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // The eight views that receive text in executeBindings have their plain tags reset once
        // they have been located.
        this.notes.setTag(null);
        this.textVieaw86.setTag(null);
        this.textVieaw861.setTag(null);
        this.textView11.setTag(null);
        this.textView110.setTag(null);
        this.textView1101.setTag(null);
        this.textView11011.setTag(null);
        this.textView86.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and bit 0x1 is kept for a model change, so the
                // two causes never share a bit.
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
        // Only variable id 3 is accepted, the same id that setModel reports through
        // notifyPropertyChanged. A non-null object that is not a PestaBola fails the cast with a
        // ClassCastException, while null passes the cast and clears the model.
        if (3 == variableId) {
            setModel((com.tordelix.k_vision.model.PestaBola) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.tordelix.k_vision.model.PestaBola Model) {
        // The model is stored before the dirty bit is raised, so the rebind requested below reads
        // the new value.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of this binding before the rebind is scheduled.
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
        // Flags are read and cleared under the lock, so a setModel arriving during the rebind
        // raises its bit again and asks for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all eight getters below use the same model even if setModel
        // runs in between.
        com.tordelix.k_vision.model.PestaBola model = mModel;

        // Mask 0x3 covers both bits. After construction the flags are 0x2, and after setModel they
        // become 0x3; either way all eight texts are rewritten, while a pass with flags 0 writes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // Each value falls back to null when there is no model, which clears its text view
            // instead of leaving earlier text in place.
            java.lang.String modelNoPo = model != null ? model.getNoPo() : null;
            java.lang.String modelNamaVenue = model != null ? model.getNamaVenue() : null;
            java.lang.String modelAlamatVenue = model != null ? model.getAlamatVenue() : null;
            java.lang.String modelKota = model != null ? model.getKota() : null;
            java.lang.String modelNamaPic = model != null ? model.getNamaPic() : null;
            java.lang.String modelNoHp = model != null ? model.getNoHp() : null;
            java.lang.String modelTanggalPickup = model != null ? model.getTanggal_pickup() : null;
            java.lang.String modelNotesPo = model != null ? model.getNotes_po() : null;
            // The adapter skips the write when the new text matches what the view already holds,
            // so unchanged fields cause no relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, modelNoPo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView110, modelNamaVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1101, modelAlamatVenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11011, modelKota);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView86, modelNamaPic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVieaw86, modelNoHp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textVieaw861, modelTanggalPickup);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notes, modelNotesPo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
