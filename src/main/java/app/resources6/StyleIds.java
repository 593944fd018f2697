/*
 * Holds a flat table of named int values, one public static field per name, each given its number
 * by its own initializer when the class is initialized. No field is computed from another and
 * there are no methods, so a caller simply reads a field by name and passes the number on. The
 * values rise by one through long runs, but declaration order and value order part ways in many
 * places, so a field's number cannot be inferred from its position in the list. The comments below
 * give each group's range, the points where the two orders differ, and the Java rules for reading
 * and writing these fields.
 */
package app.resources6;

/**
 * Because the class is abstract, it cannot be created with new. It declares no constructor, so it
 * gets the implicit public no-argument one, which only a subclass can use. A subclass gets no
 * copies of these static fields: reading a field through a subclass name reads the same single
 * storage location as reading it through this class.
 */
public abstract class StyleIds {
  /**
   * This is the lowest value in the table. The first 101 fields rise by one from here to
   * 2132017252 in declaration order, so the field k places below this one (k from 0 to 100) holds
   * 2132017152 + k. For example, the field 48 places down holds 2132017200.
   */
  public static int AdyenCheckout = 2132017152;

  /**
   * Like every field here, this one is static but not final, so it is not a Java constant
   * expression. It therefore cannot be a case label in a switch. A class that reads it fetches the
   * field's current value at run time instead of having the number copied into its own compiled
   * code.
   */
  public static int AdyenCheckout_AddressForm_HeaderTextAppearance = 2132017153;

  /**
   * With no final modifier, any code that can see this public class may assign a new number. That
   * one write changes the value for every later reader, because a static field has one copy per
   * loaded class, not one per object.
   */
  public static int AdyenCheckout_Bacs = 2132017154;

  /**
   * The fields are neither final nor volatile, so an assignment made in one thread is not
   * guaranteed to become visible in another without synchronization or some other happens-before
   * edge. The values set by these initializers are visible to every thread that reads after class
   * initialization has completed.
   */
  public static int AdyenCheckout_Bacs_AccountNumberInput = 2132017155;

  /**
   * The initializers run in declaration order the first time the class is initialized, which the
   * first read or write of any of these non-constant fields triggers. No initializer reads another
   * field, so moving a declaration changes no value.
   */
  public static int AdyenCheckout_Bacs_HolderNameInput = 2132017156;

  /**
   * Differences between any two values here fit easily in an int; the largest is 2132018642 -
   * 2132017152 = 1490. Sums do not fit: 2132017152 + 2132017152 = 4264034304 exceeds
   * Integer.MAX_VALUE (2147483647) and wraps to -30932992.
   */
  public static int AdyenCheckout_Bacs_InvalidSwitchTextAppearance = 2132017157;

  public static int AdyenCheckout_Bacs_ShopperEmailInput = 2132017158;

  public static int AdyenCheckout_Bacs_SortCodeInput = 2132017159;

  public static int AdyenCheckout_Bacs_Switch_Account = 2132017160;

  public static int AdyenCheckout_Bacs_Switch_Amount = 2132017161;

  public static int AdyenCheckout_BaseBottomSheetDialog = 2132017162;

  public static int AdyenCheckout_Blik = 2132017163;

  public static int AdyenCheckout_Blik_BlikCodeInput = 2132017164;

  public static int AdyenCheckout_BottomSheet = 2132017165;

  public static int AdyenCheckout_BottomSheetDialogTheme = 2132017166;

  public static int AdyenCheckout_BottomSheetIndicator = 2132017167;

  public static int AdyenCheckout_Button_Colored = 2132017168;

  public static int AdyenCheckout_Card = 2132017169;

  public static int AdyenCheckout_Card_AddressInput = 2132017170;

  /**
   * Each _Optional field in this first run is exactly one above the field with the same name minus
   * the suffix. This one is 2132017171 against 2132017170 just above. The ApartmentSuiteInput,
   * CityInput, CityTownInput, HouseNumberInput, PostalCodeInput, ProvinceTerritoryInput,
   * StreetInput and ZipCodeInput pairs below follow the same +1 step.
   */
  public static int AdyenCheckout_Card_AddressInput_Optional = 2132017171;

  public static int AdyenCheckout_Card_ApartmentSuiteInput = 2132017172;

  public static int AdyenCheckout_Card_ApartmentSuiteInput_Optional = 2132017173;

  public static int AdyenCheckout_Card_BrandListLogo = 2132017174;

  public static int AdyenCheckout_Card_BrandRecognitionLogo = 2132017175;

  public static int AdyenCheckout_Card_BrandRecognitionLogoContainer = 2132017176;

  public static int AdyenCheckout_Card_BrandRecognitionLogoContainerGroup = 2132017177;

  public static int AdyenCheckout_Card_CardNumberInput = 2132017178;

  public static int AdyenCheckout_Card_CityInput = 2132017179;

  public static int AdyenCheckout_Card_CityInput_Optional = 2132017180;

  public static int AdyenCheckout_Card_CityTownInput = 2132017181;

  public static int AdyenCheckout_Card_CityTownInput_Optional = 2132017182;

  public static int AdyenCheckout_Card_ExpiryDateInput = 2132017183;

  public static int AdyenCheckout_Card_HolderNameInput = 2132017184;

  public static int AdyenCheckout_Card_HouseNumberInput = 2132017185;

  public static int AdyenCheckout_Card_HouseNumberInput_Optional = 2132017186;

  public static int AdyenCheckout_Card_KcpBirthDateOrTaxNumber = 2132017187;

  public static int AdyenCheckout_Card_KcpCardPassword = 2132017188;

  public static int AdyenCheckout_Card_PostalCodeInput = 2132017189;

  public static int AdyenCheckout_Card_PostalCodeInput_Optional = 2132017190;

  public static int AdyenCheckout_Card_ProvinceTerritoryInput = 2132017191;

  public static int AdyenCheckout_Card_ProvinceTerritoryInput_Optional = 2132017192;

  public static int AdyenCheckout_Card_SecurityCodeInput = 2132017193;

  public static int AdyenCheckout_Card_SocialSecurityNumberInput = 2132017194;

  public static int AdyenCheckout_Card_StorePaymentSwitch = 2132017195;

  public static int AdyenCheckout_Card_StreetInput = 2132017196;

  public static int AdyenCheckout_Card_StreetInput_Optional = 2132017197;

  public static int AdyenCheckout_Card_ZipCodeInput = 2132017198;

  public static int AdyenCheckout_Card_ZipCodeInput_Optional = 2132017199;

  /**
   * The step of one carries straight across sub-groups of the first run. The field above ends one
   * sub-group at 2132017199 and this one begins the next at 2132017200, with no gap and no
   * rounding to a boundary.
   */
  public static int AdyenCheckout_CashAppPay = 2132017200;

  public static int AdyenCheckout_CashAppPay_StorePaymentSwitch = 2132017201;

  public static int AdyenCheckout_CheckBox = 2132017202;

  public static int AdyenCheckout_CheckBoxTheme = 2132017203;

  public static int AdyenCheckout_DropIn_CashAppPay_Button = 2132017204;

  public static int AdyenCheckout_DropIn_CashAppPay_DescriptionTextView = 2132017205;

  public static int AdyenCheckout_DropIn_CashAppPay_ProgressBar = 2132017206;

  public static int AdyenCheckout_DropdownTextInputEditText = 2132017207;

  /**
   * The dropdown layout base, 2132017208, is followed directly by its four suffixed variants at
   * 2132017209 to 2132017212. They are ordered by suffix name: CountryInput, Installments,
   * ProvinceTerritoryInput, StatesInput.
   */
  public static int AdyenCheckout_DropdownTextInputLayout = 2132017208;

  public static int AdyenCheckout_DropdownTextInputLayout_CountryInput = 2132017209;

  public static int AdyenCheckout_DropdownTextInputLayout_Installments = 2132017210;

  public static int AdyenCheckout_DropdownTextInputLayout_ProvinceTerritoryInput = 2132017211;

  public static int AdyenCheckout_DropdownTextInputLayout_StatesInput = 2132017212;

  public static int AdyenCheckout_GiftCard = 2132017213;

  public static int AdyenCheckout_GiftCard_GiftCardNumberInput = 2132017214;

  public static int AdyenCheckout_GiftCard_GiftCardPinInput = 2132017215;

  public static int AdyenCheckout_HyperTextView = 2132017216;

  /**
   * The image base at 2132017217 is followed by _CardLogo, _Logo and _Logo_Large at 2132017218 to
   * 2132017220. A nested suffix such as _Logo_Large therefore comes right after its parent _Logo.
   */
  public static int AdyenCheckout_Image = 2132017217;

  public static int AdyenCheckout_Image_CardLogo = 2132017218;

  public static int AdyenCheckout_Image_Logo = 2132017219;

  public static int AdyenCheckout_Image_Logo_Large = 2132017220;

  public static int AdyenCheckout_InstallmentOptionTextView = 2132017221;

  public static int AdyenCheckout_ListItemText = 2132017222;

  public static int AdyenCheckout_MBWay = 2132017223;

  public static int AdyenCheckout_MBWay_MobileNumberInput = 2132017224;

  public static int AdyenCheckout_PrimaryFlatButton = 2132017225;

  public static int AdyenCheckout_QrCode = 2132017226;

  public static int AdyenCheckout_QrCode_CopyButton = 2132017227;

  public static int AdyenCheckout_QrCode_ProgressIndicator = 2132017228;

  public static int AdyenCheckout_QrCode_TimerTextAppearance = 2132017229;

  public static int AdyenCheckout_RecyclerListItem = 2132017230;

  public static int AdyenCheckout_SecondaryFlatButton = 2132017231;

  public static int AdyenCheckout_Sepa = 2132017232;

  public static int AdyenCheckout_Sepa_AccountNumberInput = 2132017233;

  public static int AdyenCheckout_Sepa_HolderNameInput = 2132017234;

  public static int AdyenCheckout_SimpleTextItemTextView = 2132017235;

  public static int AdyenCheckout_SpinnerListItem = 2132017236;

  public static int AdyenCheckout_Switch = 2132017237;

  public static int AdyenCheckout_SwitchTheme = 2132017238;

  /**
   * The TextAppearance base of this run is 2132017239, and its seven variants follow at 2132017240
   * to 2132017246. HeaderTitle at 2132017242 is directly followed by its own child,
   * HeaderTitle_Card, at 2132017243.
   */
  public static int AdyenCheckout_TextAppearance = 2132017239;

  public static int AdyenCheckout_TextAppearance_ButtonSubtext = 2132017240;

  public static int AdyenCheckout_TextAppearance_HeaderAction = 2132017241;

  public static int AdyenCheckout_TextAppearance_HeaderTitle = 2132017242;

  public static int AdyenCheckout_TextAppearance_HeaderTitle_Card = 2132017243;

  public static int AdyenCheckout_TextAppearance_NoteText = 2132017244;

  public static int AdyenCheckout_TextAppearance_Primary = 2132017245;

  public static int AdyenCheckout_TextAppearance_Secondary = 2132017246;

  public static int AdyenCheckout_TextInputEditText = 2132017247;

  public static int AdyenCheckout_TextInputLayout = 2132017248;

  public static int AdyenCheckout_Translucent = 2132017249;

  public static int AdyenCheckout_Voucher = 2132017250;

  public static int AdyenCheckout_Voucher_DescriptionTextAppearance = 2132017251;

  /**
   * This is the last field of the first run, at 2132017152 + 100 = 2132017252. The next field
   * continues at 2132017253 without a gap.
   */
  public static int AdyenCheckout_Voucher_DownloadTextAppearance = 2132017252;

  /**
   * The eleven fields from here to Animation_MaterialComponents_BottomSheetDialog take 2132017253
   * to 2132017263 in declaration order.
   */
  public static int AlertDialog_AppCompat = 2132017253;

  public static int AlertDialog_AppCompat_Light = 2132017254;

  public static int Animation_AppCompat_Dialog = 2132017255;

  public static int Animation_AppCompat_DropDownUp = 2132017256;

  public static int Animation_AppCompat_Tooltip = 2132017257;

  public static int Animation_Design_BottomSheetDialog = 2132017258;

  public static int Animation_Material3_BottomSheetDialog = 2132017259;

  /**
   * SideSheetDialog at 2132017260 precedes its _Left and _Right variants at 2132017261 and
   * 2132017262. The bottom-sheet animation field after them closes the group at 2132017263.
   */
  public static int Animation_Material3_SideSheetDialog = 2132017260;

  public static int Animation_Material3_SideSheetDialog_Left = 2132017261;

  public static int Animation_Material3_SideSheetDialog_Right = 2132017262;

  public static int Animation_MaterialComponents_BottomSheetDialog = 2132017263;

  /**
   * AppTheme takes 2132017264. The five AppTheme_ fields declared after the next line hold
   * 2132017265 to 2132017269 in their declared order.
   */
  public static int AppTheme = 2132017264;

  /**
   * This field is declared second of the six AppTheme fields but numbered last. Its value,
   * 2132017270, is one above AppTheme_WhiteStatusBar (2132017269), so reading these declarations
   * top to bottom does not give rising values.
   */
  public static int AppThemeTransaction = 2132017270;

  public static int AppTheme_BackgroundColorStatusBar = 2132017265;

  public static int AppTheme_BlueWhiteStatusBar = 2132017266;

  public static int AppTheme_Dialog = 2132017267;

  public static int AppTheme_TranslucentNavigation = 2132017268;

  public static int AppTheme_WhiteStatusBar = 2132017269;

  /**
   * Base takes 2132017271. All 291 Base_ fields, from Base_AlertDialog_AppCompat down to
   * Base_Widget_ThreeDS2_Toolbar, hold the values 2132017272 to 2132017562, between Base and the
   * two fields declared next.
   */
  public static int Base = 2132017271;

  /**
   * This field is declared second in the Base group but numbered after the entire Base_ run. Its
   * value is 2132017563 = 2132017271 + 292, one past the 291 Base_ values.
   */
  public static int BaseBottomSheetDialog = 2132017563;

  /**
   * BaseCard is one above BaseBottomSheetDialog. The next value, 2132017565, goes to BottomSheet,
   * which is declared after the whole Base_ run.
   */
  public static int BaseCard = 2132017564;

  /**
   * The Base_ run opens here at 2132017272, one above Base, even though the two fields declared
   * between them hold higher values.
   */
  public static int Base_AlertDialog_AppCompat = 2132017272;

  public static int Base_AlertDialog_AppCompat_Light = 2132017273;

  public static int Base_Animation_AppCompat_Dialog = 2132017274;

  public static int Base_Animation_AppCompat_DropDownUp = 2132017275;

  public static int Base_Animation_AppCompat_Tooltip = 2132017276;

  public static int Base_CardView = 2132017277;

  /**
   * These two fields are declared in the reverse of their value order. The longer ...Background
   * name holds 2132017279, while Base_DialogWindowTitle_AppCompat on the next line holds
   * 2132017278.
   */
  public static int Base_DialogWindowTitleBackground_AppCompat = 2132017279;

