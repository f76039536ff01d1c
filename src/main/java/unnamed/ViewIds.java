/*
 * Gathers named int constants in one final class with no methods, so other code can refer to an id
 * by name instead of by number. Most fields hold literal values, and those literal values rise
 * strictly in declaration order with no repeats. The remaining fields copy a field of the imported
 * R.id table, so their values come from that class and do not appear here. Upper-case names are
 * listed first, then lower-case names by character code, and that order decides where a new field
 * belongs. Nothing is computed or stored at run time beyond these static fields.
 */
package unnamed;

import com.resumebuilder.cvmaker.R;

/**
 * Being final and holding no instance fields, the class acts only as a namespace for its static
 * constants.
 */
public final class ViewIds {
   /**
    * The upper-case constants come first because every capital letter has a lower character code
    * than any lower-case letter. Their values, 2131361793 to 2131361806, are also the smallest
    * literals in the class.
    */
   public static final int BOTTOM_END = 2131361793;
   public static final int BOTTOM_START = 2131361794;
   public static final int NO_DEBUG = 2131361799;
   public static final int SHOW_ALL = 2131361801;
   public static final int SHOW_PATH = 2131361802;
   public static final int SHOW_PROGRESS = 2131361803;
   public static final int TOP_END = 2131361805;
   public static final int TOP_START = 2131361806;
   /**
    * This first lower-case name has the value 2131361809, just after TOP_START at 2131361806. From
    * here the listing continues by character code across both literal and R.id fields.
    */
   public static final int accelerate = 2131361809;
   public static final int accessibility_action_clickable_span = 2131361810;
   /**
    * The 32 numbered constants _0 to _31 are in string order, not numeric order, and their values
    * follow that listing. _0 is 2131361811, _1 is 2131361812, _10 is 2131361813 and _2 is
    * 2131361823. So the value for suffix n cannot be found by adding n to _0; for example, _0 plus
    * 2 gives _10's value, not _2's. Code that picks one of them by number needs an explicit
    * lookup.
    */
   public static final int accessibility_custom_action_0 = 2131361811;
   public static final int accessibility_custom_action_1 = 2131361812;
   public static final int accessibility_custom_action_10 = 2131361813;
   public static final int accessibility_custom_action_11 = 2131361814;
   public static final int accessibility_custom_action_12 = 2131361815;
   public static final int accessibility_custom_action_13 = 2131361816;
   public static final int accessibility_custom_action_14 = 2131361817;
   public static final int accessibility_custom_action_15 = 2131361818;
   public static final int accessibility_custom_action_16 = 2131361819;
   public static final int accessibility_custom_action_17 = 2131361820;
   public static final int accessibility_custom_action_18 = 2131361821;
   public static final int accessibility_custom_action_19 = 2131361822;
   public static final int accessibility_custom_action_2 = 2131361823;
   public static final int accessibility_custom_action_20 = 2131361824;
   public static final int accessibility_custom_action_21 = 2131361825;
   public static final int accessibility_custom_action_22 = 2131361826;
   public static final int accessibility_custom_action_23 = 2131361827;
   public static final int accessibility_custom_action_24 = 2131361828;
   public static final int accessibility_custom_action_25 = 2131361829;
   public static final int accessibility_custom_action_26 = 2131361830;
   public static final int accessibility_custom_action_27 = 2131361831;
   public static final int accessibility_custom_action_28 = 2131361832;
   public static final int accessibility_custom_action_29 = 2131361833;
   public static final int accessibility_custom_action_3 = 2131361834;
   public static final int accessibility_custom_action_30 = 2131361835;
   public static final int accessibility_custom_action_31 = 2131361836;
   public static final int accessibility_custom_action_4 = 2131361837;
   public static final int accessibility_custom_action_5 = 2131361838;
   public static final int accessibility_custom_action_6 = 2131361839;
   public static final int accessibility_custom_action_7 = 2131361840;
   public static final int accessibility_custom_action_8 = 2131361841;
   public static final int accessibility_custom_action_9 = 2131361842;
   /**
    * Values jump here from 2131361842 to 2131361847. Gaps like this recur through the class, so
    * neighbouring names do not imply neighbouring values, and no constant should be derived from
    * another by offset.
    */
   public static final int action_bar = 2131361847;
   public static final int action_bar_activity_content = 2131361848;
   public static final int action_bar_container = 2131361849;
   public static final int action_bar_root = 2131361850;
   public static final int action_bar_spinner = 2131361851;
   public static final int action_bar_subtitle = 2131361852;
   public static final int action_bar_title = 2131361853;
   public static final int action_container = 2131361854;
   public static final int action_context_bar = 2131361855;
   public static final int action_divider = 2131361856;
   public static final int action_image = 2131361857;
   public static final int action_menu_divider = 2131361858;
   public static final int action_menu_presenter = 2131361859;
   public static final int action_mode_bar = 2131361860;
   public static final int action_mode_bar_stub = 2131361861;
   public static final int action_mode_close_button = 2131361862;
   public static final int action_text = 2131361863;
   public static final int actions = 2131361864;
   public static final int activity_chooser_view_content = 2131361865;
   /**
    * This is the first field that takes its value from the R.id table instead of a literal. Such
    * values are set by that class, so they stand outside the rising order that the literal fields
    * keep, and nothing here rules out one of them equalling a literal.
    */
   public static final int adViewContainer = R.id.adViewContainer;
   public static final int add = 2131361880;
   public static final int alertTitle = 2131361884;
   public static final int aligned = 2131361885;
   public static final int animateToEnd = 2131361889;
   public static final int animateToStart = 2131361890;
   public static final int asConfigured = 2131361897;
   public static final int async = 2131361898;
   public static final int auto = 2131361899;
   /**
    * auto, autoComplete, autoCompleteToEnd, autoCompleteToStart and automatic hold 2131361899 to
    * 2131361903 in a row. A name comes right before any longer name it prefixes, and 'C' comes
    * before 'm'.
    */
   public static final int autoComplete = 2131361900;
   public static final int autoCompleteToEnd = 2131361901;
   public static final int autoCompleteToStart = 2131361902;
   public static final int automatic = 2131361903;
   public static final int barrier = 2131361905;
   public static final int baseline = 2131361906;
   public static final int blocking = 2131361912;
   public static final int bottom = 2131361913;
   public static final int bounce = 2131361915;
   public static final int browser_actions_header_text = 2131361919;
   public static final int browser_actions_menu_item_icon = 2131361920;
   public static final int browser_actions_menu_item_text = 2131361921;
   public static final int browser_actions_menu_items = 2131361922;
   public static final int browser_actions_menu_view = 2131361923;
   public static final int btnFeedbackDone = R.id.btnFeedbackDone;
   public static final int btnInAppPurchaseTextView = 2131361938;
   /**
    * This name sorts after btnInAppPurchaseTextView because '_' has a higher character code than
    * any capital letter. The same rule places each snake_case name after its camelCase neighbours
    * that share a prefix.
    */
   public static final int btn_submit_feedback = R.id.btn_submit_feedback;
   public static final int buttonPanel = 2131361958;
   public static final int cancel_button = 2131361962;
   public static final int card_view = 2131361965;
   public static final int center = 2131361969;
   public static final int chain = 2131361974;
   public static final int checkbox = 2131361977;
   /**
    * A name that extends an existing one sorts right after it, so checkboxRE sits between checkbox
    * and checked. It reads R.id, while both of those neighbours hold the literals 2131361977 and
    * 2131361979.
    */
   public static final int checkboxRE = R.id.checkboxRE;
   public static final int checked = 2131361979;
   public static final int chip = 2131361980;
   public static final int chip1 = 2131361981;
   public static final int chip2 = 2131361982;
   public static final int chip3 = 2131361983;
   public static final int chip_group = 2131361984;
   public static final int chronometer = 2131361988;
   public static final int circleAdvIndicator = R.id.circleAdvIndicator;
   public static final int circle_center = 2131361990;
   public static final int clear_text = 2131361991;
   public static final int clockwise = 2131361994;
   public static final int color = 2131361998;
   public static final int confirm_button = 2131362001;
   public static final int container = 2131362003;
   public static final int content = 2131362008;
   public static final int contentPanel = 2131362009;
   public static final int contiguous = 2131362010;
   public static final int coordinator = 2131362014;
   public static final int cos = 2131362015;
   public static final int counterclockwise = 2131362016;
   public static final int custom = 2131362020;
   public static final int customPanel = 2131362021;
   public static final int cut = 2131362022;
   public static final int date_picker_actions = 2131362024;
   public static final int decelerate = 2131362025;
   public static final int decelerateAndComplete = 2131362026;
   public static final int decor_content_parent = 2131362027;
   public static final int default_activity_button = 2131362028;
   public static final int deltaRelative = 2131362029;
   public static final int design_bottom_sheet = 2131362031;
   public static final int design_menu_item_action_area = 2131362032;
   public static final int design_menu_item_action_area_stub = 2131362033;
   public static final int design_menu_item_text = 2131362034;
   public static final int design_navigation_view = 2131362035;
   /**
    * The dialog_ names mix the two kinds of field. Four of them, dialog_bottom_rating_rating_bar,
    * dialog_button, dialog_rating_buttons and dialog_rating_feedback_title, hold literals, and the
    * rest read R.id.
    */
   public static final int dialog_bottom_rating_close = R.id.dialog_bottom_rating_close;
   public static final int dialog_bottom_rating_rating_bar = 2131362037;
   public static final int dialog_bottom_rating_star = R.id.dialog_bottom_rating_star;
   public static final int dialog_button = 2131362039;
   public static final int dialog_close_not_now = R.id.dialog_close_not_now;
   public static final int dialog_confirm_rating_buttons = R.id.dialog_confirm_rating_buttons;
   public static final int dialog_confirm_rating_no = R.id.dialog_confirm_rating_no;
   public static final int dialog_confirm_rating_yes = R.id.dialog_confirm_rating_yes;
   public static final int dialog_rateing_later = R.id.dialog_rateing_later;
   public static final int dialog_rating_btn_feedback = R.id.dialog_rating_btn_feedback;
   public static final int dialog_rating_btn_rate = R.id.dialog_rating_btn_rate;
   public static final int dialog_rating_button_feedback_cancel = R.id.dialog_rating_button_feedback_cancel;
   public static final int dialog_rating_button_feedback_submit = R.id.dialog_rating_button_feedback_submit;
   /**
    * This comes after dialog_rating_button_feedback_submit because '_' sorts before 's'. Its
    * literal 2131362053 lies between dialog_button's 2131362039 and dialog_rating_feedback_title's
    * 2131362058, as the rising order requires.
    */
   public static final int dialog_rating_buttons = 2131362053;
   public static final int dialog_rating_close = R.id.dialog_rating_close;
   public static final int dialog_rating_feedback = R.id.dialog_rating_feedback;
   public static final int dialog_rating_feedback_buttons = R.id.dialog_rating_feedback_buttons;
   public static final int dialog_rating_feedback_title = 2131362058;
   public static final int dialog_rating_icon = R.id.dialog_rating_icon;
   public static final int dialog_rating_rating_bar = R.id.dialog_rating_rating_bar;
   public static final int dialog_rating_sub_image = R.id.dialog_rating_sub_image;
   public static final int dialog_rating_sub_title = R.id.dialog_rating_sub_title;
   public static final int dialog_rating_title = R.id.dialog_rating_title;
   public static final int dialog_sub_title = R.id.dialog_sub_title;
   public static final int dialog_title = R.id.dialog_title;
   public static final int disjoint = 2131362072;
   public static final int dividerBottom = R.id.dividerBottom;
   public static final int dividerTop = R.id.dividerTop;
   /**
    * dragDown through dragUp hold six consecutive values, 2131362078 to 2131362083, in the
    * spelling order Down, End, Left, Right, Start, Up.
    */
   public static final int dragDown = 2131362078;
   public static final int dragEnd = 2131362079;
   public static final int dragLeft = 2131362080;
   public static final int dragRight = 2131362081;
   public static final int dragStart = 2131362082;
   public static final int dragUp = 2131362083;
   public static final int drop = 2131362084;
   public static final int dropdown_menu = 2131362086;
   public static final int easeIn = 2131362088;
   public static final int easeInOut = 2131362089;
   public static final int easeOut = 2131362090;
   public static final int edit_query = 2131362092;
   public static final int edit_text_feedback = R.id.edit_text_feedback;
   public static final int elastic = 2131362096;
   public static final int emptyView = R.id.emptyView;
   /**
    * end and endToStart hold 2131362098 and 2131362099. The fields that follow, errorProgressBar,
    * errorView and et_bottom_feedback, read R.id, so the next literal is expand_activities_button
    * at 2131362129.
    */
   public static final int end = 2131362098;
   public static final int endToStart = 2131362099;
   public static final int errorProgressBar = R.id.errorProgressBar;
   public static final int errorView = R.id.errorView;
   public static final int et_bottom_feedback = R.id.et_bottom_feedback;
   public static final int expand_activities_button = 2131362129;
   public static final int expanded_menu = 2131362130;
   public static final int fade = 2131362131;
   public static final int fill = 2131362134;
   public static final int filled = 2131362137;
   /**
    * The five star-named fields, fiveStar, fourStar, oneStar, threeStar and twoStar, all read R.id
    * and are spread through the listing by spelling. Neither their positions nor this class give
    * any numeric order between them, so code that maps a star count to one of them has to name
    * each field.
    */
   public static final int fiveStar = R.id.fiveStar;
   public static final int fixed = 2131362145;
   public static final int flip = 2131362146;
   public static final int floating = 2131362147;
   public static final int forever = 2131362148;
   public static final int fourStar = R.id.fourStar;
   public static final int ghost_view = 2131362154;
   public static final int ghost_view_holder = 2131362155;
   public static final int gone = 2131362161;
   public static final int group_divider = 2131362165;
   public static final int guideline = 2131362168;
   public static final int hardware = 2131362169;
   public static final int header_title = 2131362170;
   public static final int home = 2131362172;
   public static final int honorRequest = 2131362174;
   public static final int horizontal = 2131362175;
   public static final int icon = 2131362179;
   public static final int icon_group = 2131362180;
   public static final int ignore = 2131362183;
   public static final int ignoreRequest = 2131362184;
   public static final int image = 2131362185;
   public static final int imageViewMain = R.id.imageViewMain;
   public static final int imgRateStars = R.id.imgRateStars;
   public static final int img_emoji = R.id.img_emoji;
   public static final int img_feedback = R.id.img_feedback;
   /**
    * Literal values are far from contiguous: image is 2131362185, and the next literal, this one,
    * is 2131362254, a step of 69.
    */
   public static final int img_gradient_main = 2131362254;
   public static final int info = 2131362257;
   public static final int invisible = 2131362259;
   public static final int inward = 2131362260;
   public static final int italic = 2131362262;
   public static final int item_touch_helper_previous_elevation = 2131362267;
   public static final int jumpToEnd = 2131362269;
   public static final int jumpToStart = 2131362270;
   public static final int labelError = R.id.labelError;
   public static final int labeled = 2131362273;
   public static final int layBtnNext = 2131362277;
   public static final int layButtons = 2131362279;
   public static final int layLoadingView = R.id.layLoadingView;
   /**
    * Every lay_ name reads R.id, while the camelCase layBtnNext and layButtons just above hold the
    * literals 2131362277 and 2131362279. The prefix alone does not show which kind a field is.
    */
   public static final int lay_confirm_rate = R.id.lay_confirm_rate;
   public static final int lay_constraint_header = R.id.lay_constraint_header;
   public static final int lay_emoji_view = R.id.lay_emoji_view;
   public static final int lay_feedback_icon = R.id.lay_feedback_icon;
   public static final int lay_full_screen_lottie_player = R.id.lay_full_screen_lottie_player;
   public static final int lay_lottie_header = R.id.lay_lottie_header;
   public static final int lay_rate = R.id.lay_rate;
   public static final int lay_rating_btn = R.id.lay_rating_btn;
   public static final int lay_thank_feedback = R.id.lay_thank_feedback;
   public static final int lay_thumb_down = R.id.lay_thumb_down;
   public static final int lay_thumb_up = R.id.lay_thumb_up;
   /**
    * layout holds 2131362317 and the next literal, left, holds 2131362365. The R.id-valued
    * layoutFHostFront sits between them only by spelling.
    */
   public static final int layout = 2131362317;
   public static final int layoutFHostFront = R.id.layoutFHostFront;
   public static final int left = 2131362365;
   public static final int leftToRight = 2131362366;
   public static final int line1 = 2131362370;
   public static final int line3 = 2131362371;
   public static final int linear = 2131362372;
   public static final int listFirstFiveItemFeatured = R.id.listFirstFiveItemFeatured;
   public static final int listItemLayer = R.id.listItemLayer;
   /**
    * listMode, at 2131362381, sits among list names that read R.id. list_item follows at
    * 2131362385 because '_' sorts after capital letters.
    */
   public static final int listMode = 2131362381;
   public static final int listOtherItemFeatured = R.id.listOtherItemFeatured;
   public static final int list_item = 2131362385;
   public static final int lottie_layer_name = 2131362390;
   public static final int lottie_player = R.id.lottie_player;
   public static final int lottie_player_rating = R.id.lottie_player_rating;
   public static final int mainView = R.id.mainView;
   public static final int masked = 2131362396;
   /**
    * The material_ names hold 19 consecutive values, 2131362399 to 2131362417, with no gap. The
    * mtrl_ names below do the same from 2131362434 to 2131362456. A literal added inside either
    * run cannot fit between two consecutive values while keeping the strict rise.
    */
   public static final int material_clock_display = 2131362399;
   public static final int material_clock_face = 2131362400;
   public static final int material_clock_hand = 2131362401;
   public static final int material_clock_period_am_button = 2131362402;
   public static final int material_clock_period_pm_button = 2131362403;
   public static final int material_clock_period_toggle = 2131362404;
   public static final int material_hour_text_input = 2131362405;
   public static final int material_hour_tv = 2131362406;
   public static final int material_label = 2131362407;
   public static final int material_minute_text_input = 2131362408;
   public static final int material_minute_tv = 2131362409;
   public static final int material_textinput_timepicker = 2131362410;
   public static final int material_timepicker_cancel_button = 2131362411;
   public static final int material_timepicker_container = 2131362412;
   public static final int material_timepicker_edit_text = 2131362413;
   public static final int material_timepicker_mode_button = 2131362414;
   public static final int material_timepicker_ok_button = 2131362415;
   public static final int material_timepicker_view = 2131362416;
   public static final int material_value_index = 2131362417;
   public static final int message = 2131362424;
   public static final int middle = 2131362425;
   public static final int mini = 2131362426;
   public static final int month_grid = 2131362427;
   public static final int month_navigation_bar = 2131362428;
   public static final int month_navigation_fragment_toggle = 2131362429;
   public static final int month_navigation_next = 2131362430;
   public static final int month_navigation_previous = 2131362431;
   public static final int month_title = 2131362432;
   public static final int motion_base = 2131362433;
   public static final int mtrl_anchor_parent = 2131362434;
   public static final int mtrl_calendar_day_selector_frame = 2131362435;
   public static final int mtrl_calendar_days_of_week = 2131362436;
   public static final int mtrl_calendar_frame = 2131362437;
   public static final int mtrl_calendar_main_pane = 2131362438;
   public static final int mtrl_calendar_months = 2131362439;
   public static final int mtrl_calendar_selection_frame = 2131362440;
   public static final int mtrl_calendar_text_input_frame = 2131362441;
   public static final int mtrl_calendar_year_selector_frame = 2131362442;
   public static final int mtrl_card_checked_layer_id = 2131362443;
   public static final int mtrl_child_content_container = 2131362444;
   public static final int mtrl_internal_children_alpha_tag = 2131362445;
   public static final int mtrl_motion_snapshot_view = 2131362446;
   public static final int mtrl_picker_fullscreen = 2131362447;
   public static final int mtrl_picker_header = 2131362448;
   public static final int mtrl_picker_header_selection_text = 2131362449;
   public static final int mtrl_picker_header_title_and_selection = 2131362450;
   public static final int mtrl_picker_header_toggle = 2131362451;
   public static final int mtrl_picker_text_input_date = 2131362452;
   public static final int mtrl_picker_text_input_range_end = 2131362453;
   public static final int mtrl_picker_text_input_range_start = 2131362454;
   public static final int mtrl_picker_title_text = 2131362455;
   public static final int mtrl_view_tag_bottom_padding = 2131362456;
   public static final int multiply = 2131362457;
   public static final int navigation_header_container = 2131362465;
   public static final int nestedScroll = 2131362466;
   public static final int none = 2131362472;
   public static final int normal = 2131362473;
   public static final int notification_background = 2131362475;
   public static final int notification_main_column = 2131362476;
   public static final int notification_main_column_container = 2131362477;
   public static final int off = 2131362479;
   public static final int on = 2131362480;
   public static final int oneStar = R.id.oneStar;
   public static final int outline = 2131362483;
   public static final int outward = 2131362484;
   public static final int packed = 2131362486;
   public static final int pagerAdvertise = R.id.pagerAdvertise;
   public static final int parallax = 2131362490;
   public static final int parent = 2131362491;
   public static final int parentPanel = 2131362492;
   public static final int parentRelative = 2131362493;
   /**
    * parent, parentPanel, parentRelative and parent_matrix hold 2131362491 to 2131362494 in that
    * order, since 'P' and 'R' both come before '_'.
    */
   public static final int parent_matrix = 2131362494;
   public static final int password_toggle = 2131362495;
   public static final int path = 2131362496;
   public static final int pathRelative = 2131362497;
   public static final int percent = 2131362503;
   public static final int pin = 2131362504;
   public static final int position = 2131362505;
   public static final int postLayout = 2131362506;
   public static final int progress_circular = 2131362513;
   public static final int progress_horizontal = 2131362514;
   public static final int radio = 2131362518;
   public static final int rectangles = 2131362526;
   public static final int restart = 2131362544;
   public static final int reverse = 2131362545;
   public static final int reverseSawtooth = 2131362546;
   public static final int right = 2131362547;
   public static final int rightToLeft = 2131362549;
   public static final int right_icon = 2131362550;
   public static final int right_side = 2131362551;
   public static final int rounded = 2131362557;
   public static final int row_index_key = 2131362558;
   public static final int save_non_transition_alpha = 2131362560;
   public static final int save_overlay_view = 2131362561;
   public static final int sawtooth = 2131362562;
   public static final int scale = 2131362563;
   public static final int scale_down = 2131362564;
   public static final int screen = 2131362566;
   public static final int scrollIndicatorDown = 2131362568;
   public static final int scrollIndicatorUp = 2131362569;
   public static final int scrollView = 2131362570;
   public static final int scrollable = 2131362572;
   /**
    * The ten search_ constants run without gaps from 2131362575 to 2131362584.
    */
   public static final int search_badge = 2131362575;
   public static final int search_bar = 2131362576;
   public static final int search_button = 2131362577;
   public static final int search_close_btn = 2131362578;
   public static final int search_edit_frame = 2131362579;
   public static final int search_go_btn = 2131362580;
   public static final int search_mag_icon = 2131362581;
   public static final int search_plate = 2131362582;
   public static final int search_src_text = 2131362583;
   public static final int search_voice_btn = 2131362584;
   public static final int select_dialog_listview = 2131362591;
   public static final int selected = 2131362592;
   public static final int selection_type = 2131362593;
   public static final int shortcut = 2131362598;
   public static final int sin = 2131362602;
   public static final int slide = 2131362605;
   public static final int sliderView = R.id.sliderView;
   public static final int snackbar_action = 2131362607;
   public static final int snackbar_text = 2131362608;
   public static final int software = 2131362611;
   public static final int spacer = 2131362613;
   public static final int spline = 2131362616;
   public static final int split_action_bar = 2131362617;
   public static final int spread = 2131362622;
   public static final int spread_inside = 2131362623;
   public static final int square = 2131362625;
   public static final int src_atop = 2131362626;
   public static final int src_in = 2131362627;
   public static final int src_over = 2131362628;
   public static final int standard = 2131362629;
   public static final int start = 2131362630;
   public static final int startHorizontal = 2131362631;
   public static final int startToEnd = 2131362632;
   public static final int startVertical = 2131362633;
   public static final int staticLayout = 2131362637;
   public static final int staticPostLayout = 2131362638;
   public static final int stop = 2131362640;
   public static final int stretch = 2131362641;
   public static final int submenuarrow = 2131362642;
   public static final int submit_area = 2131362643;
   public static final int swap = 2131362645;
   public static final int swipeRefresh = R.id.swipeRefresh;
   public static final int tabMode = 2131362648;
   /**
    * The tag_ names span 2131362651 to 2131362662 with gaps after 2131362654 and after 2131362658,
    * so they do not form one contiguous block.
    */
   public static final int tag_accessibility_actions = 2131362651;
   public static final int tag_accessibility_clickable_spans = 2131362652;
   public static final int tag_accessibility_heading = 2131362653;
   public static final int tag_accessibility_pane_title = 2131362654;
   public static final int tag_screen_reader_focusable = 2131362658;
   public static final int tag_transition_group = 2131362660;
   public static final int tag_unhandled_key_event_manager = 2131362661;
   public static final int tag_unhandled_key_listeners = 2131362662;
   public static final int test_checkbox_android_button_tint = 2131362665;
   public static final int test_checkbox_app_button_tint = 2131362666;
   public static final int test_radiobutton_android_button_tint = 2131362667;
   public static final int test_radiobutton_app_button_tint = 2131362668;
   /**
    * text, text2, textSpacerNoButtons, text_input_end_icon and textinput_counter show the whole
    * ordering rule: digits sort before capitals, capitals before '_', and '_' before lower-case
    * letters.
    */
   public static final int text = 2131362669;
   public static final int text2 = 2131362670;
   public static final int textSpacerNoButtons = 2131362672;
   public static final int textSpacerNoTitle = 2131362673;
   public static final int text_input_end_icon = 2131362676;
   public static final int text_input_error_icon = 2131362677;
   public static final int text_input_start_icon = 2131362678;
   /**
    * The six textinput_ constants are consecutive, from 2131362683 to 2131362688.
    */
   public static final int textinput_counter = 2131362683;
   public static final int textinput_error = 2131362684;
   public static final int textinput_helper_text = 2131362685;
   public static final int textinput_placeholder = 2131362686;
   public static final int textinput_prefix_text = 2131362687;
   public static final int textinput_suffix_text = 2131362688;
   public static final int thinWorm = 2131362691;
   public static final int threeStar = R.id.threeStar;
   public static final int time = 2131362693;
   public static final int title = 2131362694;
   public static final int titleDividerNoCustom = 2131362695;
   public static final int title_template = 2131362696;
   /**
    * top, topPanel and touch_outside hold 2131362702, 2131362703 and 2131362705. The skipped value
    * shows that even adjacent names can leave a gap.
    */
   public static final int top = 2131362702;
   public static final int topPanel = 2131362703;
   public static final int touch_outside = 2131362705;
   public static final int transition_current_scene = 2131362708;
   public static final int transition_layout_save = 2131362709;
   public static final int transition_position = 2131362710;
   public static final int transition_scene_layoutid_cache = 2131362711;
   public static final int transition_transform = 2131362712;
   public static final int triangle = 2131362713;
   public static final int twoStar = R.id.twoStar;
   public static final int txt_emoji = R.id.txt_emoji;
   /**
    * Values jump from 2131362713 at triangle to 2131362804 here, a step of 91. The two fields
    * listed between them, twoStar and txt_emoji, take their values from R.id.
    */
   public static final int unchecked = 2131362804;
   public static final int uniform = 2131362805;
   public static final int unlabeled = 2131362806;
   public static final int up = 2131362807;
   public static final int vertical = 2131362810;
   /**
    * viewKonfetti and viewPagerMain read R.id and sort before view_offset_helper because 'K' and
    * 'P' come before '_'.
    */
   public static final int viewKonfetti = R.id.viewKonfetti;
   public static final int viewPagerMain = R.id.viewPagerMain;
   public static final int view_offset_helper = 2131362816;
   public static final int visible = 2131362824;
   public static final int withinBounds = 2131362831;
   public static final int worm = 2131362832;
   public static final int wrap = 2131362833;
   public static final int wrap_content = 2131362834;
   /**
    * This is the last entry and the largest literal, 2131362842. A new literal-valued field that
    * sorts after it needs a larger value to keep the rising order.
    */
   public static final int zero_corner_chip = 2131362842;
}
