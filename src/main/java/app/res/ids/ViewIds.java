/*
 * Maps each name to a fixed int and does nothing else: there are no methods and no instance state,
 * so every use is a plain static field read. Two kinds of field share one list. Those given their
 * number where declared are compile-time constants, which javac copies into any class that reads
 * them. Blank finals get their number in the static initializer; readers fetch them from this
 * class at run time, and the first such read initializes it. Along the declaration order the
 * numbers climb by one, for example ALT 2131361792 then BOTTOM_END 2131361793, and the blank
 * finals fill the gaps in that run.
 */
package app.res.ids;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so no instance is ever
 * needed to read an id. The class refers to no other type, so initializing it runs only its own
 * static initializer and cannot wait on another class. Values are primitive ints: a reader never
 * sees null. A blank final could read as 0 only if accessed before the static initializer
 * finished, and nothing inside the class reads a field during that initializer.
 */
public final class ViewIds {

    /**
     * ALT is a constant variable: final, primitive, and initialized with a constant expression. A
     * class compiled against it stores 2131361792 in its own bytecode and never loads ViewIds to
     * get it. If this number is edited, every class that reads ALT must be recompiled, or it keeps
     * the old number. The same holds for every field here written with "=" on its declaration
     * line, and not for the blank finals set in the static initializer.
     */
    public static final int ALT=2131361792;
    public static final int BOTTOM_END=2131361793;
    public static final int BOTTOM_START=2131361794;
    public static final int CTRL=2131361795;
    public static final int FUNCTION=2131361796;
    public static final int META=2131361797;
    public static final int SHIFT=2131361798;
    public static final int SYM=2131361799;
    public static final int TOP_END=2131361800;
    public static final int TOP_START=2131361801;
    /**
     * The numeric suffixes are declared in text order, not numeric order: _0, _1, _10 through _19,
     * then _2, _20 and so on. The values follow declaration order rather than the suffix. Worked:
     * accessibility_custom_action_0 is 2131361803, _1 is 2131361804, _10 is 2131361805, and _2
     * only comes after _19 (2131361814), at 2131361815. Code that computes an id from a suffix,
     * such as the value for _0 plus n, would land on the wrong field for n of 2 or more.
     */
    public static final int accessibility_action_clickable_span=2131361802;
    public static final int accessibility_custom_action_0=2131361803;
    public static final int accessibility_custom_action_1=2131361804;
    public static final int accessibility_custom_action_10=2131361805;
    public static final int accessibility_custom_action_11=2131361806;
    public static final int accessibility_custom_action_12=2131361807;
    public static final int accessibility_custom_action_13=2131361808;
    public static final int accessibility_custom_action_14=2131361809;
    public static final int accessibility_custom_action_15=2131361810;
    public static final int accessibility_custom_action_16=2131361811;
    public static final int accessibility_custom_action_17=2131361812;
    public static final int accessibility_custom_action_18=2131361813;
    public static final int accessibility_custom_action_19=2131361814;
    public static final int accessibility_custom_action_2=2131361815;
    public static final int accessibility_custom_action_20=2131361816;
    public static final int accessibility_custom_action_21=2131361817;
    public static final int accessibility_custom_action_22=2131361818;
    public static final int accessibility_custom_action_23=2131361819;
    public static final int accessibility_custom_action_24=2131361820;
    public static final int accessibility_custom_action_25=2131361821;
    public static final int accessibility_custom_action_26=2131361822;
    public static final int accessibility_custom_action_27=2131361823;
    public static final int accessibility_custom_action_28=2131361824;
    public static final int accessibility_custom_action_29=2131361825;
    public static final int accessibility_custom_action_3=2131361826;
    public static final int accessibility_custom_action_30=2131361827;
    public static final int accessibility_custom_action_31=2131361828;
    public static final int accessibility_custom_action_4=2131361829;
    public static final int accessibility_custom_action_5=2131361830;
    public static final int accessibility_custom_action_6=2131361831;
    public static final int accessibility_custom_action_7=2131361832;
    public static final int accessibility_custom_action_8=2131361833;
    public static final int accessibility_custom_action_9=2131361834;
    public static final int action0=2131361835;
    public static final int action_bar=2131361836;
    public static final int action_bar_activity_content=2131361837;
    public static final int action_bar_container=2131361838;
    public static final int action_bar_root=2131361839;
    public static final int action_bar_spinner=2131361840;
    public static final int action_bar_subtitle=2131361841;
    public static final int action_bar_title=2131361842;
    /**
     * A field whose name contains another field's name still holds its own, unrelated number.
     * action_cardListFragment_to_activationSuccessFragment is 2131361843, while
     * activationSuccessFragment is 2131361877 and cardListFragment is 2131362052. Passing one
     * where the other is expected compiles without complaint, because both are plain ints, and
     * yields a different number. The type system gives no help in telling the groups apart.
     */
    public static final int action_cardListFragment_to_activationSuccessFragment=2131361843;
    public static final int action_container=2131361844;
    public static final int action_context_bar=2131361845;
    public static final int action_detailFranchiseOrderFragment_to_detailCancelFranchiseOrderFragment=2131361846;
    public static final int action_detailFranchiseOrderFragment_to_detailDeliveryFranchiseOrderFragment=2131361847;
    public static final int action_detailFranchiseOrderFragment_to_detailNewFranchiseOrderFragment=2131361848;
    public static final int action_detailFranchiseOrderFragment_to_detailProcessFranchiseOrderFragment=2131361849;
    public static final int action_detailSettlementHistoryFragment_to_summaryDetailOrderListFragment=2131361850;
    public static final int action_divider=2131361851;
    public static final int action_filter=2131361852;
    public static final int action_help=2131361853;
    public static final int action_image=2131361854;
    public static final int action_menu_divider=2131361855;
    public static final int action_menu_presenter=2131361856;
    public static final int action_mode_bar=2131361857;
    public static final int action_mode_bar_stub=2131361858;
    public static final int action_mode_close_button=2131361859;
    public static final int action_otpValidationFragment_to_cardPinFragment=2131361860;
    public static final int action_otpValidationFragment_to_redeemSuccessFragment=2131361861;
    public static final int action_permissionFragment_to_scanFragment=2131361862;
    public static final int action_redeemAmountFragment_to_otpValidationFragment=2131361863;
    public static final int action_redeemAmountFragment_to_redeemSuccessFragment=2131361864;
    public static final int action_redeemCardListFragment_to_redeemCardDetailFragment=2131361865;
    public static final int action_search=2131361866;
    public static final int action_settings=2131361867;
    public static final int action_settlementHistoryFragment_to_detailSettlementHistoryFragment=2131361868;
    public static final int action_settlementMain_to_summaryDetailFragment=2131361869;
    public static final int action_settlementSummary_to_settlementHistoryFragment=2131361870;
    public static final int action_settlementSummary_to_summaryDetailOrderListFragment=2131361871;
    public static final int action_splashFragment_to_authFragment=2131361872;
    public static final int action_text=2131361873;
    /**
     * action_voucherDetailFragment_to_pelteRixSuccessFragment (2131361874) and
     * pelteRixSuccessFragment (2131362597) are separate constants with different values. Both are
     * compile-time constants, so each is inlined into its readers independently of the other.
     */
    public static final int action_voucherDetailFragment_to_pelteRixSuccessFragment=2131361874;
    public static final int action_voucherListFragment_to_voucherDetailFragment=2131361875;
    public static final int actions=2131361876;
    public static final int activationSuccessFragment=2131361877;
    public static final int activity_chooser_view_content=2131361878;
    public static final int add=2131361879;
    public static final int adjust_height=2131361880;
    public static final int adjust_width=2131361881;
    public static final int alertTitle=2131361882;
    public static final int all=2131361883;
    public static final int always=2131361884;
    public static final int always_allow=2131361885;
    public static final int animScan=2131361886;
    /**
     * appBar (2131361887) and app_bar (2131361891) are distinct fields with distinct values,
     * because Java identifiers differ by underscore and case. Choosing one name for the other
     * still compiles but produces the other number. Several such near-twins appear further down,
     * and the same care applies to each of them.
     */
    public static final int appBar=2131361887;
    public static final int appCompatImageView=2131361888;
    public static final int appCompatImageView2=2131361889;
    public static final int appCompatImageView3=2131361890;
    public static final int app_bar=2131361891;
    public static final int async=2131361892;
    public static final int authFragment=2131361893;
    public static final int auth_nav_xml=2131361894;
    public static final int auto=2131361895;
    public static final int automatic=2131361896;
    /**
     * From bBack down to bWhatsApp the fields are blank finals: declared without a value and
     * assigned in the static initializer. Worked: automatic above is 2131361896, and the seventeen
     * b-prefixed fields take 2131361897 through 2131361913 in declaration order. That leaves back
     * at 2131361914, one past bWhatsApp. Because they are not constant variables, none of them can
     * serve as a switch case label or an annotation element value; javac rejects that with a
     * "constant expression required" error.
     */
    public static final int bBack;
    public static final int bCall;
    public static final int bCancel;
    public static final int bClose;
    public static final int bCopyAddress;
    public static final int bDeliveryCall;
    public static final int bDeliveryWhatsApp;
    public static final int bHistory;
    public static final int bMaps;
    public static final int bNegative;
    public static final int bPositive;
    public static final int bPrint;
    public static final int bProcess;
    public static final int bSave;
    public static final int bSeeDetail;
    public static final int bTrackDriver;
    public static final int bWhatsApp;
    /**
     * back resumes the initialized constants at 2131361914, directly after the last b-prefixed
     * blank final (2131361913). Reading back does not initialize ViewIds, since its value is
     * inlined. Reading bBack does initialize ViewIds, because the value is held only in the static
     * field.
     */
    public static final int back=2131361914;
    public static final int barrieLabelValue=2131361915;
    public static final int barrier=2131361916;
    public static final int barrier2=2131361917;
    public static final int barrier3=2131361918;
    public static final int barrierBottom=2131361919;
    public static final int barrierBottomContent=2131361920;
    public static final int barrierButtonMap=2131361921;
    public static final int barrierButtonPrint=2131361922;
    public static final int barrierBuyer=2131361923;
    public static final int barrierCardImage=2131361924;
    public static final int barrierCardImage2=2131361925;
    public static final int barrierCardNumberPhoneNumber=2131361926;
    public static final int barrierCustomerPhone=2131361927;
    public static final int barrierDateRange=2131361928;
    public static final int barrierExpiryCard=2131361929;
    public static final int barrierFeeDetail=2131361930;
    public static final int barrierFooterArea=2131361931;
    public static final int barrierFooterButton=2131361932;
    public static final int barrierFooterView=2131361933;
    public static final int barrierHeader=2131361934;
    public static final int barrierImage=2131361935;
    public static final int barrierImageCardNumber=2131361936;
    public static final int barrierImageShowVariant=2131361937;
    public static final int barrierInfo=2131361938;
    public static final int barrierInputQuantity=2131361939;
    public static final int barrierInputText=2131361940;
    public static final int barrierLevel=2131361941;
    public static final int barrierMessageAndButtonContainer=2131361942;
    public static final int barrierNameAmount=2131361943;
    public static final int barrierOrderDetail=2131361944;
    public static final int barrierPaymentReward=2131361945;
    public static final int barrierPriceQty=2131361946;
    public static final int barrierRadioGroupInputTextLayout=2131361947;
    public static final int barrierShippingDetail=2131361948;
    public static final int barrierTopView=2131361949;
    public static final int barrierTransactionApproval=2131361950;
    public static final int barrierUploadItemList=2131361951;
    public static final int barrierVoucherCode=2131361952;
    public static final int bdView=2131361953;
    public static final int beginning=2131361954;
    public static final int blocking=2131361955;
    public static final int body=2131361956;
    public static final int bottom=2131361957;
    /**
     * bottomNav is a blank final whose value 2131361958 sits between bottom (2131361957) and
     * bottomSeparator (2131361959). Its neighbours are compile-time constants and can be case
     * labels; bottomNav cannot, even though the three values are adjacent.
     */
    public static final int bottomNav;
    public static final int bottomSeparator=2131361959;
    /**
     * bottomSheet (2131361960) and bottom_sheet (2131361964) are separate fields four apart, with
     * bottomSheetCustomerDetail, bottomSheetPin and bottomSpace declared between them. The names
     * differ only by case and underscore, yet the values do not match.
     */
    public static final int bottomSheet=2131361960;
    public static final int bottomSheetCustomerDetail=2131361961;
    public static final int bottomSheetPin=2131361962;
    public static final int bottomSpace=2131361963;
    public static final int bottom_sheet=2131361964;
    public static final int browser_actions_header_text=2131361965;
    public static final int browser_actions_menu_item_icon=2131361966;
    public static final int browser_actions_menu_item_text=2131361967;
    public static final int browser_actions_menu_items=2131361968;
    public static final int browser_actions_menu_view=2131361969;
    /**
     * btSubmit is a blank final, set to 2131361970 in the static initializer, between
     * browser_actions_menu_view (2131361969) and btnCancel (2131361971). Because its number lives
     * only in this class, a reader compiled elsewhere sees any change to it without being
     * recompiled.
     */
    public static final int btSubmit;
    public static final int btnCancel=2131361971;
    public static final int btnDownload=2131361972;
    /**
     * btnExit (2131361973) and btnUpdate (2131361974) are blank finals sandwiched between
     * btnDownload (2131361972) and buttoCopyClipboard (2131361975). buttoCopyClipboard keeps its
     * name as written, and it too is a blank final assigned in the static initializer.
     */
    public static final int btnExit;
    public static final int btnUpdate;
    public static final int buttoCopyClipboard;
    /**
     * The button-prefixed run mixes blank finals with initialized constants. buttonAction is
     * 2131361976, and the run then climbs one at a time through buttonClose at 2131361988. After
     * that, buttonCollapse is written in place as 2131361989, and buttonCompleteOrder takes
     * 2131361990 in the static initializer.
     */
    public static final int buttonAction;
    public static final int buttonActionLayout;
    public static final int buttonActivation;
    public static final int buttonAddItem;
    public static final int buttonAddPrinter;
    public static final int buttonBack;
    public static final int buttonCall;
    public static final int buttonCancel;
    public static final int buttonChange;
    public static final int buttonChangeCourier;
    public static final int buttonChat;
    public static final int buttonChoose;
    public static final int buttonClose;
    /**
     * buttonCollapse is a constant variable, so a switch over an int id may use it as a case
     * label. Its neighbours buttonClose and buttonCompleteOrder are blank finals, so a switch that
     * needs those two must fall back to if-else comparisons. buttonContainer (2131361991) and
     * buttonExpand (2131361998) are also usable as case labels.
     */
    public static final int buttonCollapse=2131361989;
    public static final int buttonCompleteOrder;
    public static final int buttonContainer=2131361991;
    public static final int buttonCopy;
    public static final int buttonCopyAwb;
    public static final int buttonCopyClipboardInvoice;
    public static final int buttonCustomerDetail;
    public static final int buttonDeliveryUpdate;
    public static final int buttonExit;
    public static final int buttonExpand=2131361998;
    public static final int buttonFinish;
    public static final int buttonFlash;
    public static final int buttonInputDeliveryNumber=2131362001;
    public static final int buttonKirimUlang;
    public static final int buttonLogin;
    public static final int buttonMaps;
    public static final int buttonMinus;
    public static final int buttonNegative;
    /**
     * buttonPanel (2131362007) and buttonPhone (2131362008) are constants written in place. They
     * are bracketed by the blank finals buttonNegative (2131362006) and buttonPhoto (2131362009),
     * so moving a field between the two styles shifts nothing numerically but changes whether it
     * is inlined.
     */
    public static final int buttonPanel=2131362007;
    public static final int buttonPhone=2131362008;
    public static final int buttonPhoto;
    public static final int buttonPlus;
    public static final int buttonPositive;
    public static final int buttonPrint;
    public static final int buttonPrintDetail;
    public static final int buttonPrintSummary;
    public static final int buttonProceed;
    public static final int buttonProcessOrder;
    public static final int buttonRedeem;
    public static final int buttonRegister;
    public static final int buttonRegisterDialog;
    public static final int buttonRemoveItem=2131362020;
    public static final int buttonRenewal;
    public static final int buttonRequestPickup=2131362022;
    public static final int buttonReset=2131362023;
    public static final int buttonRetry;
    public static final int buttonScan=2131362025;
    public static final int buttonSearch=2131362026;
    public static final int buttonSeeDetail;
    public static final int buttonSeeDetailCardExpired;
    public static final int buttonSeeDetailCardNotRegistered;
    public static final int buttonSendEgift;
    public static final int buttonShowTransaction;
    public static final int buttonSort=2131362032;
    public static final int buttonSubmit;
    public static final int buttonTopUp;
    public static final int buttonTrackOrder;
    public static final int buttonVoidTransaction;
    public static final int buttonWhatsapp=2131362037;
    /**
     * button_apply (2131362038) follows buttonWhatsapp (2131362037). An underscored name and a
     * camel-case name share one sequence, ordered by where each is declared.
     */
    public static final int button_apply=2131362038;
    public static final int cameraPreview=2131362039;
    public static final int cancel_action=2131362040;
    public static final int cancel_button=2131362041;
    public static final int cardActivationDetailFragment=2131362042;
    /**
     * cardContactSupport is a blank final at 2131362043, between cardActivationDetailFragment
     * (2131362042) and cardDetailFragment (2131362044). The static initializer assigns it after
     * buttonVoidTransaction (2131362036), keeping the assignments in declaration order.
     */
    public static final int cardContactSupport;
    public static final int cardDetailFragment=2131362044;
    public static final int cardHeaderTopUp=2131362045;
    public static final int cardInfoExpired;
    public static final int cardInfoLayout=2131362047;
    public static final int cardInfoUnregisteredUser=2131362048;
    public static final int cardInfoUserNotRegistered;
    public static final int cardInfoView;
    public static final int cardLayout;
    public static final int cardListFragment=2131362052;
    public static final int cardPinFragment=2131362053;
    public static final int cardStatusBackground;
    public static final int cardStatusBackground2;
    /**
     * cardView through cardView6 run 2131362056 to 2131362061 and are compile-time constants.
     * cardView2 is one more than cardView, not 2 more: the suffix says nothing about the offset.
     * cardViewImage (2131362062) and cardViewImage2 (2131362063) continue the run but are blank
     * finals.
     */
    public static final int cardView=2131362056;
    public static final int cardView2=2131362057;
    public static final int cardView3=2131362058;
    public static final int cardView4=2131362059;
    public static final int cardView5=2131362060;
    public static final int cardView6=2131362061;
    public static final int cardViewImage;
    public static final int cardViewImage2;
    public static final int center=2131362064;
    public static final int centerCrop=2131362065;
    public static final int centerInside=2131362066;
    public static final int center_horizontal=2131362067;
    public static final int center_vertical=2131362068;
    public static final int chains=2131362069;
    public static final int checkbox=2131362070;
    public static final int checkboxDelivery=2131362071;
    public static final int checkboxDeliveryLater=2131362072;
    public static final int checkboxDineIn=2131362073;
    public static final int checkboxTakeaway=2131362074;
    public static final int checked=2131362075;
    public static final int chevronBluetooth=2131362076;
    public static final int chevronWifi=2131362077;
    public static final int chip=2131362078;
    public static final int chip_group=2131362079;
    public static final int chronometer=2131362080;
    public static final int clBirthday=2131362081;
    public static final int clChangeImage=2131362082;
    /**
     * clDeliveryInfo, clDeliveryRegular and clDeliveryTimeInfo are blank finals with 2131362083,
     * 2131362084 and 2131362085. They sit between clChangeImage (2131362082) and clImage
     * (2131362086).
     */
    public static final int clDeliveryInfo;
    public static final int clDeliveryRegular;
    public static final int clDeliveryTimeInfo;
    public static final int clImage=2131362086;
    public static final int clPaymentHeader;
    public static final int clPrinterBluetooth;
    public static final int clPrinterWifi;
    public static final int clRoot;
    public static final int clSelect=2131362091;
    public static final int clTitle=2131362092;
    public static final int clear_text=2131362093;
    public static final int clip_horizontal=2131362094;
    public static final int clip_vertical=2131362095;
    public static final int collapseActionView=2131362096;
    public static final int collapsingToolbar;
    public static final int compatibility_mode=2131362098;
    public static final int confirm_account_button=2131362099;
    public static final int confirm_account_message1=2131362100;
    public static final int confirm_account_message2=2131362101;
    public static final int confirm_account_title=2131362102;
    public static final int confirm_button=2131362103;
    /**
     * container is a blank final at 2131362104. containerBalance, one above it at 2131362105, is a
     * written-in constant. A switch may name containerBalance but not container, although the two
     * values are adjacent.
     */
    public static final int container;
    public static final int containerBalance=2131362105;
    public static final int containerBillNumber;
    public static final int containerCardUserDetail=2131362107;
    public static final int containerCardUserInfo;
    public static final int containerCustomerDetail;
    public static final int containerDeliveryOrder;
    public static final int containerExtraSales;
    public static final int containerIcon;
    public static final int containerImageCard;
    public static final int containerInputTrackingNumber;
    public static final int containerInvoiceNumber=2131362115;
    public static final int containerPhoneNumber;
    public static final int containerStatus;
    public static final int containerTransactionAmount=2131362118;
    public static final int containerVoucher=2131362119;
    public static final int containerVoucherCode=2131362120;
    public static final int containerVoucherDetail=2131362121;
    public static final int containerVoucherInfo=2131362122;
    public static final int containerWalletIcon;
    /**
     * The container_fragment fields are all initialized in place, running 2131362124 to
     * 2131362133, just after the blank final containerWalletIcon (2131362123). container_fragment
     * and container are different fields, 20 apart.
     */
    public static final int container_fragment=2131362124;
    public static final int container_fragment_activation=2131362125;
    public static final int container_fragment_auth=2131362126;
    public static final int container_fragment_detail_detail_franchise_order=2131362127;
    public static final int container_fragment_detail_history=2131362128;
    public static final int container_fragment_history=2131362129;
    public static final int container_fragment_redeem=2131362130;
    public static final int container_fragment_renewal=2131362131;
    public static final int container_fragment_send_voucher=2131362132;
    public static final int container_fragment_topup=2131362133;
    public static final int container_info_membership=2131362134;
    public static final int container_info_search=2131362135;
    public static final int content=2131362136;
    /**
     * contentAmount (2131362137) and contentOrderDetail (2131362138) are blank finals.
     * contentPanel (2131362139) is written in place, and the contentUpload fields that follow are
     * blank finals again, 2131362141 to 2131362144. Two styles alternating over one field prefix
     * is common throughout this list.
     */
    public static final int contentAmount;
    public static final int contentOrderDetail;
    public static final int contentPanel=2131362139;
    public static final int contentUnregisterCard;
    public static final int contentUploadReceipt;
    public static final int contentUploadReceiptFailed;
    public static final int contentUploadReceiptProcess;
    public static final int contentUploadReceiptSuccess;
    public static final int contentView=2131362145;
    public static final int contentVoidTransaction;
    public static final int coordinator=2131362147;
    public static final int custom=2131362148;
    public static final int customPanel=2131362149;
    public static final int customToolbar=2131362150;
    public static final int cut=2131362151;
    public static final int cvImage=2131362152;
    public static final int dark=2131362153;
    public static final int date_picker_actions=2131362154;
    public static final int debug=2131362155;
    public static final int decor_content_parent=2131362156;
    public static final int default_activity_button=2131362157;
    public static final int design_bottom_sheet=2131362158;
    public static final int design_menu_item_action_area=2131362159;
    public static final int design_menu_item_action_area_stub=2131362160;
    public static final int design_menu_item_text=2131362161;
    public static final int design_navigation_view=2131362162;
    public static final int detailActivationFragment=2131362163;
    public static final int detailCancelFranchiseOrderFragment=2131362164;
    public static final int detailDeliveryFranchiseOrderFragment=2131362165;
    public static final int detailFranchiseOrderFragment=2131362166;
    /**
     * detailLayout is a blank final at 2131362167. It is wedged between
     * detailFranchiseOrderFragment (2131362166) and detailNewFranchiseOrderFragment (2131362168),
     * both inlined constants.
     */
    public static final int detailLayout;
    public static final int detailNewFranchiseOrderFragment=2131362168;
    public static final int detailProcessFranchiseOrderFragment=2131362169;
    public static final int detailRedeemEgiftFragment=2131362170;
    public static final int detailRedeemPointFragment=2131362171;
    public static final int detailSettlementHistoryFragment=2131362172;
    public static final int detailSubscriptionFragment=2131362173;
    public static final int detailSuspendCardFragment=2131362174;
    public static final int detailSuspendVoucherFragment=2131362175;
    public static final int detailTopUpPointFragment=2131362176;
    public static final int detailTransactionFragment=2131362177;
    public static final int detailUnSuspendFragment=2131362178;
    public static final int detailVoidFragment=2131362179;
    public static final int detailVoucherGenerationFragment=2131362180;
    public static final int detail_transaction_nav=2131362181;
    public static final int dialog_button=2131362182;
    public static final int dimensions=2131362183;
    public static final int direct=2131362184;
    public static final int disableHome=2131362185;
    public static final int driverFinderLayout;
    public static final int dropdown_menu=2131362187;
    /**
     * edPassword is an inlined constant at 2131362188. The three editText fields after it are
     * blank finals taking 2131362189, 2131362190 and 2131362191, before edit_query (2131362192)
     * returns to the written-in style.
     */
    public static final int edPassword=2131362188;
    public static final int editTextBillNumber;
    public static final int editTextPhoneNumber;
    public static final int editTextTransactionAmount;
    public static final int edit_query=2131362192;
    public static final int emptySearch;
    public static final int emptyState;
    public static final int end=2131362195;
    public static final int end_padder=2131362196;
    public static final int enterAlways=2131362197;
    public static final int enterAlwaysCollapsed=2131362198;
    /**
     * etInputText is written in place as 2131362201, between etFilter (2131362200) and etMonth
     * (2131362202), which are blank finals. Among the et-prefixed fields, only etInputText can be
     * a case label.
     */
    public static final int etDay;
    public static final int etFilter;
    public static final int etInputText=2131362201;
    public static final int etMonth;
    public static final int etYear;
    public static final int exitUntilCollapsed=2131362204;
    public static final int expand_activities_button=2131362205;
    public static final int expanded_menu=2131362206;
    public static final int extraSpace=2131362207;
    public static final int fOrder=2131362208;
    public static final int fade=2131362209;
    public static final int fill=2131362210;
    public static final int fill_horizontal=2131362211;
    public static final int fill_vertical=2131362212;
    public static final int filled=2131362213;
    public static final int filled_exposed_dropdown=2131362214;
    public static final int filter_chip=2131362215;
    public static final int fitToContents=2131362216;
    public static final int fixed=2131362217;
    public static final int flContent;
    public static final int flImage=2131362219;
    public static final int flOrder=2131362220;
    /**
     * footerView is a blank final at 2131362223, while footer_view is a constant at 2131362230.
     * footerViewChangeCourier (2131362224) is inlined, but footerViewOrderComplete,
     * footerViewOrderNew and footerViewOrderProcess (2131362226 to 2131362228) are set in the
     * static initializer.
     */
    public static final int footerArea;
    public static final int footerTextView;
    public static final int footerView;
    public static final int footerViewChangeCourier=2131362224;
    public static final int footerViewInputDeliveryNumber=2131362225;
    public static final int footerViewOrderComplete;
    public static final int footerViewOrderNew;
    public static final int footerViewOrderProcess;
    public static final int footerViewRequestPickup=2131362229;
    public static final int footer_view=2131362230;
    public static final int force_change_password_button=2131362231;
    public static final int force_change_password_form=2131362232;
    public static final int force_change_password_message=2131362233;
    public static final int force_change_password_title=2131362234;
    public static final int force_change_password_view=2131362235;
    public static final int forever=2131362236;
    public static final int forgot_password_button=2131362237;
    public static final int forgot_password_form=2131362238;
    public static final int forgot_password_message=2131362239;
    public static final int forgot_password_title=2131362240;
    public static final int forgot_password_view=2131362241;
    public static final int fragmentOrder=2131362242;
    public static final int fragment_container_view_tag=2131362243;
    public static final int franchiseOrderFragment=2131362244;
    public static final int franchiseOrderHistoryFragment=2131362245;
    public static final int fromBottom=2131362246;
    public static final int front=2131362247;
    /**
     * fullscreen_content is a blank final at 2131362248, between front (2131362247) and gUpload
     * (2131362249).
     */
    public static final int fullscreen_content;
    public static final int gUpload=2131362249;
    public static final int ghost_view=2131362250;
    public static final int ghost_view_holder=2131362251;
    public static final int glide_custom_view_target_tag=2131362252;
    public static final int gone=2131362253;
    /**
     * groupEgiftPager (2131362254) and groupInputQuantity (2131362255) are blank finals.
     * groupInputSKU (2131362256) is inlined, and groupMaxDiscount through groupSearch (2131362257
     * to 2131362260) return to blank finals. The value order follows declaration and not the
     * initialization style.
     */
    public static final int groupEgiftPager;
    public static final int groupInputQuantity;
    public static final int groupInputSKU=2131362256;
    public static final int groupMaxDiscount;
    public static final int groupMinTransaction;
    public static final int groupPaymentReward;
    public static final int groupSearch;
    public static final int group_divider=2131362261;
    public static final int groupingApprovalCode;
    public static final int groups=2131362263;
    public static final int guideline=2131362264;
    public static final int guidelineCenter=2131362265;
    public static final int guidelineEnd=2131362266;
    public static final int guidelineMarginLeft=2131362267;
    public static final int guidelineMarginRight=2131362268;
    public static final int guidelineStart=2131362269;
    public static final int hardware=2131362270;
    public static final int headerCardDetail=2131362271;
    /**
     * headerCardInfoExpired (2131362272) and headerCardUserNotRegistered (2131362273) are blank
     * finals between headerCardDetail (2131362271) and headerDateFilter (2131362274).
     */
    public static final int headerCardInfoExpired;
    public static final int headerCardUserNotRegistered;
    public static final int headerDateFilter=2131362274;
    public static final int headerView=2131362275;
    public static final int helperText=2131362276;
    public static final int hideable=2131362277;
    public static final int history=2131362278;
    public static final int historyFragment=2131362279;
    public static final int home=2131362280;
    public static final int homeAsUp=2131362281;
    public static final int icon=2131362282;
    public static final int iconBluetooth=2131362283;
    public static final int iconCalendar=2131362284;
    public static final int iconDialog;
    public static final int iconWifi=2131362286;
    public static final int icon_frame=2131362287;
    public static final int icon_group=2131362288;
    /**
     * icon_info is a blank final at 2131362289. The two fields after it, icon_info_expired
     * (2131362290) and icon_info_unregistered (2131362291), are inlined constants, so a name
     * prefix does not tell which style a field uses.
     */
    public static final int icon_info;
    public static final int icon_info_expired=2131362290;
    public static final int icon_info_unregistered=2131362291;
    public static final int icon_only=2131362292;
    public static final int ifRoom=2131362293;
    public static final int imView=2131362294;
    public static final int image=2131362295;
    public static final int imageArrow=2131362296;
    public static final int imageCheck;
    public static final int imageProgramThumbnail;
    public static final int imageProgramThumbnail2;
    public static final int imageStatus;
    public static final int imageThumbnailLayout=2131362301;
    public static final int imageVariant=2131362302;
    /**
     * imageView is a blank final at 2131362303, while imageView2 through imageView7 are written-in
     * constants at 2131362304 to 2131362309. The bare name and its numbered variants therefore
     * differ in whether readers inline them.
     */
    public static final int imageView;
    public static final int imageView2=2131362304;
    public static final int imageView3=2131362305;
    public static final int imageView4=2131362306;
    public static final int imageView5=2131362307;
    public static final int imageView6=2131362308;
    public static final int imageView7=2131362309;
    public static final int imageViewBlur;
    public static final int imageViewBrand;
    public static final int imageViewCalendar=2131362312;
    public static final int imageViewCard;
    public static final int imageViewCardContainer=2131362314;
    /**
     * imageViewBelmeLia keeps its name as written. Its id is assigned in the static block like
     * the other blank finals.
     */
    public static final int imageViewBelmeLia;
    /**
     * imageViewEmptyState (2131362316), imageViewIcon (2131362318) and imageViewSplashIcon
     * (2131362319) are blank finals. imageViewHelp (2131362317) and imageViewStatus (2131362320)
     * between them are inlined constants.
     */
    public static final int imageViewEmptyState;
    public static final int imageViewHelp=2131362317;
    public static final int imageViewIcon;
    public static final int imageViewSplashIcon;
    public static final int imageViewStatus=2131362320;
    public static final int imageViewThumbnail;
    public static final int include=2131362322;
    public static final int include2=2131362323;
    public static final int include3=2131362324;
    public static final int include5=2131362325;
    public static final int include6=2131362326;
    public static final int includeToolbar=2131362327;
    public static final int info=2131362328;
    public static final int invisible=2131362329;
    public static final int italic=2131362330;
    public static final int item_touch_helper_previous_elevation=2131362331;
    public static final int iv1=2131362332;
    public static final int ivBackgroundImage=2131362333;
    public static final int ivCheck=2131362334;
    public static final int ivClock=2131362335;
    public static final int ivClose=2131362336;
    public static final int ivEmpty=2131362337;
    public static final int ivEmptySearch=2131362338;
    public static final int ivEmptyState=2131362339;
    public static final int ivFile=2131362340;
    public static final int ivIcon=2131362341;
    public static final int ivImage=2131362342;
    public static final int ivInfo=2131362343;
    public static final int ivMenu;
    public static final int ivStoreWhite=2131362345;
    public static final int l1=2131362346;
    public static final int l2=2131362347;
    public static final int lToolbar=2131362348;
    public static final int labelBalance;
    public static final int labelRedeem=2131362350;
    public static final int labeled=2131362351;
    public static final int large=2131362352;
    public static final int largeLabel=2131362353;
    public static final int layout=2131362354;
    /**
     * From layoutBirthday to layoutCardNumber the fields are blank finals, 2131362355 to
     * 2131362359. layoutCategoryPrice (2131362360) and layoutHeader (2131362361) are inlined, and
     * layoutLevel (2131362362) reverts.
     */
    public static final int layoutBirthday;
    public static final int layoutBottomSheetBillNumber;
    public static final int layoutButtonRenewal;
    public static final int layoutCardInfo;
    public static final int layoutCardNumber;
    public static final int layoutCategoryPrice=2131362360;
    public static final int layoutHeader=2131362361;
    public static final int layoutLevel;
    public static final int layoutName=2131362363;
    public static final int layoutNoContent;
    public static final int layoutNoTransaction;
    public static final int layoutOrderSummary=2131362366;
    public static final int layoutPrice=2131362367;
    public static final int layoutPrinterType=2131362368;
    public static final int layoutSetupInfo=2131362369;
    public static final int layoutSummaryCancelled;
    public static final int layoutTotalShopping=2131362371;
    public static final int layoutUserDetail=2131362372;
    public static final int layoutVoucherSummary;
    /**
     * Among the lb-prefixed fields, lbApprovalCode (2131362374) is inlined, lbBirthday
     * (2131362375) is a blank final, and lbChangeImage (2131362376) is inlined again. Style can
     * alternate field by field.
     */
    public static final int lbApprovalCode=2131362374;
    public static final int lbBirthday;
    public static final int lbChangeImage=2131362376;
    public static final int lbDeliveryAddress=2131362377;
    public static final int lbDeliveryMethod;
    public static final int lbDriver=2131362379;
    public static final int lbImage=2131362380;
    public static final int lbInfo;
    public static final int lbInfoImage=2131362382;
    public static final int lbOrderSummary=2131362383;
    public static final int lbPaymentMethod=2131362384;
    public static final int lbPhoneNumber=2131362385;
    public static final int lbResult;
    public static final int lbTotalAmount=2131362387;
    public static final int lbUpload=2131362388;
    public static final int left=2131362389;
    public static final int light=2131362390;
    public static final int line1=2131362391;
    public static final int line3=2131362392;
    public static final int linearLayout=2131362393;
    public static final int listMode=2131362394;
    public static final int list_item=2131362395;
    public static final int llCheckbox=2131362396;
    public static final int llDeliveryAddress=2131362397;
    /**
     * llEmptyState is a blank final at 2131362398, between llDeliveryAddress (2131362397) and
     * llFormBirthday (2131362399).
     */
    public static final int llEmptyState;
    public static final int llFormBirthday=2131362399;
    public static final int lokalise_type_menu_id=2131362400;
    public static final int lokalise_type_preference_id=2131362401;
    public static final int lottieAnimation=2131362402;
    public static final int lottie_layer_name=2131362403;
    public static final int loyaltyUserInfo;
    public static final int loyaltyView=2131362405;
    public static final int lytSummary=2131362406;
    public static final int lytTransaction;
    public static final int lytTrxList;
    public static final int lytVoucher;
    public static final int mHistory=2131362410;
    public static final int mOrder=2131362411;
    public static final int mSetting=2131362412;
    public static final int mStock=2131362413;
    public static final int main_toolbar=2131362414;
    public static final int masked=2131362415;
    public static final int materialCardView=2131362416;
    public static final int materialCardView2=2131362417;
    public static final int media_actions=2131362418;
    public static final int message=2131362419;
    public static final int mfa_button=2131362420;
    public static final int mfa_form=2131362421;
    public static final int mfa_message=2131362422;
    public static final int mfa_title=2131362423;
    public static final int mfa_view=2131362424;
    public static final int middle=2131362425;
    public static final int mini=2131362426;
    public static final int mixed=2131362427;
    public static final int month_grid=2131362428;
    public static final int month_navigation_bar=2131362429;
    public static final int month_navigation_fragment_toggle=2131362430;
    public static final int month_navigation_next=2131362431;
    public static final int month_navigation_previous=2131362432;
    public static final int month_title=2131362433;
    public static final int mtrl_calendar_day_selector_frame=2131362434;
    public static final int mtrl_calendar_days_of_week=2131362435;
    public static final int mtrl_calendar_frame=2131362436;
    public static final int mtrl_calendar_main_pane=2131362437;
    public static final int mtrl_calendar_months=2131362438;
    public static final int mtrl_calendar_selection_frame=2131362439;
    public static final int mtrl_calendar_text_input_frame=2131362440;
    public static final int mtrl_calendar_year_selector_frame=2131362441;
    public static final int mtrl_card_checked_layer_id=2131362442;
    public static final int mtrl_child_content_container=2131362443;
    public static final int mtrl_internal_children_alpha_tag=2131362444;
    public static final int mtrl_picker_fullscreen=2131362445;
    public static final int mtrl_picker_header=2131362446;
    public static final int mtrl_picker_header_selection_text=2131362447;
    public static final int mtrl_picker_header_title_and_selection=2131362448;
    public static final int mtrl_picker_header_toggle=2131362449;
    public static final int mtrl_picker_text_input_date=2131362450;
    public static final int mtrl_picker_text_input_range_end=2131362451;
    public static final int mtrl_picker_text_input_range_start=2131362452;
    public static final int mtrl_picker_title_text=2131362453;
    public static final int multiply=2131362454;
    public static final int nav_activation_xml=2131362455;
    public static final int nav_controller_view_tag=2131362456;
    public static final int nav_franchise=2131362457;
    public static final int nav_host_fragment_container=2131362458;
    public static final int nav_order=2131362459;
    public static final int nav_redeem=2131362460;
    public static final int nav_renewal=2131362461;
    public static final int nav_send_voucher=2131362462;
    public static final int nav_topup_xml=2131362463;
    public static final int navigation_header_container=2131362464;
    /**
     * negativeButton (2131362465), buttonNegative (2131362006) and bNegative (2131361906) are
     * three separate blank finals with three different values. positiveButton, buttonPositive and
     * bPositive likewise differ. Which one a reader names decides the number it gets.
     */
    public static final int negativeButton;
    public static final int never=2131362466;
    public static final int never_allow=2131362467;
    public static final int newTopUpFragment=2131362468;
    public static final int newtopup=2131362469;
    public static final int noScroll=2131362470;
    public static final int none=2131362471;
    public static final int normal=2131362472;
    public static final int notification_background=2131362473;
    public static final int notification_main_column=2131362474;
    public static final int notification_main_column_container=2131362475;
    public static final int off=2131362476;
    public static final int on=2131362477;
    public static final int order=2131362478;
    /**
     * orderItemNotesContainer (2131362479) and orderNotice (2131362480) are blank finals,
     * following order (2131362478) and followed by otpValidationFragment (2131362481).
     */
    public static final int orderItemNotesContainer;
    public static final int orderNotice;
    public static final int otpValidationFragment=2131362481;
    public static final int outline=2131362482;
    public static final int packed=2131362483;
    public static final int parallax=2131362484;
    public static final int parent=2131362485;
    public static final int parentPanel=2131362486;
    public static final int parent_matrix=2131362487;
    public static final int password_toggle=2131362488;
    public static final int peekHeight=2131362489;
    public static final int percent=2131362490;
    public static final int permissionFragment=2131362491;
    public static final int pin=2131362492;
    /**
     * pinEntryEditText (2131362493) and pinView (2131362494) are blank finals. pin, just above at
     * 2131362492, is an inlined constant.
     */
    public static final int pinEntryEditText;
    public static final int pinView;
    public static final int popIn=2131362495;
    public static final int positiveButton;
    public static final int profilSection=2131362497;
    public static final int progressBar;
    public static final int progress_circular=2131362499;
    public static final int progress_horizontal=2131362500;
    public static final int radio=2131362501;
    public static final int radioButtonCardNumber=2131362502;
    public static final int radioButtonEmptyStock=2131362503;
    public static final int radioButtonOther=2131362504;
    /**
     * radioButtonPhoneNumber is the only blank final among the radioButton fields, at 2131362505.
     * radioButtonOther (2131362504) and radioButtonSortByDate (2131362506) on either side are
     * inlined.
     */
    public static final int radioButtonPhoneNumber;
    public static final int radioButtonSortByDate=2131362506;
    public static final int radioButtonSortByHighestAmount=2131362507;
    public static final int radioButtonSortByLowestAmount=2131362508;
    public static final int radioButtonStoreClosed=2131362509;
    public static final int radioButtonVoucher=2131362510;
    public static final int radioGroupInputType;
    public static final int radioGroupReason;
    public static final int radioGroupSort=2131362513;
    public static final int radio_delivery_time=2131362514;
    public static final int radio_order_time_asc=2131362515;
    public static final int radio_order_time_desc=2131362516;
    public static final int ratingBar=2131362517;
    /**
     * The recycler-prefixed fields are blank finals from recyclerBalance (2131362518) to
     * recyclerVariant (2131362528). recyclerView is then written in place as 2131362529, followed
     * by more blank finals up to recyclerVoucherSearch (2131362536). recycler_view is a separate
     * inlined constant at 2131362537.
     */
    public static final int recyclerBalance;
    public static final int recyclerBottomMenu;
    public static final int recyclerCard;
    public static final int recyclerContact;
    public static final int recyclerContent;
    public static final int recyclerEgift;
    public static final int recyclerItem;
    public static final int recyclerMainMenu;
    public static final int recyclerSkuItem;
    public static final int recyclerTransaction;
    public static final int recyclerVariant;
    public static final int recyclerView=2131362529;
    public static final int recyclerViewFee;
    public static final int recyclerViewOrder;
    public static final int recyclerViewProductItem;
    public static final int recyclerViewShippingMethod;
    public static final int recyclerViewVoucher;
    public static final int recyclerViewWallet;
    public static final int recyclerVoucherSearch;
    public static final int recycler_view=2131362537;
    public static final int redeemAmountFragment=2131362538;
    public static final int redeemCardDetailFragment=2131362539;
    public static final int redeemCardListFragment=2131362540;
    public static final int redeemFragment=2131362541;
    public static final int redeemSuccessFragment=2131362542;
    public static final int refreshLayout;
    public static final int registrationFormFragment=2131362544;
    public static final int registration_card_nav_xml=2131362545;
    public static final int renewalCardDetailFragment=2131362546;
    public static final int renewalCardListFragment=2131362547;
    public static final int renewalFragment=2131362548;
    public static final int renewalSuccessFragment=2131362549;
    public static final int restart=2131362550;
    public static final int reverse=2131362551;
    public static final int rgAnswers=2131362552;
    public static final int right=2131362553;
    public static final int right_icon=2131362554;
    public static final int right_side=2131362555;
    /**
     * rootView is a blank final at 2131362556, between right_side (2131362555) and rounded
     * (2131362557).
     */
    public static final int rootView;
    public static final int rounded=2131362557;
    /**
     * rvCity to rvStoreOpenTime are eleven consecutive blank finals, 2131362558 to 2131362568.
     * save_non_transition_alpha (2131362569) picks up right after them as an inlined constant.
     */
    public static final int rvCity;
    public static final int rvCountryCode;
    public static final int rvCustomerForm;
    public static final int rvEVoucher;
    public static final int rvMenu;
    public static final int rvOrderList;
    public static final int rvOrderMenu;
    public static final int rvSettlement;
    public static final int rvSettlementDetail;
    public static final int rvSettlementHistory;
    public static final int rvStoreOpenTime;
    public static final int save_non_transition_alpha=2131362569;
    public static final int save_overlay_view=2131362570;
    public static final int scale=2131362571;
    public static final int scanFragment=2131362572;
    public static final int scan_nav_xml=2131362573;
    public static final int scannerFragment=2131362574;
    public static final int screen=2131362575;
    public static final int scroll=2131362576;
    public static final int scrollIndicatorDown=2131362577;
    public static final int scrollIndicatorUp=2131362578;
    /**
     * scrollView is a blank final at 2131362579, and scroll_view is an inlined constant at
     * 2131362580. They are adjacent values with different names and different initialization
     * styles.
     */
    public static final int scrollView;
    public static final int scroll_view=2131362580;
    public static final int scrollable=2131362581;
    public static final int search_badge=2131362582;
    public static final int search_bar=2131362583;
    public static final int search_button=2131362584;
    public static final int search_close_btn=2131362585;
    public static final int search_edit_frame=2131362586;
    public static final int search_go_btn=2131362587;
    public static final int search_mag_icon=2131362588;
    public static final int search_plate=2131362589;
    public static final int search_src_text=2131362590;
    public static final int search_voice_btn=2131362591;
    public static final int seekbar=2131362592;
    public static final int seekbar_value=2131362593;
    public static final int select_dialog_listview=2131362594;
    public static final int selected=2131362595;
    /**
     * pelteRixFragment (2131362596) and pelteRixSuccessFragment (2131362597) come after selected
     * (2131362595) and before separator (2131362598). Values follow declaration position, not the
     * alphabetical order of the names, so a search by value order must follow the listing.
     */
    public static final int pelteRixFragment=2131362596;
    public static final int pelteRixSuccessFragment=2131362597;
    public static final int separator=2131362598;
    /**
     * separator1 is a blank final at 2131362599, between separator (2131362598) and separator2
     * (2131362600), which are both inlined constants.
     */
    public static final int separator1;
    public static final int separator2=2131362600;
    public static final int separator3=2131362601;
    public static final int separator4=2131362602;
    public static final int separatorBottom=2131362603;
    public static final int separatorDetail=2131362604;
    public static final int separatorText=2131362605;
    public static final int separatorTotalAdminFee=2131362606;
    public static final int separatorTotalPayment=2131362607;
    /**
     * separatorTotalShipping is a blank final at 2131362608. It follows separatorTotalPayment
     * (2131362607) and precedes separator_dash (2131362609).
     */
    public static final int separatorTotalShipping;
    public static final int separator_dash=2131362609;
    public static final int separator_table=2131362610;
    public static final int settingsSection=2131362611;
    public static final int settlementHistoryFragment=2131362612;
    public static final int settlementSummary=2131362613;
    public static final int settlement_navigation=2131362614;
    public static final int shippingDetailNoteLayout;
    public static final int shortcut=2131362616;
    public static final int showCustom=2131362617;
    public static final int showHome=2131362618;
    public static final int showTitle=2131362619;
    public static final int signup_button=2131362620;
    public static final int signup_confirm_form=2131362621;
    public static final int signup_confirm_view=2131362622;
    public static final int signup_form=2131362623;
    public static final int signup_layout=2131362624;
    public static final int signup_message=2131362625;
    public static final int signup_view=2131362626;
    public static final int skipCollapsed=2131362627;
    public static final int slide=2131362628;
    public static final int slider=2131362629;
    public static final int sliderIndicator=2131362630;
    public static final int small=2131362631;
    public static final int smallLabel=2131362632;
    public static final int snackbar_action=2131362633;
    public static final int snackbar_text=2131362634;
    public static final int snap=2131362635;
    public static final int snapMargins=2131362636;
    public static final int software=2131362637;
    public static final int sortingRadioGroup=2131362638;
    public static final int space=2131362639;
    public static final int spaceBottomView=2131362640;
    public static final int spaceButtonLogin=2131362641;
    public static final int spaceView=2131362642;
    public static final int spacer=2131362643;
    public static final int spacingFloatingTabLayout=2131362644;
    public static final int spacingHeader=2131362645;
    public static final int spinner=2131362646;
    public static final int splashFragment=2131362647;
    public static final int split_action_bar=2131362648;
    public static final int spread=2131362649;
    public static final int spread_inside=2131362650;
    public static final int src_atop=2131362651;
    public static final int src_in=2131362652;
    public static final int src_over=2131362653;
    public static final int standard=2131362654;
    public static final int start=2131362655;
    public static final int statusTabLayout;
    public static final int status_bar_latest_event_content=2131362657;
    public static final int stretch=2131362658;
    public static final int submenuarrow=2131362659;
    public static final int submit_area=2131362660;
    public static final int summaryDetailFragment=2131362661;
    public static final int summaryDetailOrderListFragment=2131362662;
    public static final int surfaceView=2131362663;
    /**
     * swMenu (2131362664) is a blank final, swMenuVariant (2131362665) is inlined, and swStore,
     * swipeRefresh, swipeRefreshLayout and switchPrinter (2131362666 to 2131362669) are blank
     * finals. swipeRefresh and swipeRefreshLayout are distinct ids.
     */
    public static final int swMenu;
    public static final int swMenuVariant=2131362665;
    public static final int swStore;
    public static final int swipeRefresh;
    public static final int swipeRefreshLayout;
    public static final int switchPrinter;
    public static final int switchWidget=2131362670;
    /**
     * tabLayout is a blank final at 2131362671. tabLayoutContainer (2131362672) is inlined, and
     * tabLayoutOrderCategory (2131362673) is a blank final again.
     */
    public static final int tabLayout;
    public static final int tabLayoutContainer=2131362672;
    public static final int tabLayoutOrderCategory;
    public static final int tabMode=2131362674;
    public static final int tag_accessibility_actions=2131362675;
    public static final int tag_accessibility_clickable_spans=2131362676;
    public static final int tag_accessibility_heading=2131362677;
    public static final int tag_accessibility_pane_title=2131362678;
    public static final int tag_screen_reader_focusable=2131362679;
    public static final int tag_transition_group=2131362680;
    public static final int tag_unhandled_key_event_manager=2131362681;
    public static final int tag_unhandled_key_listeners=2131362682;
    public static final int test_checkbox_android_button_tint=2131362683;
    public static final int test_checkbox_app_button_tint=2131362684;
    public static final int texViewTitleInstruction=2131362685;
    public static final int text=2131362686;
    public static final int text2=2131362687;
    public static final int textConfirmation;
    public static final int textEnd=2131362689;
    public static final int textInfo;
    public static final int textInputBillAmount=2131362691;
    public static final int textInputBillNumber;
    public static final int textInputCategory=2131362693;
    public static final int textInputDeliveryNumber;
    public static final int textInputIpAddress;
    public static final int textInputItemName=2131362696;
    public static final int textInputLayout=2131362697;
    public static final int textInputLayout2=2131362698;
    /**
     * textInputLayout (2131362697) and textInputLayout2 (2131362698) are inlined, while
     * textInputLayout3 (2131362699) is a blank final. Only the first two are available as case
     * labels.
     */
    public static final int textInputLayout3;
    public static final int textInputLayoutCardNumber;
    public static final int textInputPassword;
    public static final int textInputPrice=2131362702;
    public static final int textInputQty=2131362703;
    public static final int textInputQuantity;
    public static final int textInputRewardChoice=2131362705;
    public static final int textInputSearch;
    public static final int textInputSku=2131362707;
    public static final int textInputTransactionAmount;
    public static final int textInputUser;
    public static final int textSpacerNoButtons=2131362710;
    public static final int textSpacerNoTitle=2131362711;
    public static final int textStart=2131362712;
    public static final int textTableNumber;
    /**
     * textView is 2131362714 and textView10 is 2131362715, while textView2 only comes at
     * 2131362722, after textView10 to textView17. Deriving a textView id by adding its suffix to
     * textView's value gives the wrong field. textView16 and several other suffixes have no field
     * at all.
     */
    public static final int textView=2131362714;
    public static final int textView10=2131362715;
    public static final int textView11=2131362716;
    public static final int textView12=2131362717;
    public static final int textView13=2131362718;
    public static final int textView14=2131362719;
    public static final int textView15=2131362720;
    public static final int textView17=2131362721;
    public static final int textView2=2131362722;
    public static final int textView20=2131362723;
    public static final int textView21=2131362724;
    public static final int textView22=2131362725;
    public static final int textView23=2131362726;
    public static final int textView26=2131362727;
    public static final int textView3=2131362728;
    public static final int textView30=2131362729;
    public static final int textView31=2131362730;
    public static final int textView4=2131362731;
    public static final int textView5=2131362732;
    public static final int textView6=2131362733;
    public static final int textView7=2131362734;
    public static final int textView8=2131362735;
    public static final int textView9=2131362736;
    public static final int textViewAdditional=2131362737;
    /**
     * textViewAddress to textViewBirthday are blank finals from 2131362738 to 2131362751.
     * textViewAdditional, just above at 2131362737, is inlined.
     */
    public static final int textViewAddress;
    public static final int textViewAddressNote;
    public static final int textViewAmount;
    public static final int textViewAmountTotal;
    public static final int textViewAmountTotalShopping;
    public static final int textViewAmountVoucher;
    public static final int textViewAppName;
    public static final int textViewBadge;
    public static final int textViewBalance;
    public static final int textViewBalanceAmount;
    public static final int textViewBalanceDesc;
    public static final int textViewBalanceName;
    public static final int textViewBillNumber;
    public static final int textViewBirthday;
    /**
     * textViewBuyerName (2131362752) is inlined. It splits the run of blank finals:
     * textViewBirthday (2131362751) is before it and textViewCardExpiry (2131362753) after it.
     */
    public static final int textViewBuyerName=2131362752;
    public static final int textViewCardExpiry;
    public static final int textViewCardNumber;
    public static final int textViewCardProgram;
    public static final int textViewCardStatus;
    public static final int textViewCardStatus2;
    public static final int textViewCardStatusDesc;
    public static final int textViewCardStatusDescExpired;
    public static final int textViewCardStatusDescUnregistered;
    public static final int textViewCardStatusTitle;
    public static final int textViewCardStatusTitleExpired=2131362762;
    public static final int textViewCategory=2131362763;
    public static final int textViewCourier;
    public static final int textViewCustomerName;
    public static final int textViewDateRange;
    public static final int textViewDatetime;
    public static final int textViewDeliveryMethod;
    public static final int textViewDeliveryTime;
    public static final int textViewDesc;
    public static final int textViewDescQuantity=2131362771;
    public static final int textViewDuration=2131362772;
    public static final int textViewEgiftFlag;
    public static final int textViewEgiftQuantity;
    public static final int textViewEmptyState;
    public static final int textViewError;
    public static final int textViewExpired;
    public static final int textViewExpiredDate;
    public static final int textViewExpiry;
    public static final int textViewExpiryDate;
    public static final int textViewFooterMassage;
    public static final int textViewHeaderDownload=2131362782;
    public static final int textViewHelp=2131362783;
    public static final int textViewInfo;
    public static final int textViewInfoTitle=2131362785;
    public static final int textViewInstruction=2131362786;
    public static final int textViewInvoice;
    public static final int textViewItemName=2131362788;
    public static final int textViewItemNote;
    public static final int textViewLabel;
    public static final int textViewLabelAdditionalInformation=2131362791;
    public static final int textViewLabelAmountTotal=2131362792;
    public static final int textViewLabelBalance;
    public static final int textViewLabelBillNumber=2131362794;
    public static final int textViewLabelBirthday=2131362795;
    public static final int textViewLabelCardExpired=2131362796;
    public static final int textViewLabelCardNumber=2131362797;
    public static final int textViewLabelCategory=2131362798;
    public static final int textViewLabelChooseWalletDesc;
    public static final int textViewLabelCustomer=2131362800;
    public static final int textViewLabelCustomerName=2131362801;
    public static final int textViewLabelDateRange=2131362802;
    public static final int textViewLabelExpiry;
    public static final int textViewLabelExpiryDate=2131362804;
    public static final int textViewLabelHeader;
    public static final int textViewLabelInvoice=2131362806;
    public static final int textViewLabelItemName=2131362807;
    public static final int textViewLabelKodeVoucher;
    public static final int textViewLabelLevel;
    public static final int textViewLabelLoyalty=2131362810;
    public static final int textViewLabelMaxDiscount;
    public static final int textViewLabelMinTransaction;
    public static final int textViewLabelOrderDetail=2131362813;
    public static final int textViewLabelPayment=2131362814;
    public static final int textViewLabelPaymentMethod=2131362815;
    public static final int textViewLabelPhoneNumber;
    public static final int textViewLabelPoint=2131362817;
    public static final int textViewLabelPrice=2131362818;
    public static final int textViewLabelProgram=2131362819;
    public static final int textViewLabelQty=2131362820;
    public static final int textViewLabelQuantity=2131362821;
    public static final int textViewLabelRewards=2131362822;
    public static final int textViewLabelRewardsDesc=2131362823;
    public static final int textViewLabelShippingAddress=2131362824;
    public static final int textViewLabelShippingMethod=2131362825;
    public static final int textViewLabelSku=2131362826;
    public static final int textViewLabelTitle=2131362827;
    public static final int textViewLabelTotalShopping=2131362828;
    public static final int textViewLabelTransaction=2131362829;
    public static final int textViewLabelTransactionAmount=2131362830;
    public static final int textViewLabelVoucher;
    public static final int textViewLabelVoucherCode;
    public static final int textViewLabelVoucherDetail;
    public static final int textViewLevel;
    public static final int textViewLocation;
    public static final int textViewLoyaltyAmount=2131362836;
    public static final int textViewManagerPinDesc=2131362837;
    public static final int textViewMaxDiscount;
    public static final int textViewMerchantName;
    public static final int textViewMerchantPengaturan=2131362840;
    public static final int textViewMerchantSection=2131362841;
    public static final int textViewMessage;
    public static final int textViewMinTransaction;
    public static final int textViewName;
    public static final int textViewNoResult;
    public static final int textViewNoVoucher;
    public static final int textViewOrderNumber;
    public static final int textViewOrderStatus;
    public static final int textViewOrderedTime=2131362849;
    public static final int textViewOutletCode;
    public static final int textViewPaymentMethod;
    public static final int textViewPeriod;
    public static final int textViewPhone;
    public static final int textViewPhoneNumber;
    public static final int textViewPoint;
    public static final int textViewPrice;
    public static final int textViewProductName;
    public static final int textViewProgram;
    public static final int textViewProgramName;
    /**
     * textViewProgramName (2131362859) and textViewProgrameName (2131362860) are separate blank
     * finals whose names differ by one letter. Each keeps its own value, and each is assigned once
     * in the static initializer.
     */
    public static final int textViewProgrameName;
    public static final int textViewQty;
    public static final int textViewSaldoSebelum;
    public static final int textViewSaldoSesudah;
    public static final int textViewSearchResult=2131362864;
    public static final int textViewSendAgainIn;
    public static final int textViewShippingAddressDetail;
    public static final int textViewShippingAddressLocation;
    public static final int textViewShippingMethod;
    public static final int textViewShippingMethodHeader;
    public static final int textViewShippingName;
    public static final int textViewSku=2131362871;
    public static final int textViewStatus;
    public static final int textViewStep;
    public static final int textViewSubtitle;
    public static final int textViewTimerCountDown;
    public static final int textViewTitle;
    public static final int textViewTitleAddress=2131362877;
    public static final int textViewTitleMerchantName=2131362878;
    public static final int textViewTitleOrderCancel=2131362879;
    public static final int textViewTitleOutletCode=2131362880;
    public static final int textViewTitlePhone=2131362881;
    public static final int textViewTitleRenewal;
    public static final int textViewTopUp;
    public static final int textViewTotalItem;
    public static final int textViewTotalPayment;
    public static final int textViewTrackingNumber;
    public static final int textViewTransactionAmount;
    public static final int textViewTransactionId;
    public static final int textViewTransactionName;
    public static final int textViewTransactionType;
    public static final int textViewVariant;
    public static final int textViewVariantName;
    public static final int textViewVariantPrice;
    public static final int textViewVersion;
    public static final int textViewVoidDesc;
    public static final int textViewVoucherCode;
    public static final int textViewVoucherTitle;
    public static final int textViewWeight;
    public static final int text_input_end_icon=2131362899;
    public static final int text_input_start_icon=2131362900;
    public static final int text_time_title=2131362901;
    public static final int textinput_counter=2131362902;
    public static final int textinput_error=2131362903;
    public static final int textinput_helper_text=2131362904;
    public static final int textureView=2131362905;
    public static final int tilInputText=2131362906;
    public static final int tilPassword=2131362907;
    public static final int tilSearch;
    public static final int time=2131362909;
    /**
     * title is a blank final at 2131362910. titleDividerNoCustom (2131362911) and title_template
     * (2131362912) after it are inlined constants.
     */
    public static final int title;
    public static final int titleDividerNoCustom=2131362911;
    public static final int title_template=2131362912;
    public static final int tlDay;
    public static final int tlMonth;
    public static final int tlYear;
    public static final int toActivationFragment=2131362916;
    public static final int toCardDetailFragment=2131362917;
    public static final int toCardListFragment=2131362918;
    public static final int toCardPinFragment=2131362919;
    public static final int toRedeemAmountFragment=2131362920;
    public static final int toRedeemCardDetailFragment=2131362921;
    public static final int toRedeemCardListFragment=2131362922;
    public static final int toRedeemEgiftFragment=2131362923;
    public static final int toRedeemPointFragment=2131362924;
    public static final int toRedeemSuccessFragment=2131362925;
    public static final int toRenewalCardDetailFragment=2131362926;
    public static final int toRenewalCardListFragment=2131362927;
    public static final int toRenewalSuccessFragment=2131362928;
    public static final int toSubscriptionFragment=2131362929;
    public static final int toSuspendCardFragment=2131362930;
    public static final int toSuspendVoucherFragment=2131362931;
    public static final int toTopUpAmountFragment=2131362932;
    public static final int toTopUpPointFragment=2131362933;
    public static final int toTopUpSuccessFragment=2131362934;
    public static final int toTopUpWalletFragment=2131362935;
    public static final int toUnSuspendFragment=2131362936;
    public static final int toVoidFragment=2131362937;
    public static final int toVoucherDetailExtraSalesFragment=2131362938;
    public static final int toVoucherDetailFragment=2131362939;
    public static final int toVoucherGenerationFragment=2131362940;
    public static final int toVoucherListFragment=2131362941;
    /**
     * toolbar is a blank final at 2131362942, after toVoucherListFragment (2131362941) and before
     * toolbarLayout (2131362943).
     */
    public static final int toolbar;
    public static final int toolbarLayout=2131362943;
    public static final int toolbarSearch=2131362944;
    public static final int toolbarTadaTitle;
    public static final int toolbar_tada=2131362946;
    public static final int top=2131362947;
    public static final int topPanel=2131362948;
    public static final int topSeparator=2131362949;
    public static final int topUpAmountFragment=2131362950;
    public static final int topUpSuccessFragment=2131362951;
    public static final int touch_outside=2131362952;
    /**
     * tpEnd (2131362953) and tpStart (2131362954) are blank finals, between touch_outside
     * (2131362952) and transaction_upload (2131362955).
     */
    public static final int tpEnd;
    public static final int tpStart;
    public static final int transaction_upload=2131362955;
    public static final int transition_current_scene=2131362956;
    public static final int transition_layout_save=2131362957;
    public static final int transition_position=2131362958;
    public static final int transition_scene_layoutid_cache=2131362959;
    public static final int transition_transform=2131362960;
    public static final int tv1=2131362961;
    public static final int tv2=2131362962;
    public static final int tvAddress;
    public static final int tvAdminFee;
    /**
     * tvAmmount is a blank final at 2131362965, and tvAmmountType is an inlined constant at
     * 2131362966. Both keep their spelling as written.
     */
    public static final int tvAmmount;
    public static final int tvAmmountType=2131362966;
    public static final int tvAnswer=2131362967;
    public static final int tvApprovalCode;
    public static final int tvBadge;
    public static final int tvCamera=2131362970;
    public static final int tvCardNo=2131362971;
    public static final int tvCode;
    public static final int tvContactName;
    public static final int tvContent=2131362974;
    public static final int tvCount;
    public static final int tvCountryCode;
    public static final int tvCurrencyCode;
    /**
     * tvDateTime (2131362978) and tvDatetime (2131362979) are separate blank finals, since Java
     * names are case-sensitive. textViewDatetime is a third field at 2131362767.
     */
    public static final int tvDateTime;
    public static final int tvDatetime;
    public static final int tvDay;
    public static final int tvDeliveryInfoMethod;
    public static final int tvDeliveryMethod;
    public static final int tvDesc;
    public static final int tvDriverInfo;
    public static final int tvEmpty1=2131362985;
    public static final int tvEmpty2=2131362986;
    public static final int tvEmptySearch1=2131362987;
    public static final int tvEmptySearch2=2131362988;
    public static final int tvFieldTitle=2131362989;
    public static final int tvFile=2131362990;
    public static final int tvGallery=2131362991;
    public static final int tvHour;
    public static final int tvIncome;
    public static final int tvIncomeDate;
    public static final int tvInvoice;
    public static final int tvKind;
    public static final int tvLabel;
    public static final int tvLabelDetailCustomer=2131362998;
    public static final int tvLabelPhoneNumber=2131362999;
    public static final int tvLabelType=2131363000;
    public static final int tvLabelVoucherCode;
    public static final int tvMenuName;
    public static final int tvMerchant=2131363003;
    public static final int tvName;
    public static final int tvNote;
    public static final int tvOperationHour=2131363006;
    public static final int tvOrderDate;
    public static final int tvPaymentMethod;
    public static final int tvPhone=2131363009;
    public static final int tvPhoneNumber;
    public static final int tvPrice;
    public static final int tvQty;
    public static final int tvQuestion=2131363013;
    public static final int tvSd=2131363014;
    public static final int tvSettlementId;
    public static final int tvShippingFee;
    public static final int tvStatus;
    public static final int tvStoreLocation;
    public static final int tvStoreName;
    public static final int tvStoreOpen=2131363020;
    public static final int tvStoreOpenHint=2131363021;
    public static final int tvTitle;
    public static final int tvToolbarTitle=2131363023;
    public static final int tvTotal=2131363024;
    public static final int tvTotalAmount;
    public static final int tvTotalCount;
    public static final int tvTotalCountCancelled;
    public static final int tvTotalName;
    public static final int tvTotalNameCancelled;
    public static final int tvTotalShopping;
    public static final int tvTotalValue;
    public static final int tvTotalValueCancelled;
    public static final int tvType;
    public static final int tvValue;
    public static final int tvVoucherCode;
    /**
     * unchecked resumes the inlined constants at 2131363036, right after the blank final
     * tvVoucherCode (2131363035).
     */
    public static final int unchecked=2131363036;
    public static final int uniform=2131363037;
    public static final int unlabeled=2131363038;
    public static final int up=2131363039;
    public static final int urutkan=2131363040;
    public static final int useLogo=2131363041;
    public static final int userDetailLayout;
    public static final int user_pool_sign_in_view_id=2131363043;
    public static final int vSelect=2131363044;
    public static final int video=2131363045;
    public static final int view=2131363046;
    public static final int view2=2131363047;
    public static final int view3=2131363048;
    public static final int view4=2131363049;
    public static final int view5=2131363050;
    public static final int viewGroupCurrencyEditText=2131363051;
    /**
     * viewGroupPhoneNumber (2131363052), viewPager (2131363053) and viewPagerOrderList
     * (2131363054) are blank finals. viewGroupCurrencyEditText (2131363051) and viewPhoneDialCode
     * (2131363055) on either side are inlined.
     */
    public static final int viewGroupPhoneNumber;
    public static final int viewPager;
    public static final int viewPagerOrderList;
    public static final int viewPhoneDialCode=2131363055;
    public static final int viewToolbarBackground;
    public static final int view_drag=2131363057;
    public static final int view_offset_helper=2131363058;
    public static final int visible=2131363059;
    public static final int visible_removing_fragment_view_tag=2131363060;
    public static final int voucherDetailExtraSalesFragment=2131363061;
    public static final int voucherDetailFragment=2131363062;
    public static final int voucherListFragment=2131363063;
    public static final int wide=2131363064;
    public static final int withText=2131363065;
    public static final int wrap=2131363066;
    /**
     * wrap_content holds the largest value, 2131363067, which is 1275 above ALT. An int tops out
     * at 2147483647, so the values stay 16120580 below overflow. Extending the run one at a time
     * keeps them positive.
     */
    public static final int wrap_content=2131363067;