  public static int Base_DialogWindowTitle_AppCompat = 2132017278;

  /**
   * The Icon, Panel and Text title fields take 2132017280 to 2132017282. The Base_TextAppearance
   * run begins right after them at 2132017283.
   */
  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017280;

  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017281;

  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132017282;

  /**
   * Base_TextAppearance and the fields named under it, 63 in all, fill 2132017283 to 2132017345 in
   * declaration order.
   */
  public static int Base_TextAppearance = 2132017283;

  /**
   * The 45 fields named Base_TextAppearance_AppCompat take 2132017284 to 2132017328, rising by one
   * per declaration, so a later declaration always has the higher value.
   */
  public static int Base_TextAppearance_AppCompat = 2132017284;

  public static int Base_TextAppearance_AppCompat_Body1 = 2132017285;

  public static int Base_TextAppearance_AppCompat_Body2 = 2132017286;

  public static int Base_TextAppearance_AppCompat_Button = 2132017287;

  public static int Base_TextAppearance_AppCompat_Caption = 2132017288;

  /**
   * Display1 to Display4 are 2132017289 to 2132017292, so DisplayN holds 2132017288 + N. For
   * Display3 that gives 2132017291.
   */
  public static int Base_TextAppearance_AppCompat_Display1 = 2132017289;

  public static int Base_TextAppearance_AppCompat_Display2 = 2132017290;

  public static int Base_TextAppearance_AppCompat_Display3 = 2132017291;

  public static int Base_TextAppearance_AppCompat_Display4 = 2132017292;

  public static int Base_TextAppearance_AppCompat_Headline = 2132017293;

  public static int Base_TextAppearance_AppCompat_Inverse = 2132017294;

  /**
   * Each _Inverse variant comes directly after its base: Large is 2132017295 and Large_Inverse is
   * 2132017296. The Medium, Small, Subhead and Title pairs below follow the same +1 pattern.
   */
  public static int Base_TextAppearance_AppCompat_Large = 2132017295;

  public static int Base_TextAppearance_AppCompat_Large_Inverse = 2132017296;

  public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017297;

  public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017298;

  public static int Base_TextAppearance_AppCompat_Medium = 2132017299;

  public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2132017300;

  public static int Base_TextAppearance_AppCompat_Menu = 2132017301;

  public static int Base_TextAppearance_AppCompat_SearchResult = 2132017302;

  public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132017303;

  public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2132017304;

  public static int Base_TextAppearance_AppCompat_Small = 2132017305;

  public static int Base_TextAppearance_AppCompat_Small_Inverse = 2132017306;

  public static int Base_TextAppearance_AppCompat_Subhead = 2132017307;

  public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132017308;

  public static int Base_TextAppearance_AppCompat_Title = 2132017309;

  public static int Base_TextAppearance_AppCompat_Title_Inverse = 2132017310;

  public static int Base_TextAppearance_AppCompat_Tooltip = 2132017311;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017312;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017313;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017314;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017315;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017316;

  public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017317;

  public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017318;

  public static int Base_TextAppearance_AppCompat_Widget_Button = 2132017319;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017320;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132017321;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132017322;

  public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132017323;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017324;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017325;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017326;

  public static int Base_TextAppearance_AppCompat_Widget_Switch = 2132017327;

  public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017328;

  /**
   * Base_TextAppearance_Material3_Search stands alone at 2132017329. It sits between the AppCompat
   * text run, which ends at 2132017328, and the four MaterialComponents text fields at 2132017330
   * to 2132017333.
   */
  public static int Base_TextAppearance_Material3_Search = 2132017329;

  public static int Base_TextAppearance_MaterialComponents_Badge = 2132017330;

  public static int Base_TextAppearance_MaterialComponents_Button = 2132017331;

  public static int Base_TextAppearance_MaterialComponents_Headline6 = 2132017332;

  public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132017333;

  /**
   * The nine Base_TextAppearance_ThreeDS2 fields hold 2132017334 to 2132017342, each _Inverse one
   * above its base: Large 2132017336 and Large_Inverse 2132017337, Medium 2132017338 and
   * 2132017339, Small 2132017340 and 2132017341.
   */
  public static int Base_TextAppearance_ThreeDS2 = 2132017334;

  public static int Base_TextAppearance_ThreeDS2_Heading = 2132017335;

  public static int Base_TextAppearance_ThreeDS2_Large = 2132017336;

  public static int Base_TextAppearance_ThreeDS2_Large_Inverse = 2132017337;

  public static int Base_TextAppearance_ThreeDS2_Medium = 2132017338;

  public static int Base_TextAppearance_ThreeDS2_Medium_Inverse = 2132017339;

  public static int Base_TextAppearance_ThreeDS2_Small = 2132017340;

  public static int Base_TextAppearance_ThreeDS2_Small_Inverse = 2132017341;

  public static int Base_TextAppearance_ThreeDS2_Widget = 2132017342;

  /**
   * The last three fields of the text run, 2132017343 to 2132017345, end it. The next value,
   * 2132017346, belongs not to the next declaration but to Base_Theme_AppCompat further down.
   */
  public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132017343;

  public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132017344;

  public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132017345;

  /**
   * The 17 Base_ThemeOverlay_ fields declared from here take 2132017391 to 2132017407. These
   * values are above those of the 45 Base_Theme_ fields declared after them, which take 2132017346
   * to 2132017390. The overlay group therefore comes first in the file but last in value.
   */
  public static int Base_ThemeOverlay_AppCompat = 2132017391;

  public static int Base_ThemeOverlay_AppCompat_ActionBar = 2132017392;

  public static int Base_ThemeOverlay_AppCompat_Dark = 2132017393;

  public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132017394;

  public static int Base_ThemeOverlay_AppCompat_Dialog = 2132017395;

  public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132017396;

  public static int Base_ThemeOverlay_AppCompat_Light = 2132017397;

  /**
   * The Base_ThemeOverlay_Material3 fields take 2132017398 to 2132017402. The MaterialComponents
   * overlays continue at 2132017403.
   */
  public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132017398;

  public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132017399;

  public static int Base_ThemeOverlay_Material3_Dialog = 2132017400;

  public static int Base_ThemeOverlay_Material3_SideSheetDialog = 2132017401;

  public static int Base_ThemeOverlay_Material3_TextInputEditText = 2132017402;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2132017403;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017404;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132017405;

  public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132017406;

  /**
   * This is the top of the Base_ThemeOverlay_ run at 2132017407. The value 2132017408 belongs to
   * Base_ToolbarSubTitleTextAppearance, which is declared after the Base_Theme_ fields below.
   */
  public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017407;

  /**
   * Base_Theme_AppCompat opens the Base_Theme_ run at 2132017346. Its 45 fields exactly fill the
   * values between the text run, ending at 2132017345, and the overlay run above, starting at
   * 2132017391 (2132017391 - 2132017346 = 45).
   */
  public static int Base_Theme_AppCompat = 2132017346;

  public static int Base_Theme_AppCompat_CompactMenu = 2132017347;

  public static int Base_Theme_AppCompat_Dialog = 2132017348;

  /**
   * This field is declared before the three Base_Theme_AppCompat_Dialog_ variants but numbered
   * after them. Dialog is 2132017348; Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth are
   * 2132017349 to 2132017351; and DialogWhenLarge is 2132017352.
   */
  public static int Base_Theme_AppCompat_DialogWhenLarge = 2132017352;

  public static int Base_Theme_AppCompat_Dialog_Alert = 2132017349;

  public static int Base_Theme_AppCompat_Dialog_FixedSize = 2132017350;

  public static int Base_Theme_AppCompat_Dialog_MinWidth = 2132017351;

  public static int Base_Theme_AppCompat_Light = 2132017353;

  public static int Base_Theme_AppCompat_Light_DarkActionBar = 2132017354;

  public static int Base_Theme_AppCompat_Light_Dialog = 2132017355;

  /**
   * The Light fields show the same inversion. Light_Dialog is 2132017355, its three Dialog_
   * variants are 2132017356 to 2132017358, and Light_DialogWhenLarge is 2132017359.
   */
  public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132017359;

  public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2132017356;

  public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132017357;

  public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132017358;

  /**
   * Base_Theme_Material3 has six Dark fields at 2132017360 to 2132017365 and six Light fields at
   * 2132017366 to 2132017371, in the same suffix order. Each Light field is therefore exactly 6
   * above its Dark counterpart; for example, Dark_Dialog is 2132017362 and Light_Dialog is
   * 2132017368.
   */
  public static int Base_Theme_Material3_Dark = 2132017360;

  public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2132017361;

  public static int Base_Theme_Material3_Dark_Dialog = 2132017362;

  /**
   * DialogWhenLarge, at 2132017364, is one above Dark_Dialog_FixedSize (2132017363) even though it
   * is declared before it. The Light pair below repeats this with 2132017370 and 2132017369.
   */
  public static int Base_Theme_Material3_Dark_DialogWhenLarge = 2132017364;

  public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 2132017363;

  public static int Base_Theme_Material3_Dark_SideSheetDialog = 2132017365;

  public static int Base_Theme_Material3_Light = 2132017366;

  public static int Base_Theme_Material3_Light_BottomSheetDialog = 2132017367;

  public static int Base_Theme_Material3_Light_Dialog = 2132017368;

  public static int Base_Theme_Material3_Light_DialogWhenLarge = 2132017370;

  public static int Base_Theme_Material3_Light_Dialog_FixedSize = 2132017369;

  public static int Base_Theme_Material3_Light_SideSheetDialog = 2132017371;

  /**
   * The 19 Base_Theme_MaterialComponents fields run from 2132017372 to 2132017390.
   */
  public static int Base_Theme_MaterialComponents = 2132017372;

  public static int Base_Theme_MaterialComponents_Bridge = 2132017373;

  public static int Base_Theme_MaterialComponents_CompactMenu = 2132017374;

  public static int Base_Theme_MaterialComponents_Dialog = 2132017375;

  /**
   * DialogWhenLarge takes 2132017380. The four Dialog_ variants declared after it (Alert, Bridge,
   * FixedSize and MinWidth) hold the lower values 2132017376 to 2132017379.
   */
  public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2132017380;

  public static int Base_Theme_MaterialComponents_Dialog_Alert = 2132017376;

  public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2132017377;

  public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132017378;

  public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132017379;

  /**
   * In these two Light pairs, each _Bridge variant sits one above its base. Light is 2132017381
   * and Light_Bridge is 2132017382; Light_DarkActionBar is 2132017383 and its _Bridge is
   * 2132017384.
   */
  public static int Base_Theme_MaterialComponents_Light = 2132017381;

  public static int Base_Theme_MaterialComponents_Light_Bridge = 2132017382;

  public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132017383;

  public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017384;

  public static int Base_Theme_MaterialComponents_Light_Dialog = 2132017385;

  /**
   * The Light fields show the same inversion: DialogWhenLarge is at 2132017390 and its four
   * Dialog_ variants are at 2132017386 to 2132017389. 2132017390 is the top of the Base_Theme_
   * run.
   */
  public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132017390;

  public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132017386;

  public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017387;

  public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132017388;

  public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132017389;

  /**
   * Counting resumes here at 2132017408, one past the last Base_ThemeOverlay_ value. The SubTitle
   * field comes before the Title field, which is at 2132017409.
   */
  public static int Base_ToolbarSubTitleTextAppearance = 2132017408;

  public static int Base_ToolbarTitleTextAppearance = 2132017409;

  /**
   * The six Base_V14_ThemeOverlay_ fields take 2132017427 to 2132017432. The 17 Base_V14_Theme_
   * fields declared after them take the lower values 2132017410 to 2132017426.
   */
  public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132017427;

  public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132017428;

  public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017429;

  public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132017430;

  public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132017431;

  public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132017432;

  /**
   * Base_V14_Theme_Material3_Dark holds the lowest V14 value, 2132017410, directly after
   * Base_ToolbarTitleTextAppearance (2132017409).
   */
  public static int Base_V14_Theme_Material3_Dark = 2132017410;

  public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132017411;

  public static int Base_V14_Theme_Material3_Dark_Dialog = 2132017412;

  public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132017413;

  public static int Base_V14_Theme_Material3_Light = 2132017414;

  public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132017415;

  public static int Base_V14_Theme_Material3_Light_Dialog = 2132017416;

  public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132017417;

  public static int Base_V14_Theme_MaterialComponents = 2132017418;

  public static int Base_V14_Theme_MaterialComponents_Bridge = 2132017419;

  public static int Base_V14_Theme_MaterialComponents_Dialog = 2132017420;

  public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132017421;

  public static int Base_V14_Theme_MaterialComponents_Light = 2132017422;

  public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132017423;

  public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132017424;

  public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132017425;

  public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132017426;

  /**
   * The single V14 widget field takes 2132017433, after both V14 theme groups.
   */
  public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132017433;

  /**
   * Overlays again come before themes in the file but after them in value. The four
   * Base_V21_ThemeOverlay_ fields are at 2132017442 to 2132017445, and the eight Base_V21_Theme_
   * fields are at 2132017434 to 2132017441.
   */
  public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132017442;

  public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132017443;

  public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132017444;

  public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132017445;

  public static int Base_V21_Theme_AppCompat = 2132017434;

  public static int Base_V21_Theme_AppCompat_Dialog = 2132017435;

  public static int Base_V21_Theme_AppCompat_Light = 2132017436;

  public static int Base_V21_Theme_AppCompat_Light_Dialog = 2132017437;

  public static int Base_V21_Theme_MaterialComponents = 2132017438;

  public static int Base_V21_Theme_MaterialComponents_Dialog = 2132017439;

  public static int Base_V21_Theme_MaterialComponents_Light = 2132017440;

  public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132017441;

  /**
   * V22 and V23 each have two fields, AppCompat followed by AppCompat_Light. V22 takes 2132017446
   * and 2132017447; V23 takes 2132017448 and 2132017449.
   */
  public static int Base_V22_Theme_AppCompat = 2132017446;

  public static int Base_V22_Theme_AppCompat_Light = 2132017447;

  public static int Base_V23_Theme_AppCompat = 2132017448;

  public static int Base_V23_Theme_AppCompat_Light = 2132017449;

  /**
   * The four V24 fields take 2132017450 to 2132017453, Dark before Light.
   */
  public static int Base_V24_Theme_Material3_Dark = 2132017450;

  public static int Base_V24_Theme_Material3_Dark_Dialog = 2132017451;

  public static int Base_V24_Theme_Material3_Light = 2132017452;

  public static int Base_V24_Theme_Material3_Light_Dialog = 2132017453;

  /**
   * V26 has three fields at 2132017454 to 2132017456, and V28 has two at 2132017457 and
   * 2132017458.
   */
  public static int Base_V26_Theme_AppCompat = 2132017454;

  public static int Base_V26_Theme_AppCompat_Light = 2132017455;

  public static int Base_V26_Widget_AppCompat_Toolbar = 2132017456;

  public static int Base_V28_Theme_AppCompat = 2132017457;

  public static int Base_V28_Theme_AppCompat_Light = 2132017458;

