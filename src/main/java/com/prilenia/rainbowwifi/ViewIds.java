/*
 * Holds a flat table of int constants, one per name, with no methods and no state beyond the
 * constants themselves. Every value shares the upper half 0x7f09, and the lower half counts up
 * from 0x0000 at ALT to 0x01d1 at wrap_content, giving 466 names and 466 distinct values. The
 * numbering follows the ASCII order of the names, with capitals first, and the listing follows
 * that order except where appLock and apnSetting trade places. Each field is a static final int
 * with a literal initializer, so Java treats it as a compile-time constant, and other classes
 * embed the number itself instead of reading this class at run time.
 */
package com.prilenia.rainbowwifi;

/**
 * The class is final, so no subclass can exist. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 * Since all values are distinct constant expressions, any group of them can serve together as case
 * labels in one switch, which Java requires to be distinct.
 */
public final class ViewIds {
    /**
     * ALT sits at the base value 0x7f090000, which is 2131296256 in decimal. Subtracting that base
     * from any constant here, or masking it with 0xFFFF, gives its position in name order starting
     * at 0. For example, SYM is 0x7f090008, and 0x7f090008 & 0xFFFF is 8.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    public static final int CTRL = 0x7f090003;
    public static final int FUNCTION = 0x7f090004;
    /**
     * Link is the only name among the leading capital-initial entries that mixes in lower-case
     * letters. It still lands between FUNCTION at 0x04 and META at 0x06 because ASCII places 'L'
     * between 'F' and 'M', and only the character codes decide the order.
     */
    public static final int Link = 0x7f090005;
    public static final int META = 0x7f090006;
    public static final int SHIFT = 0x7f090007;
    public static final int SYM = 0x7f090008;
    public static final int TOP_END = 0x7f090009;
    /**
     * TOP_START, at 0x7f09000a, closes the names that begin with a capital. The lower-case names
     * start at 0x0b because every ASCII capital letter sorts below every lower-case letter.
     */
    public static final int TOP_START = 0x7f09000a;
    public static final int accessibility_action_clickable_span = 0x7f09000b;
    /**
     * The 32 accessibility_custom_action_N constants run from 0x0c to 0x2b in string order of
     * their suffixes, not numeric order. _0 is 0x0c and _1 is 0x0d, then _10 through _19 take 0x0e
     * to 0x17 before _2 appears at 0x18. Adding N to the _0 value therefore gives the wrong
     * constant for any N above 1; for N = 2 the sum is 0x0e, which is _10.
     */
    public static final int accessibility_custom_action_0 = 0x7f09000c;
    public static final int accessibility_custom_action_1 = 0x7f09000d;
    public static final int accessibility_custom_action_10 = 0x7f09000e;
    public static final int accessibility_custom_action_11 = 0x7f09000f;
    public static final int accessibility_custom_action_12 = 0x7f090010;
    public static final int accessibility_custom_action_13 = 0x7f090011;
    public static final int accessibility_custom_action_14 = 0x7f090012;
    public static final int accessibility_custom_action_15 = 0x7f090013;
    public static final int accessibility_custom_action_16 = 0x7f090014;
    public static final int accessibility_custom_action_17 = 0x7f090015;
    public static final int accessibility_custom_action_18 = 0x7f090016;
    public static final int accessibility_custom_action_19 = 0x7f090017;
    /**
     * _2 at 0x7f090018 comes after _19 at 0x17 and before _20 at 0x19. The same string ordering
     * places _3 right after _29 and _4 right after _31.
     */
    public static final int accessibility_custom_action_2 = 0x7f090018;
    public static final int accessibility_custom_action_20 = 0x7f090019;
    public static final int accessibility_custom_action_21 = 0x7f09001a;
    public static final int accessibility_custom_action_22 = 0x7f09001b;
    public static final int accessibility_custom_action_23 = 0x7f09001c;
    public static final int accessibility_custom_action_24 = 0x7f09001d;
    public static final int accessibility_custom_action_25 = 0x7f09001e;
    public static final int accessibility_custom_action_26 = 0x7f09001f;
    public static final int accessibility_custom_action_27 = 0x7f090020;
    public static final int accessibility_custom_action_28 = 0x7f090021;
    public static final int accessibility_custom_action_29 = 0x7f090022;
    public static final int accessibility_custom_action_3 = 0x7f090023;
    public static final int accessibility_custom_action_30 = 0x7f090024;
    public static final int accessibility_custom_action_31 = 0x7f090025;
    /**
     * _4 through _9 take the consecutive run 0x26 to 0x2b. The group therefore ends with _9
     * holding its highest value, not with _31.
     */
    public static final int accessibility_custom_action_4 = 0x7f090026;
    public static final int accessibility_custom_action_5 = 0x7f090027;
    public static final int accessibility_custom_action_6 = 0x7f090028;
    public static final int accessibility_custom_action_7 = 0x7f090029;
    public static final int accessibility_custom_action_8 = 0x7f09002a;
    public static final int accessibility_custom_action_9 = 0x7f09002b;
    /**
     * action0 sorts before action_bar because the digit '0' (0x30) is below the underscore (0x5f)
     * in ASCII. The same comparison later puts sentAt ahead of sent_at, since 'A' is 0x41.
     */
    public static final int action0 = 0x7f09002c;
    public static final int action_bar = 0x7f09002d;
    public static final int action_bar_activity_content = 0x7f09002e;
    public static final int action_bar_container = 0x7f09002f;
    public static final int action_bar_root = 0x7f090030;
    public static final int action_bar_spinner = 0x7f090031;
    public static final int action_bar_subtitle = 0x7f090032;
    public static final int action_bar_title = 0x7f090033;
    public static final int action_container = 0x7f090034;
    public static final int action_context_bar = 0x7f090035;
    public static final int action_divider = 0x7f090036;
    public static final int action_image = 0x7f090037;
    public static final int action_menu_divider = 0x7f090038;
    public static final int action_menu_presenter = 0x7f090039;
    public static final int action_mode_bar = 0x7f09003a;
    public static final int action_mode_bar_stub = 0x7f09003b;
    public static final int action_mode_close_button = 0x7f09003c;
    public static final int action_text = 0x7f09003d;
    /**
     * actions, at 0x3e, comes after all seventeen action_ names instead of next to action0. This
     * is because 's' sorts above '_', while '0' sorts below it.
     */
    public static final int actions = 0x7f09003e;
    public static final int activity_chooser_view_content = 0x7f09003f;
    public static final int add = 0x7f090040;
    public static final int adjust_height = 0x7f090041;
    public static final int adjust_width = 0x7f090042;
    public static final int alamoana = 0x7f090043;
    public static final int alertTitle = 0x7f090044;
    public static final int all = 0x7f090045;
    public static final int always = 0x7f090046;
    /**
     * appLock holds 0x7f090048 yet is listed above apnSetting at 0x7f090047. The values themselves
     * match ASCII name order, where 'n' precedes 'p', so scanning by position shows one step
     * backward here. Any tool that assumes the listing rises numerically meets an exception at
     * this pair.
     */
    public static final int appLock = 0x7f090048;
    public static final int apnSetting = 0x7f090047;
    /**
     * async picks up the plain sequence at 0x49, one past appLock. The swapped pair above
     * therefore leaves no gap and no repeated value in the run.
     */
    public static final int async = 0x7f090049;
    public static final int auto = 0x7f09004a;
    public static final int barrier = 0x7f09004b;
    public static final int beginning = 0x7f09004c;
    public static final int blocking = 0x7f09004d;
    public static final int body = 0x7f09004e;
    public static final int bottom = 0x7f09004f;
    public static final int buttonPanel = 0x7f090050;
    public static final int buttonSafety = 0x7f090051;
    public static final int buttonSafetyDone = 0x7f090052;
    public static final int calculator = 0x7f090053;
    public static final int callHistory = 0x7f090054;
    public static final int cancel_action = 0x7f090055;
    public static final int cancel_button = 0x7f090056;
    public static final int center = 0x7f090057;
    public static final int center_horizontal = 0x7f090058;
    public static final int center_vertical = 0x7f090059;
    public static final int chains = 0x7f09005a;
    public static final int checkbox = 0x7f09005b;
    /**
     * The checkbox_purpose_ group has six names from 0x5c to 0x61, and the checkbox_type_ group
     * has six names from 0x62 to 0x67. The two groups sit back to back, with purpose first since
     * 'p' precedes 't'. Within each group the suffix spelling sets the order, so other falls
     * between meal and shopping in the first group and between friend and single in the second.
     */
    public static final int checkbox_purpose_activity = 0x7f09005c;
    public static final int checkbox_purpose_culture = 0x7f09005d;
    public static final int checkbox_purpose_meal = 0x7f09005e;
    public static final int checkbox_purpose_other = 0x7f09005f;
    public static final int checkbox_purpose_shopping = 0x7f090060;
    public static final int checkbox_purpose_tourism = 0x7f090061;
    public static final int checkbox_type_anniversary = 0x7f090062;
    public static final int checkbox_type_couple = 0x7f090063;
    public static final int checkbox_type_family = 0x7f090064;
    public static final int checkbox_type_friend = 0x7f090065;
    public static final int checkbox_type_other = 0x7f090066;
    public static final int checkbox_type_single = 0x7f090067;
    public static final int checked = 0x7f090068;
    public static final int chip = 0x7f090069;
    public static final int chip_group = 0x7f09006a;
    public static final int chronometer = 0x7f09006b;
    public static final int circular = 0x7f09006c;
    public static final int clear_text = 0x7f09006d;
    public static final int clip_horizontal = 0x7f09006e;
    public static final int clip_vertical = 0x7f09006f;
    public static final int close = 0x7f090070;
    public static final int codeview = 0x7f090071;
    public static final int collapseActionView = 0x7f090072;
    public static final int color = 0x7f090073;
    public static final int confirm_button = 0x7f090074;
    public static final int container = 0x7f090075;
    public static final int content = 0x7f090076;
    public static final int contentPanel = 0x7f090077;
    public static final int coordinator = 0x7f090078;
    /**
     * courseNo at 0x79 comes before courseNoLabel at 0x7a because a name that is a prefix of
     * another always sorts first in string comparison. returnDay and returnDayLabel, info and
     * infoview, and wifiTel and wifiTelnumber follow the same rule.
     */
    public static final int courseNo = 0x7f090079;
    public static final int courseNoLabel = 0x7f09007a;
    public static final int custom = 0x7f09007b;
    public static final int customPanel = 0x7f09007c;
    public static final int cut = 0x7f09007d;
    public static final int daBus2 = 0x7f09007e;
    public static final int dark = 0x7f09007f;
    public static final int dataBinding = 0x7f090080;
    public static final int date_picker_actions = 0x7f090081;
    public static final int dateview = 0x7f090082;
    public static final int decor_content_parent = 0x7f090083;
    public static final int default_activity_button = 0x7f090084;
    public static final int delete = 0x7f090085;
    public static final int design_bottom_sheet = 0x7f090086;
    public static final int design_menu_item_action_area = 0x7f090087;
    public static final int design_menu_item_action_area_stub = 0x7f090088;
    public static final int design_menu_item_text = 0x7f090089;
    public static final int design_navigation_view = 0x7f09008a;
    public static final int deviceCount = 0x7f09008b;
    public static final int devices_layout = 0x7f09008c;
    public static final int dialog_button = 0x7f09008d;
    public static final int diamond_head = 0x7f09008e;
    public static final int dimensions = 0x7f09008f;
    public static final int direct = 0x7f090090;
    public static final int disableHome = 0x7f090091;
    public static final int downtown = 0x7f090092;
    public static final int drop = 0x7f090093;
    public static final int dropdown_menu = 0x7f090094;
    public static final int dynamic = 0x7f090095;
    public static final int edit_query = 0x7f090096;
    public static final int end = 0x7f090097;
    public static final int end_padder = 0x7f090098;
    public static final int enterAlways = 0x7f090099;
    public static final int enterAlwaysCollapsed = 0x7f09009a;
    public static final int exitUntilCollapsed = 0x7f09009b;
    public static final int expand_activities_button = 0x7f09009c;
    public static final int expanded_menu = 0x7f09009d;
    public static final int fade = 0x7f09009e;
    /**
     * fill_horizontal and fill_vertical sit between fill at 0x9f and filled at 0xa2. filled comes
     * last because 'l' is above '_' in ASCII, so a name continuing with a letter lands after the
     * underscore variants of the same stem.
     */
    public static final int fill = 0x7f09009f;
    public static final int fill_horizontal = 0x7f0900a0;
    public static final int fill_vertical = 0x7f0900a1;
    public static final int filled = 0x7f0900a2;
    public static final int filter_chip = 0x7f0900a3;
    public static final int fitToContents = 0x7f0900a4;
    public static final int fixed = 0x7f0900a5;
    public static final int forever = 0x7f0900a6;
    public static final int ghost_view = 0x7f0900a7;
    public static final int gone = 0x7f0900a8;
    /**
     * The five names beginning with google take 0xa9 to 0xad in the order of the capital letter
     * that follows that prefix: C, J, M, P, T.
     */
    public static final int googleChrome = 0x7f0900a9;
    public static final int googleJapaneseInput = 0x7f0900aa;
    public static final int googleMap = 0x7f0900ab;
    public static final int googlePlayStore = 0x7f0900ac;
    public static final int googleTranslation = 0x7f0900ad;
    public static final int group_divider = 0x7f0900ae;
    public static final int groups = 0x7f0900af;
    public static final int hawaii = 0x7f0900b0;
    public static final int hawaiiDate = 0x7f0900b1;
    public static final int hawaiiEmergency = 0x7f0900b2;
    public static final int hawaiiTime = 0x7f0900b3;
    public static final int header = 0x7f0900b4;
    public static final int hertz = 0x7f0900b5;
    public static final int hideable = 0x7f0900b6;
    public static final int hilton = 0x7f0900b7;
    public static final int home = 0x7f0900b8;
    public static final int homeAsUp = 0x7f0900b9;
    public static final int honolulu = 0x7f0900ba;
    public static final int horizontal = 0x7f0900bb;
    public static final int hotelLabel = 0x7f0900bc;
    public static final int hotelName = 0x7f0900bd;
    public static final int hotel_selection = 0x7f0900be;
    public static final int hotspotStatus = 0x7f0900bf;
    public static final int hyatt = 0x7f0900c0;
    public static final int icon = 0x7f0900c1;
    public static final int icon_group = 0x7f0900c2;
    public static final int icon_only = 0x7f0900c3;
    public static final int id = 0x7f0900c4;
    public static final int idLabel = 0x7f0900c5;
    public static final int ifRoom = 0x7f0900c6;
    public static final int image = 0x7f0900c7;
    public static final int info = 0x7f0900c8;
    public static final int infoview = 0x7f0900c9;
    public static final int initSetup = 0x7f0900ca;
    public static final int inputPassword = 0x7f0900cb;
    public static final int instruction = 0x7f0900cc;
    public static final int internalcallbody = 0x7f0900cd;
    public static final int invisible = 0x7f0900ce;
    public static final int ipList = 0x7f0900cf;
    /**
     * isLandLabel at 0xd0 precedes island at 0xd1 because capital 'L' (0x4c) is below lower-case
     * 'l' (0x6c). A case-insensitive sort would put island first as the shorter prefix and swap
     * these two values. Any renumbering has to use exact character codes to reproduce the current
     * assignment.
     */
    public static final int isLandLabel = 0x7f0900d0;
    public static final int island = 0x7f0900d1;
    public static final int island_selection = 0x7f0900d2;
    public static final int italic = 0x7f0900d3;
    public static final int item_touch_helper_previous_elevation = 0x7f0900d4;
    public static final int kahala = 0x7f0900d5;
    public static final int kauaiEmergency = 0x7f0900d6;
    public static final int keyword_selection = 0x7f0900d7;
    public static final int labeled = 0x7f0900d8;
    public static final int largeLabel = 0x7f0900d9;
    public static final int layoutDots = 0x7f0900da;
    public static final int layoutWifiInfo = 0x7f0900db;
    public static final int left = 0x7f0900dc;
    public static final int licences = 0x7f0900dd;
    public static final int license = 0x7f0900de;
    public static final int license_activity_scrollview = 0x7f0900df;
    public static final int license_activity_textview = 0x7f0900e0;
    public static final int license_list = 0x7f0900e1;
    public static final int light = 0x7f0900e2;
    /**
     * line1 and line3 have the adjacent values 0xe3 and 0xe4. Because no line2 exists between
     * them, the numbering reserves no room for a skipped suffix.
     */
    public static final int line1 = 0x7f0900e3;
    public static final int line3 = 0x7f0900e4;
    public static final int listMode = 0x7f0900e5;
    public static final int list_item = 0x7f0900e6;
    public static final int login = 0x7f0900e7;
    public static final int logout = 0x7f0900e8;
    public static final int macAddressList = 0x7f0900e9;
    public static final int manageSetup = 0x7f0900ea;
    public static final int manual = 0x7f0900eb;
    public static final int masked = 0x7f0900ec;
    public static final int maui = 0x7f0900ed;
    public static final int mauiEmergency = 0x7f0900ee;
    /**
     * The md_ names form one run of fifteen values from 0xef to 0xfd. md_buttonDefaultNegative,
     * md_buttonDefaultNeutral and md_buttonDefaultPositive take 0xef, 0xf0 and 0xf1 because "Neg"
     * < "Neu" < "Pos".
     */
    public static final int md_buttonDefaultNegative = 0x7f0900ef;
    public static final int md_buttonDefaultNeutral = 0x7f0900f0;
    public static final int md_buttonDefaultPositive = 0x7f0900f1;
    public static final int md_content = 0x7f0900f2;
    public static final int md_contentListViewFrame = 0x7f0900f3;
    public static final int md_contentRecyclerView = 0x7f0900f4;
    public static final int md_contentScrollView = 0x7f0900f5;
    public static final int md_control = 0x7f0900f6;
    public static final int md_customViewFrame = 0x7f0900f7;
    public static final int md_icon = 0x7f0900f8;
    public static final int md_label = 0x7f0900f9;
    public static final int md_minMax = 0x7f0900fa;
    public static final int md_promptCheckbox = 0x7f0900fb;
    public static final int md_root = 0x7f0900fc;
    public static final int md_title = 0x7f0900fd;
    public static final int md_titleFrame = 0x7f0900fe;
    public static final int media_actions = 0x7f0900ff;
    public static final int menzei = 0x7f090100;
    public static final int message = 0x7f090101;
    public static final int messageListView = 0x7f090102;
    public static final int message_alert = 0x7f090103;
    public static final int message_title = 0x7f090104;
    public static final int middle = 0x7f090105;
    public static final int mini = 0x7f090106;
    public static final int moana = 0x7f090107;
    public static final int mofa = 0x7f090108;
    public static final int month_grid = 0x7f090109;
    public static final int month_navigation_bar = 0x7f09010a;
    public static final int month_navigation_fragment_toggle = 0x7f09010b;
    public static final int month_navigation_next = 0x7f09010c;
    public static final int month_navigation_previous = 0x7f09010d;
    public static final int month_title = 0x7f09010e;
    public static final int msg_goto = 0x7f09010f;
    public static final int msg_img = 0x7f090110;
    public static final int msg_read = 0x7f090111;
    public static final int msgoptions = 0x7f090112;
    /**
     * The mtrl_ names form one run of nineteen values from 0x113 to 0x125. They follow msgoptions
     * at 0x112 because 's' sorts before 't' at the second character.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f090113;
    public static final int mtrl_calendar_days_of_week = 0x7f090114;
    public static final int mtrl_calendar_frame = 0x7f090115;
    public static final int mtrl_calendar_months = 0x7f090116;
    public static final int mtrl_calendar_selection_frame = 0x7f090117;
    public static final int mtrl_calendar_text_input_frame = 0x7f090118;
    public static final int mtrl_calendar_year_selector_frame = 0x7f090119;
    public static final int mtrl_card_checked_layer_id = 0x7f09011a;
    public static final int mtrl_child_content_container = 0x7f09011b;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09011c;
    public static final int mtrl_picker_fullscreen = 0x7f09011d;
    public static final int mtrl_picker_header = 0x7f09011e;
    public static final int mtrl_picker_header_selection_text = 0x7f09011f;
    public static final int mtrl_picker_header_title_and_selection = 0x7f090120;
    public static final int mtrl_picker_header_toggle = 0x7f090121;
    public static final int mtrl_picker_text_input_date = 0x7f090122;
    public static final int mtrl_picker_text_input_range_end = 0x7f090123;
    public static final int mtrl_picker_text_input_range_start = 0x7f090124;
    public static final int mtrl_picker_title_text = 0x7f090125;
    public static final int multiply = 0x7f090126;
    public static final int nameview = 0x7f090127;
    public static final int navigation_header_container = 0x7f090128;
    public static final int never = 0x7f090129;
    public static final int noScroll = 0x7f09012a;
    public static final int no_licenses_text = 0x7f09012b;
    public static final int none = 0x7f09012c;
    public static final int normal = 0x7f09012d;
    public static final int notification_background = 0x7f09012e;
    public static final int notification_main_column = 0x7f09012f;
    public static final int notification_main_column_container = 0x7f090130;
    public static final int oahu = 0x7f090131;
    public static final int oahuEmergency = 0x7f090132;
    public static final int off = 0x7f090133;
    public static final int on = 0x7f090134;
    public static final int onAttachStateChangeListener = 0x7f090135;
    public static final int onDateChanged = 0x7f090136;
    public static final int option = 0x7f090137;
    public static final int outline = 0x7f090138;
    public static final int packed = 0x7f090139;
    public static final int pageLeft = 0x7f09013a;
    public static final int pageRight = 0x7f09013b;
    public static final int pageheader = 0x7f09013c;
    public static final int pagetitle = 0x7f09013d;
    public static final int parallax = 0x7f09013e;
    public static final int parent = 0x7f09013f;
    public static final int parentLayout = 0x7f090140;
    public static final int parentPanel = 0x7f090141;
    public static final int parent_matrix = 0x7f090142;
    public static final int parentbody = 0x7f090143;
    public static final int password = 0x7f090144;
    public static final int password_toggle = 0x7f090145;
    public static final int peekHeight = 0x7f090146;
    public static final int percent = 0x7f090147;
    public static final int pin = 0x7f090148;
    /**
     * progressBar at 0x149 precedes progress_circular at 0x14a because capital 'B' sorts below
     * '_'.
     */
    public static final int progressBar = 0x7f090149;
    public static final int progress_circular = 0x7f09014a;
    public static final int progress_horizontal = 0x7f09014b;
    public static final int question = 0x7f09014c;
    public static final int r = 0x7f09014d;
    public static final int radio = 0x7f09014e;
    public static final int rainbowWifi = 0x7f09014f;
    public static final int redLine = 0x7f090150;
    public static final int reload = 0x7f090151;
    public static final int returnDay = 0x7f090152;
    public static final int returnDayLabel = 0x7f090153;
    public static final int right = 0x7f090154;
    public static final int right_icon = 0x7f090155;
    public static final int right_side = 0x7f090156;
    public static final int rounded = 0x7f090157;
    public static final int save_image_matrix = 0x7f090158;
    public static final int save_non_transition_alpha = 0x7f090159;
    public static final int save_scale_type = 0x7f09015a;
    public static final int scale = 0x7f09015b;
    public static final int scale_down = 0x7f09015c;
    public static final int scan = 0x7f09015d;
    public static final int screen = 0x7f09015e;
    public static final int scroll = 0x7f09015f;
    public static final int scrollIndicatorDown = 0x7f090160;
    public static final int scrollIndicatorUp = 0x7f090161;
    public static final int scrollView = 0x7f090162;
    public static final int scrollable = 0x7f090163;
    public static final int search_badge = 0x7f090164;
    public static final int search_bar = 0x7f090165;
    public static final int search_button = 0x7f090166;
    public static final int search_close_btn = 0x7f090167;
    public static final int search_edit_frame = 0x7f090168;
    public static final int search_go_btn = 0x7f090169;
    public static final int search_mag_icon = 0x7f09016a;
    public static final int search_plate = 0x7f09016b;
    public static final int search_src_text = 0x7f09016c;
    public static final int search_voice_btn = 0x7f09016d;
    public static final int select_dialog_listview = 0x7f09016e;
    public static final int selected = 0x7f09016f;
    public static final int sentAt = 0x7f090170;
    /**
     * sentAt at 0x170 and sent_at at 0x171 are separate constants that differ only in spelling
     * style. Using one in place of the other still compiles and yields a value off by one.
     */
    public static final int sent_at = 0x7f090171;
    public static final int sent_from = 0x7f090172;
    public static final int setup = 0x7f090173;
    public static final int sheraton = 0x7f090174;
    public static final int shopping = 0x7f090175;
    public static final int shortcut = 0x7f090176;
    public static final int showCustom = 0x7f090177;
    public static final int showHome = 0x7f090178;
    public static final int showScanInfo = 0x7f090179;
    public static final int showTitle = 0x7f09017a;
    public static final int skipCollapsed = 0x7f09017b;
    public static final int slide = 0x7f09017c;
    public static final int smallLabel = 0x7f09017d;
    public static final int snackbar_action = 0x7f09017e;
    public static final int snackbar_text = 0x7f09017f;
    public static final int snap = 0x7f090180;
    public static final int snapMargins = 0x7f090181;
    public static final int spacer = 0x7f090182;
    public static final int split_action_bar = 0x7f090183;
    public static final int spread = 0x7f090184;
    public static final int spread_inside = 0x7f090185;
    public static final int src_atop = 0x7f090186;
    public static final int src_in = 0x7f090187;
    public static final int src_over = 0x7f090188;
    public static final int ssid = 0x7f090189;
    public static final int standard = 0x7f09018a;
    public static final int start = 0x7f09018b;
    public static final int status_bar_latest_event_content = 0x7f09018c;
    public static final int stretch = 0x7f09018d;
    public static final int submenuarrow = 0x7f09018e;
    public static final int submit_area = 0x7f09018f;
    public static final int swap = 0x7f090190;
    public static final int tabMode = 0x7f090191;
    /**
     * The eight tag_ names take the unbroken run 0x192 to 0x199, ordered by the text after the
     * prefix.
     */
    public static final int tag_accessibility_actions = 0x7f090192;
    public static final int tag_accessibility_clickable_spans = 0x7f090193;
    public static final int tag_accessibility_heading = 0x7f090194;
    public static final int tag_accessibility_pane_title = 0x7f090195;
    public static final int tag_screen_reader_focusable = 0x7f090196;
    public static final int tag_transition_group = 0x7f090197;
    public static final int tag_unhandled_key_event_manager = 0x7f090198;
    public static final int tag_unhandled_key_listeners = 0x7f090199;
    public static final int test_checkbox_android_button_tint = 0x7f09019a;
    public static final int test_checkbox_app_button_tint = 0x7f09019b;
    public static final int tetheringSetting = 0x7f09019c;
    public static final int text = 0x7f09019d;
    public static final int text2 = 0x7f09019e;
    /**
     * text2 (0x19e), textEnd (0x19f), textSpacerNoButtons, textSpacerNoTitle, textStart and
     * textWatcher all precede text_input_end_icon at 0x1a4, since digits and capitals sort below
     * '_'. textinput_counter at 0x1a8 and textportion come after text_travel_type at 0x1a7 because
     * lower-case 'i' and 'p' sort above '_'.
     */
    public static final int textEnd = 0x7f09019f;
    public static final int textSpacerNoButtons = 0x7f0901a0;
    public static final int textSpacerNoTitle = 0x7f0901a1;
    public static final int textStart = 0x7f0901a2;
    public static final int textWatcher = 0x7f0901a3;
    public static final int text_input_end_icon = 0x7f0901a4;
    public static final int text_input_start_icon = 0x7f0901a5;
    public static final int text_travel_purpose = 0x7f0901a6;
    public static final int text_travel_type = 0x7f0901a7;
    public static final int textinput_counter = 0x7f0901a8;
    public static final int textinput_error = 0x7f0901a9;
    public static final int textinput_helper_text = 0x7f0901aa;
    public static final int textportion = 0x7f0901ab;
    public static final int thinWorm = 0x7f0901ac;
    public static final int time = 0x7f0901ad;
    public static final int timeview = 0x7f0901ae;
    public static final int title = 0x7f0901af;
    public static final int titleDividerNoCustom = 0x7f0901b0;
    public static final int title_template = 0x7f0901b1;
    public static final int top = 0x7f0901b2;
    public static final int topPanel = 0x7f0901b3;
    public static final int touch_outside = 0x7f0901b4;
    public static final int transition_current_scene = 0x7f0901b5;
    public static final int transition_layout_save = 0x7f0901b6;
    public static final int transition_position = 0x7f0901b7;
    public static final int transition_scene_layoutid_cache = 0x7f0901b8;
    public static final int transition_transform = 0x7f0901b9;
    public static final int unchecked = 0x7f0901ba;
    public static final int uniform = 0x7f0901bb;
    public static final int unlabeled = 0x7f0901bc;
    public static final int up = 0x7f0901bd;
    public static final int upperparentbody = 0x7f0901be;
    public static final int upperportion = 0x7f0901bf;
    public static final int useLogo = 0x7f0901c0;
    public static final int userInfo = 0x7f0901c1;
    public static final int vertical = 0x7f0901c2;
    public static final int viewPager = 0x7f0901c3;
    public static final int view_offset_helper = 0x7f0901c4;
    public static final int visible = 0x7f0901c5;
    public static final int visionMobile = 0x7f0901c6;
    public static final int weather = 0x7f0901c7;
    /**
     * Suppose a new name is inserted between weather (0x1c7) and webView (0x1c8) while keeping the
     * numbering contiguous. webView and the nine names after it would each move up by one, ending
     * at 0x7f0901d2. Every class compiled against the old numbers keeps the old inlined values
     * until it is recompiled.
     */
    public static final int webView = 0x7f0901c8;
    public static final int wide = 0x7f0901c9;
    public static final int wifiConnect = 0x7f0901ca;
    public static final int wifiPassword = 0x7f0901cb;
    public static final int wifiTel = 0x7f0901cc;
    public static final int wifiTelnumber = 0x7f0901cd;
    public static final int withText = 0x7f0901ce;
    public static final int worm = 0x7f0901cf;
    public static final int wrap = 0x7f0901d0;
    /**
     * wrap_content holds the highest value, 0x7f0901d1, which is 2131296721 in decimal. Every
     * value here begins with the byte 0x7f, so the int sign bit is clear. All values are therefore
     * positive and below Integer.MAX_VALUE (2147483647), and signed comparison keeps their order.
     */
    public static final int wrap_content = 0x7f0901d1;
}