    static {
        // Runs once, when ViewIds is initialized by its first non-inlined access. Each blank final
        // must be assigned exactly once here. Omitting an assignment fails compilation with a
        // "might not have been initialized" error, and assigning twice fails with "might already
        // have been assigned". The assignments read no field, so their order does not change any
        // value; they follow declaration order, which keeps each one easy to match to its
        // declaration.
        bBack=2131361897;
        bCall=2131361898;
        bCancel=2131361899;
        bClose=2131361900;
        bCopyAddress=2131361901;
        bDeliveryCall=2131361902;
        bDeliveryWhatsApp=2131361903;
        bHistory=2131361904;
        bMaps=2131361905;
        bNegative=2131361906;
        bPositive=2131361907;
        bPrint=2131361908;
        bProcess=2131361909;
        bSave=2131361910;
        bSeeDetail=2131361911;
        bTrackDriver=2131361912;
        bWhatsApp=2131361913;
        // bottomNav gets 2131361958 here, which falls between bottom and bottomSeparator. It is
        // listed after bWhatsApp because it is declared after the b-prefixed fields.
        bottomNav=2131361958;
        btSubmit=2131361970;
        btnExit=2131361973;
        btnUpdate=2131361974;
        buttoCopyClipboard=2131361975;
        buttonAction=2131361976;
        buttonActionLayout=2131361977;
        buttonActivation=2131361978;
        buttonAddItem=2131361979;
        buttonAddPrinter=2131361980;
        buttonBack=2131361981;
        buttonCall=2131361982;
        buttonCancel=2131361983;
        buttonChange=2131361984;
        buttonChangeCourier=2131361985;
        buttonChat=2131361986;
        buttonChoose=2131361987;
        buttonClose=2131361988;
        buttonCompleteOrder=2131361990;
        buttonCopy=2131361992;
        buttonCopyAwb=2131361993;
        buttonCopyClipboardInvoice=2131361994;
        buttonCustomerDetail=2131361995;
        buttonDeliveryUpdate=2131361996;
        buttonExit=2131361997;
        buttonFinish=2131361999;
        buttonFlash=2131362000;
        buttonKirimUlang=2131362002;
        buttonLogin=2131362003;
        buttonMaps=2131362004;
        buttonMinus=2131362005;
        buttonNegative=2131362006;
        buttonPhoto=2131362009;
        buttonPlus=2131362010;
        buttonPositive=2131362011;
        buttonPrint=2131362012;
        buttonPrintDetail=2131362013;
        buttonPrintSummary=2131362014;
        buttonProceed=2131362015;
        buttonProcessOrder=2131362016;
        buttonRedeem=2131362017;
        buttonRegister=2131362018;
        buttonRegisterDialog=2131362019;
        buttonRenewal=2131362021;
        buttonRetry=2131362024;
        buttonSeeDetail=2131362027;
        buttonSeeDetailCardExpired=2131362028;
        buttonSeeDetailCardNotRegistered=2131362029;
        buttonSendEgift=2131362030;
        buttonShowTransaction=2131362031;
        buttonSubmit=2131362033;
        buttonTopUp=2131362034;
        buttonTrackOrder=2131362035;
        buttonVoidTransaction=2131362036;
        cardContactSupport=2131362043;
        cardInfoExpired=2131362046;
        cardInfoUserNotRegistered=2131362049;
        cardInfoView=2131362050;
        cardLayout=2131362051;
        cardStatusBackground=2131362054;
        cardStatusBackground2=2131362055;
        cardViewImage=2131362062;
        cardViewImage2=2131362063;
        clDeliveryInfo=2131362083;
        clDeliveryRegular=2131362084;
        clDeliveryTimeInfo=2131362085;
        clPaymentHeader=2131362087;
        clPrinterBluetooth=2131362088;
        clPrinterWifi=2131362089;
        clRoot=2131362090;
        collapsingToolbar=2131362097;
        // container receives 2131362104, one below containerBalance's inlined 2131362105. A reader
        // of container goes through this assignment; a reader of containerBalance does not.
        container=2131362104;
        containerBillNumber=2131362106;
        containerCardUserInfo=2131362108;
        containerCustomerDetail=2131362109;
        containerDeliveryOrder=2131362110;
        containerExtraSales=2131362111;
        containerIcon=2131362112;
        containerImageCard=2131362113;
        containerInputTrackingNumber=2131362114;
        containerPhoneNumber=2131362116;
        containerStatus=2131362117;
        containerWalletIcon=2131362123;
        contentAmount=2131362137;
        contentOrderDetail=2131362138;
        contentUnregisterCard=2131362140;
        contentUploadReceipt=2131362141;
        contentUploadReceiptFailed=2131362142;
        contentUploadReceiptProcess=2131362143;
        contentUploadReceiptSuccess=2131362144;
        contentVoidTransaction=2131362146;
        detailLayout=2131362167;
        driverFinderLayout=2131362186;
        editTextBillNumber=2131362189;
        editTextPhoneNumber=2131362190;
        editTextTransactionAmount=2131362191;
        emptySearch=2131362193;
        emptyState=2131362194;
        etDay=2131362199;
        etFilter=2131362200;
        etMonth=2131362202;
        etYear=2131362203;
        flContent=2131362218;
        footerArea=2131362221;
        footerTextView=2131362222;
        footerView=2131362223;
        footerViewOrderComplete=2131362226;
        footerViewOrderNew=2131362227;
        footerViewOrderProcess=2131362228;
        fullscreen_content=2131362248;
        groupEgiftPager=2131362254;
        groupInputQuantity=2131362255;
        groupMaxDiscount=2131362257;
        groupMinTransaction=2131362258;
        groupPaymentReward=2131362259;
        groupSearch=2131362260;
        groupingApprovalCode=2131362262;
        headerCardInfoExpired=2131362272;
        headerCardUserNotRegistered=2131362273;
        iconDialog=2131362285;
        icon_info=2131362289;
        imageCheck=2131362297;
        imageProgramThumbnail=2131362298;
        imageProgramThumbnail2=2131362299;
        imageStatus=2131362300;
        imageView=2131362303;
        imageViewBlur=2131362310;
        imageViewBrand=2131362311;
        imageViewCard=2131362313;
        // imageViewBelmeLia gets 2131362315, one above imageViewCardContainer (2131362314) and one
        // below imageViewEmptyState (2131362316), which is assigned next.
        imageViewBelmeLia=2131362315;
        imageViewEmptyState=2131362316;
        imageViewIcon=2131362318;
        imageViewSplashIcon=2131362319;
        imageViewThumbnail=2131362321;
        ivMenu=2131362344;
        labelBalance=2131362349;
        layoutBirthday=2131362355;
        layoutBottomSheetBillNumber=2131362356;
        layoutButtonRenewal=2131362357;
        layoutCardInfo=2131362358;
        layoutCardNumber=2131362359;
        layoutLevel=2131362362;
        layoutNoContent=2131362364;
        layoutNoTransaction=2131362365;
        layoutSummaryCancelled=2131362370;
        layoutVoucherSummary=2131362373;
        lbBirthday=2131362375;
        lbDeliveryMethod=2131362378;
        lbInfo=2131362381;
        lbResult=2131362386;
        llEmptyState=2131362398;
        loyaltyUserInfo=2131362404;
        lytTransaction=2131362407;
        lytTrxList=2131362408;
        lytVoucher=2131362409;
        negativeButton=2131362465;
        orderItemNotesContainer=2131362479;
        orderNotice=2131362480;
        pinEntryEditText=2131362493;
        pinView=2131362494;
        positiveButton=2131362496;
        progressBar=2131362498;
        radioButtonPhoneNumber=2131362505;
        radioGroupInputType=2131362511;
        radioGroupReason=2131362512;
        recyclerBalance=2131362518;
        recyclerBottomMenu=2131362519;
        recyclerCard=2131362520;
        recyclerContact=2131362521;
        recyclerContent=2131362522;
        recyclerEgift=2131362523;
        recyclerItem=2131362524;
        recyclerMainMenu=2131362525;
        recyclerSkuItem=2131362526;
        recyclerTransaction=2131362527;
        recyclerVariant=2131362528;
        recyclerViewFee=2131362530;
        recyclerViewOrder=2131362531;
        recyclerViewProductItem=2131362532;
        recyclerViewShippingMethod=2131362533;
        recyclerViewVoucher=2131362534;
        recyclerViewWallet=2131362535;
        recyclerVoucherSearch=2131362536;
        refreshLayout=2131362543;
        rootView=2131362556;
        rvCity=2131362558;
        rvCountryCode=2131362559;
        rvCustomerForm=2131362560;
        rvEVoucher=2131362561;
        rvMenu=2131362562;
        rvOrderList=2131362563;
        rvOrderMenu=2131362564;
        rvSettlement=2131362565;
        rvSettlementDetail=2131362566;
        rvSettlementHistory=2131362567;
        rvStoreOpenTime=2131362568;
        // scrollView's 2131362579 is set here, one below scroll_view's inlined 2131362580.
        // Changing it here reaches every reader without recompiling them.
        scrollView=2131362579;
        separator1=2131362599;
        separatorTotalShipping=2131362608;
        shippingDetailNoteLayout=2131362615;
        statusTabLayout=2131362656;
        swMenu=2131362664;
        swStore=2131362666;
        swipeRefresh=2131362667;
        swipeRefreshLayout=2131362668;
        switchPrinter=2131362669;
        tabLayout=2131362671;
        tabLayoutOrderCategory=2131362673;
        textConfirmation=2131362688;
        textInfo=2131362690;
        textInputBillNumber=2131362692;
        textInputDeliveryNumber=2131362694;
        textInputIpAddress=2131362695;
        textInputLayout3=2131362699;
        textInputLayoutCardNumber=2131362700;
        textInputPassword=2131362701;
        textInputQuantity=2131362704;
        textInputSearch=2131362706;
        textInputTransactionAmount=2131362708;
        textInputUser=2131362709;
        textTableNumber=2131362713;
        textViewAddress=2131362738;
        textViewAddressNote=2131362739;
        textViewAmount=2131362740;
        textViewAmountTotal=2131362741;
        textViewAmountTotalShopping=2131362742;
        textViewAmountVoucher=2131362743;
        textViewAppName=2131362744;
        textViewBadge=2131362745;
        textViewBalance=2131362746;
        textViewBalanceAmount=2131362747;
        textViewBalanceDesc=2131362748;
        textViewBalanceName=2131362749;
        textViewBillNumber=2131362750;
        textViewBirthday=2131362751;
        textViewCardExpiry=2131362753;
        textViewCardNumber=2131362754;
        textViewCardProgram=2131362755;
        textViewCardStatus=2131362756;
        textViewCardStatus2=2131362757;
        textViewCardStatusDesc=2131362758;
        textViewCardStatusDescExpired=2131362759;
        textViewCardStatusDescUnregistered=2131362760;
        textViewCardStatusTitle=2131362761;
        textViewCourier=2131362764;
        textViewCustomerName=2131362765;
        textViewDateRange=2131362766;
        textViewDatetime=2131362767;
        textViewDeliveryMethod=2131362768;
        textViewDeliveryTime=2131362769;
        textViewDesc=2131362770;
        textViewEgiftFlag=2131362773;
        textViewEgiftQuantity=2131362774;
        textViewEmptyState=2131362775;
        textViewError=2131362776;
        textViewExpired=2131362777;
        textViewExpiredDate=2131362778;
        textViewExpiry=2131362779;
        textViewExpiryDate=2131362780;
        textViewFooterMassage=2131362781;
        textViewInfo=2131362784;
        textViewInvoice=2131362787;
        textViewItemNote=2131362789;
        textViewLabel=2131362790;
        textViewLabelBalance=2131362793;
        textViewLabelChooseWalletDesc=2131362799;
        textViewLabelExpiry=2131362803;
        textViewLabelHeader=2131362805;
        textViewLabelKodeVoucher=2131362808;
        textViewLabelLevel=2131362809;
        textViewLabelMaxDiscount=2131362811;
        textViewLabelMinTransaction=2131362812;
        textViewLabelPhoneNumber=2131362816;
        textViewLabelVoucher=2131362831;
        textViewLabelVoucherCode=2131362832;
        textViewLabelVoucherDetail=2131362833;
        textViewLevel=2131362834;
        textViewLocation=2131362835;
        textViewMaxDiscount=2131362838;
        textViewMerchantName=2131362839;
        textViewMessage=2131362842;
        textViewMinTransaction=2131362843;
        textViewName=2131362844;
        textViewNoResult=2131362845;
        textViewNoVoucher=2131362846;
        textViewOrderNumber=2131362847;
        textViewOrderStatus=2131362848;
        textViewOutletCode=2131362850;
        textViewPaymentMethod=2131362851;
        textViewPeriod=2131362852;
        textViewPhone=2131362853;
        textViewPhoneNumber=2131362854;
        textViewPoint=2131362855;
        textViewPrice=2131362856;
        textViewProductName=2131362857;
        textViewProgram=2131362858;
        textViewProgramName=2131362859;
        textViewProgrameName=2131362860;
        textViewQty=2131362861;
        textViewSaldoSebelum=2131362862;
        textViewSaldoSesudah=2131362863;
        textViewSendAgainIn=2131362865;
        textViewShippingAddressDetail=2131362866;
        textViewShippingAddressLocation=2131362867;
        textViewShippingMethod=2131362868;
        textViewShippingMethodHeader=2131362869;
        textViewShippingName=2131362870;
        textViewStatus=2131362872;
        textViewStep=2131362873;
        textViewSubtitle=2131362874;
        textViewTimerCountDown=2131362875;
        textViewTitle=2131362876;
        textViewTitleRenewal=2131362882;
        textViewTopUp=2131362883;
        textViewTotalItem=2131362884;
        textViewTotalPayment=2131362885;
        textViewTrackingNumber=2131362886;
        textViewTransactionAmount=2131362887;
        textViewTransactionId=2131362888;
        textViewTransactionName=2131362889;
        textViewTransactionType=2131362890;
        textViewVariant=2131362891;
        textViewVariantName=2131362892;
        textViewVariantPrice=2131362893;
        textViewVersion=2131362894;
        textViewVoidDesc=2131362895;
        textViewVoucherCode=2131362896;
        textViewVoucherTitle=2131362897;
        textViewWeight=2131362898;
        tilSearch=2131362908;
        // title gets 2131362910 here, between tilSearch (2131362908) and tlDay (2131362913) among
        // the assignments. The values skipped in between, 2131362909 and 2131362911, belong to
        // inlined constants.
        title=2131362910;
        tlDay=2131362913;
        tlMonth=2131362914;
        tlYear=2131362915;
        toolbar=2131362942;
        toolbarTadaTitle=2131362945;
        tpEnd=2131362953;
        tpStart=2131362954;
        tvAddress=2131362963;
        tvAdminFee=2131362964;
        tvAmmount=2131362965;
        tvApprovalCode=2131362968;
        tvBadge=2131362969;
        tvCode=2131362972;
        tvContactName=2131362973;
        tvCount=2131362975;
        tvCountryCode=2131362976;
        tvCurrencyCode=2131362977;
        tvDateTime=2131362978;
        tvDatetime=2131362979;
        tvDay=2131362980;
        tvDeliveryInfoMethod=2131362981;
        tvDeliveryMethod=2131362982;
        tvDesc=2131362983;
        tvDriverInfo=2131362984;
        tvHour=2131362992;
        tvIncome=2131362993;
        tvIncomeDate=2131362994;
        tvInvoice=2131362995;
        tvKind=2131362996;
        tvLabel=2131362997;
        tvLabelVoucherCode=2131363001;
        tvMenuName=2131363002;
        tvName=2131363004;
        tvNote=2131363005;
        tvOrderDate=2131363007;
        tvPaymentMethod=2131363008;
        tvPhoneNumber=2131363010;
        tvPrice=2131363011;
        tvQty=2131363012;
        tvSettlementId=2131363015;
        tvShippingFee=2131363016;
        tvStatus=2131363017;
        tvStoreLocation=2131363018;
        tvStoreName=2131363019;
        tvTitle=2131363022;
        tvTotalAmount=2131363025;
        tvTotalCount=2131363026;
        tvTotalCountCancelled=2131363027;
        tvTotalName=2131363028;
        tvTotalNameCancelled=2131363029;
        tvTotalShopping=2131363030;
        tvTotalValue=2131363031;
        tvTotalValueCancelled=2131363032;
        tvType=2131363033;
        tvValue=2131363034;
        tvVoucherCode=2131363035;
        userDetailLayout=2131363042;
        viewGroupPhoneNumber=2131363052;
        viewPager=2131363053;
        viewPagerOrderList=2131363054;
        // viewToolbarBackground is the last assignment, 2131363056, between viewPhoneDialCode
        // (2131363055) and view_drag (2131363057). After this line every blank final holds its
        // number, and only then does the class finish initializing.
        viewToolbarBackground=2131363056;
    }
}