  /**
   * The V7 fields follow V28 in both orders, so the version groups run V14, V21, V22, V23, V24,
   * V26, V28, V7, ordered by character rather than by number. Within V7, the overlay field at
   * 2132017463 again sits above the four theme fields at 2132017459 to 2132017462 declared after
   * it.
   */
  public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132017463;

  public static int Base_V7_Theme_AppCompat = 2132017459;

  public static int Base_V7_Theme_AppCompat_Dialog = 2132017460;

  public static int Base_V7_Theme_AppCompat_Light = 2132017461;

  public static int Base_V7_Theme_AppCompat_Light_Dialog = 2132017462;

  /**
   * The three V7 widget fields take 2132017464 to 2132017466. Base_Widget follows at 2132017467.
   */
  public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132017464;

  public static int Base_V7_Widget_AppCompat_EditText = 2132017465;

  public static int Base_V7_Widget_AppCompat_Toolbar = 2132017466;

  public static int Base_Widget = 2132017467;

  /**
   * The Base_Widget_AppCompat fields start here at 2132017468 with the ActionBar group.
   */
  public static int Base_Widget_AppCompat_ActionBar = 2132017468;

  public static int Base_Widget_AppCompat_ActionBar_Solid = 2132017469;

  public static int Base_Widget_AppCompat_ActionBar_TabBar = 2132017470;

  public static int Base_Widget_AppCompat_ActionBar_TabText = 2132017471;

  public static int Base_Widget_AppCompat_ActionBar_TabView = 2132017472;

  public static int Base_Widget_AppCompat_ActionButton = 2132017473;

  public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2132017474;

  public static int Base_Widget_AppCompat_ActionButton_Overflow = 2132017475;

  public static int Base_Widget_AppCompat_ActionMode = 2132017476;

  public static int Base_Widget_AppCompat_ActivityChooserView = 2132017477;

  public static int Base_Widget_AppCompat_AutoCompleteTextView = 2132017478;

  public static int Base_Widget_AppCompat_Button = 2132017479;

  /**
   * ButtonBar and ButtonBar_AlertDialog are declared before the five Button_ variants but hold
   * 2132017485 and 2132017486, just past Button_Small at 2132017484.
   */
  public static int Base_Widget_AppCompat_ButtonBar = 2132017485;

  public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132017486;

  /**
   * The five Button_ variants take 2132017480 to 2132017484, in the order Borderless,
   * Borderless_Colored, ButtonBar_AlertDialog, Colored, Small.
   */
  public static int Base_Widget_AppCompat_Button_Borderless = 2132017480;

  public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2132017481;

  public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132017482;

  public static int Base_Widget_AppCompat_Button_Colored = 2132017483;

  public static int Base_Widget_AppCompat_Button_Small = 2132017484;

  public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132017487;

  public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132017488;

  public static int Base_Widget_AppCompat_CompoundButton_Switch = 2132017489;

  public static int Base_Widget_AppCompat_DrawerArrowToggle = 2132017490;

  public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132017491;

  public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2132017492;

  public static int Base_Widget_AppCompat_EditText = 2132017493;

  public static int Base_Widget_AppCompat_ImageButton = 2132017494;

  /**
   * The Light action-bar and popup fields run from 2132017495 to 2132017502.
   */
  public static int Base_Widget_AppCompat_Light_ActionBar = 2132017495;

  public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132017496;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132017497;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132017498;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132017499;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132017500;

  public static int Base_Widget_AppCompat_Light_PopupMenu = 2132017501;

  public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132017502;

  public static int Base_Widget_AppCompat_ListMenuView = 2132017503;

  public static int Base_Widget_AppCompat_ListPopupWindow = 2132017504;

  public static int Base_Widget_AppCompat_ListView = 2132017505;

  public static int Base_Widget_AppCompat_ListView_DropDown = 2132017506;

  public static int Base_Widget_AppCompat_ListView_Menu = 2132017507;

  public static int Base_Widget_AppCompat_PopupMenu = 2132017508;

  public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2132017509;

  public static int Base_Widget_AppCompat_PopupWindow = 2132017510;

  /**
   * ProgressBar and its _Horizontal variant take 2132017511 and 2132017512. The three RatingBar
   * fields follow at 2132017513 to 2132017515.
   */
  public static int Base_Widget_AppCompat_ProgressBar = 2132017511;

  public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132017512;

  public static int Base_Widget_AppCompat_RatingBar = 2132017513;

  public static int Base_Widget_AppCompat_RatingBar_Indicator = 2132017514;

  public static int Base_Widget_AppCompat_RatingBar_Small = 2132017515;

  public static int Base_Widget_AppCompat_SearchView = 2132017516;

  public static int Base_Widget_AppCompat_SearchView_ActionBar = 2132017517;

  public static int Base_Widget_AppCompat_SeekBar = 2132017518;

  public static int Base_Widget_AppCompat_SeekBar_Discrete = 2132017519;

  public static int Base_Widget_AppCompat_Spinner = 2132017520;

  public static int Base_Widget_AppCompat_Spinner_Underlined = 2132017521;

  public static int Base_Widget_AppCompat_TextView = 2132017522;

  public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2132017523;

  public static int Base_Widget_AppCompat_Toolbar = 2132017524;

  public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132017525;

  /**
   * Base_Widget_Design_TabLayout, at 2132017526, is the only Design field in the Base_ widget run.
   */
  public static int Base_Widget_Design_TabLayout = 2132017526;

  /**
   * The 20 Base_Widget_Material3 fields take 2132017527 to 2132017546.
   */
  public static int Base_Widget_Material3_ActionBar_Solid = 2132017527;

  public static int Base_Widget_Material3_ActionMode = 2132017528;

  public static int Base_Widget_Material3_BottomNavigationView = 2132017529;

  public static int Base_Widget_Material3_CardView = 2132017530;

  public static int Base_Widget_Material3_Chip = 2132017531;

  public static int Base_Widget_Material3_CollapsingToolbar = 2132017532;

  public static int Base_Widget_Material3_CompoundButton_CheckBox = 2132017533;

  public static int Base_Widget_Material3_CompoundButton_RadioButton = 2132017534;

  public static int Base_Widget_Material3_CompoundButton_Switch = 2132017535;

  public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2132017536;

  public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132017537;

  public static int Base_Widget_Material3_FloatingActionButton = 2132017538;

  public static int Base_Widget_Material3_FloatingActionButton_Large = 2132017539;

  public static int Base_Widget_Material3_FloatingActionButton_Small = 2132017540;

  public static int Base_Widget_Material3_Light_ActionBar_Solid = 2132017541;

  public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132017542;

  public static int Base_Widget_Material3_Snackbar = 2132017543;

  public static int Base_Widget_Material3_TabLayout = 2132017544;

  public static int Base_Widget_Material3_TabLayout_OnSurface = 2132017545;

  public static int Base_Widget_Material3_TabLayout_Secondary = 2132017546;

  /**
   * The 14 Base_Widget_MaterialComponents fields take 2132017547 to 2132017560.
   */
  public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132017547;

  public static int Base_Widget_MaterialComponents_CheckedTextView = 2132017548;

  public static int Base_Widget_MaterialComponents_Chip = 2132017549;

  public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132017550;

  public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132017551;

  public static int Base_Widget_MaterialComponents_PopupMenu = 2132017552;

  public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132017553;

  public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132017554;

  public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132017555;

  public static int Base_Widget_MaterialComponents_Slider = 2132017556;

  public static int Base_Widget_MaterialComponents_Snackbar = 2132017557;

  public static int Base_Widget_MaterialComponents_TextInputEditText = 2132017558;

  public static int Base_Widget_MaterialComponents_TextInputLayout = 2132017559;

  public static int Base_Widget_MaterialComponents_TextView = 2132017560;

  public static int Base_Widget_ThreeDS2 = 2132017561;

  /**
   * Base_Widget_ThreeDS2_Toolbar, at 2132017562, closes the Base_ run. The two Base-prefixed
   * fields without an underscore hold the next two numbers.
   */
  public static int Base_Widget_ThreeDS2_Toolbar = 2132017562;

  /**
   * BottomSheet continues at 2132017565, after BaseCard (2132017564). BottomSheetDialog and
   * BottomSheetDialogTheme take 2132017566 and 2132017567.
   */
  public static int BottomSheet = 2132017565;

  public static int BottomSheetDialog = 2132017566;

  public static int BottomSheetDialogTheme = 2132017567;

  public static int Button_Primary = 2132017568;

  public static int Button_Primary_Large = 2132017569;

  /**
   * A base field and its _Dark and _Light variants take 2132017570 to 2132017572.
   */
  public static int CAPButtonStyle = 2132017570;

  public static int CAPButtonStyle_Dark = 2132017571;

  public static int CAPButtonStyle_Light = 2132017572;

  /**
   * Card_BottomSheet_ShapeAppearanceOverlay, at 2132017573, comes before every Card field whose
   * name continues with a digit.
   */
  public static int Card_BottomSheet_ShapeAppearanceOverlay = 2132017573;

  /**
   * The fifteen Card...Elevation fields take 2132017574 to 2132017588 and are ordered character by
   * character, not by radius: 12, 16, 1, 4, 8, then No. As a result, Card16dpRadiusNoneElevation
   * (2132017577) sits just below Card1dpRadiusRegularElevation (2132017578).
   */
  public static int Card12dpRadiusNoneElevation = 2132017574;

  public static int Card12dpRadiusRegularElevation = 2132017575;

  public static int Card12dpRadiusSoftElevation = 2132017576;

  public static int Card16dpRadiusNoneElevation = 2132017577;

  public static int Card1dpRadiusRegularElevation = 2132017578;

  public static int Card1dpRadiusStrongElevation = 2132017579;

  /**
   * Where a radius has all three elevations, they come in the order None, Regular, Soft. Card4dp
   * takes 2132017580 to 2132017582 and Card8dp takes 2132017583 to 2132017585.
   */
  public static int Card4dpRadiusNoneElevation = 2132017580;

  public static int Card4dpRadiusRegularElevation = 2132017581;

  public static int Card4dpRadiusSoftElevation = 2132017582;

  public static int Card8dpRadiusNoneElevation = 2132017583;

  public static int Card8dpRadiusRegularElevation = 2132017584;

  public static int Card8dpRadiusSoftElevation = 2132017585;

  public static int CardNoRadiusNoneElevation = 2132017586;

  public static int CardNoRadiusRegularElevation = 2132017587;

  public static int CardNoRadiusSoftElevation = 2132017588;

  /**
   * CardView and its _Dark and _Light variants follow at 2132017589 to 2132017591.
   */
  public static int CardView = 2132017589;

  public static int CardView_Dark = 2132017590;

  public static int CardView_Light = 2132017591;

  /**
   * DatePickerDialog is at 2132017592 and its button-bar style at 2132017593. The four dialog
   * fields after them take 2132017594 to 2132017597, and the two EdgeToEdge fields take 2132017598
   * and 2132017599.
   */
  public static int DatePickerDialog = 2132017592;

  public static int DatePickerDialog_ButtonBarNegativeButtonStyle = 2132017593;

  public static int DialogButtonTextStyle = 2132017594;

  public static int DialogSupportingTextStyle = 2132017595;

  public static int DialogTitleStyle = 2132017596;

  public static int DialogWindowTheme = 2132017597;

  public static int EdgeToEdgeFloatingDialogTheme = 2132017598;

  public static int EdgeToEdgeFloatingDialogWindowTheme = 2132017599;

  /**
   * The eight media-button fields take 2132017600 to 2132017607: the base name first, then the
   * seven suffixed variants in declaration order.
   */
  public static int ExoMediaButton = 2132017600;

  public static int ExoMediaButton_FastForward = 2132017601;

  public static int ExoMediaButton_Next = 2132017602;

  public static int ExoMediaButton_Pause = 2132017603;

  public static int ExoMediaButton_Play = 2132017604;

  public static int ExoMediaButton_Previous = 2132017605;

  public static int ExoMediaButton_Rewind = 2132017606;

  public static int ExoMediaButton_VR = 2132017607;

  /**
   * The twenty-four styled-controls fields take 2132017608 to 2132017631. Within them, the
   * Button_Bottom base at 2132017610 precedes its ten variants at 2132017611 to 2132017620. The
   * Button_Center base at 2132017621 precedes its five variants at 2132017622 to 2132017626.
   */
  public static int ExoStyledControls = 2132017608;

  public static int ExoStyledControls_Button = 2132017609;

  public static int ExoStyledControls_Button_Bottom = 2132017610;

  public static int ExoStyledControls_Button_Bottom_AudioTrack = 2132017611;

  public static int ExoStyledControls_Button_Bottom_CC = 2132017612;

  public static int ExoStyledControls_Button_Bottom_FullScreen = 2132017613;

  public static int ExoStyledControls_Button_Bottom_OverflowHide = 2132017614;

  public static int ExoStyledControls_Button_Bottom_OverflowShow = 2132017615;

  public static int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2132017616;

  public static int ExoStyledControls_Button_Bottom_RepeatToggle = 2132017617;

  public static int ExoStyledControls_Button_Bottom_Settings = 2132017618;

  public static int ExoStyledControls_Button_Bottom_Shuffle = 2132017619;

  public static int ExoStyledControls_Button_Bottom_VR = 2132017620;

  public static int ExoStyledControls_Button_Center = 2132017621;

  public static int ExoStyledControls_Button_Center_FfwdWithAmount = 2132017622;

  public static int ExoStyledControls_Button_Center_Next = 2132017623;

  public static int ExoStyledControls_Button_Center_PlayPause = 2132017624;

  public static int ExoStyledControls_Button_Center_Previous = 2132017625;

  public static int ExoStyledControls_Button_Center_RewWithAmount = 2132017626;

  /**
   * TimeBar is at 2132017627. The TimeText base at 2132017628 is followed by its three variants at
   * 2132017629 to 2132017631.
   */
  public static int ExoStyledControls_TimeBar = 2132017627;

  public static int ExoStyledControls_TimeText = 2132017628;

  public static int ExoStyledControls_TimeText_Duration = 2132017629;

  public static int ExoStyledControls_TimeText_Position = 2132017630;

  public static int ExoStyledControls_TimeText_Separator = 2132017631;

  /**
   * The two floating-dialog fields take 2132017632 and 2132017633. FormInputOrderStyle and
   * FullScreenTheme follow at 2132017634 and 2132017635.
   */
  public static int FloatingDialogTheme = 2132017632;

  public static int FloatingDialogWindowTheme = 2132017633;

  public static int FormInputOrderStyle = 2132017634;

  public static int FullScreenTheme = 2132017635;

  /**
   * Icon24pt and Icon32pt take 2132017636 and 2132017637.
   */
  public static int Icon24pt = 2132017636;

  public static int Icon32pt = 2132017637;

  /**
   * Image, Image_ThreeDS2 and Image_ThreeDS2_Logo take 2132017638 to 2132017640, each nested name
   * directly after its parent.
   */
  public static int Image = 2132017638;

  public static int Image_ThreeDS2 = 2132017639;

