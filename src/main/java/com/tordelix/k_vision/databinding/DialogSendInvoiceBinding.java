/*
 * Abstract binding for R.layout.dialog_send_invoice that exposes the dialog's views as public
 * final fields and holds one bindable variable, mModel of type PestaBola. The constructor only
 * stores the views handed over by the subclass, which reads them from its mapBindings array.
 * setModel is implemented there to mark the model dirty and refresh the three header texts. The
 * inflate and bind overloads create or attach the binding, and the ones without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.tordelix.k_vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.tordelix.k_vision.R;
import com.tordelix.k_vision.model.PestaBola;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

/**
 * Binding of the send-invoice dialog for a venue work order (model PestaBola): the order it is for, the bank fields, the device fields, the dates and the SPK/BAP photos.
 */
public abstract class DialogSendInvoiceBinding extends ViewDataBinding {
  /**
   * Container of the three bank EditTexts; the binding looks it up by id and binds no expression
   * to it.
   */
  @NonNull
  public final LinearLayout bankdata;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtBankAn;

  @NonNull
  public final EditText edtBankName;

  @NonNull
  public final EditText edtBankNo;

  @NonNull
  public final EditText edtBap;

  @NonNull
  public final EditText edtNominal;

  @NonNull
  public final EditText edtSerialStb;

  @NonNull
  public final EditText edtSmartcard;

  @NonNull
  public final EditText edtSpk;

  @NonNull
  public final EditText edtStb;

  @NonNull
  public final EditText edtTglInstalasi;

  @NonNull
  public final EditText edtTglPenyelesaian;

  @NonNull
  public final EditText edtTglSurvey;

  @NonNull
  public final ImageView imgBap;

  @NonNull
  public final ImageView imgSpk;

  /**
   * A MaterialBetterSpinner from the betterspinner library; nothing in the binding fills its
   * items.
   */
  @NonNull
  public final MaterialBetterSpinner spinTipePerangkat;

  /**
   * These three TextViews are the only views whose text the binding sets, from the model's
   * getAlamatVenue, getNamaVenue and getNoPo values.
   */
  @NonNull
  public final TextView txtAlamatVenue;

  @NonNull
  public final TextView txtNamaVenue;

  @NonNull
  public final TextView txtNoPo;

  /**
   * Null until setModel is called; while it is null, executeBindings sets all three header texts
   * to null.
   */
  @Bindable
  protected PestaBola mModel;

  /**
   * The view parameters follow the field order, not the order of the bindings array, so the
   * subclass must pass each array slot in the matching position.
   */
  protected DialogSendInvoiceBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bankdata, Button btnSend, EditText edtBankAn, EditText edtBankName, EditText edtBankNo, EditText edtBap, EditText edtNominal, EditText edtSerialStb, EditText edtSmartcard, EditText edtSpk, EditText edtStb, EditText edtTglInstalasi, EditText edtTglPenyelesaian, EditText edtTglSurvey, ImageView imgBap, ImageView imgSpk, MaterialBetterSpinner spinTipePerangkat, TextView txtAlamatVenue, TextView txtNamaVenue, TextView txtNoPo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankdata = bankdata;
    this.btnSend = btnSend;
    this.edtBankAn = edtBankAn;
    this.edtBankName = edtBankName;
    this.edtBankNo = edtBankNo;
    this.edtBap = edtBap;
    this.edtNominal = edtNominal;
    this.edtSerialStb = edtSerialStb;
    this.edtSmartcard = edtSmartcard;
    this.edtSpk = edtSpk;
    this.edtStb = edtStb;
    this.edtTglInstalasi = edtTglInstalasi;
    this.edtTglPenyelesaian = edtTglPenyelesaian;
    this.edtTglSurvey = edtTglSurvey;
    this.imgBap = imgBap;
    this.imgSpk = imgSpk;
    this.spinTipePerangkat = spinTipePerangkat;
    this.txtAlamatVenue = txtAlamatVenue;
    this.txtNamaVenue = txtNamaVenue;
    this.txtNoPo = txtNoPo;
  }

  public abstract void setModel(@Nullable PestaBola Model);

  @Nullable
  public PestaBola getModel() {
    return mModel;
  }

  @NonNull
  public static DialogSendInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DialogSendInvoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_send_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement of the root to the
    // caller.
    return (DialogSendInvoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_send_invoice, null, false, component);
  }

  @NonNull
  public static DialogSendInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendInvoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from dialog_send_invoice; the cast relies on that
    // layout id mapping to this binding type.
    return (DialogSendInvoiceBinding) bind(component, view, R.layout.dialog_send_invoice);
  }
}
