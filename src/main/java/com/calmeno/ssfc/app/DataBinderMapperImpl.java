/*
 * Maps Android layout resource ids to the generated data-binding classes for this app's 116
 * layouts. A static SparseIntArray turns each resource id into a dense key from 1 to 116.
 * getDataBinder reads that key, requires the root view to carry a tag, and picks one of three
 * factory methods by (key - 1) / 50, so keys 1–50, 51–100 and 101–116 each have their own switch.
 * Each factory case builds the matching binding only when the view's tag equals that layout's
 * "layout/<name>_0" string. Two nested lookup classes answer the reverse questions (tag to layout
 * id, binding-variable id to name), and collectDependencies lists two library mappers.
 */
package com.calmeno.ssfc.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calmeno.ssfc.app.BindingTagRegistrar;

import com.calmeno.ssfc.app.databinding.ActivityAuditProductBinding;
import com.calmeno.ssfc.app.databinding.ActivityPromotionSetupPersonageBinding;
import com.calmeno.ssfc.app.databinding.ActivityStorePackageOrderBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainShopSettingBinding;
import com.calmeno.ssfc.app.databinding.DialogSoldOutBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType14Binding;
import com.calmeno.ssfc.app.databinding.ItemCommodityWarehouseBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainInventoryManagementChildBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditAppraiserBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditRealNameAuthenticationBinding;
import com.calmeno.ssfc.app.databinding.ActivitySignatureBinding;
import com.calmeno.ssfc.app.databinding.ActivityStorePackageOrderDetailsBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteAreaDetailsBinding;
import com.calmeno.ssfc.app.databinding.DialogSpecificationInventoryModificationBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType15Binding;
import com.calmeno.ssfc.app.databinding.ItemInvoiceBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditAreaAccessBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditSupplyChainBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreAddCommodityPackageBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreSettingBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteAuditManagementBinding;
import com.calmeno.ssfc.app.databinding.DialogSpecificationSellingPriceModificationBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType1Binding;
import com.calmeno.ssfc.app.databinding.ItemMeMenuBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainOrderManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditBrandMerchantBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditWithdrawalBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreCashierRecordBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainDetailsBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteAuditManagementDetailsBinding;
import com.calmeno.ssfc.app.databinding.DialogSpecificationUnmountBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType2Binding;
import com.calmeno.ssfc.app.databinding.ItemMessageNotificationBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainProductDetailsSpecificationBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditCharityAmbassadorBinding;
import com.calmeno.ssfc.app.databinding.ActivityBalanceRechargeBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreCommodityPackageBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainInventoryManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteConversionBinding;
import com.calmeno.ssfc.app.databinding.DialogWheelBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType3Binding;
import com.calmeno.ssfc.app.databinding.ItemMessageNotificationTemplateDataListBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainProductManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditDedicatedLineLogisticsBinding;
import com.calmeno.ssfc.app.databinding.ActivityCommodityWarehouseBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreCommodityPackageDetailsBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteConversionDetailsBinding;
import com.calmeno.ssfc.app.databinding.DialogWheelPullDown1Binding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType4Binding;
import com.calmeno.ssfc.app.databinding.ItemOfficialSupplyChainManagementBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainWarningInventoryManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditDisadvantagedGroupsBinding;
import com.calmeno.ssfc.app.databinding.ActivityCommodityWarehouseDetailsBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreDetailsBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainOrderDetailBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteExchangeListBinding;
import com.calmeno.ssfc.app.databinding.DialogWheelPullDownBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType5Binding;
import com.calmeno.ssfc.app.databinding.ItemStoreCashierRecordBinding;
import com.calmeno.ssfc.app.databinding.ItemWebsiteAuditManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditInvoiceBinding;
import com.calmeno.ssfc.app.databinding.ActivityCulpropRegisterBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceAddBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainOrderManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteExchangeRecordDetailsBinding;
import com.calmeno.ssfc.app.databinding.DialogWheelSecondLevelBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType6Binding;
import com.calmeno.ssfc.app.databinding.ItemStoreCommodityPackageBinding;
import com.calmeno.ssfc.app.databinding.ItemWebsiteAuditManagementDetailsSpecification2Binding;
import com.calmeno.ssfc.app.databinding.ActivityAuditLogisticsMerchantBinding;
import com.calmeno.ssfc.app.databinding.ActivityMessageNotificationBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceConfirmationInformationBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductDetailBinding;
import com.calmeno.ssfc.app.databinding.ActivityWebsiteManagementDetailsBinding;
import com.calmeno.ssfc.app.databinding.DialogWheelTimeBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType7Binding;
import com.calmeno.ssfc.app.databinding.ItemStoreInvoiceManagement2Binding;
import com.calmeno.ssfc.app.databinding.ItemWebsiteAuditManagementDetailsSpecificationBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityMessageNotificationTemplateDataListBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceDetailsBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductDetailSpecificationBinding;
import com.calmeno.ssfc.app.databinding.DialogCancelOrderBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType10Binding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType8Binding;
import com.calmeno.ssfc.app.databinding.ItemStoreInvoiceManagementBinding;
import com.calmeno.ssfc.app.databinding.ItemWebsiteClassifyBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditManagementTypeListBinding;
import com.calmeno.ssfc.app.databinding.ActivityNetworkAccessProtocolBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductDetailsAlterBinding;
import com.calmeno.ssfc.app.databinding.DialogConfirmShipmentBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType11Binding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType9Binding;
import com.calmeno.ssfc.app.databinding.ItemStoreManagementBinding;
import com.calmeno.ssfc.app.databinding.ItemWebsiteExchangeRecordBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditMerchantBinding;
import com.calmeno.ssfc.app.databinding.ActivityOfficialSupplyChainDetailsBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreInvoiceTitleSelectionBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainProductManagementBinding;
import com.calmeno.ssfc.app.databinding.DialogInvoiceConfirmationBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType12Binding;
import com.calmeno.ssfc.app.databinding.ItemAuditMenuManagementBinding;
import com.calmeno.ssfc.app.databinding.ItemStorePackageOrderBinding;
import com.calmeno.ssfc.app.databinding.ItemWebsiteExchangeRecordChildBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditPackageBinding;
import com.calmeno.ssfc.app.databinding.ActivityOfficialSupplyChainManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityStoreManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainSettingBinding;
import com.calmeno.ssfc.app.databinding.DialogOfflinePaymentBinding;
import com.calmeno.ssfc.app.databinding.ItemAuditManagementType13Binding;
import com.calmeno.ssfc.app.databinding.ItemBalanceRechargeBinding;
import com.calmeno.ssfc.app.databinding.ItemSupplyChainInventoryManagementBinding;
import com.calmeno.ssfc.app.databinding.ActivityAuditPersonageAccessBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the DataBinderMapper contract: it returns a binding, id or name when the layout
 * belongs to this table, and null or 0 otherwise. Every lookup table is static and is filled once,
 * when the owning class initializes. The shown methods only read the tables after that.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each resource id to a dense key. SparseIntArray.get returns 0 for an absent id, and every
   * key here is at least 1, so 0 means the layout is not handled by this mapper. The initial
   * capacity of 116 equals the number of puts in the static block, so filling the table needs no
   * growth. The table is public and mutable; changing an entry changes which factory case a layout
   * reaches.
   */
  public static final SparseIntArray layoutIdToKey = new SparseIntArray(116);

  /**
   * Keys start at 1, not 0, because 0 is what layoutIdToKey.get reports for a missing id. A key of
   * 0 could not be told apart from "not found", and getDataBinder's "> 0" test would skip it. Key
   * 1 gives (1 - 1) / 50 = 0, so createGroupOneBinding serves it.
   */
  public static final int LAYOUT_ACTIVITYAUDITAPPRAISER = 1;

  public static final int LAYOUT_ACTIVITYAUDITAREAACCESS = 2;

  public static final int LAYOUT_ACTIVITYAUDITBRANDMERCHANT = 3;

  public static final int LAYOUT_ACTIVITYAUDITCHARITYAMBASSADOR = 4;

  public static final int LAYOUT_ACTIVITYAUDITDEDICATEDLINELOGISTICS = 5;

  public static final int LAYOUT_ACTIVITYAUDITDISADVANTAGEDGROUPS = 6;

  public static final int LAYOUT_ACTIVITYAUDITINVOICE = 7;

  public static final int LAYOUT_ACTIVITYAUDITLOGISTICSMERCHANT = 8;

  public static final int LAYOUT_ACTIVITYAUDITMANAGEMENT = 9;

  public static final int LAYOUT_ACTIVITYAUDITMANAGEMENTTYPELIST = 10;

  public static final int LAYOUT_ACTIVITYAUDITMERCHANT = 11;

  public static final int LAYOUT_ACTIVITYAUDITPACKAGE = 12;

  public static final int LAYOUT_ACTIVITYAUDITPERSONAGEACCESS = 13;

  public static final int LAYOUT_ACTIVITYAUDITPRODUCT = 14;

  public static final int LAYOUT_ACTIVITYAUDITREALNAMEAUTHENTICATION = 15;

  public static final int LAYOUT_ACTIVITYAUDITSUPPLYCHAIN = 16;

  /**
   * Key 17 is the last of the activity_audit_ layouts, so keys 1 to 17 are exactly that prefix in
   * name order.
   */
  public static final int LAYOUT_ACTIVITYAUDITWITHDRAWAL = 17;

  /**
   * Key 18 starts the other activity layouts. The numbering continues without gaps, so each
   * constant is one more than the one before it.
   */
  public static final int LAYOUT_ACTIVITYBALANCERECHARGE = 18;

  public static final int LAYOUT_ACTIVITYCOMMODITYWAREHOUSE = 19;

  public static final int LAYOUT_ACTIVITYCOMMODITYWAREHOUSEDETAILS = 20;

  public static final int LAYOUT_ACTIVITYCULPROPREGISTER = 21;

  public static final int LAYOUT_ACTIVITYMESSAGENOTIFICATION = 22;

  public static final int LAYOUT_ACTIVITYMESSAGENOTIFICATIONTEMPLATEDATALIST = 23;

  public static final int LAYOUT_ACTIVITYNETWORKACCESSPROTOCOL = 24;

  public static final int LAYOUT_ACTIVITYOFFICIALSUPPLYCHAINDETAILS = 25;

  public static final int LAYOUT_ACTIVITYOFFICIALSUPPLYCHAINMANAGEMENT = 26;

  /**
   * Keys follow the order of the layout names, not any grouping by screen, so this key falls
   * between the official supply chain pair and activity_signature. Inserting a new layout in name
   * order shifts every later key by one. That shift can push a layout across a 50-key group
   * boundary, so its factory case would have to move to another method.
   */
  public static final int LAYOUT_ACTIVITYPROMOTIONSETUPPERSONAGE = 27;

  public static final int LAYOUT_ACTIVITYSIGNATURE = 28;

  public static final int LAYOUT_ACTIVITYSTOREADDCOMMODITYPACKAGE = 29;

  public static final int LAYOUT_ACTIVITYSTORECASHIERRECORD = 30;

  public static final int LAYOUT_ACTIVITYSTORECOMMODITYPACKAGE = 31;

  public static final int LAYOUT_ACTIVITYSTORECOMMODITYPACKAGEDETAILS = 32;

  public static final int LAYOUT_ACTIVITYSTOREDETAILS = 33;

  public static final int LAYOUT_ACTIVITYSTOREINVOICEADD = 34;

  public static final int LAYOUT_ACTIVITYSTOREINVOICECONFIRMATIONINFORMATION = 35;

  public static final int LAYOUT_ACTIVITYSTOREINVOICEDETAILS = 36;

  public static final int LAYOUT_ACTIVITYSTOREINVOICEMANAGEMENT = 37;

  public static final int LAYOUT_ACTIVITYSTOREINVOICETITLESELECTION = 38;

  public static final int LAYOUT_ACTIVITYSTOREMANAGEMENT = 39;

  public static final int LAYOUT_ACTIVITYSTOREPACKAGEORDER = 40;

  public static final int LAYOUT_ACTIVITYSTOREPACKAGEORDERDETAILS = 41;

  public static final int LAYOUT_ACTIVITYSTORESETTING = 42;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINDETAILS = 43;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAININVENTORYMANAGEMENT = 44;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINMANAGEMENT = 45;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINORDERDETAIL = 46;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINORDERMANAGEMENT = 47;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAIL = 48;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAILSPECIFICATION = 49;

  /**
   * Key 50 is the last key of the first group: (50 - 1) / 50 = 0. It is also the last case of
   * createGroupOneBinding. If this number changes, that case has to move with it, or getDataBinder
   * sends the layout to a switch with no matching case and gets null back.
   */
  public static final int LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAILSALTER = 50;

  /**
   * Key 51 opens the second group: (51 - 1) / 50 = 1. This layout is built by
   * createGroupTwoBinding, even though its name sorts right after the last group-one layout.
   */
  public static final int LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTMANAGEMENT = 51;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINSETTING = 52;

  public static final int LAYOUT_ACTIVITYSUPPLYCHAINSHOPSETTING = 53;

  public static final int LAYOUT_ACTIVITYWEBSITEAREADETAILS = 54;

  public static final int LAYOUT_ACTIVITYWEBSITEAUDITMANAGEMENT = 55;

  public static final int LAYOUT_ACTIVITYWEBSITEAUDITMANAGEMENTDETAILS = 56;

  public static final int LAYOUT_ACTIVITYWEBSITECONVERSION = 57;

  public static final int LAYOUT_ACTIVITYWEBSITECONVERSIONDETAILS = 58;

  public static final int LAYOUT_ACTIVITYWEBSITEEXCHANGELIST = 59;

  public static final int LAYOUT_ACTIVITYWEBSITEEXCHANGERECORDDETAILS = 60;

  /**
   * Key 61 is the last activity layout. Keys 54 to 61 hold the activity_website_ layouts, and all
   * of them fall in the second group.
   */
  public static final int LAYOUT_ACTIVITYWEBSITEMANAGEMENTDETAILS = 61;

  /**
   * Dialog layouts take keys 62 through 74. All of them are in the second group, since (62 - 1) /
   * 50 and (74 - 1) / 50 both give 1.
   */
  public static final int LAYOUT_DIALOGCANCELORDER = 62;

  public static final int LAYOUT_DIALOGCONFIRMSHIPMENT = 63;

  public static final int LAYOUT_DIALOGINVOICECONFIRMATION = 64;

  public static final int LAYOUT_DIALOGOFFLINEPAYMENT = 65;

  public static final int LAYOUT_DIALOGSOLDOUT = 66;

  public static final int LAYOUT_DIALOGSPECIFICATIONINVENTORYMODIFICATION = 67;

  public static final int LAYOUT_DIALOGSPECIFICATIONSELLINGPRICEMODIFICATION = 68;

  public static final int LAYOUT_DIALOGSPECIFICATIONUNMOUNT = 69;

  public static final int LAYOUT_DIALOGWHEEL = 70;

  public static final int LAYOUT_DIALOGWHEELPULLDOWN = 71;

  public static final int LAYOUT_DIALOGWHEELPULLDOWN1 = 72;

  public static final int LAYOUT_DIALOGWHEELSECONDLEVEL = 73;

  public static final int LAYOUT_DIALOGWHEELTIME = 74;

  /**
   * Item layouts begin at key 75. They are ordered as strings, not by the number in the name, so
   * type1 is 75, type10 is 76, and type2 comes after type15 at 82.
   */
  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE1 = 75;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE10 = 76;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE11 = 77;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE12 = 78;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE13 = 79;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE14 = 80;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE15 = 81;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE2 = 82;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE3 = 83;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE4 = 84;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE5 = 85;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE6 = 86;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE7 = 87;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE8 = 88;

  public static final int LAYOUT_ITEMAUDITMANAGEMENTTYPE9 = 89;

  public static final int LAYOUT_ITEMAUDITMENUMANAGEMENT = 90;

  public static final int LAYOUT_ITEMBALANCERECHARGE = 91;

  public static final int LAYOUT_ITEMCOMMODITYWAREHOUSE = 92;

  public static final int LAYOUT_ITEMINVOICE = 93;

  public static final int LAYOUT_ITEMMEMENU = 94;

  public static final int LAYOUT_ITEMMESSAGENOTIFICATION = 95;

  public static final int LAYOUT_ITEMMESSAGENOTIFICATIONTEMPLATEDATALIST = 96;

  public static final int LAYOUT_ITEMOFFICIALSUPPLYCHAINMANAGEMENT = 97;

  public static final int LAYOUT_ITEMSTORECASHIERRECORD = 98;

  public static final int LAYOUT_ITEMSTORECOMMODITYPACKAGE = 99;

  /**
   * Key 100 is the last key of the second group: (100 - 1) / 50 = 1 by integer division. It is the
   * final case of createGroupTwoBinding.
   */
  public static final int LAYOUT_ITEMSTOREINVOICEMANAGEMENT = 100;

  /**
   * Key 101 starts the third group: (101 - 1) / 50 = 2. So the two store invoice management item
   * layouts sit in different factory methods, the one at key 100 in group two and this one in
   * group three.
   */
  public static final int LAYOUT_ITEMSTOREINVOICEMANAGEMENT2 = 101;

  public static final int LAYOUT_ITEMSTOREMANAGEMENT = 102;

  public static final int LAYOUT_ITEMSTOREPACKAGEORDER = 103;

  public static final int LAYOUT_ITEMSUPPLYCHAININVENTORYMANAGEMENT = 104;

  public static final int LAYOUT_ITEMSUPPLYCHAININVENTORYMANAGEMENTCHILD = 105;

  public static final int LAYOUT_ITEMSUPPLYCHAINMANAGEMENT = 106;

  public static final int LAYOUT_ITEMSUPPLYCHAINORDERMANAGEMENT = 107;

  public static final int LAYOUT_ITEMSUPPLYCHAINPRODUCTDETAILSSPECIFICATION = 108;

  public static final int LAYOUT_ITEMSUPPLYCHAINPRODUCTMANAGEMENT = 109;

  public static final int LAYOUT_ITEMSUPPLYCHAINWARNINGINVENTORYMANAGEMENT = 110;

  public static final int LAYOUT_ITEMWEBSITEAUDITMANAGEMENT = 111;

  public static final int LAYOUT_ITEMWEBSITEAUDITMANAGEMENTDETAILSSPECIFICATION = 112;

  public static final int LAYOUT_ITEMWEBSITEAUDITMANAGEMENTDETAILSSPECIFICATION2 = 113;

  public static final int LAYOUT_ITEMWEBSITECLASSIFY = 114;

  public static final int LAYOUT_ITEMWEBSITEEXCHANGERECORD = 115;

  /**
   * This is the highest key, and the three groups together cover 1–116. A 151st layout would
   * compute group 3, which has no case in getDataBinder's switch. It would reach the final return
   * null until another case and factory method exist.
   */
  public static final int LAYOUT_ITEMWEBSITEEXCHANGERECORDCHILD = 116;

  static {
    // Runs once, when the class initializes, before any method can read layoutIdToKey. Each put
    // pairs a generated layout resource id with its dense key. The 116 puts match the 116
    // constants one for one. A layout left out here would read back as 0 and be treated as
    // unhandled, even though its constant and factory case exist.
    layoutIdToKey.put(R.layout.activity_audit_appraiser, LAYOUT_ACTIVITYAUDITAPPRAISER);
    layoutIdToKey.put(R.layout.activity_audit_area_access, LAYOUT_ACTIVITYAUDITAREAACCESS);
    layoutIdToKey.put(R.layout.activity_audit_brand_merchant, LAYOUT_ACTIVITYAUDITBRANDMERCHANT);
    layoutIdToKey.put(R.layout.activity_audit_charity_ambassador, LAYOUT_ACTIVITYAUDITCHARITYAMBASSADOR);
    layoutIdToKey.put(R.layout.activity_audit_dedicated_line_logistics, LAYOUT_ACTIVITYAUDITDEDICATEDLINELOGISTICS);
    layoutIdToKey.put(R.layout.activity_audit_disadvantaged_groups, LAYOUT_ACTIVITYAUDITDISADVANTAGEDGROUPS);
    layoutIdToKey.put(R.layout.activity_audit_invoice, LAYOUT_ACTIVITYAUDITINVOICE);
    layoutIdToKey.put(R.layout.activity_audit_logistics_merchant, LAYOUT_ACTIVITYAUDITLOGISTICSMERCHANT);
    layoutIdToKey.put(R.layout.activity_audit_management, LAYOUT_ACTIVITYAUDITMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_audit_management_type_list, LAYOUT_ACTIVITYAUDITMANAGEMENTTYPELIST);
    layoutIdToKey.put(R.layout.activity_audit_merchant, LAYOUT_ACTIVITYAUDITMERCHANT);
    layoutIdToKey.put(R.layout.activity_audit_package, LAYOUT_ACTIVITYAUDITPACKAGE);
    layoutIdToKey.put(R.layout.activity_audit_personage_access, LAYOUT_ACTIVITYAUDITPERSONAGEACCESS);
    layoutIdToKey.put(R.layout.activity_audit_product, LAYOUT_ACTIVITYAUDITPRODUCT);
    layoutIdToKey.put(R.layout.activity_audit_real_name_authentication, LAYOUT_ACTIVITYAUDITREALNAMEAUTHENTICATION);
    layoutIdToKey.put(R.layout.activity_audit_supply_chain, LAYOUT_ACTIVITYAUDITSUPPLYCHAIN);
    layoutIdToKey.put(R.layout.activity_audit_withdrawal, LAYOUT_ACTIVITYAUDITWITHDRAWAL);
    layoutIdToKey.put(R.layout.activity_balance_recharge, LAYOUT_ACTIVITYBALANCERECHARGE);
    layoutIdToKey.put(R.layout.activity_commodity_warehouse, LAYOUT_ACTIVITYCOMMODITYWAREHOUSE);
    layoutIdToKey.put(R.layout.activity_commodity_warehouse_details, LAYOUT_ACTIVITYCOMMODITYWAREHOUSEDETAILS);
    layoutIdToKey.put(R.layout.activity_culprop_register, LAYOUT_ACTIVITYCULPROPREGISTER);
    layoutIdToKey.put(R.layout.activity_message_notification, LAYOUT_ACTIVITYMESSAGENOTIFICATION);
    layoutIdToKey.put(R.layout.activity_message_notification_template_data_list, LAYOUT_ACTIVITYMESSAGENOTIFICATIONTEMPLATEDATALIST);
    layoutIdToKey.put(R.layout.activity_network_access_protocol, LAYOUT_ACTIVITYNETWORKACCESSPROTOCOL);
    layoutIdToKey.put(R.layout.activity_official_supply_chain_details, LAYOUT_ACTIVITYOFFICIALSUPPLYCHAINDETAILS);
    layoutIdToKey.put(R.layout.activity_official_supply_chain_management, LAYOUT_ACTIVITYOFFICIALSUPPLYCHAINMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_promotion_setup_personage, LAYOUT_ACTIVITYPROMOTIONSETUPPERSONAGE);
    layoutIdToKey.put(R.layout.activity_signature, LAYOUT_ACTIVITYSIGNATURE);
    layoutIdToKey.put(R.layout.activity_store_add_commodity_package, LAYOUT_ACTIVITYSTOREADDCOMMODITYPACKAGE);
    layoutIdToKey.put(R.layout.activity_store_cashier_record, LAYOUT_ACTIVITYSTORECASHIERRECORD);
    layoutIdToKey.put(R.layout.activity_store_commodity_package, LAYOUT_ACTIVITYSTORECOMMODITYPACKAGE);
    layoutIdToKey.put(R.layout.activity_store_commodity_package_details, LAYOUT_ACTIVITYSTORECOMMODITYPACKAGEDETAILS);
    layoutIdToKey.put(R.layout.activity_store_details, LAYOUT_ACTIVITYSTOREDETAILS);
    layoutIdToKey.put(R.layout.activity_store_invoice_add, LAYOUT_ACTIVITYSTOREINVOICEADD);
    layoutIdToKey.put(R.layout.activity_store_invoice_confirmation_information, LAYOUT_ACTIVITYSTOREINVOICECONFIRMATIONINFORMATION);
    layoutIdToKey.put(R.layout.activity_store_invoice_details, LAYOUT_ACTIVITYSTOREINVOICEDETAILS);
    layoutIdToKey.put(R.layout.activity_store_invoice_management, LAYOUT_ACTIVITYSTOREINVOICEMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_store_invoice_title_selection, LAYOUT_ACTIVITYSTOREINVOICETITLESELECTION);
    layoutIdToKey.put(R.layout.activity_store_management, LAYOUT_ACTIVITYSTOREMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_store_package_order, LAYOUT_ACTIVITYSTOREPACKAGEORDER);
    layoutIdToKey.put(R.layout.activity_store_package_order_details, LAYOUT_ACTIVITYSTOREPACKAGEORDERDETAILS);
    layoutIdToKey.put(R.layout.activity_store_setting, LAYOUT_ACTIVITYSTORESETTING);
    layoutIdToKey.put(R.layout.activity_supply_chain_details, LAYOUT_ACTIVITYSUPPLYCHAINDETAILS);
    layoutIdToKey.put(R.layout.activity_supply_chain_inventory_management, LAYOUT_ACTIVITYSUPPLYCHAININVENTORYMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_supply_chain_management, LAYOUT_ACTIVITYSUPPLYCHAINMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_supply_chain_order_detail, LAYOUT_ACTIVITYSUPPLYCHAINORDERDETAIL);
    layoutIdToKey.put(R.layout.activity_supply_chain_order_management, LAYOUT_ACTIVITYSUPPLYCHAINORDERMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_supply_chain_product_detail, LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAIL);
    layoutIdToKey.put(R.layout.activity_supply_chain_product_detail_specification, LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAILSPECIFICATION);
    layoutIdToKey.put(R.layout.activity_supply_chain_product_details_alter, LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAILSALTER);
    layoutIdToKey.put(R.layout.activity_supply_chain_product_management, LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_supply_chain_setting, LAYOUT_ACTIVITYSUPPLYCHAINSETTING);
    layoutIdToKey.put(R.layout.activity_supply_chain_shop_setting, LAYOUT_ACTIVITYSUPPLYCHAINSHOPSETTING);
    layoutIdToKey.put(R.layout.activity_website_area_details, LAYOUT_ACTIVITYWEBSITEAREADETAILS);
    layoutIdToKey.put(R.layout.activity_website_audit_management, LAYOUT_ACTIVITYWEBSITEAUDITMANAGEMENT);
    layoutIdToKey.put(R.layout.activity_website_audit_management_details, LAYOUT_ACTIVITYWEBSITEAUDITMANAGEMENTDETAILS);
    layoutIdToKey.put(R.layout.activity_website_conversion, LAYOUT_ACTIVITYWEBSITECONVERSION);
    layoutIdToKey.put(R.layout.activity_website_conversion_details, LAYOUT_ACTIVITYWEBSITECONVERSIONDETAILS);
    layoutIdToKey.put(R.layout.activity_website_exchange_list, LAYOUT_ACTIVITYWEBSITEEXCHANGELIST);
    layoutIdToKey.put(R.layout.activity_website_exchange_record_details, LAYOUT_ACTIVITYWEBSITEEXCHANGERECORDDETAILS);
    layoutIdToKey.put(R.layout.activity_website_management_details, LAYOUT_ACTIVITYWEBSITEMANAGEMENTDETAILS);
    layoutIdToKey.put(R.layout.dialog_cancel_order, LAYOUT_DIALOGCANCELORDER);
    layoutIdToKey.put(R.layout.dialog_confirm_shipment, LAYOUT_DIALOGCONFIRMSHIPMENT);
    layoutIdToKey.put(R.layout.dialog_invoice_confirmation, LAYOUT_DIALOGINVOICECONFIRMATION);
    layoutIdToKey.put(R.layout.dialog_offline_payment, LAYOUT_DIALOGOFFLINEPAYMENT);
    layoutIdToKey.put(R.layout.dialog_sold_out, LAYOUT_DIALOGSOLDOUT);
    layoutIdToKey.put(R.layout.dialog_specification_inventory_modification, LAYOUT_DIALOGSPECIFICATIONINVENTORYMODIFICATION);
    layoutIdToKey.put(R.layout.dialog_specification_selling_price_modification, LAYOUT_DIALOGSPECIFICATIONSELLINGPRICEMODIFICATION);
    layoutIdToKey.put(R.layout.dialog_specification_unmount, LAYOUT_DIALOGSPECIFICATIONUNMOUNT);
    layoutIdToKey.put(R.layout.dialog_wheel, LAYOUT_DIALOGWHEEL);
    layoutIdToKey.put(R.layout.dialog_wheel_pull_down, LAYOUT_DIALOGWHEELPULLDOWN);
    layoutIdToKey.put(R.layout.dialog_wheel_pull_down1, LAYOUT_DIALOGWHEELPULLDOWN1);
    layoutIdToKey.put(R.layout.dialog_wheel_second_level, LAYOUT_DIALOGWHEELSECONDLEVEL);
    layoutIdToKey.put(R.layout.dialog_wheel_time, LAYOUT_DIALOGWHEELTIME);
    // The item puts follow name order, which puts type10 through type15 right after type1. Lookup
    // depends only on each id-key pairing, not on the order of the puts.
    layoutIdToKey.put(R.layout.item_audit_management_type1, LAYOUT_ITEMAUDITMANAGEMENTTYPE1);
    layoutIdToKey.put(R.layout.item_audit_management_type10, LAYOUT_ITEMAUDITMANAGEMENTTYPE10);
    layoutIdToKey.put(R.layout.item_audit_management_type11, LAYOUT_ITEMAUDITMANAGEMENTTYPE11);
    layoutIdToKey.put(R.layout.item_audit_management_type12, LAYOUT_ITEMAUDITMANAGEMENTTYPE12);
    layoutIdToKey.put(R.layout.item_audit_management_type13, LAYOUT_ITEMAUDITMANAGEMENTTYPE13);
    layoutIdToKey.put(R.layout.item_audit_management_type14, LAYOUT_ITEMAUDITMANAGEMENTTYPE14);
    layoutIdToKey.put(R.layout.item_audit_management_type15, LAYOUT_ITEMAUDITMANAGEMENTTYPE15);
    layoutIdToKey.put(R.layout.item_audit_management_type2, LAYOUT_ITEMAUDITMANAGEMENTTYPE2);
    layoutIdToKey.put(R.layout.item_audit_management_type3, LAYOUT_ITEMAUDITMANAGEMENTTYPE3);
    layoutIdToKey.put(R.layout.item_audit_management_type4, LAYOUT_ITEMAUDITMANAGEMENTTYPE4);
    layoutIdToKey.put(R.layout.item_audit_management_type5, LAYOUT_ITEMAUDITMANAGEMENTTYPE5);
    layoutIdToKey.put(R.layout.item_audit_management_type6, LAYOUT_ITEMAUDITMANAGEMENTTYPE6);
    layoutIdToKey.put(R.layout.item_audit_management_type7, LAYOUT_ITEMAUDITMANAGEMENTTYPE7);
    layoutIdToKey.put(R.layout.item_audit_management_type8, LAYOUT_ITEMAUDITMANAGEMENTTYPE8);
    layoutIdToKey.put(R.layout.item_audit_management_type9, LAYOUT_ITEMAUDITMANAGEMENTTYPE9);
    layoutIdToKey.put(R.layout.item_audit_menu_management, LAYOUT_ITEMAUDITMENUMANAGEMENT);
    layoutIdToKey.put(R.layout.item_balance_recharge, LAYOUT_ITEMBALANCERECHARGE);
    layoutIdToKey.put(R.layout.item_commodity_warehouse, LAYOUT_ITEMCOMMODITYWAREHOUSE);
    layoutIdToKey.put(R.layout.item_invoice, LAYOUT_ITEMINVOICE);
    layoutIdToKey.put(R.layout.item_me_menu, LAYOUT_ITEMMEMENU);
    layoutIdToKey.put(R.layout.item_message_notification, LAYOUT_ITEMMESSAGENOTIFICATION);
    layoutIdToKey.put(R.layout.item_message_notification_template_data_list, LAYOUT_ITEMMESSAGENOTIFICATIONTEMPLATEDATALIST);
    layoutIdToKey.put(R.layout.item_official_supply_chain_management, LAYOUT_ITEMOFFICIALSUPPLYCHAINMANAGEMENT);
    layoutIdToKey.put(R.layout.item_store_cashier_record, LAYOUT_ITEMSTORECASHIERRECORD);
    layoutIdToKey.put(R.layout.item_store_commodity_package, LAYOUT_ITEMSTORECOMMODITYPACKAGE);
    layoutIdToKey.put(R.layout.item_store_invoice_management, LAYOUT_ITEMSTOREINVOICEMANAGEMENT);
    layoutIdToKey.put(R.layout.item_store_invoice_management2, LAYOUT_ITEMSTOREINVOICEMANAGEMENT2);
    layoutIdToKey.put(R.layout.item_store_management, LAYOUT_ITEMSTOREMANAGEMENT);
    layoutIdToKey.put(R.layout.item_store_package_order, LAYOUT_ITEMSTOREPACKAGEORDER);
    layoutIdToKey.put(R.layout.item_supply_chain_inventory_management, LAYOUT_ITEMSUPPLYCHAININVENTORYMANAGEMENT);
    layoutIdToKey.put(R.layout.item_supply_chain_inventory_management_child, LAYOUT_ITEMSUPPLYCHAININVENTORYMANAGEMENTCHILD);
    layoutIdToKey.put(R.layout.item_supply_chain_management, LAYOUT_ITEMSUPPLYCHAINMANAGEMENT);
    layoutIdToKey.put(R.layout.item_supply_chain_order_management, LAYOUT_ITEMSUPPLYCHAINORDERMANAGEMENT);
    layoutIdToKey.put(R.layout.item_supply_chain_product_details_specification, LAYOUT_ITEMSUPPLYCHAINPRODUCTDETAILSSPECIFICATION);
    layoutIdToKey.put(R.layout.item_supply_chain_product_management, LAYOUT_ITEMSUPPLYCHAINPRODUCTMANAGEMENT);
    layoutIdToKey.put(R.layout.item_supply_chain_warning_inventory_management, LAYOUT_ITEMSUPPLYCHAINWARNINGINVENTORYMANAGEMENT);
    layoutIdToKey.put(R.layout.item_website_audit_management, LAYOUT_ITEMWEBSITEAUDITMANAGEMENT);
    layoutIdToKey.put(R.layout.item_website_audit_management_details_specification, LAYOUT_ITEMWEBSITEAUDITMANAGEMENTDETAILSSPECIFICATION);
    layoutIdToKey.put(R.layout.item_website_audit_management_details_specification2, LAYOUT_ITEMWEBSITEAUDITMANAGEMENTDETAILSSPECIFICATION2);
    layoutIdToKey.put(R.layout.item_website_classify, LAYOUT_ITEMWEBSITECLASSIFY);
    layoutIdToKey.put(R.layout.item_website_exchange_record, LAYOUT_ITEMWEBSITEEXCHANGERECORD);
    // This is the final put. After it the table holds 116 entries, with keys running from 1 to
    // 116.
    layoutIdToKey.put(R.layout.item_website_exchange_record_child, LAYOUT_ITEMWEBSITEEXCHANGERECORDCHILD);
  }

  /**
   * Returns the other mappers that are consulted alongside this one: the androidx base adapters
   * mapper and the signature pad library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two entries added. Each call builds a new list and new mapper
    // instances; nothing is cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. The resource id becomes a dense key
   * through layoutIdToKey, and a key of 0 returns null at once. Otherwise the root view's tag is
   * required, and the key selects a factory method. Example: R.layout.dialog_sold_out maps to 66,
   * and (66 - 1) / 50 = 1. So createGroupTwoBinding builds a DialogSoldOutBinding if the tag is
   * "layout/dialog_sold_out_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An absent id comes back as 0, the SparseIntArray default, which the next test treats as not
    // handled here.
    int localizedLayoutId = layoutIdToKey.get(layoutId);
    // Only keys of 1 or more are valid, so this test also filters out the 0 default. An id outside
    // the table falls straight to the final return null without reading the view or its tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the chosen factory case compares that same object
      // without calling getTag again.
      final Object tag = view.getTag();
      // A null tag on a view of a handled layout is treated as an error, not a miss. Returning
      // null here would look the same as an unhandled layout.
      if(tag == null) {
        // The type and message match the multi-view overload below, so both entry points fail the
        // same way on a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Keys are split into groups of 50 per factory method.
      switch((localizedLayoutId - 1) / 50) {
        // Keys 1–50 give 0 here. For example, key 50 gives 49 / 50 = 0 and key 1 gives 0 / 50 = 0.
        case 0: {
          return createGroupOneBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Keys 51–100 give 1. For example, key 51 gives 50 / 50 = 1 and key 100 gives 99 / 50 = 1.
        case 1: {
          return createGroupTwoBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Keys 101–116 give 2. For example, key 101 gives 100 / 50 = 2 and key 116 gives 115 / 50
        // = 2. There is no case 3, so a key of 151 or more would skip the whole switch.
        case 2: {
          return createGroupThreeBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in layoutIdToKey, or when a key's group has no case above.
    // Every key in the table lies in 1–116 and so reaches one of the three cases. There the
    // factory either returns a binding or throws.
    return null;
  }

  /**
   * Handles keys 1 through 50. Each case compares the tag against one fixed string. It then either
   * builds the binding from the given component and root view, or throws IllegalArgumentException
   * naming the layout and the tag it received. No case falls through, because each block ends in a
   * return or a throw.
   */
  public final ViewDataBinding createGroupOneBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The key must be one of the constants 1–50. A key from another group matches no case here and
    // reaches the return null at the end.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYAUDITAPPRAISER: {
        // With the literal first, a non-String tag simply fails equals instead of causing a cast
        // error, and it then ends in the IllegalArgumentException below. The expected string is
        // the layout name wrapped as "layout/<name>_0". That is the same string
        // InnerLayoutIdLookup passes for this layout, and the two must stay identical.
        if ("layout/activity_audit_appraiser_0".equals(tag)) {
          return new ActivityAuditAppraiserBinding(bindingComponent, view);
        }
        // Thrown when the view carries a tag for some other layout. An example is a view tagged
        // "layout/activity_audit_merchant_0" paired with the appraiser layout id. The message
        // includes the received tag so the mismatch is visible.
        throw new IllegalArgumentException("The tag for activity_audit_appraiser is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITAREAACCESS: {
        if ("layout/activity_audit_area_access_0".equals(tag)) {
          return new ActivityAuditAreaAccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_area_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITBRANDMERCHANT: {
        if ("layout/activity_audit_brand_merchant_0".equals(tag)) {
          return new ActivityAuditBrandMerchantBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_brand_merchant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITCHARITYAMBASSADOR: {
        if ("layout/activity_audit_charity_ambassador_0".equals(tag)) {
          return new ActivityAuditCharityAmbassadorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_charity_ambassador is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITDEDICATEDLINELOGISTICS: {
        if ("layout/activity_audit_dedicated_line_logistics_0".equals(tag)) {
          return new ActivityAuditDedicatedLineLogisticsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_dedicated_line_logistics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITDISADVANTAGEDGROUPS: {
        if ("layout/activity_audit_disadvantaged_groups_0".equals(tag)) {
          return new ActivityAuditDisadvantagedGroupsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_disadvantaged_groups is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITINVOICE: {
        if ("layout/activity_audit_invoice_0".equals(tag)) {
          return new ActivityAuditInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITLOGISTICSMERCHANT: {
        if ("layout/activity_audit_logistics_merchant_0".equals(tag)) {
          return new ActivityAuditLogisticsMerchantBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_logistics_merchant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITMANAGEMENT: {
        if ("layout/activity_audit_management_0".equals(tag)) {
          return new ActivityAuditManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITMANAGEMENTTYPELIST: {
        if ("layout/activity_audit_management_type_list_0".equals(tag)) {
          return new ActivityAuditManagementTypeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_management_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITMERCHANT: {
        if ("layout/activity_audit_merchant_0".equals(tag)) {
          return new ActivityAuditMerchantBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_merchant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITPACKAGE: {
        if ("layout/activity_audit_package_0".equals(tag)) {
          return new ActivityAuditPackageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITPERSONAGEACCESS: {
        if ("layout/activity_audit_personage_access_0".equals(tag)) {
          return new ActivityAuditPersonageAccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_personage_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITPRODUCT: {
        if ("layout/activity_audit_product_0".equals(tag)) {
          return new ActivityAuditProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITREALNAMEAUTHENTICATION: {
        if ("layout/activity_audit_real_name_authentication_0".equals(tag)) {
          return new ActivityAuditRealNameAuthenticationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_real_name_authentication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDITSUPPLYCHAIN: {
        if ("layout/activity_audit_supply_chain_0".equals(tag)) {
          return new ActivityAuditSupplyChainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_supply_chain is invalid. Received: " + tag);
      }
      // Key 17: (17 - 1) / 50 = 0. Like every case in this method, it pairs one constant with one
      // tag literal and one binding class, and all three must refer to the same layout.
      case  LAYOUT_ACTIVITYAUDITWITHDRAWAL: {
        if ("layout/activity_audit_withdrawal_0".equals(tag)) {
          return new ActivityAuditWithdrawalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_audit_withdrawal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBALANCERECHARGE: {
        if ("layout/activity_balance_recharge_0".equals(tag)) {
          return new ActivityBalanceRechargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMODITYWAREHOUSE: {
        if ("layout/activity_commodity_warehouse_0".equals(tag)) {
          return new ActivityCommodityWarehouseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_warehouse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMODITYWAREHOUSEDETAILS: {
        if ("layout/activity_commodity_warehouse_details_0".equals(tag)) {
          return new ActivityCommodityWarehouseDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_commodity_warehouse_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCULPROPREGISTER: {
        if ("layout/activity_culprop_register_0".equals(tag)) {
          return new ActivityCulpropRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_culprop_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGENOTIFICATION: {
        if ("layout/activity_message_notification_0".equals(tag)) {
          return new ActivityMessageNotificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGENOTIFICATIONTEMPLATEDATALIST: {
        if ("layout/activity_message_notification_template_data_list_0".equals(tag)) {
          return new ActivityMessageNotificationTemplateDataListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_notification_template_data_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKACCESSPROTOCOL: {
        if ("layout/activity_network_access_protocol_0".equals(tag)) {
          return new ActivityNetworkAccessProtocolBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_access_protocol is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFICIALSUPPLYCHAINDETAILS: {
        if ("layout/activity_official_supply_chain_details_0".equals(tag)) {
          return new ActivityOfficialSupplyChainDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_official_supply_chain_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFICIALSUPPLYCHAINMANAGEMENT: {
        if ("layout/activity_official_supply_chain_management_0".equals(tag)) {
          return new ActivityOfficialSupplyChainManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_official_supply_chain_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROMOTIONSETUPPERSONAGE: {
        if ("layout/activity_promotion_setup_personage_0".equals(tag)) {
          return new ActivityPromotionSetupPersonageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_promotion_setup_personage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNATURE: {
        if ("layout/activity_signature_0".equals(tag)) {
          return new ActivitySignatureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_signature is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREADDCOMMODITYPACKAGE: {
        if ("layout/activity_store_add_commodity_package_0".equals(tag)) {
          return new ActivityStoreAddCommodityPackageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_add_commodity_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORECASHIERRECORD: {
        if ("layout/activity_store_cashier_record_0".equals(tag)) {
          return new ActivityStoreCashierRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_cashier_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORECOMMODITYPACKAGE: {
        if ("layout/activity_store_commodity_package_0".equals(tag)) {
          return new ActivityStoreCommodityPackageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_commodity_package is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORECOMMODITYPACKAGEDETAILS: {
        if ("layout/activity_store_commodity_package_details_0".equals(tag)) {
          return new ActivityStoreCommodityPackageDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_commodity_package_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDETAILS: {
        if ("layout/activity_store_details_0".equals(tag)) {
          return new ActivityStoreDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREINVOICEADD: {
        if ("layout/activity_store_invoice_add_0".equals(tag)) {
          return new ActivityStoreInvoiceAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_invoice_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREINVOICECONFIRMATIONINFORMATION: {
        if ("layout/activity_store_invoice_confirmation_information_0".equals(tag)) {
          return new ActivityStoreInvoiceConfirmationInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_invoice_confirmation_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREINVOICEDETAILS: {
        if ("layout/activity_store_invoice_details_0".equals(tag)) {
          return new ActivityStoreInvoiceDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_invoice_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREINVOICEMANAGEMENT: {
        if ("layout/activity_store_invoice_management_0".equals(tag)) {
          return new ActivityStoreInvoiceManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_invoice_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREINVOICETITLESELECTION: {
        if ("layout/activity_store_invoice_title_selection_0".equals(tag)) {
          return new ActivityStoreInvoiceTitleSelectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_invoice_title_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREMANAGEMENT: {
        if ("layout/activity_store_management_0".equals(tag)) {
          return new ActivityStoreManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_management is invalid. Received: " + tag);
      }
      // Key 40: (40 - 1) / 50 = 0. The order of cases in this switch does not affect which one
      // runs; only the constant's value does. So reordering cases is harmless, but renumbering a
      // constant is not.
      case  LAYOUT_ACTIVITYSTOREPACKAGEORDER: {
        if ("layout/activity_store_package_order_0".equals(tag)) {
          return new ActivityStorePackageOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_package_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREPACKAGEORDERDETAILS: {
        if ("layout/activity_store_package_order_details_0".equals(tag)) {
          return new ActivityStorePackageOrderDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_package_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORESETTING: {
        if ("layout/activity_store_setting_0".equals(tag)) {
          return new ActivityStoreSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINDETAILS: {
        if ("layout/activity_supply_chain_details_0".equals(tag)) {
          return new ActivitySupplyChainDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAININVENTORYMANAGEMENT: {
        if ("layout/activity_supply_chain_inventory_management_0".equals(tag)) {
          return new ActivitySupplyChainInventoryManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_inventory_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINMANAGEMENT: {
        if ("layout/activity_supply_chain_management_0".equals(tag)) {
          return new ActivitySupplyChainManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINORDERDETAIL: {
        if ("layout/activity_supply_chain_order_detail_0".equals(tag)) {
          return new ActivitySupplyChainOrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINORDERMANAGEMENT: {
        if ("layout/activity_supply_chain_order_management_0".equals(tag)) {
          return new ActivitySupplyChainOrderManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_order_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAIL: {
        if ("layout/activity_supply_chain_product_detail_0".equals(tag)) {
          return new ActivitySupplyChainProductDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAILSPECIFICATION: {
        if ("layout/activity_supply_chain_product_detail_specification_0".equals(tag)) {
          return new ActivitySupplyChainProductDetailSpecificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_product_detail_specification is invalid. Received: " + tag);
      }
      // This is the last case of the group. Its key, 50, is the highest that (key - 1) / 50 maps
      // to 0.
      case  LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTDETAILSALTER: {
        if ("layout/activity_supply_chain_product_details_alter_0".equals(tag)) {
          return new ActivitySupplyChainProductDetailsAlterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_product_details_alter is invalid. Received: " + tag);
      }
    }
    // Reached only if this method gets a key outside 1–50, since every key in that range has a
    // case above that returns or throws. getDataBinder never passes such a key, but the method is
    // public, so other callers can.
    return null;
  }

  /**
   * Handles keys 51 through 100: the remaining activity layouts (51–61), every dialog layout
   * (62–74) and the first item layouts (75–100). It follows the same contract as
   * createGroupOneBinding: an exact tag match or an IllegalArgumentException, and null only for a
   * key outside its range.
   */
  public final ViewDataBinding createGroupTwoBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // A key from group one or group three matches nothing here and falls through to the return
    // null after the switch.
    switch(localizedLayoutId) {
      // Key 51 is the first of this group: (51 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYSUPPLYCHAINPRODUCTMANAGEMENT: {
        if ("layout/activity_supply_chain_product_management_0".equals(tag)) {
          return new ActivitySupplyChainProductManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_product_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINSETTING: {
        if ("layout/activity_supply_chain_setting_0".equals(tag)) {
          return new ActivitySupplyChainSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPLYCHAINSHOPSETTING: {
        if ("layout/activity_supply_chain_shop_setting_0".equals(tag)) {
          return new ActivitySupplyChainShopSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_supply_chain_shop_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITEAREADETAILS: {
        if ("layout/activity_website_area_details_0".equals(tag)) {
          return new ActivityWebsiteAreaDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_area_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITEAUDITMANAGEMENT: {
        if ("layout/activity_website_audit_management_0".equals(tag)) {
          return new ActivityWebsiteAuditManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_audit_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITEAUDITMANAGEMENTDETAILS: {
        if ("layout/activity_website_audit_management_details_0".equals(tag)) {
          return new ActivityWebsiteAuditManagementDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_audit_management_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITECONVERSION: {
        if ("layout/activity_website_conversion_0".equals(tag)) {
          return new ActivityWebsiteConversionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_conversion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITECONVERSIONDETAILS: {
        if ("layout/activity_website_conversion_details_0".equals(tag)) {
          return new ActivityWebsiteConversionDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_conversion_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITEEXCHANGELIST: {
        if ("layout/activity_website_exchange_list_0".equals(tag)) {
          return new ActivityWebsiteExchangeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_exchange_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITEEXCHANGERECORDDETAILS: {
        if ("layout/activity_website_exchange_record_details_0".equals(tag)) {
          return new ActivityWebsiteExchangeRecordDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_exchange_record_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBSITEMANAGEMENTDETAILS: {
        if ("layout/activity_website_management_details_0".equals(tag)) {
          return new ActivityWebsiteManagementDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_website_management_details is invalid. Received: " + tag);
      }
      // Key 62 begins the dialog layouts. Their bindings are built exactly like the activity
      // bindings; this mapper does not treat any kind of layout differently.
      case  LAYOUT_DIALOGCANCELORDER: {
        if ("layout/dialog_cancel_order_0".equals(tag)) {
          return new DialogCancelOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cancel_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRMSHIPMENT: {
        if ("layout/dialog_confirm_shipment_0".equals(tag)) {
          return new DialogConfirmShipmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_shipment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVOICECONFIRMATION: {
        if ("layout/dialog_invoice_confirmation_0".equals(tag)) {
          return new DialogInvoiceConfirmationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invoice_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOFFLINEPAYMENT: {
        if ("layout/dialog_offline_payment_0".equals(tag)) {
          return new DialogOfflinePaymentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_offline_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSOLDOUT: {
        if ("layout/dialog_sold_out_0".equals(tag)) {
          return new DialogSoldOutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sold_out is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPECIFICATIONINVENTORYMODIFICATION: {
        if ("layout/dialog_specification_inventory_modification_0".equals(tag)) {
          return new DialogSpecificationInventoryModificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_specification_inventory_modification is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPECIFICATIONSELLINGPRICEMODIFICATION: {
        if ("layout/dialog_specification_selling_price_modification_0".equals(tag)) {
          return new DialogSpecificationSellingPriceModificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_specification_selling_price_modification is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSPECIFICATIONUNMOUNT: {
        if ("layout/dialog_specification_unmount_0".equals(tag)) {
          return new DialogSpecificationUnmountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_specification_unmount is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWHEEL: {
        if ("layout/dialog_wheel_0".equals(tag)) {
          return new DialogWheelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wheel is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWHEELPULLDOWN: {
        if ("layout/dialog_wheel_pull_down_0".equals(tag)) {
          return new DialogWheelPullDownBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wheel_pull_down is invalid. Received: " + tag);
      }
      // Key 72. The tag keeps the layout name exactly as written, trailing digit included, so this
      // case expects "layout/dialog_wheel_pull_down1_0". A view tagged for dialog_wheel_pull_down
      // (key 71) is rejected here.
      case  LAYOUT_DIALOGWHEELPULLDOWN1: {
        if ("layout/dialog_wheel_pull_down1_0".equals(tag)) {
          return new DialogWheelPullDown1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wheel_pull_down1 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWHEELSECONDLEVEL: {
        if ("layout/dialog_wheel_second_level_0".equals(tag)) {
          return new DialogWheelSecondLevelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wheel_second_level is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWHEELTIME: {
        if ("layout/dialog_wheel_time_0".equals(tag)) {
          return new DialogWheelTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_wheel_time is invalid. Received: " + tag);
      }
      // Key 75, the first item layout: (75 - 1) / 50 = 1, so it stays in this method with the
      // dialogs.
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE1: {
        if ("layout/item_audit_management_type1_0".equals(tag)) {
          return new ItemAuditManagementType1Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type1 is invalid. Received: " + tag);
      }
      // This is key 76, despite the "10" in the name. Keys follow string order, and in string
      // order "type10" sorts before "type2".
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE10: {
        if ("layout/item_audit_management_type10_0".equals(tag)) {
          return new ItemAuditManagementType10Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type10 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE11: {
        if ("layout/item_audit_management_type11_0".equals(tag)) {
          return new ItemAuditManagementType11Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type11 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE12: {
        if ("layout/item_audit_management_type12_0".equals(tag)) {
          return new ItemAuditManagementType12Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type12 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE13: {
        if ("layout/item_audit_management_type13_0".equals(tag)) {
          return new ItemAuditManagementType13Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type13 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE14: {
        if ("layout/item_audit_management_type14_0".equals(tag)) {
          return new ItemAuditManagementType14Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type14 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE15: {
        if ("layout/item_audit_management_type15_0".equals(tag)) {
          return new ItemAuditManagementType15Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type15 is invalid. Received: " + tag);
      }
      // Key 82. Type2 comes after type15 in string order, so its key is 82, not 76.
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE2: {
        if ("layout/item_audit_management_type2_0".equals(tag)) {
          return new ItemAuditManagementType2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE3: {
        if ("layout/item_audit_management_type3_0".equals(tag)) {
          return new ItemAuditManagementType3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE4: {
        if ("layout/item_audit_management_type4_0".equals(tag)) {
          return new ItemAuditManagementType4Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type4 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE5: {
        if ("layout/item_audit_management_type5_0".equals(tag)) {
          return new ItemAuditManagementType5Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE6: {
        if ("layout/item_audit_management_type6_0".equals(tag)) {
          return new ItemAuditManagementType6Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type6 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE7: {
        if ("layout/item_audit_management_type7_0".equals(tag)) {
          return new ItemAuditManagementType7Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type7 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE8: {
        if ("layout/item_audit_management_type8_0".equals(tag)) {
          return new ItemAuditManagementType8Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type8 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMANAGEMENTTYPE9: {
        if ("layout/item_audit_management_type9_0".equals(tag)) {
          return new ItemAuditManagementType9Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_management_type9 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDITMENUMANAGEMENT: {
        if ("layout/item_audit_menu_management_0".equals(tag)) {
          return new ItemAuditMenuManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_audit_menu_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBALANCERECHARGE: {
        if ("layout/item_balance_recharge_0".equals(tag)) {
          return new ItemBalanceRechargeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_balance_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMODITYWAREHOUSE: {
        if ("layout/item_commodity_warehouse_0".equals(tag)) {
          return new ItemCommodityWarehouseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_commodity_warehouse is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICE: {
        if ("layout/item_invoice_0".equals(tag)) {
          return new ItemInvoiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEMENU: {
        if ("layout/item_me_menu_0".equals(tag)) {
          return new ItemMeMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_me_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGENOTIFICATION: {
        if ("layout/item_message_notification_0".equals(tag)) {
          return new ItemMessageNotificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGENOTIFICATIONTEMPLATEDATALIST: {
        if ("layout/item_message_notification_template_data_list_0".equals(tag)) {
          return new ItemMessageNotificationTemplateDataListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_notification_template_data_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFFICIALSUPPLYCHAINMANAGEMENT: {
        if ("layout/item_official_supply_chain_management_0".equals(tag)) {
          return new ItemOfficialSupplyChainManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_official_supply_chain_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORECASHIERRECORD: {
        if ("layout/item_store_cashier_record_0".equals(tag)) {
          return new ItemStoreCashierRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_store_cashier_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORECOMMODITYPACKAGE: {
        if ("layout/item_store_commodity_package_0".equals(tag)) {
          return new ItemStoreCommodityPackageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_store_commodity_package is invalid. Received: " + tag);
      }
      // Key 100 is the last key this method handles. item_store_invoice_management2, right after
      // it, has key 101 and is built by createGroupThreeBinding instead.
      case  LAYOUT_ITEMSTOREINVOICEMANAGEMENT: {
        if ("layout/item_store_invoice_management_0".equals(tag)) {
          return new ItemStoreInvoiceManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_store_invoice_management is invalid. Received: " + tag);
      }
    }
    // Reached only for a key outside 51–100, because each key in that range has a case above that
    // returns or throws.
    return null;
  }

  /**
   * Handles keys 101 through 116, the last sixteen item layouts. Sixteen cases is fewer than 50,
   * so this group has room for 34 more keys before a fourth factory method would be needed.
   */
  public final ViewDataBinding createGroupThreeBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Keys 1–100 match no case here and end at the return null below.
    switch(localizedLayoutId) {
      // Key 101: (101 - 1) / 50 = 2. Its tag differs from the key-100 layout's tag only by the "2"
      // before "_0", so a view tagged for one of them is rejected by the other.
      case  LAYOUT_ITEMSTOREINVOICEMANAGEMENT2: {
        if ("layout/item_store_invoice_management2_0".equals(tag)) {
          return new ItemStoreInvoiceManagement2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_store_invoice_management2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREMANAGEMENT: {
        if ("layout/item_store_management_0".equals(tag)) {
          return new ItemStoreManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_store_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREPACKAGEORDER: {
        if ("layout/item_store_package_order_0".equals(tag)) {
          return new ItemStorePackageOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_store_package_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYCHAININVENTORYMANAGEMENT: {
        if ("layout/item_supply_chain_inventory_management_0".equals(tag)) {
          return new ItemSupplyChainInventoryManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_chain_inventory_management is invalid. Received: " + tag);
      }
      // Key 105. A layout whose name extends another's, here with "_child", still has its own tag
      // and binding class. The equals test is exact, not a prefix match, so the parent's tag does
      // not satisfy this case.
      case  LAYOUT_ITEMSUPPLYCHAININVENTORYMANAGEMENTCHILD: {
        if ("layout/item_supply_chain_inventory_management_child_0".equals(tag)) {
          return new ItemSupplyChainInventoryManagementChildBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_chain_inventory_management_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYCHAINMANAGEMENT: {
        if ("layout/item_supply_chain_management_0".equals(tag)) {
          return new ItemSupplyChainManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_chain_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYCHAINORDERMANAGEMENT: {
        if ("layout/item_supply_chain_order_management_0".equals(tag)) {
          return new ItemSupplyChainOrderManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_chain_order_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYCHAINPRODUCTDETAILSSPECIFICATION: {
        if ("layout/item_supply_chain_product_details_specification_0".equals(tag)) {
          return new ItemSupplyChainProductDetailsSpecificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_chain_product_details_specification is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYCHAINPRODUCTMANAGEMENT: {
        if ("layout/item_supply_chain_product_management_0".equals(tag)) {
          return new ItemSupplyChainProductManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_chain_product_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPPLYCHAINWARNINGINVENTORYMANAGEMENT: {
        if ("layout/item_supply_chain_warning_inventory_management_0".equals(tag)) {
          return new ItemSupplyChainWarningInventoryManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_supply_chain_warning_inventory_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBSITEAUDITMANAGEMENT: {
        if ("layout/item_website_audit_management_0".equals(tag)) {
          return new ItemWebsiteAuditManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_website_audit_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBSITEAUDITMANAGEMENTDETAILSSPECIFICATION: {
        if ("layout/item_website_audit_management_details_specification_0".equals(tag)) {
          return new ItemWebsiteAuditManagementDetailsSpecificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_website_audit_management_details_specification is invalid. Received: " + tag);
      }
      // Key 113, whose name differs from its neighbour at 112 only by a trailing digit. Exact
      // string equality keeps the two apart.
      case  LAYOUT_ITEMWEBSITEAUDITMANAGEMENTDETAILSSPECIFICATION2: {
        if ("layout/item_website_audit_management_details_specification2_0".equals(tag)) {
          return new ItemWebsiteAuditManagementDetailsSpecification2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_website_audit_management_details_specification2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBSITECLASSIFY: {
        if ("layout/item_website_classify_0".equals(tag)) {
          return new ItemWebsiteClassifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_website_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBSITEEXCHANGERECORD: {
        if ("layout/item_website_exchange_record_0".equals(tag)) {
          return new ItemWebsiteExchangeRecordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_website_exchange_record is invalid. Received: " + tag);
      }
      // Key 116, the highest key in the table and the last case of the last group.
      case  LAYOUT_ITEMWEBSITEEXCHANGERECORDCHILD: {
        if ("layout/item_website_exchange_record_child_0".equals(tag)) {
          return new ItemWebsiteExchangeRecordChildBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_website_exchange_record_child is invalid. Received: " + tag);
      }
    }
    // Reached only for a key outside 101–116.
    return null;
  }

  /**
   * Handles layouts whose binding is given as an array of root views. It returns null for a null
   * or empty array and for a layout id not in the table. For a handled layout it only checks that
   * the first view has a tag, throwing if the tag is null, and then also returns null. So this
   * mapper never builds a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Guards the views[0] access below. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not in this mapper's table.
    int localizedLayoutId = layoutIdToKey.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of any further views are not examined.
      final Object tag = views[0].getTag();
      // Same error as in the single-view method, so a missing tag on a handled layout fails the
      // same way on both paths.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned on every path that does not throw.
    return null;
  }

  /**
   * Looks up a layout resource id from a root tag string, using the map built in
   * InnerLayoutIdLookup. It returns 0 when there is no answer, whether the tag is null or simply
   * unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map access. Returning 0 directly gives a null tag the same answer as an
    // unknown one. On a first call it also avoids initializing InnerLayoutIdLookup for nothing.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class, which runs its
    // static block and fills the map. That cost falls on the first non-null lookup, not on the
    // loading of DataBinderMapperImpl itself.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An absent tag yields a null Integer. Testing for null before unboxing avoids a
    // NullPointerException and turns the miss into 0, the same "not found" value layoutIdToKey
    // uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a binding-variable id's name in InnerBrLookup. Only ids 0 to 3 are registered; any
   * other id returns null, SparseArray's default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Table of binding-variable ids to names. As a nested class, it initializes separately from the
   * outer class, on its first use.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 4 matches the four puts below, so filling the table needs no growth.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 holds the data binding library's _all entry, in the same table as the named
      // variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "click");
      // This is the highest registered id. The ids run consecutively from 0, so
      // convertBrIdToString returns null for 4 and above.
      sKeys.put(3, "userInfo");
    }
  }

  /**
   * Map from tag string to layout resource id, used by getLayoutId. Each
   * BindingTagRegistrar.putLayoutTags call below passes the map as its second argument, along with
   * four layout ids, each followed by its tag string.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 116 matches the number of layouts. The 29 calls below pass four id
     * and tag pairs each, and 29 × 4 = 116.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(116);

    static {
      // Pairs here follow the same name order and tag strings as the factory cases above. A tag
      // here must match the factory's literal character for character. If it differed, getLayoutId
      // would resolve the tag to a layout whose factory case then rejects it.
      BindingTagRegistrar.putLayoutTags(R.layout.activity_audit_appraiser, sKeys, "layout/activity_audit_appraiser_0",
          R.layout.activity_audit_area_access, "layout/activity_audit_area_access_0",
          R.layout.activity_audit_brand_merchant, "layout/activity_audit_brand_merchant_0",
          R.layout.activity_audit_charity_ambassador, "layout/activity_audit_charity_ambassador_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_audit_dedicated_line_logistics, sKeys, "layout/activity_audit_dedicated_line_logistics_0",
          R.layout.activity_audit_disadvantaged_groups, "layout/activity_audit_disadvantaged_groups_0",
          R.layout.activity_audit_invoice, "layout/activity_audit_invoice_0",
          R.layout.activity_audit_logistics_merchant, "layout/activity_audit_logistics_merchant_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_audit_management, sKeys, "layout/activity_audit_management_0",
          R.layout.activity_audit_management_type_list, "layout/activity_audit_management_type_list_0",
          R.layout.activity_audit_merchant, "layout/activity_audit_merchant_0",
          R.layout.activity_audit_package, "layout/activity_audit_package_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_audit_personage_access, sKeys, "layout/activity_audit_personage_access_0",
          R.layout.activity_audit_product, "layout/activity_audit_product_0",
          R.layout.activity_audit_real_name_authentication, "layout/activity_audit_real_name_authentication_0",
          R.layout.activity_audit_supply_chain, "layout/activity_audit_supply_chain_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_audit_withdrawal, sKeys, "layout/activity_audit_withdrawal_0",
          R.layout.activity_balance_recharge, "layout/activity_balance_recharge_0",
          R.layout.activity_commodity_warehouse, "layout/activity_commodity_warehouse_0",
          R.layout.activity_commodity_warehouse_details, "layout/activity_commodity_warehouse_details_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_culprop_register, sKeys, "layout/activity_culprop_register_0",
          R.layout.activity_message_notification, "layout/activity_message_notification_0",
          R.layout.activity_message_notification_template_data_list, "layout/activity_message_notification_template_data_list_0",
          R.layout.activity_network_access_protocol, "layout/activity_network_access_protocol_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_official_supply_chain_details, sKeys, "layout/activity_official_supply_chain_details_0",
          R.layout.activity_official_supply_chain_management, "layout/activity_official_supply_chain_management_0",
          R.layout.activity_promotion_setup_personage, "layout/activity_promotion_setup_personage_0",
          R.layout.activity_signature, "layout/activity_signature_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_store_add_commodity_package, sKeys, "layout/activity_store_add_commodity_package_0",
          R.layout.activity_store_cashier_record, "layout/activity_store_cashier_record_0",
          R.layout.activity_store_commodity_package, "layout/activity_store_commodity_package_0",
          R.layout.activity_store_commodity_package_details, "layout/activity_store_commodity_package_details_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_store_details, sKeys, "layout/activity_store_details_0",
          R.layout.activity_store_invoice_add, "layout/activity_store_invoice_add_0",
          R.layout.activity_store_invoice_confirmation_information, "layout/activity_store_invoice_confirmation_information_0",
          R.layout.activity_store_invoice_details, "layout/activity_store_invoice_details_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_store_invoice_management, sKeys, "layout/activity_store_invoice_management_0",
          R.layout.activity_store_invoice_title_selection, "layout/activity_store_invoice_title_selection_0",
          R.layout.activity_store_management, "layout/activity_store_management_0",
          R.layout.activity_store_package_order, "layout/activity_store_package_order_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_store_package_order_details, sKeys, "layout/activity_store_package_order_details_0",
          R.layout.activity_store_setting, "layout/activity_store_setting_0",
          R.layout.activity_supply_chain_details, "layout/activity_supply_chain_details_0",
          R.layout.activity_supply_chain_inventory_management, "layout/activity_supply_chain_inventory_management_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_supply_chain_management, sKeys, "layout/activity_supply_chain_management_0",
          R.layout.activity_supply_chain_order_detail, "layout/activity_supply_chain_order_detail_0",
          R.layout.activity_supply_chain_order_management, "layout/activity_supply_chain_order_management_0",
          R.layout.activity_supply_chain_product_detail, "layout/activity_supply_chain_product_detail_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_supply_chain_product_detail_specification, sKeys, "layout/activity_supply_chain_product_detail_specification_0",
          R.layout.activity_supply_chain_product_details_alter, "layout/activity_supply_chain_product_details_alter_0",
          R.layout.activity_supply_chain_product_management, "layout/activity_supply_chain_product_management_0",
          R.layout.activity_supply_chain_setting, "layout/activity_supply_chain_setting_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_supply_chain_shop_setting, sKeys, "layout/activity_supply_chain_shop_setting_0",
          R.layout.activity_website_area_details, "layout/activity_website_area_details_0",
          R.layout.activity_website_audit_management, "layout/activity_website_audit_management_0",
          R.layout.activity_website_audit_management_details, "layout/activity_website_audit_management_details_0");
      BindingTagRegistrar.putLayoutTags(R.layout.activity_website_conversion, sKeys, "layout/activity_website_conversion_0",
          R.layout.activity_website_conversion_details, "layout/activity_website_conversion_details_0",
          R.layout.activity_website_exchange_list, "layout/activity_website_exchange_list_0",
          R.layout.activity_website_exchange_record_details, "layout/activity_website_exchange_record_details_0");
      // This call spans the boundary between the activity and dialog layouts. The calls take four
      // layouts at a time by position, not by kind of layout.
      BindingTagRegistrar.putLayoutTags(R.layout.activity_website_management_details, sKeys, "layout/activity_website_management_details_0",
          R.layout.dialog_cancel_order, "layout/dialog_cancel_order_0",
          R.layout.dialog_confirm_shipment, "layout/dialog_confirm_shipment_0",
          R.layout.dialog_invoice_confirmation, "layout/dialog_invoice_confirmation_0");
      BindingTagRegistrar.putLayoutTags(R.layout.dialog_offline_payment, sKeys, "layout/dialog_offline_payment_0",
          R.layout.dialog_sold_out, "layout/dialog_sold_out_0",
          R.layout.dialog_specification_inventory_modification, "layout/dialog_specification_inventory_modification_0",
          R.layout.dialog_specification_selling_price_modification, "layout/dialog_specification_selling_price_modification_0");
      BindingTagRegistrar.putLayoutTags(R.layout.dialog_specification_unmount, sKeys, "layout/dialog_specification_unmount_0",
          R.layout.dialog_wheel, "layout/dialog_wheel_0",
          R.layout.dialog_wheel_pull_down, "layout/dialog_wheel_pull_down_0",
          R.layout.dialog_wheel_pull_down1, "layout/dialog_wheel_pull_down1_0");
      // Here too type10 follows type1 directly, matching the string order used for the keys.
      BindingTagRegistrar.putLayoutTags(R.layout.dialog_wheel_second_level, sKeys, "layout/dialog_wheel_second_level_0",
          R.layout.dialog_wheel_time, "layout/dialog_wheel_time_0",
          R.layout.item_audit_management_type1, "layout/item_audit_management_type1_0",
          R.layout.item_audit_management_type10, "layout/item_audit_management_type10_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_audit_management_type11, sKeys, "layout/item_audit_management_type11_0",
          R.layout.item_audit_management_type12, "layout/item_audit_management_type12_0",
          R.layout.item_audit_management_type13, "layout/item_audit_management_type13_0",
          R.layout.item_audit_management_type14, "layout/item_audit_management_type14_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_audit_management_type15, sKeys, "layout/item_audit_management_type15_0",
          R.layout.item_audit_management_type2, "layout/item_audit_management_type2_0",
          R.layout.item_audit_management_type3, "layout/item_audit_management_type3_0",
          R.layout.item_audit_management_type4, "layout/item_audit_management_type4_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_audit_management_type5, sKeys, "layout/item_audit_management_type5_0",
          R.layout.item_audit_management_type6, "layout/item_audit_management_type6_0",
          R.layout.item_audit_management_type7, "layout/item_audit_management_type7_0",
          R.layout.item_audit_management_type8, "layout/item_audit_management_type8_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_audit_management_type9, sKeys, "layout/item_audit_management_type9_0",
          R.layout.item_audit_menu_management, "layout/item_audit_menu_management_0",
          R.layout.item_balance_recharge, "layout/item_balance_recharge_0",
          R.layout.item_commodity_warehouse, "layout/item_commodity_warehouse_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_invoice, sKeys, "layout/item_invoice_0",
          R.layout.item_me_menu, "layout/item_me_menu_0",
          R.layout.item_message_notification, "layout/item_message_notification_0",
          R.layout.item_message_notification_template_data_list, "layout/item_message_notification_template_data_list_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_official_supply_chain_management, sKeys, "layout/item_official_supply_chain_management_0",
          R.layout.item_store_cashier_record, "layout/item_store_cashier_record_0",
          R.layout.item_store_commodity_package, "layout/item_store_commodity_package_0",
          R.layout.item_store_invoice_management, "layout/item_store_invoice_management_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_store_invoice_management2, sKeys, "layout/item_store_invoice_management2_0",
          R.layout.item_store_management, "layout/item_store_management_0",
          R.layout.item_store_package_order, "layout/item_store_package_order_0",
          R.layout.item_supply_chain_inventory_management, "layout/item_supply_chain_inventory_management_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_supply_chain_inventory_management_child, sKeys, "layout/item_supply_chain_inventory_management_child_0",
          R.layout.item_supply_chain_management, "layout/item_supply_chain_management_0",
          R.layout.item_supply_chain_order_management, "layout/item_supply_chain_order_management_0",
          R.layout.item_supply_chain_product_details_specification, "layout/item_supply_chain_product_details_specification_0");
      BindingTagRegistrar.putLayoutTags(R.layout.item_supply_chain_product_management, sKeys, "layout/item_supply_chain_product_management_0",
          R.layout.item_supply_chain_warning_inventory_management, "layout/item_supply_chain_warning_inventory_management_0",
          R.layout.item_website_audit_management, "layout/item_website_audit_management_0",
          R.layout.item_website_audit_management_details_specification, "layout/item_website_audit_management_details_specification_0");
      // This is the last call, with the final four layouts. After it, every one of the 116 layouts
      // has been passed with its tag.
      BindingTagRegistrar.putLayoutTags(R.layout.item_website_audit_management_details_specification2, sKeys, "layout/item_website_audit_management_details_specification2_0",
          R.layout.item_website_classify, "layout/item_website_classify_0",
          R.layout.item_website_exchange_record, "layout/item_website_exchange_record_0",
          R.layout.item_website_exchange_record_child, "layout/item_website_exchange_record_child_0");
    }
  }
}