  public static int Image_ThreeDS2_Logo = 2132017640;

  /**
   * These five fields take 2132017641 to 2132017645, between Image_ThreeDS2_Logo (2132017640) and
   * MainAppTheme (2132017646), in both declaration and value order. Their place in the sequence
   * does not follow the first letter of their names.
   */
  public static int TalretorToolbarDarkSubTitleTextAppearance = 2132017641;

  public static int TalretorToolbarDarkTheme = 2132017642;

  public static int TalretorToolbarDarkTitleTextAppearance = 2132017643;

  public static int TalretorToolbarTheme = 2132017644;

  public static int TalretorToolbarTitleTextAppearance = 2132017645;

  /**
   * MainAppTheme stands alone at 2132017646, between the five fields above and the alert-dialog
   * run.
   */
  public static int MainAppTheme = 2132017646;

  /**
   * The ten MaterialAlertDialog_Material3 fields take 2132017647 to 2132017656, and each
   * _CenterStacked variant is one above its base. Body_Text is 2132017649 and 2132017650;
   * Title_Icon is 2132017651 and 2132017652; Title_Panel is 2132017653 and 2132017654; Title_Text
   * is 2132017655 and 2132017656.
   */
  public static int MaterialAlertDialog_Material3 = 2132017647;

  public static int MaterialAlertDialog_Material3_Animation = 2132017648;

  public static int MaterialAlertDialog_Material3_Body_Text = 2132017649;

  public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132017650;

  public static int MaterialAlertDialog_Material3_Title_Icon = 2132017651;

  public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132017652;

  public static int MaterialAlertDialog_Material3_Title_Panel = 2132017653;

  public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132017654;

  public static int MaterialAlertDialog_Material3_Title_Text = 2132017655;

  public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132017656;

  /**
   * The ten MaterialComponents alert-dialog fields take 2132017657 to 2132017666. The two
   * Picker_Date fields sit at 2132017659 and 2132017660, between Body_Text and Title_Icon.
   */
  public static int MaterialAlertDialog_MaterialComponents = 2132017657;

  public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2132017658;

  public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132017659;

  public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132017660;

  /**
   * The three title fields each pair with a _CenterStacked variant one above them: 2132017661 and
   * 2132017662, 2132017663 and 2132017664, and 2132017665 and 2132017666.
   */
  public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132017661;

  public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132017662;

  public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132017663;

  public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132017664;

  public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2132017665;

  public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132017666;

  /**
   * NavBarFont, NavigationViewStyle, NumberPickerStyle, PickerMarkerImageView and PickerTheme take
   * 2132017667 to 2132017671 in declaration order.
   */
  public static int NavBarFont = 2132017667;

  public static int NavigationViewStyle = 2132017668;

  public static int NumberPickerStyle = 2132017669;

  public static int PickerMarkerImageView = 2132017670;

  public static int PickerTheme = 2132017671;

  /**
   * This five-field group takes 2132017672 to 2132017676: the base name first, then four suffixed
   * variants.
   */
  public static int PlacesAutocompleteBase = 2132017672;

  public static int PlacesAutocompleteErrorButtonText = 2132017673;

  public static int PlacesAutocompleteErrorMessageText = 2132017674;

  public static int PlacesAutocompleteFullscreen = 2132017675;

  public static int PlacesAutocompleteOverlay = 2132017676;

  /**
   * The 14 Platform_ fields take 2132017677 to 2132017690. The V21 and V25 pairs come after the
   * ThemeOverlay fields and before the single widget field.
   */
  public static int Platform_AppCompat = 2132017677;

  public static int Platform_AppCompat_Light = 2132017678;

  public static int Platform_MaterialComponents = 2132017679;

  public static int Platform_MaterialComponents_Dialog = 2132017680;

  public static int Platform_MaterialComponents_Light = 2132017681;

  public static int Platform_MaterialComponents_Light_Dialog = 2132017682;

  public static int Platform_ThemeOverlay_AppCompat = 2132017683;

  public static int Platform_ThemeOverlay_AppCompat_Dark = 2132017684;

  public static int Platform_ThemeOverlay_AppCompat_Light = 2132017685;

  public static int Platform_V21_AppCompat = 2132017686;

  public static int Platform_V21_AppCompat_Light = 2132017687;

  public static int Platform_V25_AppCompat = 2132017688;

  public static int Platform_V25_AppCompat_Light = 2132017689;

  public static int Platform_Widget_AppCompat_Spinner = 2132017690;

  /**
   * RadioButton, at 2132017691, sits between the Platform_ run and the two RobotLight fields.
   */
  public static int RadioButton = 2132017691;

  /**
   * RobotLight and RobotLightItalic take 2132017692 and 2132017693, ahead of the thirteen fields
   * declared after them, which hold 2132017694 to 2132017706.
   */
  public static int RobotLight = 2132017692;

  public static int RobotLightItalic = 2132017693;

  public static int RobotoBlackItalic = 2132017694;

  public static int RobotoBold = 2132017695;

  public static int RobotoBoldItalic = 2132017696;

  public static int RobotoCondensedBold = 2132017697;

  public static int RobotoCondensedBoldItalic = 2132017698;

  public static int RobotoCondensedRegular = 2132017699;

  public static int RobotoCondensedRegularItalic = 2132017700;

  public static int RobotoMedium = 2132017701;

  public static int RobotoMediumItalic = 2132017702;

  public static int RobotoRegular = 2132017703;

  public static int RobotoRegularItalic = 2132017704;

  public static int RobotoThin = 2132017705;

  public static int RobotoThinItalic = 2132017706;

  /**
   * Rounded8DpShapeAppearance, at 2132017707, sits between those thirteen fields and the
   * RtlOverlay_ run.
   */
  public static int Rounded8DpShapeAppearance = 2132017707;

  /**
   * The fifteen RtlOverlay_ fields take 2132017708 to 2132017722.
   */
  public static int RtlOverlay_DialogWindowTitle_AppCompat = 2132017708;

  public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132017709;

  public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132017710;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132017711;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132017712;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132017713;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132017714;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132017715;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132017716;

  /**
   * This field is declared ahead of the five Search_DropDown fields but numbered after them. Those
   * five hold 2132017717 to 2132017721, and SearchView_MagIcon holds 2132017722.
   */
  public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132017722;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132017717;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132017718;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132017719;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132017720;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132017721;

  /**
   * The two RtlUnderlay_ fields take 2132017723 and 2132017724. SearchViewTheme follows at
   * 2132017725.
   */
  public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2132017723;

  public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132017724;

  public static int SearchViewTheme = 2132017725;

  /**
   * The 18 ShapeAppearance_M3_Comp fields take 2132017726 to 2132017743. They are followed by
   * seven M3_Sys corner fields at 2132017744 to 2132017750.
   */
  public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132017726;

  public static int ShapeAppearance_M3_Comp_Badge_Shape = 2132017727;

  public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132017728;

  public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2132017729;

  public static int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132017730;

  public static int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 2132017731;

  public static int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 2132017732;

  public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132017733;

  public static int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132017734;

  public static int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 2132017735;

  public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132017736;

  public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132017737;

  public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132017738;

  public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132017739;

  public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132017740;

  public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132017741;

  public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132017742;

  public static int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132017743;

  /**
   * The M3_Sys corners run ExtraLarge, ExtraSmall, Full, Large, Medium, None, Small, which is name
   * order, not size order. ExtraSmall (2132017745) therefore sits between ExtraLarge (2132017744)
   * and Full (2132017746).
   */
  public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132017744;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132017745;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132017746;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132017747;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132017748;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132017749;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132017750;

  /**
   * The ShapeAppearance_Material3 corners repeat the same seven-name order at 2132017751 to
   * 2132017757. Each is exactly 7 above the M3_Sys field with the same corner name; for example,
   * Corner_Full is 2132017753 against 2132017746.
   */
  public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2132017751;

  public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2132017752;

  public static int ShapeAppearance_Material3_Corner_Full = 2132017753;

  public static int ShapeAppearance_Material3_Corner_Large = 2132017754;

  public static int ShapeAppearance_Material3_Corner_Medium = 2132017755;

  public static int ShapeAppearance_Material3_Corner_None = 2132017756;

  public static int ShapeAppearance_Material3_Corner_Small = 2132017757;

  /**
   * The component and tooltip shape fields take 2132017758 to 2132017762, with
   * NavigationBarView_ActiveIndicator between MediumComponent and SmallComponent.
   */
  public static int ShapeAppearance_Material3_LargeComponent = 2132017758;

  public static int ShapeAppearance_Material3_MediumComponent = 2132017759;

  public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132017760;

  public static int ShapeAppearance_Material3_SmallComponent = 2132017761;

  public static int ShapeAppearance_Material3_Tooltip = 2132017762;

  /**
   * The six ShapeAppearance_MaterialComponents fields take 2132017763 to 2132017768.
   */
  public static int ShapeAppearance_MaterialComponents = 2132017763;

  public static int ShapeAppearance_MaterialComponents_Badge = 2132017764;

  public static int ShapeAppearance_MaterialComponents_LargeComponent = 2132017765;

  public static int ShapeAppearance_MaterialComponents_MediumComponent = 2132017766;

  public static int ShapeAppearance_MaterialComponents_SmallComponent = 2132017767;

  public static int ShapeAppearance_MaterialComponents_Tooltip = 2132017768;

  /**
   * ShapeAppearanceBottomSheetDialog, at 2132017769, follows the whole ShapeAppearance_ run and
   * precedes the ShapeAppearanceOverlay_ run, which begins at 2132017770.
   */
  public static int ShapeAppearanceBottomSheetDialog = 2132017769;

  /**
   * The 19 ShapeAppearanceOverlay_ fields take 2132017770 to 2132017788.
   */
  public static int ShapeAppearanceOverlay_Material3_Button = 2132017770;

  public static int ShapeAppearanceOverlay_Material3_Chip = 2132017771;

  public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132017772;

  public static int ShapeAppearanceOverlay_Material3_Corner_Left = 2132017773;

  public static int ShapeAppearanceOverlay_Material3_Corner_Right = 2132017774;

  public static int ShapeAppearanceOverlay_Material3_Corner_Top = 2132017775;

  public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132017776;

  public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132017777;

  public static int ShapeAppearanceOverlay_Material3_SearchBar = 2132017778;

  public static int ShapeAppearanceOverlay_Material3_SearchView = 2132017779;

  public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132017780;

  public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132017781;

  public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132017782;

  public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132017783;

  public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132017784;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132017785;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132017786;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132017787;

  public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132017788;

  /**
   * SplashTheme, Switch and SwitchCompatStyle take 2132017789 to 2132017791, filling the gap up to
   * TextAppearance at 2132017792.
   */
  public static int SplashTheme = 2132017789;

  public static int Switch = 2132017790;

  public static int SwitchCompatStyle = 2132017791;

  public static int TextAppearance = 2132017792;

  /**
   * The 48 TextAppearance_AppCompat fields take 2132017793 to 2132017840.
   */
  public static int TextAppearance_AppCompat = 2132017793;

  public static int TextAppearance_AppCompat_Body1 = 2132017794;

  public static int TextAppearance_AppCompat_Body2 = 2132017795;

  public static int TextAppearance_AppCompat_Button = 2132017796;

  public static int TextAppearance_AppCompat_Caption = 2132017797;

  /**
   * From Body1 to Large_Inverse, each field is exactly 509 above the Base_TextAppearance_AppCompat
   * field with the same suffix. For example, Display1 is 2132017798 against 2132017289, and
   * Display3 is 2132017800 against 2132017291.
   */
  public static int TextAppearance_AppCompat_Display1 = 2132017798;

  public static int TextAppearance_AppCompat_Display2 = 2132017799;

  public static int TextAppearance_AppCompat_Display3 = 2132017800;

  public static int TextAppearance_AppCompat_Display4 = 2132017801;

  public static int TextAppearance_AppCompat_Headline = 2132017802;

  public static int TextAppearance_AppCompat_Inverse = 2132017803;

  public static int TextAppearance_AppCompat_Large = 2132017804;

  public static int TextAppearance_AppCompat_Large_Inverse = 2132017805;

  /**
   * These two Light_SearchResult fields have no namesake in the Base_TextAppearance_AppCompat
   * group, so from here through Menu the matching fields differ by 511.
   * Light_Widget_PopupMenu_Large, for example, is 2132017808 here and 2132017297 there. The offset
   * shifts again further down, where the two groups' field lists differ.
   */
  public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132017806;

  public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2132017807;

  public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132017808;

  public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132017809;

  public static int TextAppearance_AppCompat_Medium = 2132017810;

  public static int TextAppearance_AppCompat_Medium_Inverse = 2132017811;

  public static int TextAppearance_AppCompat_Menu = 2132017812;

  public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2132017813;

  public static int TextAppearance_AppCompat_SearchResult_Title = 2132017814;

  public static int TextAppearance_AppCompat_Small = 2132017815;

  public static int TextAppearance_AppCompat_Small_Inverse = 2132017816;

  public static int TextAppearance_AppCompat_Subhead = 2132017817;

  public static int TextAppearance_AppCompat_Subhead_Inverse = 2132017818;

  public static int TextAppearance_AppCompat_Title = 2132017819;

  public static int TextAppearance_AppCompat_Title_Inverse = 2132017820;

  public static int TextAppearance_AppCompat_Tooltip = 2132017821;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132017822;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132017823;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132017824;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132017825;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132017826;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132017827;

  /**
   * Each ActionMode field is followed directly by its _Inverse variant: Subtitle is 2132017827 and
   * Subtitle_Inverse 2132017828; Title is 2132017829 and Title_Inverse 2132017830.
   */
  public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132017828;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132017829;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132017830;

  public static int TextAppearance_AppCompat_Widget_Button = 2132017831;

  public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132017832;

  public static int TextAppearance_AppCompat_Widget_Button_Colored = 2132017833;

  public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2132017834;

  public static int TextAppearance_AppCompat_Widget_DropDownItem = 2132017835;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132017836;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132017837;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132017838;

  public static int TextAppearance_AppCompat_Widget_Switch = 2132017839;

  public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132017840;

  /**
   * TextAppearance_Button_TitleVerySmall, at 2132017841, stands between the AppCompat run (ending
   * at 2132017840) and the ten Compat_Notification fields at 2132017842 to 2132017851.
   */
  public static int TextAppearance_Button_TitleVerySmall = 2132017841;

  /**
   * The Compat_Notification fields pair each base with its _Media variant one above it. Info is
   * 2132017843 and Info_Media 2132017844; Line2 is 2132017845 and 2132017846; Time is 2132017848
   * and 2132017849; Title is 2132017850 and 2132017851.
   */
  public static int TextAppearance_Compat_Notification = 2132017842;

  public static int TextAppearance_Compat_Notification_Info = 2132017843;

  public static int TextAppearance_Compat_Notification_Info_Media = 2132017844;

  public static int TextAppearance_Compat_Notification_Line2 = 2132017845;

  public static int TextAppearance_Compat_Notification_Line2_Media = 2132017846;

