/*
 * Resolves Android data binding classes for this app's layouts by way of layout resource ids.
 * getLayoutId turns a root view tag such as "layout/dialog_cancel_0" into an R.layout id.
 * getDataBinder takes such an id with the inflated root view, maps it to a small local number
 * through INTERNAL_LAYOUT_ID_LOOKUP, and switches on that number to construct the matching binding
 * class. All lookup tables are static and filled once during class initialization, so every
 * instance shares them and nothing here changes them afterwards. convertBrIdToString and
 * collectDependencies give the androidx data binding runtime property names and the base adapters
 * mapper.
 */
package com.tordelix.k_vision;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordelix.k_vision.databinding.ActivityChangeProfileBindingImpl;
import com.tordelix.k_vision.databinding.ActivityFinishOrderBindingImpl;
import com.tordelix.k_vision.databinding.ActivityInputCustomerIdBindingImpl;
import com.tordelix.k_vision.databinding.ActivityInvoiceDetailBindingImpl;
import com.tordelix.k_vision.databinding.ActivityProductKnowledgeDetailBindingImpl;
import com.tordelix.k_vision.databinding.DialogCancelBindingImpl;
import com.tordelix.k_vision.databinding.DialogCustomBindingImpl;
import com.tordelix.k_vision.databinding.DialogSendInvoiceBindingImpl;
import com.tordelix.k_vision.databinding.DialogTopupBindingImpl;
import com.tordelix.k_vision.databinding.DialogTopupOptionBindingImpl;
import com.tordelix.k_vision.databinding.DialogUnverifiedBindingImpl;
import com.tordelix.k_vision.databinding.DialogVisionSuccessBindingImpl;
import com.tordelix.k_vision.databinding.FragmentActiveTransactionBindingImpl;
import com.tordelix.k_vision.databinding.FragmentImageSliderBindingImpl;
import com.tordelix.k_vision.databinding.FragmentTechProfileBindingImpl;
import com.tordelix.k_vision.databinding.ListItemActiveTransactionBindingImpl;
import com.tordelix.k_vision.databinding.ListItemArchiveOrderBindingImpl;
import com.tordelix.k_vision.databinding.ListItemCheckVenueBindingImpl;
import com.tordelix.k_vision.databinding.ListItemInboxBindingImpl;
import com.tordelix.k_vision.databinding.ListItemInvoicePoBindingImpl;
import com.tordelix.k_vision.databinding.ListItemMainMenuBindingImpl;
import com.tordelix.k_vision.databinding.ListItemMenuBerandaBindingImpl;
import com.tordelix.k_vision.databinding.ListItemOrderActiveBindingImpl;
import com.tordelix.k_vision.databinding.ListItemOrderBindingImpl;
import com.tordelix.k_vision.databinding.ListItemPacketActivationBindingImpl;
import com.tordelix.k_vision.databinding.ListItemProductInsuranceBindingImpl;
import com.tordelix.k_vision.databinding.ListItemProductInsuranceHomeBindingImpl;
import com.tordelix.k_vision.databinding.ListItemProductKnowledgeBindingImpl;
import com.tordelix.k_vision.databinding.ListItemProductReward2BindingImpl;
import com.tordelix.k_vision.databinding.ListItemProductRewardBindingImpl;
import com.tordelix.k_vision.databinding.ListItemServicesBindingImpl;
import com.tordelix.k_vision.databinding.ListItemSettingBindingImpl;
import com.tordelix.k_vision.databinding.ListItemTopupSaldoBindingImpl;
import com.tordelix.k_vision.databinding.ListItemTransactionHistory2BindingImpl;
import com.tordelix.k_vision.databinding.ListItemTransactionHistory3BindingImpl;
import com.tordelix.k_vision.databinding.ListItemTransactionHistory4BindingImpl;
import com.tordelix.k_vision.databinding.ListItemTransactionHistoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is known here in four places: as an R.layout id, as a local number from 1 to 37, as
 * a root tag string, and as a switch case. The two tables and the switch in getDataBinder must
 * list the same layouts. Otherwise a layout can resolve in one direction but return null or throw
 * in the other.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run to 37 with no gaps. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 or below as "not one of these layouts", so a constant
   * of 0 would make its layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPROFILE = 1;

  private static final int LAYOUT_ACTIVITYFINISHORDER = 2;

  private static final int LAYOUT_ACTIVITYINPUTCUSTOMERID = 3;

  private static final int LAYOUT_ACTIVITYINVOICEDETAIL = 4;

  private static final int LAYOUT_ACTIVITYPRODUCTKNOWLEDGEDETAIL = 5;

  /**
   * Dialog layouts take numbers 6 to 12. A value only has to be unique and positive, since it is
   * used solely as a lookup value and switch label inside this class.
   */
  private static final int LAYOUT_DIALOGCANCEL = 6;

  private static final int LAYOUT_DIALOGCUSTOM = 7;

  private static final int LAYOUT_DIALOGSENDINVOICE = 8;

  private static final int LAYOUT_DIALOGTOPUP = 9;

  private static final int LAYOUT_DIALOGTOPUPOPTION = 10;

  private static final int LAYOUT_DIALOGUNVERIFIED = 11;

  private static final int LAYOUT_DIALOGVISIONSUCCESS = 12;

  /**
   * Fragment layouts take 13 to 15; the grouping by layout kind carries no meaning for the lookup.
   */
  private static final int LAYOUT_FRAGMENTACTIVETRANSACTION = 13;

  private static final int LAYOUT_FRAGMENTIMAGESLIDER = 14;

  private static final int LAYOUT_FRAGMENTTECHPROFILE = 15;

  /**
   * List item layouts fill 16 to 37. LAYOUT_LISTITEMORDER is 23 and LAYOUT_LISTITEMORDERACTIVE is
   * 24, though the imports list them the other way round. Only uniqueness of the numbers matters,
   * not their order.
   */
  private static final int LAYOUT_LISTITEMACTIVETRANSACTION = 16;

  private static final int LAYOUT_LISTITEMARCHIVEORDER = 17;

  private static final int LAYOUT_LISTITEMCHECKVENUE = 18;

  private static final int LAYOUT_LISTITEMINBOX = 19;

  private static final int LAYOUT_LISTITEMINVOICEPO = 20;

  private static final int LAYOUT_LISTITEMMAINMENU = 21;

  private static final int LAYOUT_LISTITEMMENUBERANDA = 22;

  private static final int LAYOUT_LISTITEMORDER = 23;

  private static final int LAYOUT_LISTITEMORDERACTIVE = 24;

  private static final int LAYOUT_LISTITEMPACKETACTIVATION = 25;

  private static final int LAYOUT_LISTITEMPRODUCTINSURANCE = 26;

  private static final int LAYOUT_LISTITEMPRODUCTINSURANCEHOME = 27;

  private static final int LAYOUT_LISTITEMPRODUCTKNOWLEDGE = 28;

  private static final int LAYOUT_LISTITEMPRODUCTREWARD = 29;

  private static final int LAYOUT_LISTITEMPRODUCTREWARD2 = 30;

  private static final int LAYOUT_LISTITEMSERVICES = 31;

  private static final int LAYOUT_LISTITEMSETTING = 32;

  private static final int LAYOUT_LISTITEMTOPUPSALDO = 33;

  private static final int LAYOUT_LISTITEMTRANSACTIONHISTORY = 34;

  private static final int LAYOUT_LISTITEMTRANSACTIONHISTORY2 = 35;

  private static final int LAYOUT_LISTITEMTRANSACTIONHISTORY3 = 36;

  /**
   * The highest number, 37, equals the count of layouts and the initial capacity of both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. A new layout would take 38 here;
   * raising those capacities keeps the tables presized, though both grow on their own.
   */
  private static final int LAYOUT_LISTITEMTRANSACTIONHISTORY4 = 37;

  /**
   * Maps an R.layout resource id to its local number. SparseIntArray keeps int keys sorted and
   * finds them by binary search, without boxing the ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Filled once when the class is initialized, before any getDataBinder call can run, so lookups
    // never see a partly filled table. If two puts shared a key, the later one would win and the
    // earlier layout would reach the wrong switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_profile, LAYOUT_ACTIVITYCHANGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finish_order, LAYOUT_ACTIVITYFINISHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_customer_id, LAYOUT_ACTIVITYINPUTCUSTOMERID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_detail, LAYOUT_ACTIVITYINVOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_knowledge_detail, LAYOUT_ACTIVITYPRODUCTKNOWLEDGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel, LAYOUT_DIALOGCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom, LAYOUT_DIALOGCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_send_invoice, LAYOUT_DIALOGSENDINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_topup, LAYOUT_DIALOGTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_topup_option, LAYOUT_DIALOGTOPUPOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unverified, LAYOUT_DIALOGUNVERIFIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vision_success, LAYOUT_DIALOGVISIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_transaction, LAYOUT_FRAGMENTACTIVETRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_slider, LAYOUT_FRAGMENTIMAGESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tech_profile, LAYOUT_FRAGMENTTECHPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_active_transaction, LAYOUT_LISTITEMACTIVETRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_archive_order, LAYOUT_LISTITEMARCHIVEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_check_venue, LAYOUT_LISTITEMCHECKVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_inbox, LAYOUT_LISTITEMINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_invoice_po, LAYOUT_LISTITEMINVOICEPO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_main_menu, LAYOUT_LISTITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_menu_beranda, LAYOUT_LISTITEMMENUBERANDA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_order, LAYOUT_LISTITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_order_active, LAYOUT_LISTITEMORDERACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_packet_activation, LAYOUT_LISTITEMPACKETACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_insurance, LAYOUT_LISTITEMPRODUCTINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_insurance_home, LAYOUT_LISTITEMPRODUCTINSURANCEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_knowledge, LAYOUT_LISTITEMPRODUCTKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_reward, LAYOUT_LISTITEMPRODUCTREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_reward2, LAYOUT_LISTITEMPRODUCTREWARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_services, LAYOUT_LISTITEMSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_setting, LAYOUT_LISTITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_topup_saldo, LAYOUT_LISTITEMTOPUPSALDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_transaction_history, LAYOUT_LISTITEMTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_transaction_history2, LAYOUT_LISTITEMTRANSACTIONHISTORY2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_transaction_history3, LAYOUT_LISTITEMTRANSACTIONHISTORY3);
    // This resource name has an underscore before the 4, unlike history2 and history3. The tag
    // checked later is therefore "list_item_transaction_history_4_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_transaction_history_4, LAYOUT_LISTITEMTRANSACTIONHISTORY4);
  }

  /**
   * Builds the binding for a single inflated root view. It returns null when layoutId is not one
   * of these 37 layouts, and throws RuntimeException when the root view has no tag. It throws
   * IllegalArgumentException when the tag differs from the one expected for that layout. The
   * component argument is handed unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id never put into the table yields 0. Such an id, for example one from another module,
    // skips the switch and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts, so views of other
      // layouts never need a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, not an IllegalArgumentException. A caller catching
        // only the latter for bad tags will not catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against the one string "layout/<name>_0" for its layout. The
      // comparison is written as literal.equals(tag), so a tag that is not a String fails the
      // match and reaches the IllegalArgumentException rather than a cast error.
      switch(localizedLayoutId) {
        // Worked example: R.layout.activity_change_profile looks up to 1, the tag
        // "layout/activity_change_profile_0" matches, and an ActivityChangeProfileBindingImpl for
        // view is returned. A tag of "layout/activity_change_profile_1" would instead throw, with
        // that value in the message.
        case  LAYOUT_ACTIVITYCHANGEPROFILE: {
          if ("layout/activity_change_profile_0".equals(tag)) {
            return new ActivityChangeProfileBindingImpl(component, view);
          }
          // Every case ends in a return or a throw. No case can fall into the next one, even
          // without break statements.
          throw new IllegalArgumentException("The tag for activity_change_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINISHORDER: {
          if ("layout/activity_finish_order_0".equals(tag)) {
            return new ActivityFinishOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_finish_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTCUSTOMERID: {
          if ("layout/activity_input_customer_id_0".equals(tag)) {
            return new ActivityInputCustomerIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_customer_id is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVOICEDETAIL: {
          if ("layout/activity_invoice_detail_0".equals(tag)) {
            return new ActivityInvoiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invoice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTKNOWLEDGEDETAIL: {
          if ("layout/activity_product_knowledge_detail_0".equals(tag)) {
            return new ActivityProductKnowledgeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_knowledge_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCEL: {
          if ("layout/dialog_cancel_0".equals(tag)) {
            return new DialogCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCUSTOM: {
          if ("layout/dialog_custom_0".equals(tag)) {
            return new DialogCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDINVOICE: {
          if ("layout/dialog_send_invoice_0".equals(tag)) {
            return new DialogSendInvoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_invoice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOPUP: {
          if ("layout/dialog_topup_0".equals(tag)) {
            return new DialogTopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_topup is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOPUPOPTION: {
          if ("layout/dialog_topup_option_0".equals(tag)) {
            return new DialogTopupOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_topup_option is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNVERIFIED: {
          if ("layout/dialog_unverified_0".equals(tag)) {
            return new DialogUnverifiedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unverified is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVISIONSUCCESS: {
          if ("layout/dialog_vision_success_0".equals(tag)) {
            return new DialogVisionSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vision_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVETRANSACTION: {
          if ("layout/fragment_active_transaction_0".equals(tag)) {
            return new FragmentActiveTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGESLIDER: {
          if ("layout/fragment_image_slider_0".equals(tag)) {
            return new FragmentImageSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTECHPROFILE: {
          if ("layout/fragment_tech_profile_0".equals(tag)) {
            return new FragmentTechProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tech_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMACTIVETRANSACTION: {
          if ("layout/list_item_active_transaction_0".equals(tag)) {
            return new ListItemActiveTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_active_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMARCHIVEORDER: {
          if ("layout/list_item_archive_order_0".equals(tag)) {
            return new ListItemArchiveOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_archive_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCHECKVENUE: {
          if ("layout/list_item_check_venue_0".equals(tag)) {
            return new ListItemCheckVenueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_check_venue is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINBOX: {
          if ("layout/list_item_inbox_0".equals(tag)) {
            return new ListItemInboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMINVOICEPO: {
          if ("layout/list_item_invoice_po_0".equals(tag)) {
            return new ListItemInvoicePoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_invoice_po is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMAINMENU: {
          if ("layout/list_item_main_menu_0".equals(tag)) {
            return new ListItemMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMENUBERANDA: {
          if ("layout/list_item_menu_beranda_0".equals(tag)) {
            return new ListItemMenuBerandaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_menu_beranda is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDER: {
          if ("layout/list_item_order_0".equals(tag)) {
            return new ListItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMORDERACTIVE: {
          if ("layout/list_item_order_active_0".equals(tag)) {
            return new ListItemOrderActiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order_active is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPACKETACTIVATION: {
          if ("layout/list_item_packet_activation_0".equals(tag)) {
            return new ListItemPacketActivationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_packet_activation is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTINSURANCE: {
          if ("layout/list_item_product_insurance_0".equals(tag)) {
            return new ListItemProductInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTINSURANCEHOME: {
          if ("layout/list_item_product_insurance_home_0".equals(tag)) {
            return new ListItemProductInsuranceHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_insurance_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTKNOWLEDGE: {
          if ("layout/list_item_product_knowledge_0".equals(tag)) {
            return new ListItemProductKnowledgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_knowledge is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTREWARD: {
          if ("layout/list_item_product_reward_0".equals(tag)) {
            return new ListItemProductRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTREWARD2: {
          if ("layout/list_item_product_reward2_0".equals(tag)) {
            return new ListItemProductReward2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_reward2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSERVICES: {
          if ("layout/list_item_services_0".equals(tag)) {
            return new ListItemServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_services is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSETTING: {
          if ("layout/list_item_setting_0".equals(tag)) {
            return new ListItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTOPUPSALDO: {
          if ("layout/list_item_topup_saldo_0".equals(tag)) {
            return new ListItemTopupSaldoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_topup_saldo is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRANSACTIONHISTORY: {
          if ("layout/list_item_transaction_history_0".equals(tag)) {
            return new ListItemTransactionHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_transaction_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRANSACTIONHISTORY2: {
          if ("layout/list_item_transaction_history2_0".equals(tag)) {
            return new ListItemTransactionHistory2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_transaction_history2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRANSACTIONHISTORY3: {
          if ("layout/list_item_transaction_history3_0".equals(tag)) {
            return new ListItemTransactionHistory3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_transaction_history3 is invalid. Received: " + tag);
        }
        // The tag and message follow the resource name list_item_transaction_history_4. The
        // binding class is named ListItemTransactionHistory4BindingImpl, without the underscore.
        case  LAYOUT_LISTITEMTRANSACTIONHISTORY4: {
          if ("layout/list_item_transaction_history_4_0".equals(tag)) {
            return new ListItemTransactionHistory4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_transaction_history_4 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. The switch covers all 37 local numbers, and each case
    // either returns or throws.
    return null;
  }

  /**
   * Overload for a binding built over several root views. A null or empty array returns null
   * before any lookup, and only views[0] is examined for a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout whose first root carries a tag ends at return
      // null. A missing tag on that first root is the only input that changes the outcome, by
      // throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root view tag back into an R.layout id through InnerLayoutIdLookup; null and
   * unrecognized tags both give 0. Example: "layout/dialog_topup_0" gives R.layout.dialog_topup,
   * which getDataBinder then maps to local number 9.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 is the not-found value here, the same value the getDataBinder lookup reports for an id
      // it does not know.
      return 0;
    }
    // The map holds boxed Integers. The null check before unboxing keeps an unknown tag from
    // causing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding property id into its name through InnerBrLookup. Ids 0 to 3 give "_all",
   * "invoice", "isCancel" and "model"; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the other mappers the runtime should also search, here the androidx base adapters
   * mapper. Each call creates a fresh list and a fresh mapper instance, with the list presized for
   * its one element.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The property table lives in its own nested class, so Java builds it only on first use, at the
   * first convertBrIdToString call. Loading the outer class does not build it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Ids run from 0 to 3 without gaps, matching the capacity of 4 given to the SparseArray.
      sKeys.put(0, "_all");
      sKeys.put(1, "invoice");
      sKeys.put(2, "isCancel");
      sKeys.put(3, "model");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the reverse of the tag check in getDataBinder. As a nested
   * class, its HashMap is filled only on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each key is the exact tag string that the matching switch case in getDataBinder accepts,
      // so a tag resolved here passes that check. Changing one string without the other makes
      // getLayoutId succeed while getDataBinder throws for the same view.
      sKeys.put("layout/activity_change_profile_0", R.layout.activity_change_profile);
      sKeys.put("layout/activity_finish_order_0", R.layout.activity_finish_order);
      sKeys.put("layout/activity_input_customer_id_0", R.layout.activity_input_customer_id);
      sKeys.put("layout/activity_invoice_detail_0", R.layout.activity_invoice_detail);
      sKeys.put("layout/activity_product_knowledge_detail_0", R.layout.activity_product_knowledge_detail);
      sKeys.put("layout/dialog_cancel_0", R.layout.dialog_cancel);
      sKeys.put("layout/dialog_custom_0", R.layout.dialog_custom);
      sKeys.put("layout/dialog_send_invoice_0", R.layout.dialog_send_invoice);
      sKeys.put("layout/dialog_topup_0", R.layout.dialog_topup);
      sKeys.put("layout/dialog_topup_option_0", R.layout.dialog_topup_option);
      sKeys.put("layout/dialog_unverified_0", R.layout.dialog_unverified);
      sKeys.put("layout/dialog_vision_success_0", R.layout.dialog_vision_success);
      sKeys.put("layout/fragment_active_transaction_0", R.layout.fragment_active_transaction);
      sKeys.put("layout/fragment_image_slider_0", R.layout.fragment_image_slider);
      sKeys.put("layout/fragment_tech_profile_0", R.layout.fragment_tech_profile);
      sKeys.put("layout/list_item_active_transaction_0", R.layout.list_item_active_transaction);
      sKeys.put("layout/list_item_archive_order_0", R.layout.list_item_archive_order);
      sKeys.put("layout/list_item_check_venue_0", R.layout.list_item_check_venue);
      sKeys.put("layout/list_item_inbox_0", R.layout.list_item_inbox);
      sKeys.put("layout/list_item_invoice_po_0", R.layout.list_item_invoice_po);
      sKeys.put("layout/list_item_main_menu_0", R.layout.list_item_main_menu);
      sKeys.put("layout/list_item_menu_beranda_0", R.layout.list_item_menu_beranda);
      sKeys.put("layout/list_item_order_0", R.layout.list_item_order);
      sKeys.put("layout/list_item_order_active_0", R.layout.list_item_order_active);
      sKeys.put("layout/list_item_packet_activation_0", R.layout.list_item_packet_activation);
      sKeys.put("layout/list_item_product_insurance_0", R.layout.list_item_product_insurance);
      sKeys.put("layout/list_item_product_insurance_home_0", R.layout.list_item_product_insurance_home);
      sKeys.put("layout/list_item_product_knowledge_0", R.layout.list_item_product_knowledge);
      sKeys.put("layout/list_item_product_reward_0", R.layout.list_item_product_reward);
      sKeys.put("layout/list_item_product_reward2_0", R.layout.list_item_product_reward2);
      sKeys.put("layout/list_item_services_0", R.layout.list_item_services);
      sKeys.put("layout/list_item_setting_0", R.layout.list_item_setting);
      sKeys.put("layout/list_item_topup_saldo_0", R.layout.list_item_topup_saldo);
      sKeys.put("layout/list_item_transaction_history_0", R.layout.list_item_transaction_history);
      sKeys.put("layout/list_item_transaction_history2_0", R.layout.list_item_transaction_history2);
      sKeys.put("layout/list_item_transaction_history3_0", R.layout.list_item_transaction_history3);
      // As in the switch, this key keeps the underscore before 4. Renaming the layout resource
      // means changing this key, the switch literal, the error message and the R.layout references
      // together.
      sKeys.put("layout/list_item_transaction_history_4_0", R.layout.list_item_transaction_history_4);
    }
  }
}