  public static int TextAppearance_Compat_Notification_Media = 2132017847;

  public static int TextAppearance_Compat_Notification_Time = 2132017848;

  public static int TextAppearance_Compat_Notification_Time_Media = 2132017849;

  public static int TextAppearance_Compat_Notification_Title = 2132017850;

  public static int TextAppearance_Compat_Notification_Title_Media = 2132017851;

  /**
   * The eleven TextAppearance_Design fields take 2132017852 to 2132017862.
   */
  public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2132017852;

  public static int TextAppearance_Design_Counter = 2132017853;

  public static int TextAppearance_Design_Counter_Overflow = 2132017854;

  public static int TextAppearance_Design_Error = 2132017855;

  public static int TextAppearance_Design_HelperText = 2132017856;

  public static int TextAppearance_Design_Hint = 2132017857;

  public static int TextAppearance_Design_Placeholder = 2132017858;

  public static int TextAppearance_Design_Prefix = 2132017859;

  public static int TextAppearance_Design_Snackbar_Message = 2132017860;

  public static int TextAppearance_Design_Suffix = 2132017861;

  public static int TextAppearance_Design_Tab = 2132017862;

  /**
   * The fifteen Typescale fields form five name groups (Body, Display, Headline, Label, Title) of
   * three sizes (Large, Medium, Small). The field for group g (0 to 4) and size s (0 to 2) holds
   * 2132017863 + 3g + s. For example, LabelSmall, with g = 3 and s = 2, gives 2132017874.
   */
  public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132017863;

  public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132017864;

  public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2132017865;

  public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132017866;

  public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132017867;

  public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132017868;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132017869;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132017870;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132017871;

  public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132017872;

  public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132017873;

  public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132017874;

  public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132017875;

  public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132017876;

  public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132017877;

  /**
   * The 21 TextAppearance_Material3 fields take 2132017878 to 2132017898, and their five size
   * triples start at 2132017880. Four single fields (MaterialTimePicker_Title, SearchBar,
   * SearchView and SearchView_Prefix, at 2132017892 to 2132017895) sit between the Label and Title
   * triples. As a result, TitleLarge is 2132017896, not 2132017892.
   */
  public static int TextAppearance_Material3_ActionBar_Subtitle = 2132017878;

  public static int TextAppearance_Material3_ActionBar_Title = 2132017879;

  public static int TextAppearance_Material3_BodyLarge = 2132017880;

  public static int TextAppearance_Material3_BodyMedium = 2132017881;

  public static int TextAppearance_Material3_BodySmall = 2132017882;

  public static int TextAppearance_Material3_DisplayLarge = 2132017883;

  public static int TextAppearance_Material3_DisplayMedium = 2132017884;

  public static int TextAppearance_Material3_DisplaySmall = 2132017885;

  public static int TextAppearance_Material3_HeadlineLarge = 2132017886;

  public static int TextAppearance_Material3_HeadlineMedium = 2132017887;

  public static int TextAppearance_Material3_HeadlineSmall = 2132017888;

  public static int TextAppearance_Material3_LabelLarge = 2132017889;

  public static int TextAppearance_Material3_LabelMedium = 2132017890;

  public static int TextAppearance_Material3_LabelSmall = 2132017891;

  public static int TextAppearance_Material3_MaterialTimePicker_Title = 2132017892;

  public static int TextAppearance_Material3_SearchBar = 2132017893;

  public static int TextAppearance_Material3_SearchView = 2132017894;

  public static int TextAppearance_Material3_SearchView_Prefix = 2132017895;

  public static int TextAppearance_Material3_TitleLarge = 2132017896;

  public static int TextAppearance_Material3_TitleMedium = 2132017897;

  public static int TextAppearance_Material3_TitleSmall = 2132017898;

  /**
   * The seventeen TextAppearance_MaterialComponents fields take 2132017899 to 2132017915.
   * Headline1 to Headline6 hold 2132017904 + N, so Headline6 is 2132017910.
   */
  public static int TextAppearance_MaterialComponents_Badge = 2132017899;

  public static int TextAppearance_MaterialComponents_Body1 = 2132017900;

  public static int TextAppearance_MaterialComponents_Body2 = 2132017901;

  public static int TextAppearance_MaterialComponents_Button = 2132017902;

  public static int TextAppearance_MaterialComponents_Caption = 2132017903;

  public static int TextAppearance_MaterialComponents_Chip = 2132017904;

  public static int TextAppearance_MaterialComponents_Headline1 = 2132017905;

  public static int TextAppearance_MaterialComponents_Headline2 = 2132017906;

  public static int TextAppearance_MaterialComponents_Headline3 = 2132017907;

  public static int TextAppearance_MaterialComponents_Headline4 = 2132017908;

  public static int TextAppearance_MaterialComponents_Headline5 = 2132017909;

  public static int TextAppearance_MaterialComponents_Headline6 = 2132017910;

  public static int TextAppearance_MaterialComponents_Overline = 2132017911;

  public static int TextAppearance_MaterialComponents_Subtitle1 = 2132017912;

  public static int TextAppearance_MaterialComponents_Subtitle2 = 2132017913;

  public static int TextAppearance_MaterialComponents_TimePicker_Title = 2132017914;

  public static int TextAppearance_MaterialComponents_Tooltip = 2132017915;

  /**
   * The seventeen TextAppearance_ThreeDS2 fields take 2132017916 to 2132017932. As in the Base_
   * version, each _Inverse is one above its base; for example, Large is 2132017918 and
   * Large_Inverse 2132017919.
   */
  public static int TextAppearance_ThreeDS2_Heading = 2132017916;

  public static int TextAppearance_ThreeDS2_InputLabel = 2132017917;

  public static int TextAppearance_ThreeDS2_Large = 2132017918;

  public static int TextAppearance_ThreeDS2_Large_Inverse = 2132017919;

  public static int TextAppearance_ThreeDS2_Medium = 2132017920;

  public static int TextAppearance_ThreeDS2_Medium_Inverse = 2132017921;

  public static int TextAppearance_ThreeDS2_Normal = 2132017922;

  public static int TextAppearance_ThreeDS2_SelectItem = 2132017923;

  public static int TextAppearance_ThreeDS2_SelectItem_Title = 2132017924;

  public static int TextAppearance_ThreeDS2_Small = 2132017925;

  public static int TextAppearance_ThreeDS2_Small_Inverse = 2132017926;

  public static int TextAppearance_ThreeDS2_Widget = 2132017927;

  /**
   * ExpandableInfoText at 2132017928 is followed by _Info and _Title at 2132017929 and 2132017930.
   * Toolbar and Toolbar_Title take 2132017931 and 2132017932.
   */
  public static int TextAppearance_ThreeDS2_Widget_ExpandableInfoText = 2132017928;

  public static int TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Info = 2132017929;

  public static int TextAppearance_ThreeDS2_Widget_ExpandableInfoText_Title = 2132017930;

  public static int TextAppearance_ThreeDS2_Widget_Toolbar = 2132017931;

  public static int TextAppearance_ThreeDS2_Widget_Toolbar_Title = 2132017932;

  /**
   * Three toolbar text fields (2132017933 to 2132017935) and three Widget_AppCompat fields
   * (2132017936 to 2132017938) end the TextAppearance_ run.
   */
  public static int TextAppearance_Toolbar_Light_Expanded_Title = 2132017933;

  public static int TextAppearance_Toolbar_Light_Title = 2132017934;

  public static int TextAppearance_Toolbar_Title = 2132017935;

  public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132017936;

  public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132017937;

  public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132017938;

  /**
   * The six body and caption fields take 2132017939 to 2132017944, with each Bold or Small variant
   * directly after the shorter name it extends.
   */
  public static int TextBody = 2132017939;

  public static int TextBodyBold = 2132017940;

  public static int TextBodySmall = 2132017941;

  public static int TextBodySmallBold = 2132017942;

  public static int TextCaption = 2132017943;

  public static int TextCaptionSmall = 2132017944;

  /**
   * These four text-input fields, at 2132017945 to 2132017948, sit between TextCaptionSmall and
   * TextSemiBold (2132017949). They are ordered EditText before Layout, and Fill before Outline.
   */
  public static int TextInputEditText_Fill = 2132017945;

  public static int TextInputEditText_Outline = 2132017946;

  public static int TextInputLayout_Fill = 2132017947;

  public static int TextInputLayout_Outline = 2132017948;

  public static int TextSemiBold = 2132017949;

  /**
   * The TextTitle sizes follow name order, not size order: Large 2132017950, Medium 2132017951,
   * Small 2132017952, VeryLarge 2132017953, VerySmall 2132017954. VeryLarge therefore sits between
   * Small and VerySmall.
   */
  public static int TextTitleLarge = 2132017950;

  public static int TextTitleMedium = 2132017951;

  public static int TextTitleSmall = 2132017952;

  public static int TextTitleVeryLarge = 2132017953;

  public static int TextTitleVerySmall = 2132017954;

  /**
   * Theme_AppCompat starts the Theme_ run at 2132017955, directly after TextTitleVerySmall.
   */
  public static int Theme_AppCompat = 2132017955;

  public static int Theme_AppCompat_CompactMenu = 2132017956;

  public static int Theme_AppCompat_DayNight = 2132017957;

  public static int Theme_AppCompat_DayNight_DarkActionBar = 2132017958;

  public static int Theme_AppCompat_DayNight_Dialog = 2132017959;

  /**
   * DayNight_DialogWhenLarge is declared before two DayNight_Dialog_ variants but holds
   * 2132017962, above Dialog_Alert (2132017960) and Dialog_MinWidth (2132017961).
   */
  public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2132017962;

  public static int Theme_AppCompat_DayNight_Dialog_Alert = 2132017960;

  public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132017961;

  public static int Theme_AppCompat_DayNight_NoActionBar = 2132017963;

  public static int Theme_AppCompat_Dialog = 2132017964;

  /**
   * The plain Dialog fields show the same pattern. DialogWhenLarge holds 2132017967, while
   * Dialog_Alert and Dialog_MinWidth hold 2132017965 and 2132017966.
   */
  public static int Theme_AppCompat_DialogWhenLarge = 2132017967;

  public static int Theme_AppCompat_Dialog_Alert = 2132017965;

  public static int Theme_AppCompat_Dialog_MinWidth = 2132017966;

  public static int Theme_AppCompat_Empty = 2132017968;

  public static int Theme_AppCompat_Light = 2132017969;

  public static int Theme_AppCompat_Light_DarkActionBar = 2132017970;

  public static int Theme_AppCompat_Light_Dialog = 2132017971;

  /**
   * The Light fields repeat it too: this field is 2132017974, against 2132017972 and 2132017973
   * for the two Light_Dialog_ variants declared after it.
   */
  public static int Theme_AppCompat_Light_DialogWhenLarge = 2132017974;

  public static int Theme_AppCompat_Light_Dialog_Alert = 2132017972;

  public static int Theme_AppCompat_Light_Dialog_MinWidth = 2132017973;

  public static int Theme_AppCompat_Light_NoActionBar = 2132017975;

  public static int Theme_AppCompat_NoActionBar = 2132017976;

  public static int Theme_AppCompat_Translucent_NoTitleBar = 2132017977;

  /**
   * The six Theme_Design fields take 2132017978 to 2132017983, each bottom-sheet variant directly
   * after its base.
   */
  public static int Theme_Design = 2132017978;

  public static int Theme_Design_BottomSheetDialog = 2132017979;

  public static int Theme_Design_Light = 2132017980;

  public static int Theme_Design_Light_BottomSheetDialog = 2132017981;

  public static int Theme_Design_Light_NoActionBar = 2132017982;

  public static int Theme_Design_NoActionBar = 2132017983;

  /**
   * The eight Theme_Material3_Dark fields take 2132017984 to 2132017991. DialogWhenLarge, at
   * 2132017989, again sits above Dialog_Alert and Dialog_MinWidth at 2132017987 and 2132017988.
   */
  public static int Theme_Material3_Dark = 2132017984;

  public static int Theme_Material3_Dark_BottomSheetDialog = 2132017985;

  public static int Theme_Material3_Dark_Dialog = 2132017986;

  public static int Theme_Material3_Dark_DialogWhenLarge = 2132017989;

  public static int Theme_Material3_Dark_Dialog_Alert = 2132017987;

  public static int Theme_Material3_Dark_Dialog_MinWidth = 2132017988;

  public static int Theme_Material3_Dark_NoActionBar = 2132017990;

  public static int Theme_Material3_Dark_SideSheetDialog = 2132017991;

  /**
   * The eight DayNight fields take 2132017992 to 2132017999 in the same suffix order, so each is 8
   * above the Dark field with the same suffix. For example, DayNight_SideSheetDialog is 2132017999
   * against Dark_SideSheetDialog at 2132017991.
   */
  public static int Theme_Material3_DayNight = 2132017992;

  public static int Theme_Material3_DayNight_BottomSheetDialog = 2132017993;

  public static int Theme_Material3_DayNight_Dialog = 2132017994;

  public static int Theme_Material3_DayNight_DialogWhenLarge = 2132017997;

  public static int Theme_Material3_DayNight_Dialog_Alert = 2132017995;

  public static int Theme_Material3_DayNight_Dialog_MinWidth = 2132017996;

  public static int Theme_Material3_DayNight_NoActionBar = 2132017998;

  public static int Theme_Material3_DayNight_SideSheetDialog = 2132017999;

  /**
   * The six DynamicColors fields take 2132018000 to 2132018005. The step from 2132017999 to
   * 2132018000 is the same +1 as everywhere else, so groups are not aligned to round decimal
   * numbers.
   */
  public static int Theme_Material3_DynamicColors_Dark = 2132018000;

  public static int Theme_Material3_DynamicColors_Dark_NoActionBar = 2132018001;

  public static int Theme_Material3_DynamicColors_DayNight = 2132018002;

  public static int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2132018003;

  public static int Theme_Material3_DynamicColors_Light = 2132018004;

  public static int Theme_Material3_DynamicColors_Light_NoActionBar = 2132018005;

  /**
   * The eight Light fields take 2132018006 to 2132018013. Each is 22 above the Dark field with the
   * same suffix; for example, Light_Dialog is 2132018008 against Dark_Dialog at 2132017986.
   */
  public static int Theme_Material3_Light = 2132018006;

  public static int Theme_Material3_Light_BottomSheetDialog = 2132018007;

  public static int Theme_Material3_Light_Dialog = 2132018008;

  public static int Theme_Material3_Light_DialogWhenLarge = 2132018011;

  public static int Theme_Material3_Light_Dialog_Alert = 2132018009;

  public static int Theme_Material3_Light_Dialog_MinWidth = 2132018010;

  public static int Theme_Material3_Light_NoActionBar = 2132018012;

  public static int Theme_Material3_Light_SideSheetDialog = 2132018013;

  /**
   * The 47 Theme_MaterialComponents fields take 2132018014 to 2132018060.
   */
  public static int Theme_MaterialComponents = 2132018014;

  public static int Theme_MaterialComponents_BottomSheetDialog = 2132018015;

  public static int Theme_MaterialComponents_Bridge = 2132018016;

  public static int Theme_MaterialComponents_CompactMenu = 2132018017;

  public static int Theme_MaterialComponents_DayNight = 2132018018;

  public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132018019;

  public static int Theme_MaterialComponents_DayNight_Bridge = 2132018020;

  public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2132018021;

  public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132018022;

  public static int Theme_MaterialComponents_DayNight_Dialog = 2132018023;

  /**
   * This field is declared before seven DayNight_Dialog_ variants but numbered after all of them.
   * Those hold 2132018024 to 2132018030, and this field holds 2132018031.
   */
  public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132018031;

  public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132018024;

  /**
   * Within this block, three Dialog_ variants each have a _Bridge one above them. Alert is
   * 2132018024 with Alert_Bridge at 2132018025; FixedSize is 2132018027 with 2132018028; MinWidth
   * is 2132018029 with 2132018030.
   */
  public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132018025;

  public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132018026;

  public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132018027;

  public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132018028;

  public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132018029;

  public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132018030;

  public static int Theme_MaterialComponents_DayNight_NoActionBar = 2132018032;

  public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132018033;

  public static int Theme_MaterialComponents_Dialog = 2132018034;

  /**
   * The plain Dialog fields show the same inversion. DialogWhenLarge is at 2132018042, above the
   * seven Dialog_ variants at 2132018035 to 2132018041.
   */
  public static int Theme_MaterialComponents_DialogWhenLarge = 2132018042;

  public static int Theme_MaterialComponents_Dialog_Alert = 2132018035;

  public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132018036;

  public static int Theme_MaterialComponents_Dialog_Bridge = 2132018037;

  public static int Theme_MaterialComponents_Dialog_FixedSize = 2132018038;

  public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132018039;

  public static int Theme_MaterialComponents_Dialog_MinWidth = 2132018040;

  public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132018041;

  public static int Theme_MaterialComponents_Light = 2132018043;

  public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2132018044;

  public static int Theme_MaterialComponents_Light_Bridge = 2132018045;

  public static int Theme_MaterialComponents_Light_DarkActionBar = 2132018046;

  public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132018047;

  public static int Theme_MaterialComponents_Light_Dialog = 2132018048;

  /**
   * The Light fields repeat it: this field is 2132018056, against 2132018049 to 2132018055 for the
   * seven Light_Dialog_ variants declared after it.
   */
  public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2132018056;

  public static int Theme_MaterialComponents_Light_Dialog_Alert = 2132018049;

  public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132018050;

  public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2132018051;

  public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132018052;

  public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132018053;

  public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132018054;

  public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132018055;

  /**
   * The NoActionBar fields and their _Bridge variants close the run at 2132018057 to 2132018060,
   * each _Bridge one above its base.
   */
  public static int Theme_MaterialComponents_Light_NoActionBar = 2132018057;

  public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132018058;

  public static int Theme_MaterialComponents_NoActionBar = 2132018059;

  public static int Theme_MaterialComponents_NoActionBar_Bridge = 2132018060;

  /**
   * This single field, at 2132018061, sits between the last Theme_MaterialComponents value and the
   * four Theme_Toolbar_ fields at 2132018062 to 2132018065.
   */
  public static int Theme_PlayCore_Transparent = 2132018061;

  public static int Theme_Toolbar_Back = 2132018062;

  public static int Theme_Toolbar_Close = 2132018063;

  public static int Theme_Toolbar_Close_Light = 2132018064;

  public static int Theme_Toolbar_Close_TextGreen = 2132018065;

  /**
   * The nine ThemeOverlay_AppCompat fields hold 2132018068 to 2132018076. The two
   * ThemeOverlay_App_ fields declared after them hold the lower values 2132018066 and 2132018067,
   * directly after Theme_Toolbar_Close_TextGreen (2132018065).
   */
  public static int ThemeOverlay_AppCompat = 2132018068;

  public static int ThemeOverlay_AppCompat_ActionBar = 2132018069;

  public static int ThemeOverlay_AppCompat_Dark = 2132018070;

  public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2132018071;

  public static int ThemeOverlay_AppCompat_DayNight = 2132018072;

  public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132018073;

  public static int ThemeOverlay_AppCompat_Dialog = 2132018074;

  public static int ThemeOverlay_AppCompat_Dialog_Alert = 2132018075;

  public static int ThemeOverlay_AppCompat_Light = 2132018076;

  /**
   * Although declared after the AppCompat overlays, this field holds 2132018066, two below
   * ThemeOverlay_AppCompat at 2132018068.
   */
  public static int ThemeOverlay_App_RadioButton = 2132018066;

  public static int ThemeOverlay_App_Switch = 2132018067;

  /**
   * ThemeOverlay_Design_TextInputEditText, at 2132018077, picks up where the AppCompat overlays
   * end.
   */
  public static int ThemeOverlay_Design_TextInputEditText = 2132018077;

  /**
   * The 64 fields declared from here to ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon take
   * 2132018078 to 2132018141.
   */
  public static int ThemeOverlay_Material3 = 2132018078;

  public static int ThemeOverlay_Material3_ActionBar = 2132018079;

  public static int ThemeOverlay_Material3_AutoCompleteTextView = 2132018080;

  /**
   * In the AutoCompleteTextView overlays, each box style is followed directly by its _Dense
   * variant. FilledBox is 2132018081 with FilledBox_Dense at 2132018082; OutlinedBox is 2132018083
   * with OutlinedBox_Dense at 2132018084.
   */
  public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132018081;

  public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132018082;

  public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132018083;

  public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132018084;

  public static int ThemeOverlay_Material3_BottomAppBar = 2132018085;

  public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132018086;

  public static int ThemeOverlay_Material3_BottomNavigationView = 2132018087;

  public static int ThemeOverlay_Material3_BottomSheetDialog = 2132018088;

  /**
   * The eight Button overlays take 2132018089 to 2132018096. IconButton_Filled at 2132018092 is
   * directly followed by its _Tonal variant at 2132018093.
   */
  public static int ThemeOverlay_Material3_Button = 2132018089;

  public static int ThemeOverlay_Material3_Button_ElevatedButton = 2132018090;

  public static int ThemeOverlay_Material3_Button_IconButton = 2132018091;

  public static int ThemeOverlay_Material3_Button_IconButton_Filled = 2132018092;

  public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132018093;

  public static int ThemeOverlay_Material3_Button_TextButton = 2132018094;

  public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132018095;

  public static int ThemeOverlay_Material3_Button_TonalButton = 2132018096;

  public static int ThemeOverlay_Material3_Chip = 2132018097;

  public static int ThemeOverlay_Material3_Chip_Assist = 2132018098;

  public static int ThemeOverlay_Material3_Dark = 2132018099;

  public static int ThemeOverlay_Material3_Dark_ActionBar = 2132018100;

  public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132018101;

  public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132018102;

  public static int ThemeOverlay_Material3_Dialog = 2132018103;

  public static int ThemeOverlay_Material3_Dialog_Alert = 2132018104;

  public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132018105;

  public static int ThemeOverlay_Material3_DynamicColors_Dark = 2132018106;

  public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2132018107;

  public static int ThemeOverlay_Material3_DynamicColors_Light = 2132018108;

  /**
   * Both the extended and the plain floating-button overlays list their suffixes as Primary,
   * Secondary, Surface, Tertiary. Each plain one is therefore 4 above the extended one with the
   * same suffix; for example, Surface is 2132018115 against 2132018111.
   */
  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132018109;

  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132018110;

  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132018111;

  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132018112;

  public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132018113;

  public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132018114;

  public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132018115;

  public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132018116;

  /**
   * HarmonizedColors is at 2132018117, directly followed by its _Empty variant at 2132018118.
   */
  public static int ThemeOverlay_Material3_HarmonizedColors = 2132018117;

  public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132018118;

  public static int ThemeOverlay_Material3_Light = 2132018119;

  public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132018120;

  public static int ThemeOverlay_Material3_MaterialAlertDialog = 2132018121;

  public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132018122;

  /**
   * The MaterialCalendar overlay and its two variants take 2132018123 to 2132018125.
   */
  public static int ThemeOverlay_Material3_MaterialCalendar = 2132018123;

  public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132018124;

  public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132018125;

  public static int ThemeOverlay_Material3_MaterialTimePicker = 2132018126;

  public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132018127;

  public static int ThemeOverlay_Material3_NavigationRailView = 2132018128;

  public static int ThemeOverlay_Material3_NavigationView = 2132018129;

  public static int ThemeOverlay_Material3_PersonalizedColors = 2132018130;

  public static int ThemeOverlay_Material3_Search = 2132018131;

  public static int ThemeOverlay_Material3_SideSheetDialog = 2132018132;

  public static int ThemeOverlay_Material3_Snackbar = 2132018133;

  public static int ThemeOverlay_Material3_TabLayout = 2132018134;

  /**
   * The TextInputEditText overlays take 2132018135 to 2132018139, using the same box-then-_Dense
   * order as the AutoCompleteTextView ones above.
   */
  public static int ThemeOverlay_Material3_TextInputEditText = 2132018135;

  public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132018136;

  public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132018137;

  public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132018138;

  public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132018139;

  public static int ThemeOverlay_Material3_Toolbar_Surface = 2132018140;

  /**
   * This field is declared under a different prefix but numbered last of the Material3 overlays,
   * at 2132018141, one above ThemeOverlay_Material3_Toolbar_Surface (2132018140).
   */
  public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132018141;

  /**
   * The 40 ThemeOverlay_MaterialComponents fields take 2132018142 to 2132018181.
   */
  public static int ThemeOverlay_MaterialComponents = 2132018142;

  public static int ThemeOverlay_MaterialComponents_ActionBar = 2132018143;

  public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132018144;

  public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132018145;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132018146;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018147;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018148;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018149;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018150;

  public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132018151;

  public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132018152;

  public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132018153;

  public static int ThemeOverlay_MaterialComponents_Dark = 2132018154;

  public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132018155;

  public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132018156;

  public static int ThemeOverlay_MaterialComponents_Dialog = 2132018157;

  public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132018158;

  public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132018159;

  public static int ThemeOverlay_MaterialComponents_Light = 2132018160;

  public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132018161;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132018162;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132018163;

  /**
   * The five date-picker fields take 2132018164 to 2132018168. The Header_Text field at 2132018166
   * is directly followed by its _Day variant at 2132018167.
   */
  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132018164;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132018165;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132018166;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132018167;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132018168;

  public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132018169;

  public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132018170;

  /**
   * Each TextInputEditText overlay here is 36 above the Material3 overlay with the same suffix.
   * For example, the base is 2132018171 against 2132018135, and OutlinedBox_Dense is 2132018175
   * against 2132018139.
   */
  public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2132018171;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132018172;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018173;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132018174;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018175;

  /**
   * The three TimePicker overlays take 2132018176 to 2132018178, each nested name directly after
   * its parent.
   */
  public static int ThemeOverlay_MaterialComponents_TimePicker = 2132018176;

  public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132018177;

  public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132018178;

  public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132018179;

  public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132018180;

  public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132018181;

  /**
   * The ThreeDS2Theme base and its _Internal and _ProgressDialog variants take 2132018182 to
   * 2132018184.
   */
  public static int ThreeDS2Theme = 2132018182;

  public static int ThreeDS2Theme_Internal = 2132018183;

  public static int ThreeDS2Theme_ProgressDialog = 2132018184;

  /**
   * Toolbar_BlueWhite, Toolbar_White and TrampolineActivity_Transparent take 2132018185 to
   * 2132018187.
   */
  public static int Toolbar_BlueWhite = 2132018185;

  public static int Toolbar_White = 2132018186;

  public static int TrampolineActivity_Transparent = 2132018187;

  /**
   * These four fields take 2132018188 to 2132018191: three text-appearance names followed by a
   * default style.
   */
  public static int WalletFragmentDefaultButtonTextAppearance = 2132018188;

  public static int WalletFragmentDefaultDetailsHeaderTextAppearance = 2132018189;

  public static int WalletFragmentDefaultDetailsTextAppearance = 2132018190;

  public static int WalletFragmentDefaultStyle = 2132018191;

  /**
   * Widget holds 2132018192, directly below the Widget_ run that it heads.
   */
  public static int Widget = 2132018192;

  /**
   * The 73 Widget_AppCompat fields take 2132018193 to 2132018265.
   */
  public static int Widget_AppCompat_ActionBar = 2132018193;

  public static int Widget_AppCompat_ActionBar_Solid = 2132018194;

  public static int Widget_AppCompat_ActionBar_TabBar = 2132018195;

  public static int Widget_AppCompat_ActionBar_TabText = 2132018196;

  public static int Widget_AppCompat_ActionBar_TabView = 2132018197;

  public static int Widget_AppCompat_ActionButton = 2132018198;

  public static int Widget_AppCompat_ActionButton_CloseMode = 2132018199;

  public static int Widget_AppCompat_ActionButton_Overflow = 2132018200;

  public static int Widget_AppCompat_ActionMode = 2132018201;

  public static int Widget_AppCompat_ActivityChooserView = 2132018202;

  public static int Widget_AppCompat_AutoCompleteTextView = 2132018203;

  public static int Widget_AppCompat_Button = 2132018204;

  /**
   * As in the Base_ run, ButtonBar (2132018210) and ButtonBar_AlertDialog (2132018211) are
   * declared before the Button_ variants at 2132018205 to 2132018209 but numbered after them. Each
   * is exactly 725 above its Base_Widget_AppCompat namesake, which hold 2132017485 and 2132017486.
   */
  public static int Widget_AppCompat_ButtonBar = 2132018210;

  public static int Widget_AppCompat_ButtonBar_AlertDialog = 2132018211;

  public static int Widget_AppCompat_Button_Borderless = 2132018205;

  public static int Widget_AppCompat_Button_Borderless_Colored = 2132018206;

  public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132018207;

  public static int Widget_AppCompat_Button_Colored = 2132018208;

  public static int Widget_AppCompat_Button_Small = 2132018209;

  public static int Widget_AppCompat_CompoundButton_CheckBox = 2132018212;

  public static int Widget_AppCompat_CompoundButton_RadioButton = 2132018213;

  public static int Widget_AppCompat_CompoundButton_Switch = 2132018214;

  public static int Widget_AppCompat_DrawerArrowToggle = 2132018215;

  public static int Widget_AppCompat_DropDownItem_Spinner = 2132018216;

  public static int Widget_AppCompat_EditText = 2132018217;

  public static int Widget_AppCompat_ImageButton = 2132018218;

  /**
   * In the Light action-bar fields, each _Inverse variant sits one above its base. Solid is
   * 2132018220 and Solid_Inverse 2132018221; TabBar is 2132018222 and 2132018223; TabText is
   * 2132018224 and 2132018225; TabView is 2132018226 and 2132018227.
   */
  public static int Widget_AppCompat_Light_ActionBar = 2132018219;

  public static int Widget_AppCompat_Light_ActionBar_Solid = 2132018220;

  public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132018221;

  public static int Widget_AppCompat_Light_ActionBar_TabBar = 2132018222;

  public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132018223;

  public static int Widget_AppCompat_Light_ActionBar_TabText = 2132018224;

  public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132018225;

  public static int Widget_AppCompat_Light_ActionBar_TabView = 2132018226;

  public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132018227;

  public static int Widget_AppCompat_Light_ActionButton = 2132018228;

  public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2132018229;

  public static int Widget_AppCompat_Light_ActionButton_Overflow = 2132018230;

  public static int Widget_AppCompat_Light_ActionMode_Inverse = 2132018231;

  public static int Widget_AppCompat_Light_ActivityChooserView = 2132018232;

  public static int Widget_AppCompat_Light_AutoCompleteTextView = 2132018233;

  public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2132018234;

  public static int Widget_AppCompat_Light_ListPopupWindow = 2132018235;

  public static int Widget_AppCompat_Light_ListView_DropDown = 2132018236;

  public static int Widget_AppCompat_Light_PopupMenu = 2132018237;

  public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2132018238;

  public static int Widget_AppCompat_Light_SearchView = 2132018239;

  public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132018240;

  public static int Widget_AppCompat_ListMenuView = 2132018241;

  public static int Widget_AppCompat_ListPopupWindow = 2132018242;

  public static int Widget_AppCompat_ListView = 2132018243;

  public static int Widget_AppCompat_ListView_DropDown = 2132018244;

  public static int Widget_AppCompat_ListView_Menu = 2132018245;

  public static int Widget_AppCompat_PopupMenu = 2132018246;

  public static int Widget_AppCompat_PopupMenu_Overflow = 2132018247;

  public static int Widget_AppCompat_PopupWindow = 2132018248;

  public static int Widget_AppCompat_ProgressBar = 2132018249;

  public static int Widget_AppCompat_ProgressBar_Horizontal = 2132018250;

  public static int Widget_AppCompat_RatingBar = 2132018251;

  public static int Widget_AppCompat_RatingBar_Indicator = 2132018252;

  public static int Widget_AppCompat_RatingBar_Small = 2132018253;

  public static int Widget_AppCompat_SearchView = 2132018254;

  public static int Widget_AppCompat_SearchView_ActionBar = 2132018255;

  public static int Widget_AppCompat_SeekBar = 2132018256;

  public static int Widget_AppCompat_SeekBar_Discrete = 2132018257;

  public static int Widget_AppCompat_Spinner = 2132018258;

  /**
   * Spinner is at 2132018258, followed by DropDown, DropDown_ActionBar and Underlined at
   * 2132018259 to 2132018261.
   */
  public static int Widget_AppCompat_Spinner_DropDown = 2132018259;

  public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132018260;

  public static int Widget_AppCompat_Spinner_Underlined = 2132018261;

  public static int Widget_AppCompat_TextView = 2132018262;

  public static int Widget_AppCompat_TextView_SpinnerItem = 2132018263;

  public static int Widget_AppCompat_Toolbar = 2132018264;

  public static int Widget_AppCompat_Toolbar_Button_Navigation = 2132018265;

  /**
   * The two Widget_Compat fields take 2132018266 and 2132018267.
   */
  public static int Widget_Compat_NotificationActionContainer = 2132018266;

  public static int Widget_Compat_NotificationActionText = 2132018267;

  /**
   * The eleven Widget_Design fields take 2132018268 to 2132018278.
   */
  public static int Widget_Design_AppBarLayout = 2132018268;

  public static int Widget_Design_BottomNavigationView = 2132018269;

  public static int Widget_Design_BottomSheet_Modal = 2132018270;

  public static int Widget_Design_CollapsingToolbar = 2132018271;

  public static int Widget_Design_FloatingActionButton = 2132018272;

  public static int Widget_Design_NavigationView = 2132018273;

  public static int Widget_Design_ScrimInsetsFrameLayout = 2132018274;

  public static int Widget_Design_Snackbar = 2132018275;

  public static int Widget_Design_TabLayout = 2132018276;

  public static int Widget_Design_TextInputEditText = 2132018277;

  public static int Widget_Design_TextInputLayout = 2132018278;

  /**
   * The 171 Widget_Material3 fields take 2132018279 to 2132018449.
   */
  public static int Widget_Material3_ActionBar_Solid = 2132018279;

  public static int Widget_Material3_ActionMode = 2132018280;

  public static int Widget_Material3_AppBarLayout = 2132018281;

  public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2132018282;

  public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132018283;

  public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132018284;

  public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132018285;

  /**
   * Badge is at 2132018286, directly followed by its _AdjustToBounds variant at 2132018287.
   */
  public static int Widget_Material3_Badge = 2132018286;

  public static int Widget_Material3_Badge_AdjustToBounds = 2132018287;

  public static int Widget_Material3_BottomAppBar = 2132018288;

  public static int Widget_Material3_BottomAppBar_Button_Navigation = 2132018289;

  public static int Widget_Material3_BottomAppBar_Legacy = 2132018290;

  public static int Widget_Material3_BottomNavigation_Badge = 2132018291;

  public static int Widget_Material3_BottomNavigationView = 2132018292;

  public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132018293;

  public static int Widget_Material3_BottomSheet = 2132018294;

  public static int Widget_Material3_BottomSheet_DragHandle = 2132018295;

  public static int Widget_Material3_BottomSheet_Modal = 2132018296;

  /**
   * The nineteen Widget_Material3_Button fields take 2132018297 to 2132018315, each _Icon or
   * _Dialog variant directly after the name it extends.
   */
  public static int Widget_Material3_Button = 2132018297;

  public static int Widget_Material3_Button_ElevatedButton = 2132018298;

  public static int Widget_Material3_Button_ElevatedButton_Icon = 2132018299;

  public static int Widget_Material3_Button_Icon = 2132018300;

  public static int Widget_Material3_Button_IconButton = 2132018301;

  public static int Widget_Material3_Button_IconButton_Filled = 2132018302;

  public static int Widget_Material3_Button_IconButton_Filled_Tonal = 2132018303;

  public static int Widget_Material3_Button_IconButton_Outlined = 2132018304;

  public static int Widget_Material3_Button_OutlinedButton = 2132018305;

  public static int Widget_Material3_Button_OutlinedButton_Icon = 2132018306;

  public static int Widget_Material3_Button_TextButton = 2132018307;

  public static int Widget_Material3_Button_TextButton_Dialog = 2132018308;

  public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2132018309;

  public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2132018310;

  public static int Widget_Material3_Button_TextButton_Icon = 2132018311;

  public static int Widget_Material3_Button_TextButton_Snackbar = 2132018312;

  public static int Widget_Material3_Button_TonalButton = 2132018313;

  public static int Widget_Material3_Button_TonalButton_Icon = 2132018314;

  public static int Widget_Material3_Button_UnelevatedButton = 2132018315;

  public static int Widget_Material3_CardView_Elevated = 2132018316;

  public static int Widget_Material3_CardView_Filled = 2132018317;

  public static int Widget_Material3_CardView_Outlined = 2132018318;

  public static int Widget_Material3_CheckedTextView = 2132018319;

  /**
   * Each Chip field is followed directly by its _Elevated variant. Assist is 2132018320 and
   * 2132018321; Filter is 2132018322 and 2132018323; Input is 2132018324 and 2132018325;
   * Input_Icon is 2132018326 and 2132018327; Suggestion is 2132018328 and 2132018329.
   */
  public static int Widget_Material3_Chip_Assist = 2132018320;

  public static int Widget_Material3_Chip_Assist_Elevated = 2132018321;

  public static int Widget_Material3_Chip_Filter = 2132018322;

  public static int Widget_Material3_Chip_Filter_Elevated = 2132018323;

  public static int Widget_Material3_Chip_Input = 2132018324;

  public static int Widget_Material3_Chip_Input_Elevated = 2132018325;

  public static int Widget_Material3_Chip_Input_Icon = 2132018326;

  public static int Widget_Material3_Chip_Input_Icon_Elevated = 2132018327;

  public static int Widget_Material3_Chip_Suggestion = 2132018328;

  public static int Widget_Material3_Chip_Suggestion_Elevated = 2132018329;

  public static int Widget_Material3_ChipGroup = 2132018330;

  /**
   * The eight CircularProgressIndicator fields take 2132018331 to 2132018338. Because of name
   * order, the four _Legacy fields (2132018333 to 2132018336) sit between ExtraSmall and Medium.
   */
  public static int Widget_Material3_CircularProgressIndicator = 2132018331;

  public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132018332;

  public static int Widget_Material3_CircularProgressIndicator_Legacy = 2132018333;

  public static int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2132018334;

  public static int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2132018335;

  public static int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2132018336;

  public static int Widget_Material3_CircularProgressIndicator_Medium = 2132018337;

  public static int Widget_Material3_CircularProgressIndicator_Small = 2132018338;

  public static int Widget_Material3_CollapsingToolbar = 2132018339;

  public static int Widget_Material3_CollapsingToolbar_Large = 2132018340;

  public static int Widget_Material3_CollapsingToolbar_Medium = 2132018341;

  public static int Widget_Material3_CompoundButton_CheckBox = 2132018342;

  public static int Widget_Material3_CompoundButton_MaterialSwitch = 2132018343;

  public static int Widget_Material3_CompoundButton_RadioButton = 2132018344;

  public static int Widget_Material3_CompoundButton_Switch = 2132018345;

  public static int Widget_Material3_DrawerLayout = 2132018346;

  /**
   * Each extended floating-button Icon_ field is 4 below the plain one with the same suffix. For
   * example, Icon_Surface is 2132018349 against Surface at 2132018353.
   */
  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132018347;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132018348;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132018349;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132018350;

  public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132018351;

  public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132018352;

  public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132018353;

  public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132018354;

  /**
   * The twelve FloatingActionButton fields take 2132018355 to 2132018366. They run: four Large_
   * fields, then Primary and Secondary, then four Small_ fields, then Surface and Tertiary, so the
   * Small_ group splits the plain variants.
   */
  public static int Widget_Material3_FloatingActionButton_Large_Primary = 2132018355;

  public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2132018356;

  public static int Widget_Material3_FloatingActionButton_Large_Surface = 2132018357;

  public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132018358;

  public static int Widget_Material3_FloatingActionButton_Primary = 2132018359;

  public static int Widget_Material3_FloatingActionButton_Secondary = 2132018360;

  public static int Widget_Material3_FloatingActionButton_Small_Primary = 2132018361;

  public static int Widget_Material3_FloatingActionButton_Small_Secondary = 2132018362;

  public static int Widget_Material3_FloatingActionButton_Small_Surface = 2132018363;

  public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132018364;

  public static int Widget_Material3_FloatingActionButton_Surface = 2132018365;

  public static int Widget_Material3_FloatingActionButton_Tertiary = 2132018366;

  public static int Widget_Material3_Light_ActionBar_Solid = 2132018367;

  public static int Widget_Material3_LinearProgressIndicator = 2132018368;

  public static int Widget_Material3_LinearProgressIndicator_Legacy = 2132018369;

  public static int Widget_Material3_MaterialButtonToggleGroup = 2132018370;

  public static int Widget_Material3_MaterialCalendar = 2132018371;

  /**
   * MaterialCalendar_Day holds 2132018372, and its Day_ variants Invalid, Selected and Today hold
   * 2132018373 to 2132018375. Those variants are declared after DayOfWeekLabel (2132018376) and
   * DayTextView (2132018377), even though their values are lower.
   */
  public static int Widget_Material3_MaterialCalendar_Day = 2132018372;

  public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132018376;

  public static int Widget_Material3_MaterialCalendar_DayTextView = 2132018377;

  public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2132018373;

  public static int Widget_Material3_MaterialCalendar_Day_Selected = 2132018374;

  public static int Widget_Material3_MaterialCalendar_Day_Today = 2132018375;

  public static int Widget_Material3_MaterialCalendar_Fullscreen = 2132018378;

  public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132018379;

  public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2132018380;

  public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2132018381;

  public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132018382;

  public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2132018383;

  public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132018384;

  public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2132018385;

  public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132018386;

  public static int Widget_Material3_MaterialCalendar_Item = 2132018387;

  public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132018388;

  public static int Widget_Material3_MaterialCalendar_MonthTextView = 2132018389;

  /**
   * Year holds 2132018390, and Year_Selected and Year_Today hold 2132018391 and 2132018392.
   * YearNavigationButton, declared between them, holds 2132018393.
   */
  public static int Widget_Material3_MaterialCalendar_Year = 2132018390;

  public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132018393;

  public static int Widget_Material3_MaterialCalendar_Year_Selected = 2132018391;

  public static int Widget_Material3_MaterialCalendar_Year_Today = 2132018392;

  public static int Widget_Material3_MaterialDivider = 2132018394;

  public static int Widget_Material3_MaterialDivider_Heavy = 2132018395;

  /**
   * The nine MaterialTimePicker fields take 2132018396 to 2132018404.
   */
  public static int Widget_Material3_MaterialTimePicker = 2132018396;

  public static int Widget_Material3_MaterialTimePicker_Button = 2132018397;

  public static int Widget_Material3_MaterialTimePicker_Clock = 2132018398;

  public static int Widget_Material3_MaterialTimePicker_Display = 2132018399;

  public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2132018400;

  public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132018401;

  public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132018402;

  public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132018403;

  public static int Widget_Material3_MaterialTimePicker_ImageButton = 2132018404;

  /**
   * The three NavigationRailView fields take 2132018405 to 2132018407. NavigationView follows at
   * 2132018408.
   */
  public static int Widget_Material3_NavigationRailView = 2132018405;

  public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2132018406;

  public static int Widget_Material3_NavigationRailView_Badge = 2132018407;

  public static int Widget_Material3_NavigationView = 2132018408;

  public static int Widget_Material3_PopupMenu = 2132018409;

  public static int Widget_Material3_PopupMenu_ContextMenu = 2132018410;

  public static int Widget_Material3_PopupMenu_ListPopupWindow = 2132018411;

  public static int Widget_Material3_PopupMenu_Overflow = 2132018412;

  /**
   * The two Search_ fields (2132018413 and 2132018414) come before SearchBar (2132018415) and
   * SearchView (2132018417).
   */
  public static int Widget_Material3_Search_ActionButton_Overflow = 2132018413;

  public static int Widget_Material3_Search_Toolbar_Button_Navigation = 2132018414;

  public static int Widget_Material3_SearchBar = 2132018415;

  public static int Widget_Material3_SearchBar_Outlined = 2132018416;

  public static int Widget_Material3_SearchView = 2132018417;

  public static int Widget_Material3_SearchView_Prefix = 2132018418;

  public static int Widget_Material3_SearchView_Toolbar = 2132018419;

  /**
   * The four SideSheet fields, 2132018420 to 2132018423, run base, _Detached, _Modal,
   * _Modal_Detached.
   */
  public static int Widget_Material3_SideSheet = 2132018420;

  public static int Widget_Material3_SideSheet_Detached = 2132018421;

  public static int Widget_Material3_SideSheet_Modal = 2132018422;

  public static int Widget_Material3_SideSheet_Modal_Detached = 2132018423;

  /**
   * Slider, Slider_Label, Slider_Legacy and Slider_Legacy_Label take 2132018424 to 2132018427.
   */
  public static int Widget_Material3_Slider = 2132018424;

  public static int Widget_Material3_Slider_Label = 2132018425;

  public static int Widget_Material3_Slider_Legacy = 2132018426;

  public static int Widget_Material3_Slider_Legacy_Label = 2132018427;

  public static int Widget_Material3_Snackbar = 2132018428;

  public static int Widget_Material3_Snackbar_FullWidth = 2132018429;

  public static int Widget_Material3_Snackbar_TextView = 2132018430;

  public static int Widget_Material3_TabLayout = 2132018431;

  public static int Widget_Material3_TabLayout_OnSurface = 2132018432;

  public static int Widget_Material3_TabLayout_Secondary = 2132018433;

  public static int Widget_Material3_TextInputEditText_FilledBox = 2132018434;

  public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132018435;

  public static int Widget_Material3_TextInputEditText_OutlinedBox = 2132018436;

  public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132018437;

  /**
   * For each box style, the eight TextInputLayout fields run box, _Dense,
   * _Dense_ExposedDropdownMenu, _ExposedDropdownMenu. FilledBox takes 2132018438 to 2132018441,
   * and OutlinedBox takes 2132018442 to 2132018445.
   */
  public static int Widget_Material3_TextInputLayout_FilledBox = 2132018438;

  public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132018439;

  public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132018440;

  public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018441;

  public static int Widget_Material3_TextInputLayout_OutlinedBox = 2132018442;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132018443;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132018444;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132018445;

  public static int Widget_Material3_Toolbar = 2132018446;

  public static int Widget_Material3_Toolbar_OnSurface = 2132018447;

  public static int Widget_Material3_Toolbar_Surface = 2132018448;

  /**
   * Widget_Material3_Tooltip ends the run at 2132018449.
   */
  public static int Widget_Material3_Tooltip = 2132018449;

  /**
   * The 126 Widget_MaterialComponents fields take 2132018450 to 2132018575.
   */
  public static int Widget_MaterialComponents_ActionBar_Primary = 2132018450;

  public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132018451;

  public static int Widget_MaterialComponents_ActionBar_Solid = 2132018452;

  public static int Widget_MaterialComponents_ActionBar_Surface = 2132018453;

  public static int Widget_MaterialComponents_ActionMode = 2132018454;

  public static int Widget_MaterialComponents_AppBarLayout_Primary = 2132018455;

  public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132018456;

  public static int Widget_MaterialComponents_AppBarLayout_Surface = 2132018457;

  public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132018458;

  public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132018459;

  public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132018460;

  public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132018461;

  public static int Widget_MaterialComponents_Badge = 2132018462;

  public static int Widget_MaterialComponents_BottomAppBar = 2132018463;

  public static int Widget_MaterialComponents_BottomAppBar_Colored = 2132018464;

  public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132018465;

  public static int Widget_MaterialComponents_BottomNavigationView = 2132018466;

  public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2132018467;

  public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132018468;

  public static int Widget_MaterialComponents_BottomSheet = 2132018469;

  public static int Widget_MaterialComponents_BottomSheet_Modal = 2132018470;

  public static int Widget_MaterialComponents_Button = 2132018471;

  public static int Widget_MaterialComponents_Button_Icon = 2132018472;

  public static int Widget_MaterialComponents_Button_OutlinedButton = 2132018473;

  public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132018474;

  public static int Widget_MaterialComponents_Button_TextButton = 2132018475;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2132018476;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132018477;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132018478;

  public static int Widget_MaterialComponents_Button_TextButton_Icon = 2132018479;

  public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132018480;

  public static int Widget_MaterialComponents_Button_UnelevatedButton = 2132018481;

  public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132018482;

  /**
   * CardView and CheckedTextView take 2132018483 and 2132018484, between the buttons and the
   * chips.
   */
  public static int Widget_MaterialComponents_CardView = 2132018483;

  public static int Widget_MaterialComponents_CheckedTextView = 2132018484;

  public static int Widget_MaterialComponents_Chip_Action = 2132018485;

  public static int Widget_MaterialComponents_Chip_Choice = 2132018486;

  public static int Widget_MaterialComponents_Chip_Entry = 2132018487;

  public static int Widget_MaterialComponents_Chip_Filter = 2132018488;

  public static int Widget_MaterialComponents_ChipGroup = 2132018489;

  public static int Widget_MaterialComponents_CircularProgressIndicator = 2132018490;

  public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132018491;

  public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132018492;

  public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132018493;

  public static int Widget_MaterialComponents_CollapsingToolbar = 2132018494;

  public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2132018495;

  public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2132018496;

  public static int Widget_MaterialComponents_CompoundButton_Switch = 2132018497;

  public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132018498;

  public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132018499;

  public static int Widget_MaterialComponents_FloatingActionButton = 2132018500;

  public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2132018501;

  public static int Widget_MaterialComponents_LinearProgressIndicator = 2132018502;

  public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132018503;

  public static int Widget_MaterialComponents_MaterialCalendar = 2132018504;

  /**
   * The MaterialComponents calendar repeats the Material3 layout, first with an offset of 133. Day
   * is 2132018505 against 2132018372. The Day_ variants again sit at 2132018506 to 2132018508,
   * below DayOfWeekLabel (2132018509) and DayTextView (2132018510).
   */
  public static int Widget_MaterialComponents_MaterialCalendar_Day = 2132018505;

  public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132018509;

  public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132018510;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132018506;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132018507;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132018508;

  public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132018511;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132018512;

  /**
   * HeaderConfirmButton has no Material3 namesake, so from HeaderDivider on the offset to the
   * Material3 calendar fields becomes 134. For example, HeaderDivider is 2132018514 against
   * 2132018380.
   */
  public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132018513;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132018514;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132018515;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132018516;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132018517;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132018518;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132018519;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132018520;

  public static int Widget_MaterialComponents_MaterialCalendar_Item = 2132018521;

  public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132018522;

  public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132018523;

  /**
   * Year is at 2132018524, Year_Selected and Year_Today at 2132018525 and 2132018526, and
   * YearNavigationButton at 2132018527. This is the Material3 pattern shifted by 134.
   */
  public static int Widget_MaterialComponents_MaterialCalendar_Year = 2132018524;

  public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132018527;

  public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132018525;

  public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132018526;

  public static int Widget_MaterialComponents_MaterialDivider = 2132018528;

  /**
   * The five NavigationRailView fields take 2132018529 to 2132018533, with Colored_Compact
   * directly after Colored.
   */
  public static int Widget_MaterialComponents_NavigationRailView = 2132018529;

  public static int Widget_MaterialComponents_NavigationRailView_Colored = 2132018530;

  public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132018531;

  public static int Widget_MaterialComponents_NavigationRailView_Compact = 2132018532;

  public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132018533;

  public static int Widget_MaterialComponents_NavigationView = 2132018534;

  public static int Widget_MaterialComponents_PopupMenu = 2132018535;

  public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132018536;

  public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132018537;

  public static int Widget_MaterialComponents_PopupMenu_Overflow = 2132018538;

  public static int Widget_MaterialComponents_ProgressIndicator = 2132018539;

  public static int Widget_MaterialComponents_ShapeableImageView = 2132018540;

  public static int Widget_MaterialComponents_Slider = 2132018541;

  public static int Widget_MaterialComponents_Snackbar = 2132018542;

  public static int Widget_MaterialComponents_Snackbar_FullWidth = 2132018543;

  public static int Widget_MaterialComponents_Snackbar_TextView = 2132018544;

  public static int Widget_MaterialComponents_TabLayout = 2132018545;

  public static int Widget_MaterialComponents_TabLayout_Colored = 2132018546;

  public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132018547;

  public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132018548;

  public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132018549;

  public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132018550;

  public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132018551;

  /**
   * Each TextInputLayout field here is 114 above the Material3 field with the same suffix. For
   * example, FilledBox is 2132018552 against 2132018438, and OutlinedBox_ExposedDropdownMenu is
   * 2132018559 against 2132018445.
   */
  public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132018552;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132018553;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132018554;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132018555;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132018556;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132018557;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132018558;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132018559;

  public static int Widget_MaterialComponents_TextView = 2132018560;

  /**
   * The ten TimePicker fields take 2132018561 to 2132018570, each nested name directly after its
   * parent.
   */
  public static int Widget_MaterialComponents_TimePicker = 2132018561;

  public static int Widget_MaterialComponents_TimePicker_Button = 2132018562;

  public static int Widget_MaterialComponents_TimePicker_Clock = 2132018563;

  public static int Widget_MaterialComponents_TimePicker_Display = 2132018564;

  public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2132018565;

  public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132018566;

  public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132018567;

  public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132018568;

  public static int Widget_MaterialComponents_TimePicker_ImageButton = 2132018569;

  public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132018570;

  /**
   * The four Toolbar fields take 2132018571 to 2132018574, and Tooltip closes the run at
   * 2132018575.
   */
  public static int Widget_MaterialComponents_Toolbar = 2132018571;

  public static int Widget_MaterialComponents_Toolbar_Primary = 2132018572;

  public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132018573;

  public static int Widget_MaterialComponents_Toolbar_Surface = 2132018574;

  public static int Widget_MaterialComponents_Tooltip = 2132018575;

  /**
   * Widget_Support_CoordinatorLayout stands alone at 2132018576.
   */
  public static int Widget_Support_CoordinatorLayout = 2132018576;

  /**
   * The twenty Widget_ThreeDS2 fields take 2132018577 to 2132018596.
   */
  public static int Widget_ThreeDS2 = 2132018577;

  /**
   * The Button base is at 2132018578. Borderless at 2132018579 is followed by its three variants
   * at 2132018580 to 2132018582, and Colored at 2132018583 by its three at 2132018584 to
   * 2132018586.
   */
  public static int Widget_ThreeDS2_Button = 2132018578;

  public static int Widget_ThreeDS2_Button_Borderless = 2132018579;

  public static int Widget_ThreeDS2_Button_Borderless_Cancel = 2132018580;

  public static int Widget_ThreeDS2_Button_Borderless_OutOfBand = 2132018581;

  public static int Widget_ThreeDS2_Button_Borderless_Resend = 2132018582;

  public static int Widget_ThreeDS2_Button_Colored = 2132018583;

  public static int Widget_ThreeDS2_Button_Colored_Continue = 2132018584;

  public static int Widget_ThreeDS2_Button_Colored_Next = 2132018585;

  public static int Widget_ThreeDS2_Button_Colored_Verify = 2132018586;

  /**
   * The three Divider fields take 2132018587 to 2132018589 and the three ExpandableInfoText fields
   * 2132018590 to 2132018592. ProgressBar, ScrollView, SelectItem and Toolbar take 2132018593 to
   * 2132018596.
   */
  public static int Widget_ThreeDS2_Divider = 2132018587;

  public static int Widget_ThreeDS2_Divider_Horizontal = 2132018588;

  public static int Widget_ThreeDS2_Divider_Vertical = 2132018589;

  public static int Widget_ThreeDS2_ExpandableInfoText = 2132018590;

  public static int Widget_ThreeDS2_ExpandableInfoText_Header = 2132018591;

  public static int Widget_ThreeDS2_ExpandableInfoText_Header_StateIndicator = 2132018592;

  public static int Widget_ThreeDS2_ProgressBar = 2132018593;

  public static int Widget_ThreeDS2_ScrollView = 2132018594;

  public static int Widget_ThreeDS2_SelectItem = 2132018595;

  public static int Widget_ThreeDS2_Toolbar = 2132018596;

  /**
   * The three amu_ fields, at 2132018597 to 2132018599, open the run of lowercase-led names. Every
   * one of those names holds a value above every name that starts with a capital letter.
   */
  public static int amu_Bubble_TextAppearance_Dark = 2132018597;

  public static int amu_Bubble_TextAppearance_Light = 2132018598;

  public static int amu_ClusterIcon_TextAppearance = 2132018599;

  /**
   * The 43 fields from here to the end take 2132018600 to 2132018642.
   */
  public static int bottom_sheet_action_icon = 2132018600;

  public static int bottom_sheet_action_text = 2132018601;

  public static int btn_text_alignment = 2132018602;

  /**
   * button_green is 2132018603, followed by _enable and _thick at 2132018604 and 2132018605.
   * button_grey and button_grey_material take 2132018606 and 2132018607.
   */
  public static int button_green = 2132018603;

  public static int button_green_enable = 2132018604;

  public static int button_green_thick = 2132018605;

  public static int button_grey = 2132018606;

  public static int button_grey_material = 2132018607;

  public static int button_image_edit = 2132018608;

  public static int button_social_disconnect = 2132018609;

  public static int button_transparent_thick = 2132018610;

  public static int category_rl_container = 2132018611;

  public static int chips_category_selector = 2132018612;

  public static int chips_text_colored = 2132018613;

  public static int chips_text_gray = 2132018614;

  public static int circle_author = 2132018615;

  public static int collapsed_title = 2132018616;

  public static int entry_category_icon = 2132018617;

  public static int entry_manage_bottom_icon = 2132018618;

  public static int entry_reaction_icon = 2132018619;

  public static int expanded_title = 2132018620;

  public static int fab_card = 2132018621;

  public static int item_shop = 2132018622;

  /**
   * These four fields take 2132018623 to 2132018626, placed between item_shop (2132018622) and
   * login_button (2132018627) in both declaration and value order.
   */
  public static int talretor_button = 2132018623;

  public static int talretor_button_thick = 2132018624;

  public static int talretor_tab = 2132018625;

  public static int talretor_tab_text = 2132018626;

  public static int login_button = 2132018627;

  /**
   * navBarIcon and navBarTab take 2132018628 and 2132018629, before new_button_grey at 2132018630.
   */
  public static int navBarIcon = 2132018628;

  public static int navBarTab = 2132018629;

  public static int new_button_grey = 2132018630;

  public static int notification_icon = 2132018631;

  public static int popup_user = 2132018632;

  public static int reaction_desc = 2132018633;

  public static int settings_edit_field = 2132018634;

  public static int settings_label = 2132018635;

  public static int speed_dial_item_card = 2132018636;

  public static int sticker_cluster = 2132018637;

  /**
   * textInput holds 2132018638 and text_medium, on the next line, holds 2132018639. In this
   * lowercase run, the name with a capital letter after "text" comes before the one with an
   * underscore.
   */
  public static int textInput = 2132018638;

  public static int text_medium = 2132018639;

  public static int trip_category_card = 2132018640;

  public static int trip_category_text = 2132018641;

  /**
   * This is the highest value in the table. The 1491 declarations run from 2132017152 to
   * 2132018642, and 2132018642 - 2132017152 + 1 = 1491, so the span holds as many integers as
   * there are fields. Below Integer.MAX_VALUE, 2147483647 - 2132018642 = 15465005 values lie above
   * it.
   */
  public static int trip_settings_option_text = 2132018642;
}
