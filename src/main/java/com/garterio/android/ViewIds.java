/*
 * Gives 1175 fixed names to the integers 2131296256 through 2131297430, one per name, each value
 * one greater than the value of the constant declared just before it. The class has no methods and
 * no instance fields, and other code reads each number as ViewIds.NAME. Every field is static
 * final and set from an int literal, so each is a compile-time constant that javac copies into any
 * class that uses it; a changed value reaches a caller only once that caller is recompiled. No two
 * constants share a value, so any of them can appear together as case labels in one switch.
 */
package com.garterio.android;

/**
 * Marked final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance would hold nothing because every member is static.
 */
public final class ViewIds {
  /**
   * Lowest value in the class and the base for all the others. Any constant here equals 2131296256
   * plus its zero-based position in declaration order: animation_view, at position 100, is
   * 2131296356, and wrap_reverse, at position 1174, is 2131297430.
   */
  public static final int ALT = 2131296256;

  /**
   * BOTTOM_START is BOTTOM_END + 1, and TOP_START is TOP_END + 1 (2131296278 and 2131296279), only
   * because each pair is declared next to each other. No rule in the code ties an END name to its
   * START name, so moving a declaration would break that gap of one.
   */
  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  /**
   * ButtonIntroNext (2131296259) and ButtonToolbarNext (2131296261) look alike but hold different
   * values, so a comparison against one never matches the other.
   */
  public static final int ButtonIntroNext = 2131296259;

  public static final int ButtonIntroSkip = 2131296260;

  public static final int ButtonToolbarNext = 2131296261;

  /**
   * ALT, CTRL, FUNCTION, META, SHIFT and SYM are 2131296256, 2131296262, 2131296263, 2131296266,
   * 2131296274 and 2131296275. A range test from ALT to SYM therefore also takes in unrelated
   * constants such as ButtonIntroNext and FooterFrameLayoutOnBoarding, and cannot stand in for
   * checking these six one by one.
   */
  public static final int CTRL = 2131296262;

  public static final int FUNCTION = 2131296263;

  public static final int FooterFrameLayoutOnBoarding = 2131296264;

  public static final int FrameLayoutCommunication = 2131296265;

  public static final int META = 2131296266;

  public static final int OfferBackgroundImageView = 2131296267;

  public static final int OtherUserHeader = 2131296268;

  public static final int RelativeLayoutCheckInPrivacy = 2131296269;

  public static final int RelativeLayoutClub = 2131296270;

  public static final int RelativeLayoutContent = 2131296271;

  public static final int RelativeLayoutPrivacy = 2131296272;

  public static final int RelativeLayoutReview = 2131296273;

  public static final int SHIFT = 2131296274;

  public static final int SYM = 2131296275;

  public static final int SignInOnBoarding = 2131296276;

  public static final int SubsamplingScaleImageView = 2131296277;

  public static final int TOP_END = 2131296278;

  public static final int TOP_START = 2131296279;

  /**
   * accessibility_action_clickable_span sits just below the numbered accessibility_custom_action
   * run but is not part of it. It is 2131296280, one less than accessibility_custom_action_0.
   */
  public static final int accessibility_action_clickable_span = 2131296280;

  /**
   * The 32 accessibility_custom_action_N constants fill 2131296281 to 2131296312 in the text order
   * of their suffixes, not the numeric order: _0, _1, _10 … _19, _2, _20 … _29, _3, _30, _31, _4 …
   * _9. So _0 + N gives the right constant only for N = 0 and N = 1. For N = 2 it gives
   * 2131296283, which is _10, while _2 is 2131296293.
   */
  public static final int accessibility_custom_action_0 = 2131296281;

  public static final int accessibility_custom_action_1 = 2131296282;

  public static final int accessibility_custom_action_10 = 2131296283;

  public static final int accessibility_custom_action_11 = 2131296284;

  public static final int accessibility_custom_action_12 = 2131296285;

  public static final int accessibility_custom_action_13 = 2131296286;

  public static final int accessibility_custom_action_14 = 2131296287;

  public static final int accessibility_custom_action_15 = 2131296288;

  public static final int accessibility_custom_action_16 = 2131296289;

  public static final int accessibility_custom_action_17 = 2131296290;

  public static final int accessibility_custom_action_18 = 2131296291;

  public static final int accessibility_custom_action_19 = 2131296292;

  /**
   * _2 is 2131296293, eleven above _1 (2131296282), because the ten constants _10 through _19 take
   * the values in between.
   */
  public static final int accessibility_custom_action_2 = 2131296293;

  public static final int accessibility_custom_action_20 = 2131296294;

  public static final int accessibility_custom_action_21 = 2131296295;

  public static final int accessibility_custom_action_22 = 2131296296;

  public static final int accessibility_custom_action_23 = 2131296297;

  public static final int accessibility_custom_action_24 = 2131296298;

  public static final int accessibility_custom_action_25 = 2131296299;

  public static final int accessibility_custom_action_26 = 2131296300;

  public static final int accessibility_custom_action_27 = 2131296301;

  public static final int accessibility_custom_action_28 = 2131296302;

  public static final int accessibility_custom_action_29 = 2131296303;

  /**
   * _3 is 2131296304 and is directly followed by _30 (2131296305) and _31 (2131296306). From _4
   * onward the suffixes again rise by one per value: _4 is 2131296307 and _9 is 2131296312.
   */
  public static final int accessibility_custom_action_3 = 2131296304;

  public static final int accessibility_custom_action_30 = 2131296305;

  public static final int accessibility_custom_action_31 = 2131296306;

  public static final int accessibility_custom_action_4 = 2131296307;

  public static final int accessibility_custom_action_5 = 2131296308;

  public static final int accessibility_custom_action_6 = 2131296309;

  public static final int accessibility_custom_action_7 = 2131296310;

  public static final int accessibility_custom_action_8 = 2131296311;

  /**
   * Top of the custom-action run. The span from _0 holds exactly 2131296312 − 2131296281 + 1 = 32
   * values, one per suffix from 0 to 31.
   */
  public static final int accessibility_custom_action_9 = 2131296312;

  /**
   * action0 directly follows accessibility_custom_action_9, at 2131296313. Its digit does not
   * place it in that numbered run.
   */
  public static final int action0 = 2131296313;

  /**
   * The seven names starting with action_bar fill the contiguous block 2131296314 (action_bar) to
   * 2131296320 (action_bar_title). The block is contiguous only because of where they are
   * declared, and code that tests the range will also catch any new action_bar name declared
   * between them.
   */
  public static final int action_bar = 2131296314;

  public static final int action_bar_activity_content = 2131296315;

  public static final int action_bar_container = 2131296316;

  public static final int action_bar_root = 2131296317;

  public static final int action_bar_spinner = 2131296318;

  public static final int action_bar_subtitle = 2131296319;

  public static final int action_bar_title = 2131296320;

  public static final int action_container = 2131296321;

  public static final int action_context_bar = 2131296322;

  public static final int action_divider = 2131296323;

  public static final int action_image = 2131296324;

  public static final int action_menu_divider = 2131296325;

  public static final int action_menu_presenter = 2131296326;

  public static final int action_mode_bar = 2131296327;

  public static final int action_mode_bar_stub = 2131296328;

  public static final int action_mode_close_button = 2131296329;

  public static final int action_text = 2131296330;

  public static final int actions = 2131296331;

  public static final int activity_chooser_view_content = 2131296332;

  public static final int activity_main = 2131296333;

  public static final int activity_on_boarding_login = 2131296334;

  public static final int adReportageLinkTextView = 2131296335;

  public static final int add = 2131296336;

  public static final int addNewVenueButton = 2131296337;

  public static final int addPictureButton = 2131296338;

  public static final int addPictureContainer = 2131296339;

  public static final int addPictureContainerComment = 2131296340;

  public static final int addToListButtonContainer = 2131296341;

  /**
   * The four add_phone_ constants fill 2131296342 to 2131296345. add_phone_skip is the last of
   * them.
   */
  public static final int add_phone_phone_confirm_btn = 2131296342;

  public static final int add_phone_phone_description = 2131296343;

  public static final int add_phone_phone_input = 2131296344;

  public static final int add_phone_skip = 2131296345;

  public static final int addressTextView = 2131296346;

  public static final int adjust_height = 2131296347;

  public static final int adjust_width = 2131296348;

  public static final int album_cover = 2131296349;

  public static final int album_media_count = 2131296350;

  public static final int album_name = 2131296351;

  public static final int alertTitle = 2131296352;

  public static final int all = 2131296353;

  public static final int alreadyHaveAccount = 2131296354;

  public static final int always = 2131296355;

  /**
   * animation_view, animation_view_coin and animation_view_offer are 2131296356, 2131296357 and
   * 2131296358. This is the worked case for position 100: 2131296256 + 100 = 2131296356.
   */
  public static final int animation_view = 2131296356;

  public static final int animation_view_coin = 2131296357;

  public static final int animation_view_offer = 2131296358;

  /**
   * app_bar (2131296359) and appbar (2131296360) are separate constants one apart. Swapping one
   * spelling for the other changes the number passed, and equality tests between them are false.
   */
  public static final int app_bar = 2131296359;

  public static final int appbar = 2131296360;

  public static final int applyFilterButtonToolbar = 2131296361;

  public static final int aroundMeButtonMain = 2131296362;

  public static final int async = 2131296363;

  public static final int auto = 2131296364;

  public static final int automatic = 2131296365;

  public static final int avatar = 2131296366;

  public static final int averagePriceToggleButton = 2131296367;

  public static final int averageRatingSingleStar = 2131296368;

  public static final int averageStarRating = 2131296369;

  public static final int backButtonToolbar = 2131296370;

  public static final int backgroundImageView = 2131296371;

  public static final int backgroundImageViewMag = 2131296372;

  public static final int backgroundViewDialog = 2131296373;

  public static final int background_style_default = 2131296374;

  public static final int background_style_ripple = 2131296375;

  public static final int background_style_static = 2131296376;

  public static final int badgeContainer = 2131296377;

  public static final int badgesContainer = 2131296378;

  public static final int bannerImageViewMain = 2131296379;

  /**
   * barrier is 2131296380, at position 124 of the sequence.
   */
  public static final int barrier = 2131296380;

  public static final int baseDialogContainer = 2131296381;

  public static final int baseFragmentContainer = 2131296382;

  public static final int baseFragmentLoadingView = 2131296383;

  public static final int baseline = 2131296384;

  public static final int beginning = 2131296385;

  public static final int blocking = 2131296386;

  public static final int borderImageView = 2131296387;

  /**
   * The bare side names are scattered across the range, not grouped: bottom 2131296388, end
   * 2131296572, left 2131296748, right 2131296991, start 2131297115 and top 2131297351. Each is
   * placed by its own declaration position.
   */
  public static final int bottom = 2131296388;

  public static final int bottomContainerComment = 2131296389;

  public static final int bottomTextView = 2131296390;

  public static final int bottom_navigation_bar_container = 2131296391;

  public static final int bottom_navigation_bar_item_container = 2131296392;

  public static final int bottom_navigation_bar_overLay = 2131296393;

  /**
   * bottom_toolbar (2131296394) has no numeric tie to toolbar (2131297348), main_toolbar
   * (2131296804) or top_toolbar (2131297355). Each is a different value.
   */
  public static final int bottom_toolbar = 2131296394;

  public static final int breakfastToggleButton = 2131296395;

  public static final int breakfastToggleButtonDialog = 2131296396;

  /**
   * btnNo is 2131296397 and btnYes is 2131296402, five apart because btnPlayPause, btnRestart,
   * btnRetry and btnSubmit are declared between them.
   */
  public static final int btnNo = 2131296397;

  public static final int btnPlayPause = 2131296398;

  public static final int btnRestart = 2131296399;

  public static final int btnRetry = 2131296400;

  public static final int btnSubmit = 2131296401;

  public static final int btnYes = 2131296402;

  public static final int buttonConnectWithOthers = 2131296403;

  public static final int buttonHeaderRegisterAndLogin = 2131296404;

  public static final int buttonHelp = 2131296405;

  public static final int buttonPanel = 2131296406;

  public static final int buttonProfileTaste = 2131296407;

  public static final int buttonRegister = 2131296408;

  public static final int buttonReply = 2131296409;

  public static final int buttonSend = 2131296410;

  public static final int buttonSignUpOnBoarding = 2131296411;

  public static final int buttonSubmitAddList = 2131296412;

  public static final int buttonSubmitDialogConfirm = 2131296413;

  /**
   * button_apply, button_back and button_preview are 2131296414 to 2131296416. They are distinct
   * from the camel-case button names just above, such as buttonSubmitAddList at 2131296412.
   */
  public static final int button_apply = 2131296414;

  public static final int button_back = 2131296415;

  public static final int button_preview = 2131296416;

  public static final int cafeToggleButton = 2131296417;

  public static final int callButtonContainer = 2131296418;

  public static final int calligraphy_tag_id = 2131296419;

  public static final int campaignBadgeImageView = 2131296420;

  public static final int cancelButtonToolbar = 2131296421;

  public static final int cancelButtonToolbarMain = 2131296422;

  public static final int cancel_action = 2131296423;

  public static final int cancel_button = 2131296424;

  public static final int cardViewActivitiesProfile = 2131296425;

  public static final int cardViewBadgesProfile = 2131296426;

  public static final int cardViewClub = 2131296427;

  public static final int cardViewClubTransaction = 2131296428;

  public static final int cardViewClubUser = 2131296429;

  public static final int cardViewCommunication = 2131296430;

  public static final int cardViewFriendEvents = 2131296431;

  public static final int cardViewIntroduction = 2131296432;

  public static final int cardViewItemClub = 2131296433;

  public static final int cardViewList = 2131296434;

  public static final int cardViewUserCardItemClub = 2131296435;

  /**
   * The nine center names, from center to center_vertical, fill 2131296436 through 2131296444 in a
   * row. The camel-case forms (centerCrop at 2131296439) and underscore forms (center_horizontal
   * at 2131296443) are mixed in that block in declaration order.
   */
  public static final int center = 2131296436;

  public static final int centerBottom = 2131296437;

  public static final int centerBottomCrop = 2131296438;

  public static final int centerCrop = 2131296439;

  public static final int centerInside = 2131296440;

  public static final int centerTop = 2131296441;

  public static final int centerTopCrop = 2131296442;

  public static final int center_horizontal = 2131296443;

  public static final int center_vertical = 2131296444;

  public static final int chains = 2131296445;

  public static final int change_picture_text = 2131296446;

  public static final int checkInButton = 2131296447;

  public static final int checkInOfferContainerDialog = 2131296448;

  public static final int checkInProfiles = 2131296449;

  public static final int check_view = 2131296450;

  /**
   * checkbox (2131296451) and checked (2131296452) are adjacent but unrelated values. unchecked is
   * far away at 2131297371.
   */
  public static final int checkbox = 2131296451;

  public static final int checked = 2131296452;

  public static final int checkedInListToggleButton = 2131296453;

  public static final int chip = 2131296454;

  public static final int chip_group = 2131296455;

  public static final int chronometer = 2131296456;

  public static final int cigaretteToggleButtonDialog = 2131296457;

  public static final int circular = 2131296458;

  public static final int clamp = 2131296459;

  public static final int clear_text = 2131296460;

  public static final int clip_horizontal = 2131296461;

  public static final int clip_vertical = 2131296462;

  public static final int closeButtonDialog = 2131296463;

  public static final int clubBadgeImageView = 2131296464;

  public static final int clubContent = 2131296465;

  /**
   * clubLevelContainer01 and clubLevelContainer02 are 2131296466 and 2131296467. The suffix number
   * matches the step here only because they are declared one after the other.
   */
  public static final int clubLevelContainer01 = 2131296466;

  public static final int clubLevelContainer02 = 2131296467;

  public static final int clubOfferContainerVenue = 2131296468;

  public static final int clubOfferTextViewVenue = 2131296469;

  public static final int clubUserContent = 2131296470;

  public static final int clubVenueContent = 2131296471;

  public static final int coffeshopBadgeImageView = 2131296472;

  public static final int coinImageView = 2131296473;

  public static final int collapseActionView = 2131296474;

  public static final int collapsing_toolbar = 2131296475;

  public static final int column = 2131296476;

  public static final int column_reverse = 2131296477;

  public static final int commentButtonContainer = 2131296478;

  public static final int commentEditText = 2131296479;

  public static final int commentImagesGroup = 2131296480;

  public static final int commentImagesRecyclerView = 2131296481;

  public static final int commentTimeTextView = 2131296482;

  public static final int component_main_toolbar_action = 2131296483;

  public static final int component_main_toolbar_action_more = 2131296484;

  public static final int component_main_toolbar_back_button = 2131296485;

  public static final int component_main_toolbar_title = 2131296486;

  public static final int confectioneryToggleButton = 2131296487;

  /**
   * confirm (2131296488), confirm_btn (2131296490) and confirm_button (2131296491) are three
   * different values. confirmButtonToolbar (2131296489) sits between the first two, so the plain
   * spellings do not form a run.
   */
  public static final int confirm = 2131296488;

  public static final int confirmButtonToolbar = 2131296489;

  public static final int confirm_btn = 2131296490;

  public static final int confirm_button = 2131296491;

  /**
   * The five confirm_code_ constants fill 2131296492 to 2131296496, from confirm_code_back to
   * confirm_code_mobile.
   */
  public static final int confirm_code_back = 2131296492;

  public static final int confirm_code_confirm_btn = 2131296493;

  public static final int confirm_code_description = 2131296494;

  public static final int confirm_code_input = 2131296495;

  public static final int confirm_code_mobile = 2131296496;

  /**
   * congrats_point_count, congrats_point_image and congrats_title are 2131296497 to 2131296499.
   */
  public static final int congrats_point_count = 2131296497;

  public static final int congrats_point_image = 2131296498;

  public static final int congrats_title = 2131296499;

  public static final int constraintLayout = 2131296500;

  /**
   * container is 2131296501. It is a different value from every longer name containing
   * "container", such as fl_container (2131296618) or title_container (2131297345).
   */
  public static final int container = 2131296501;

  public static final int containerHeaderOtherUserFollowers = 2131296502;

  public static final int containerListsFragment = 2131296503;

  public static final int content = 2131296504;

  public static final int contentPanel = 2131296505;

  public static final int coordinator = 2131296506;

  public static final int custom = 2131296507;

  public static final int customLabel = 2131296508;

  public static final int customPanel = 2131296509;

  public static final int cut = 2131296510;

  public static final int dark = 2131296511;

  public static final int date_picker_actions = 2131296512;

  public static final int dearUserTextView = 2131296513;

  public static final int decor_content_parent = 2131296514;

  public static final int default_activity_button = 2131296515;

  public static final int deletePictureImageView = 2131296516;

  public static final int description = 2131296517;

  public static final int descriptionTextViewAlert = 2131296518;

  public static final int design_bottom_sheet = 2131296519;

  public static final int design_menu_item_action_area = 2131296520;

  public static final int design_menu_item_action_area_stub = 2131296521;

  public static final int design_menu_item_text = 2131296522;

  public static final int design_navigation_view = 2131296523;

  public static final int dialog_button = 2131296524;

  public static final int dimensions = 2131296525;

  public static final int dinnerToggleButton = 2131296526;

  public static final int direct = 2131296527;

  public static final int disableHome = 2131296528;

  public static final int discardCommentButton = 2131296529;

  public static final int discardLoginButton = 2131296530;

  public static final int discountBadgeClubOfferVenue = 2131296531;

  public static final int discountBadgeImageView = 2131296532;

  public static final int discountTextViewOffer = 2131296533;

  public static final int dislikeCountTextView = 2131296534;

  public static final int dislikeImageButton = 2131296535;

  public static final int distanceBadge = 2131296536;

  public static final int distanceTextView = 2131296537;

  public static final int distanceTextViewVenueCard = 2131296538;

  public static final int distanceToggleButton = 2131296539;

  public static final int drawableTop = 2131296540;

  public static final int dropdown_menu = 2131296541;

  public static final int duration = 2131296542;

  public static final int economicPriceToggleButton = 2131296543;

  public static final int editTextAddress = 2131296544;

  public static final int editTextDescriptionListDialog = 2131296545;

  public static final int editTextDescriptions = 2131296546;

  public static final int editTextName = 2131296547;

  public static final int editTextOwner = 2131296548;

  public static final int editTextOwnerEmail = 2131296549;

  public static final int editTextOwnerMobile = 2131296550;

  public static final int editTextOwnerName = 2131296551;

  public static final int editTextPhone = 2131296552;

  public static final int editTextTextOfReply = 2131296553;

  public static final int editTextTitleListDialog = 2131296554;

  public static final int editTextType = 2131296555;

  public static final int editTextVenueEmail = 2131296556;

  public static final int edit_query = 2131296557;

  /**
   * The eleven edit_text_ constants fill 2131296558 (edit_text_city) to 2131296568
   * (edit_text_user_id). No fixed offset links them to the text_input_layout_ names of the same
   * suffix. The gap is 768 for city and comment, but 766 from email onward, because
   * edit_text_container_error and edit_text_container_input sit inside this run and have no
   * text_input_layout_ counterpart.
   */
  public static final int edit_text_city = 2131296558;

  public static final int edit_text_comment = 2131296559;

  /**
   * edit_text_container_error and edit_text_container_input (2131296560 and 2131296561) break the
   * one-to-one pattern with text_input_layout_. They shift every later edit_text_ value by two
   * relative to its text_input_layout_ partner, for example edit_text_email 2131296562 against
   * text_input_layout_email 2131297328.
   */
  public static final int edit_text_container_error = 2131296560;

  public static final int edit_text_container_input = 2131296561;

  public static final int edit_text_email = 2131296562;

  public static final int edit_text_gender = 2131296563;

  public static final int edit_text_last_name = 2131296564;

  public static final int edit_text_mobile = 2131296565;

  public static final int edit_text_name = 2131296566;

  public static final int edit_text_password = 2131296567;

  public static final int edit_text_user_id = 2131296568;

  public static final int elementRootView = 2131296569;

  /**
   * empty_view (2131296570) and empty_view_content (2131296571) are adjacent, and separate from
   * searchEmptyViewContainer (2131297026).
   */
  public static final int empty_view = 2131296570;

  public static final int empty_view_content = 2131296571;

  public static final int end = 2131296572;

  public static final int endInside = 2131296573;

  public static final int end_padder = 2131296574;

  public static final int enterAlways = 2131296575;

  public static final int enterAlwaysCollapsed = 2131296576;

  public static final int eventContainer = 2131296577;

  public static final int exitUntilCollapsed = 2131296578;

  public static final int expand_activities_button = 2131296579;

  public static final int expand_collapse = 2131296580;

  public static final int expand_text_view = 2131296581;

  public static final int expandable_text = 2131296582;

  public static final int expanded_menu = 2131296583;

  public static final int expensivePriceToggleButton = 2131296584;

  public static final int facilitiesContainer = 2131296585;

  public static final int facilitiesDescriptionTextView = 2131296586;

  public static final int facilitiesTextView = 2131296587;

  public static final int facilitiesTitleTextView = 2131296588;

  public static final int facilitiesToggleFilter = 2131296589;

  public static final int facilitiesTogglesContainer = 2131296590;

  public static final int fade = 2131296591;

  /**
   * fastadapter_item and fastadapter_item_adapter are 2131296592 and 2131296593.
   */
  public static final int fastadapter_item = 2131296592;

  public static final int fastadapter_item_adapter = 2131296593;

  public static final int favoriteListToggleButton = 2131296594;

  public static final int fill = 2131296595;

  public static final int fill_horizontal = 2131296596;

  public static final int fill_vertical = 2131296597;

  public static final int filled = 2131296598;

  public static final int filterButton = 2131296599;

  public static final int filterButtonCount = 2131296600;

  public static final int filterByTextView = 2131296601;

  public static final int filterIconSearch = 2131296602;

  public static final int filterScrollView = 2131296603;

  public static final int filter_chip = 2131296604;

  public static final int filtersContainer = 2131296605;

  /**
   * firstBanner is 2131296606 and secondBanner is 2131297048, 442 apart. Nothing here derives one
   * from the other.
   */
  public static final int firstBanner = 2131296606;

  public static final int fitCenter = 2131296607;

  public static final int fitEnd = 2131296608;

  public static final int fitStart = 2131296609;

  public static final int fitToContents = 2131296610;

  public static final int fitXY = 2131296611;

  public static final int fixed = 2131296612;

  /**
   * The five fixed_bottom_navigation_ constants (2131296613 to 2131296617) and the five
   * shifting_bottom_navigation_ constants (2131297054 to 2131297058) use the same suffixes in the
   * same order. Each shifting value is therefore its fixed partner plus 441, for example badge
   * 2131296613 against 2131297054. That holds only as long as both runs keep their current
   * declaration order.
   */
  public static final int fixed_bottom_navigation_badge = 2131296613;

  public static final int fixed_bottom_navigation_container = 2131296614;

  public static final int fixed_bottom_navigation_icon = 2131296615;

  public static final int fixed_bottom_navigation_icon_container = 2131296616;

  public static final int fixed_bottom_navigation_title = 2131296617;

  public static final int fl_container = 2131296618;

  public static final int flex_end = 2131296619;

  public static final int flex_start = 2131296620;

  public static final int followedBadge = 2131296621;

  public static final int followedListsRecyclerView = 2131296622;

  public static final int followersItem = 2131296623;

  public static final int forever = 2131296624;

  public static final int fragment_container_view_tag = 2131296625;

  public static final int fragment_full_screen_bottom_border = 2131296626;

  public static final int fragment_full_screen_imageView = 2131296627;

  public static final int fragment_full_screen_left_border = 2131296628;

  public static final int fragment_full_screen_right_border = 2131296629;

  public static final int fragment_full_screen_top_border = 2131296630;

  public static final int frame_layout_container_user_activities = 2131296631;

  public static final int frame_layout_container_user_communication = 2131296632;

  public static final int freeDeliveryToggleButtonDialog = 2131296633;

  public static final int freeInternetToggleButtonDialog = 2131296634;

  public static final int ghost_view = 2131296635;

  public static final int ghost_view_holder = 2131296636;

  public static final int gif = 2131296637;

  public static final int glide_custom_view_target_tag = 2131296638;

  public static final int goToLoginBtn = 2131296639;

  public static final int gone = 2131296640;

  public static final int group_divider = 2131296641;

  public static final int groups = 2131296642;

  /**
   * guideline is 2131296643 and guideline2 to guideline4 are 2131296644 to 2131296646, so
   * guidelineN = guideline + N − 1 for N from 2 to 4. guidelineBottom, guidelineLeft,
   * guidelineRight and guidelineTop follow at 2131296647 to 2131296650.
   */
  public static final int guideline = 2131296643;

  public static final int guideline2 = 2131296644;

  public static final int guideline3 = 2131296645;

  public static final int guideline4 = 2131296646;

  public static final int guidelineBottom = 2131296647;

  public static final int guidelineLeft = 2131296648;

  public static final int guidelineRight = 2131296649;

  public static final int guidelineTop = 2131296650;

  public static final int hardware = 2131296651;

  public static final int hasExtraCoinsBadgeImageView = 2131296652;

  public static final int hasOfferBadgeImageView = 2131296653;

  public static final int hasOfferCheckBox = 2131296654;

  public static final int hasOfferTextView = 2131296655;

  public static final int heartBadgeImageView = 2131296656;

  public static final int hideable = 2131296657;

  public static final int hint = 2131296658;

  public static final int home = 2131296659;

  public static final int homeAsUp = 2131296660;

  public static final int hookahToggleButtonDialog = 2131296661;

  public static final int horizontal = 2131296662;

  public static final int hotVenuesContainerMain = 2131296663;

  public static final int hotVenuesRecyclerView = 2131296664;

  public static final int hybrid = 2131296665;

  public static final int iceCreamAndJuiceToggleButton = 2131296666;

  public static final int icon = 2131296667;

  public static final int iconLocationImageView = 2131296668;

  public static final int iconVenuePromotionImageView = 2131296669;

  public static final int icon_group = 2131296670;

  public static final int icon_only = 2131296671;

  public static final int ifRoom = 2131296672;

  /**
   * image (2131296673), imageView (2131296681) and image_view (2131296725) are three unrelated
   * values despite the similar names.
   */
  public static final int image = 2131296673;

  public static final int imageButtonAddReviewToolbar = 2131296674;

  public static final int imageButtonCameraToolbar = 2131296675;

  public static final int imageButtonFollowToolbar = 2131296676;

  public static final int imageButtonMore = 2131296677;

  public static final int imageButtonMoreToolbar = 2131296678;

  public static final int imageButtonNotificationToolbar = 2131296679;

  public static final int imageButtonVideoPlayer = 2131296680;

  /**
   * imageView2 and imageView3 are imageView + 1 and imageView + 2 (2131296682 and 2131296683).
   * They are unrelated to the longer imageView names that follow.
   */
  public static final int imageView = 2131296681;

  public static final int imageView2 = 2131296682;

  public static final int imageView3 = 2131296683;

  public static final int imageViewBackground = 2131296684;

  public static final int imageViewClub = 2131296685;

  public static final int imageViewCoinHistory = 2131296686;

  public static final int imageViewCoinIcon = 2131296687;

  public static final int imageViewCoinLevel = 2131296688;

  public static final int imageViewContactImage = 2131296689;

  public static final int imageViewCurrentScore = 2131296690;

  public static final int imageViewDislikeEventFriend = 2131296691;

  public static final int imageViewEventFriendHeart = 2131296692;

  public static final int imageViewEventFriendPic = 2131296693;

  /**
   * Values follow declaration order, not alphabetical order. imageViewFollowedPic (2131296696) is
   * declared after, and valued above, imageViewGarterioLogo (2131296695).
   */
  public static final int imageViewGarterioEventPic = 2131296694;

  public static final int imageViewGarterioLogo = 2131296695;

  public static final int imageViewFollowedPic = 2131296696;

  public static final int imageViewFriendPic = 2131296697;

  public static final int imageViewFriendSignEventCheckedIn = 2131296698;

  public static final int imageViewGradient = 2131296699;

  /**
   * imageViewHeader is 2131296700 and imageViewHeader01 to imageViewHeader03 follow at 2131296701
   * to 2131296703. So imageViewHeader0N = imageViewHeader + N for N from 1 to 3.
   */
  public static final int imageViewHeader = 2131296700;

  public static final int imageViewHeader01 = 2131296701;

  public static final int imageViewHeader02 = 2131296702;

  public static final int imageViewHeader03 = 2131296703;

  public static final int imageViewHeart = 2131296704;

  public static final int imageViewHeartReview = 2131296705;

  /**
   * imageViewIcon1 to imageViewIcon4 fill 2131296706 to 2131296709. The value for suffix N is
   * 2131296705 + N.
   */
  public static final int imageViewIcon1 = 2131296706;

  public static final int imageViewIcon2 = 2131296707;

  public static final int imageViewIcon3 = 2131296708;

  public static final int imageViewIcon4 = 2131296709;

  public static final int imageViewIconFollowing = 2131296710;

  public static final int imageViewLikeEventFriend = 2131296711;

  public static final int imageViewListIcon = 2131296712;

  public static final int imageViewLocation = 2131296713;

  public static final int imageViewLogo = 2131296714;

  public static final int imageViewMapOverlay = 2131296715;

  public static final int imageViewMenuItem = 2131296716;

  public static final int imageViewNotificationPic = 2131296717;

  public static final int imageViewPhoto = 2131296718;

  public static final int imageViewProfile = 2131296719;

  public static final int imageViewProfileBadge = 2131296720;

  public static final int imageViewSmallCoinDialog = 2131296721;

  public static final int imageViewUserImageCard = 2131296722;

  public static final int imageViewUserProfile = 2131296723;

  public static final int imageViewasdfasf = 2131296724;

  public static final int image_view = 2131296725;

  public static final int imagesRecyclerView = 2131296726;

  public static final int indicator_container = 2131296727;

  public static final int info = 2131296728;

  public static final int insertNewList = 2131296729;

  public static final int intro = 2131296730;

  public static final int intro_fragment_container = 2131296731;

  /**
   * invisible (2131296732), gone (2131296640) and visible (2131297420) are far apart. Their order
   * in value does not follow any order among the words.
   */
  public static final int invisible = 2131296732;

  public static final int invitationContainer = 2131296733;

  public static final int invitationLinearLayout = 2131296734;

  public static final int isClubMemberCheckBox = 2131296735;

  public static final int isOpenNowToggleButton = 2131296736;

  public static final int isOpenedNowTextView = 2131296737;

  public static final int isOpenedNowToggleButtonFilter = 2131296738;

  public static final int isVeganCheckBox = 2131296739;

  public static final int italic = 2131296740;

  public static final int item_touch_helper_previous_elevation = 2131296741;

  public static final int iv_badge_bg = 2131296742;

  public static final int labelBottom = 2131296743;

  public static final int labelCustom = 2131296744;

  public static final int labeled = 2131296745;

  public static final int largeLabel = 2131296746;

  public static final int layoutIndicator = 2131296747;

  /**
   * leftBottom to leftTopCrop (2131296750 to 2131296755) and rightBottom to rightTopCrop
   * (2131296992 to 2131296997) are two runs of six with matching suffixes in the same order. So
   * each right name is its left partner plus 242, for example leftCenter 2131296752 and
   * rightCenter 2131296994.
   */
  public static final int left = 2131296748;

  public static final int leftBadgesContainer = 2131296749;

  public static final int leftBottom = 2131296750;

  public static final int leftBottomCrop = 2131296751;

  public static final int leftCenter = 2131296752;

  public static final int leftCenterCrop = 2131296753;

  public static final int leftTop = 2131296754;

  public static final int leftTopCrop = 2131296755;

  public static final int light = 2131296756;

  public static final int likeContainer = 2131296757;

  public static final int likeCountTextView = 2131296758;

  public static final int likeImageButton = 2131296759;

  /**
   * line1 (2131296760) and line3 (2131296761) are adjacent values. The digits in their names do
   * not match their distance.
   */
  public static final int line1 = 2131296760;

  public static final int line3 = 2131296761;

  public static final int linearLayoutCheckedInText = 2131296762;

  public static final int linearLayoutContainer = 2131296763;

  public static final int linearLayoutEmptyTimeLine = 2131296764;

  public static final int linearLayoutGuestHeader = 2131296765;

  public static final int linearLayoutHeartContent = 2131296766;

  public static final int linearLayoutHotOffer = 2131296767;

  public static final int linearLayoutLikeContent = 2131296768;

  public static final int linearLayoutLoginContainer = 2131296769;

  public static final int linearLayoutOtherUserHeader = 2131296770;

  public static final int linearLayoutProfile = 2131296771;

  public static final int linearLayoutProfileLists = 2131296772;

  public static final int linearLayoutUserHeader = 2131296773;

  public static final int linearLayoutVenueTypeBadge = 2131296774;

  public static final int listMode = 2131296775;

  public static final int list_item = 2131296776;

  public static final int listsClubRecyclerView = 2131296777;

  public static final int listsContainer = 2131296778;

  public static final int listsUserCardsRecyclerView = 2131296779;

  public static final int listsVenueContainer = 2131296780;

  public static final int listsVenueViewPager = 2131296781;

  public static final int liveMusicToggleButtonDialog = 2131296782;

  /**
   * loader_contact_details (2131296783) and loader_contact_ids (2131296784) are adjacent and
   * distinct.
   */
  public static final int loader_contact_details = 2131296783;

  public static final int loader_contact_ids = 2131296784;

  public static final int loadingViewBaseDialog = 2131296785;

  public static final int loadmore_progress = 2131296786;

  public static final int locationNavigationIconToolbar = 2131296787;

  /**
   * The seven login_ constants fill 2131296788 (login_as_guest) to 2131296794 (login_phone_number)
   * without a gap.
   */
  public static final int login_as_guest = 2131296788;

  public static final int login_btn = 2131296789;

  public static final int login_dont_have_account = 2131296790;

  public static final int login_forget_password = 2131296791;

  public static final int login_go_to_signup = 2131296792;

  public static final int login_password = 2131296793;

  public static final int login_phone_number = 2131296794;

  public static final int lottie_layer_name = 2131296795;

  public static final int lunchToggleButton = 2131296796;

  public static final int magArticlesRecyclerView = 2131296797;

  public static final int magContainerMain = 2131296798;

  public static final int magTitleContainerMain = 2131296799;

  public static final int mainContainerDialog = 2131296800;

  public static final int mainTabBar = 2131296801;

  public static final int mainViewPager = 2131296802;

  public static final int main_content = 2131296803;

  /**
   * main_toolbar is 2131296804, and is neither toolbar (2131297348) nor top_toolbar (2131297355).
   */
  public static final int main_toolbar = 2131296804;

  public static final int map = 2131296805;

  public static final int mapClubOverlay = 2131296806;

  public static final int mapContainerAddVenue = 2131296807;

  public static final int mapContainerClub = 2131296808;

  public static final int mapContainerVenue = 2131296809;

  public static final int mapImage = 2131296810;

  public static final int mapOrListToggleButton = 2131296811;

  public static final int mapOrListToggleTextView = 2131296812;

  public static final int mapOverlay = 2131296813;

  public static final int markerIcon = 2131296814;

  public static final int masked = 2131296815;

  public static final int media_actions = 2131296816;

  public static final int media_thumbnail = 2131296817;

  public static final int menuButtonContainer = 2131296818;

  public static final int menuItemImageView = 2131296819;

  public static final int menuItemImageViewContainer = 2131296820;

  public static final int menuRecyclerView = 2131296821;

  public static final int message = 2131296822;

  public static final int middle = 2131296823;

  public static final int mini = 2131296824;

  public static final int mirror = 2131296825;

  /**
   * The five mode_ constants fill 2131296826 to 2131296830, from mode_default to
   * mode_shifting_no_title.
   */
  public static final int mode_default = 2131296826;

  public static final int mode_fixed = 2131296827;

  public static final int mode_fixed_no_title = 2131296828;

  public static final int mode_shifting = 2131296829;

  public static final int mode_shifting_no_title = 2131296830;

  /**
   * The six month_ constants fill 2131296831 (month_grid) to 2131296836 (month_title).
   */
  public static final int month_grid = 2131296831;

  public static final int month_navigation_bar = 2131296832;

  public static final int month_navigation_fragment_toggle = 2131296833;

  public static final int month_navigation_next = 2131296834;

  public static final int month_navigation_previous = 2131296835;

  public static final int month_title = 2131296836;

  /**
   * The twenty mtrl_ constants fill 2131296837 to 2131296856 in one unbroken block, from
   * mtrl_calendar_day_selector_frame to mtrl_picker_title_text.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131296837;

  public static final int mtrl_calendar_days_of_week = 2131296838;

  public static final int mtrl_calendar_frame = 2131296839;

  public static final int mtrl_calendar_main_pane = 2131296840;

  public static final int mtrl_calendar_months = 2131296841;

  public static final int mtrl_calendar_selection_frame = 2131296842;

  public static final int mtrl_calendar_text_input_frame = 2131296843;

  public static final int mtrl_calendar_year_selector_frame = 2131296844;

  public static final int mtrl_card_checked_layer_id = 2131296845;

  public static final int mtrl_child_content_container = 2131296846;

  public static final int mtrl_internal_children_alpha_tag = 2131296847;

  public static final int mtrl_picker_fullscreen = 2131296848;

  public static final int mtrl_picker_header = 2131296849;

  public static final int mtrl_picker_header_selection_text = 2131296850;

  public static final int mtrl_picker_header_title_and_selection = 2131296851;

  public static final int mtrl_picker_header_toggle = 2131296852;

  public static final int mtrl_picker_text_input_date = 2131296853;

  public static final int mtrl_picker_text_input_range_end = 2131296854;

  public static final int mtrl_picker_text_input_range_start = 2131296855;

  public static final int mtrl_picker_title_text = 2131296856;

  public static final int multiply = 2131296857;

  public static final int myListsRecyclerView = 2131296858;

  public static final int myLocationButtonMap = 2131296859;

  public static final int name = 2131296860;

  public static final int navigation_header_container = 2131296861;

  public static final int nearMeButtonToolbar = 2131296862;

  public static final int nearMeIconToolbar = 2131296863;

  public static final int nearMeLoadingToolbar = 2131296864;

  public static final int nearMeTextToolbar = 2131296865;

  public static final int negativeButtonDialog = 2131296866;

  public static final int nestedScrollView = 2131296867;

  public static final int never = 2131296868;

  /**
   * The four new_password_ constants fill 2131296869 to 2131296872.
   */
  public static final int new_password_confirm_btn = 2131296869;

  public static final int new_password_confirm_input = 2131296870;

  public static final int new_password_description = 2131296871;

  public static final int new_password_pass_input = 2131296872;

  public static final int noOfFollowersTextView = 2131296873;

  public static final int noScroll = 2131296874;

  public static final int none = 2131296875;

  public static final int normal = 2131296876;

  public static final int notificationBadge = 2131296877;

  public static final int notification_background = 2131296878;

  public static final int notification_main_column = 2131296879;

  public static final int notification_main_column_container = 2131296880;

  public static final int nowrap = 2131296881;

  public static final int obliqueView1 = 2131296882;

  public static final int obliqueView2 = 2131296883;

  public static final int off = 2131296884;

  public static final int offerBadgeContainer = 2131296885;

  public static final int on = 2131296886;

  public static final int onMapClick = 2131296887;

  public static final int onlineOrder = 2131296888;

  public static final int original = 2131296889;

  public static final int originalLayout = 2131296890;

  public static final int otherFiltersButton = 2131296891;

  public static final int outdoorToggleButtonDialog = 2131296892;

  public static final int outline = 2131296893;

  public static final int overlay_row_offer = 2131296894;

  public static final int packed = 2131296895;

  public static final int pager = 2131296896;

  public static final int parallax = 2131296897;

  public static final int parent = 2131296898;

  public static final int parentPanel = 2131296899;

  public static final int parent_matrix = 2131296900;

  public static final int parkingToggleButtonDialog = 2131296901;

  public static final int passwordInput = 2131296902;

  public static final int password_toggle = 2131296903;

  public static final int peekHeight = 2131296904;

  public static final int percent = 2131296905;

  public static final int phoneBadge = 2131296906;

  public static final int phoneNumberInput = 2131296907;

  public static final int phoneNumberTextView = 2131296908;

  public static final int photoCountTextView = 2131296909;

  /**
   * photoImageView1 to photoImageView3 are 2131296910 to 2131296912. The value for suffix N is
   * 2131296909 + N, and 2131296909 is photoCountTextView.
   */
  public static final int photoImageView1 = 2131296910;

  public static final int photoImageView2 = 2131296911;

  public static final int photoImageView3 = 2131296912;

  public static final int pin = 2131296913;

  public static final int placesNearMeButton = 2131296914;

  public static final int playVideoButton = 2131296915;

  public static final int player = 2131296916;

  public static final int pleaseRateVenueButton = 2131296917;

  public static final int popularityToggleButton = 2131296918;

  public static final int position = 2131296919;

  public static final int positiveButtonDialog = 2131296920;

  public static final int priceLevelRadioGroup = 2131296921;

  public static final int priceLevelTextView = 2131296922;

  public static final int priceLevelView = 2131296923;

  public static final int priceTextView = 2131296924;

  public static final int priceToggleFilter = 2131296925;

  public static final int profilePicComment = 2131296926;

  public static final int progress = 2131296927;

  public static final int progress_bar = 2131296928;

  public static final int progress_circular = 2131296929;

  public static final int progress_horizontal = 2131296930;

  public static final int progress_item_id = 2131296931;

  /**
   * promotionCardView and promotionCardView2 are 2131296932 and 2131296933. promotionImageView and
   * promotionImageView2 are 2131296935 and 2131296936, with promotionContainerMain between the two
   * pairs.
   */
  public static final int promotionCardView = 2131296932;

  public static final int promotionCardView2 = 2131296933;

  public static final int promotionContainerMain = 2131296934;

  public static final int promotionImageView = 2131296935;

  public static final int promotionImageView2 = 2131296936;

  /**
   * questionsNContainer for N = 1, 2, 3 is 2131296937, 2131296939 and 2131296940. The step from 1
   * to 2 is two because questions1Divider takes 2131296938, so the suffix cannot be turned into a
   * value by adding it to a base.
   */
  public static final int questions1Container = 2131296937;

  public static final int questions1Divider = 2131296938;

  public static final int questions2Container = 2131296939;

  public static final int questions3Container = 2131296940;

  public static final int radio = 2131296941;

  public static final int rateButtonContainer = 2131296942;

  public static final int rateButtonImageView = 2131296943;

  public static final int rateContainerComment = 2131296944;

  public static final int rateToggleButton = 2131296945;

  /**
   * The eleven recover_ constants fill 2131296946 to 2131296956. The recover_by_email_ group
   * (back, confirm_btn, description, input) starts at 2131296947 and the recover_by_phone_ group
   * with the same suffixes starts at 2131296951, so each phone value is its email partner plus 4.
   */
  public static final int recover_back = 2131296946;

  public static final int recover_by_email_back = 2131296947;

  public static final int recover_by_email_confirm_btn = 2131296948;

  public static final int recover_by_email_description = 2131296949;

  public static final int recover_by_email_input = 2131296950;

  public static final int recover_by_phone_back = 2131296951;

  public static final int recover_by_phone_confirm_btn = 2131296952;

  public static final int recover_by_phone_description = 2131296953;

  public static final int recover_by_phone_input = 2131296954;

  public static final int recover_email_btn = 2131296955;

  public static final int recover_phone_btn = 2131296956;

  public static final int recyclerViewBadgesCheckedIn = 2131296957;

  public static final int recyclerViewClubCard = 2131296958;

  public static final int recyclerViewClubTransaction = 2131296959;

  public static final int recyclerViewCoinScores = 2131296960;

  public static final int recyclerViewComments = 2131296961;

  public static final int recyclerViewCommunicationList = 2131296962;

  public static final int recyclerViewContactList = 2131296963;

  public static final int recyclerViewEvents = 2131296964;

  public static final int recyclerViewGarterioList = 2131296965;

  public static final int recyclerViewImageGallery = 2131296966;

  public static final int recyclerViewListItems = 2131296967;

  public static final int recyclerViewMenuItems = 2131296968;

  public static final int recyclerViewNotification = 2131296969;

  public static final int recyclerViewProfileBadges = 2131296970;

  public static final int recyclerViewReview = 2131296971;

  public static final int recyclerViewReviewImage = 2131296972;

  public static final int recyclerViewUserList = 2131296973;

  /**
   * recyclerview (2131296974) is a different value from every recyclerView-prefixed name above it,
   * such as recyclerViewUserList at 2131296973.
   */
  public static final int recyclerview = 2131296974;

  public static final int relativeLayoutCardViewItem = 2131296975;

  public static final int relativeLayoutCreatorHeader = 2131296976;

  public static final int relativeLayoutFollowers = 2131296977;

  public static final int relativeLayoutFollowings = 2131296978;

  public static final int relativeLayoutFurtherInformation = 2131296979;

  public static final int relativeLayoutLocationPicture = 2131296980;

  public static final int relativeLayoutMenuPicture = 2131296981;

  public static final int relativeLayoutSignOut = 2131296982;

  public static final int relevanceToggleButton = 2131296983;

  public static final int repeat = 2131296984;

  public static final int restart = 2131296985;

  public static final int restaurantBadgeImageView = 2131296986;

  public static final int restaurantToggleButton = 2131296987;

  public static final int retry = 2131296988;

  public static final int reverse = 2131296989;

  public static final int reviewsContainer = 2131296990;

  public static final int right = 2131296991;

  public static final int rightBottom = 2131296992;

  public static final int rightBottomCrop = 2131296993;

  public static final int rightCenter = 2131296994;

  public static final int rightCenterCrop = 2131296995;

  public static final int rightTop = 2131296996;

  public static final int rightTopCrop = 2131296997;

  public static final int right_icon = 2131296998;

  public static final int right_side = 2131296999;

  public static final int root = 2131297000;

  public static final int rounded = 2131297001;

  public static final int row = 2131297002;

  public static final int rowNumberTextView = 2131297003;

  public static final int row_reverse = 2131297004;

  public static final int rulesTextViewAlert = 2131297005;

  public static final int rv = 2131297006;

  public static final int saladBarToggleButtonDialog = 2131297007;

  public static final int satellite = 2131297008;

  public static final int save_non_transition_alpha = 2131297009;

  public static final int save_overlay_view = 2131297010;

  public static final int scale = 2131297011;

  public static final int scoreRecyclerView = 2131297012;

  public static final int screen = 2131297013;

  public static final int scroll = 2131297014;

  public static final int scrollIndicatorDown = 2131297015;

  public static final int scrollIndicatorUp = 2131297016;

  /**
   * scrollView (2131297017) and scroll_view (2131297018) are distinct values one apart. The
   * spelling chosen at a use site decides which number is read.
   */
  public static final int scrollView = 2131297017;

  public static final int scroll_view = 2131297018;

  public static final int scrollable = 2131297019;

  public static final int searchButtonToolbar = 2131297020;

  public static final int searchButtonToolbarMain = 2131297021;

  public static final int searchCityContentContainer = 2131297022;

  public static final int searchCityEditText = 2131297023;

  public static final int searchEditText = 2131297024;

  public static final int searchEditTextMain = 2131297025;

  public static final int searchEmptyViewContainer = 2131297026;

  public static final int searchExtraFiltersRecyclerView = 2131297027;

  public static final int searchFilterIconEmptyView = 2131297028;

  public static final int searchLoadingViewContainer = 2131297029;

  public static final int searchMiniFilterRecyclerViewMain = 2131297030;

  public static final int searchOffersContainer = 2131297031;

  public static final int searchOffersRecyclerView = 2131297032;

  public static final int searchResultListRecyclerView = 2131297033;

  public static final int searchResultMapRecyclerView = 2131297034;

  public static final int searchResultsListContainer = 2131297035;

  public static final int searchResultsMapContainer = 2131297036;

  public static final int searchThisAreaButtonMap = 2131297037;

  /**
   * The ten search_ constants fill 2131297038 (search_badge) to 2131297047 (search_voice_btn).
   * They are distinct from the camel-case search names just above, which end at
   * searchThisAreaButtonMap, 2131297037.
   */
  public static final int search_badge = 2131297038;

  public static final int search_bar = 2131297039;

  public static final int search_button = 2131297040;

  public static final int search_close_btn = 2131297041;

  public static final int search_edit_frame = 2131297042;

  public static final int search_go_btn = 2131297043;

  public static final int search_mag_icon = 2131297044;

  public static final int search_plate = 2131297045;

  public static final int search_src_text = 2131297046;

  public static final int search_voice_btn = 2131297047;

  /**
   * secondBanner is 2131297048, one past search_voice_btn. Its value depends only on its
   * declaration position, not on firstBanner.
   */
  public static final int secondBanner = 2131297048;

  public static final int seeker = 2131297049;

  public static final int select_dialog_listview = 2131297050;

  public static final int selected = 2131297051;

  public static final int selected_album = 2131297052;

  public static final int shareButtonToolbar = 2131297053;

  /**
   * The first of the five shifting_bottom_navigation_ values that pair with
   * fixed_bottom_navigation_. 2131296613 + 441 = 2131297054.
   */
  public static final int shifting_bottom_navigation_badge = 2131297054;

  public static final int shifting_bottom_navigation_container = 2131297055;

  public static final int shifting_bottom_navigation_icon = 2131297056;

  public static final int shifting_bottom_navigation_icon_container = 2131297057;

  public static final int shifting_bottom_navigation_title = 2131297058;

  public static final int shortcut = 2131297059;

  public static final int showCustom = 2131297060;

  public static final int showHome = 2131297061;

  public static final int showMenuItemBadge = 2131297062;

  public static final int showTitle = 2131297063;

  public static final int sightToggleButtonDialog = 2131297064;

  public static final int similarVenuesContainer = 2131297065;

  public static final int similarVenuesViewPager = 2131297066;

  public static final int single_line_item_id = 2131297067;

  public static final int size = 2131297068;

  public static final int skipCollapsed = 2131297069;

  public static final int slide = 2131297070;

  public static final int slideImageView = 2131297071;

  public static final int sliderIndicator = 2131297072;

  public static final int sliderIndicatorOnboarding = 2131297073;

  public static final int sliderViewPager = 2131297074;

  public static final int smallLabel = 2131297075;

  public static final int smileyContainer = 2131297076;

  /**
   * smileyCountTextView1 to smileyCountTextView5 fill 2131297077 to 2131297081, and
   * smileyToggleButton1 to smileyToggleButton5 fill 2131297083 to 2131297087. So
   * smileyToggleButtonN = smileyCountTextViewN + 6, with smileyRadioGroup taking the one value
   * between the runs. For N = 3, 2131297079 + 6 = 2131297085.
   */
  public static final int smileyCountTextView1 = 2131297077;

  public static final int smileyCountTextView2 = 2131297078;

  public static final int smileyCountTextView3 = 2131297079;

  public static final int smileyCountTextView4 = 2131297080;

  public static final int smileyCountTextView5 = 2131297081;

  public static final int smileyRadioGroup = 2131297082;

  public static final int smileyToggleButton1 = 2131297083;

  public static final int smileyToggleButton2 = 2131297084;

  public static final int smileyToggleButton3 = 2131297085;

  public static final int smileyToggleButton4 = 2131297086;

  public static final int smileyToggleButton5 = 2131297087;

  public static final int snackToggleButton = 2131297088;

  public static final int snackbar_action = 2131297089;

  public static final int snackbar_text = 2131297090;

  public static final int snap = 2131297091;

  public static final int snapMargins = 2131297092;

  public static final int software = 2131297093;

  public static final int sortByRadioGroup = 2131297094;

  public static final int sortByTextView = 2131297095;

  public static final int space_around = 2131297096;

  public static final int space_between = 2131297097;

  public static final int spacer = 2131297098;

  public static final int specialTab = 2131297099;

  public static final int spinnerCheckIns = 2131297100;

  public static final int spinnerCheckInsIcon = 2131297101;

  public static final int split_action_bar = 2131297102;

  public static final int spread = 2131297103;

  public static final int spread_inside = 2131297104;

  public static final int src_atop = 2131297105;

  public static final int src_in = 2131297106;

  public static final int src_over = 2131297107;

  public static final int standard = 2131297108;

  /**
   * starRating1 to starRating4 fill 2131297109 to 2131297112. They are followed by
   * starRatingContainer (2131297113) and starRatingContainerReview (2131297114).
   */
  public static final int starRating1 = 2131297109;

  public static final int starRating2 = 2131297110;

  public static final int starRating3 = 2131297111;

  public static final int starRating4 = 2131297112;

  public static final int starRatingContainer = 2131297113;

  public static final int starRatingContainerReview = 2131297114;

  public static final int start = 2131297115;

  public static final int startInside = 2131297116;

  public static final int status_bar_latest_event_content = 2131297117;

  public static final int storeRecyclerView = 2131297118;

  public static final int stretch = 2131297119;

  public static final int stylesRecyclerView = 2131297120;

  public static final int submenuarrow = 2131297121;

  public static final int submit = 2131297122;

  public static final int submitButton = 2131297123;

  public static final int submitButtonDialog = 2131297124;

  public static final int submitCommentButton = 2131297125;

  public static final int submitLoginButton = 2131297126;

  public static final int submit_area = 2131297127;

  public static final int suitableForContainer = 2131297128;

  public static final int suitableForDescriptionTextView = 2131297129;

  public static final int suitableForEventToggleFilter = 2131297130;

  public static final int suitableForTitleTextView = 2131297131;

  /**
   * suitableForToggleButton1 to suitableForToggleButton6 fill 2131297132 to 2131297137. So the
   * value for suffix N is 2131297131 + N, and 2131297131 is suitableForTitleTextView.
   */
  public static final int suitableForToggleButton1 = 2131297132;

  public static final int suitableForToggleButton2 = 2131297133;

  public static final int suitableForToggleButton3 = 2131297134;

  public static final int suitableForToggleButton4 = 2131297135;

  public static final int suitableForToggleButton5 = 2131297136;

  public static final int suitableForToggleButton6 = 2131297137;

  public static final int suitableForTogglesContainer = 2131297138;

  public static final int swipeRefreshNotification = 2131297139;

  public static final int swipeRefreshTimeLine = 2131297140;

  /**
   * The six switch constants fill 2131297141 (switchCheckinPush) to 2131297146
   * (switchVenueMenuOutdated).
   */
  public static final int switchCheckinPush = 2131297141;

  public static final int switchCommentPush = 2131297142;

  public static final int switchFollowByOthers = 2131297143;

  public static final int switchLikePush = 2131297144;

  public static final int switchVenueClosed = 2131297145;

  public static final int switchVenueMenuOutdated = 2131297146;

  public static final int tabMode = 2131297147;

  public static final int tabTextView = 2131297148;

  public static final int tabs = 2131297149;

  /**
   * The eight tag_ constants fill 2131297150 (tag_accessibility_actions) to 2131297157
   * (tag_unhandled_key_listeners).
   */
  public static final int tag_accessibility_actions = 2131297150;

  public static final int tag_accessibility_clickable_spans = 2131297151;

  public static final int tag_accessibility_heading = 2131297152;

  public static final int tag_accessibility_pane_title = 2131297153;

  public static final int tag_screen_reader_focusable = 2131297154;

  public static final int tag_transition_group = 2131297155;

  public static final int tag_unhandled_key_event_manager = 2131297156;

  public static final int tag_unhandled_key_listeners = 2131297157;

  public static final int tagsLayout = 2131297158;

  public static final int terms = 2131297159;

  public static final int terrain = 2131297160;

  public static final int test_checkbox_android_button_tint = 2131297161;

  public static final int test_checkbox_app_button_tint = 2131297162;

  /**
   * text (2131297163) and text2 (2131297164) are adjacent. text2 is text + 1, not text + 2.
   */
  public static final int text = 2131297163;

  public static final int text2 = 2131297164;

  public static final int textContainerVenueCard = 2131297165;

  public static final int textEnd = 2131297166;

  public static final int textInputLayoutAddress = 2131297167;

  public static final int textInputLayoutEmail = 2131297168;

  public static final int textInputLayoutManagerEmail = 2131297169;

  public static final int textInputLayoutManagerMobile = 2131297170;

  public static final int textInputLayoutMobile = 2131297171;

  public static final int textInputLayoutName = 2131297172;

  public static final int textInputLayoutOwner = 2131297173;

  public static final int textInputLayoutOwnerName = 2131297174;

  public static final int textInputLayoutPhone = 2131297175;

  public static final int textInputLayoutType = 2131297176;

  public static final int textSpacerNoButtons = 2131297177;

  public static final int textSpacerNoTitle = 2131297178;

  public static final int textStart = 2131297179;

  public static final int textToggleButtonFilter = 2131297180;

  /**
   * textView is 2131297181 and textView1 to textView6 fill 2131297182 to 2131297187. So textViewN
   * = textView + N for N from 1 to 6, for example 2131297181 + 4 = 2131297185 for textView4.
   */
  public static final int textView = 2131297181;

  public static final int textView1 = 2131297182;

  public static final int textView2 = 2131297183;

  public static final int textView3 = 2131297184;

  public static final int textView4 = 2131297185;

  public static final int textView5 = 2131297186;

  public static final int textView6 = 2131297187;

  public static final int textViewAddLocation = 2131297188;

  public static final int textViewAddNewMenuText = 2131297189;

  public static final int textViewAddNewPalceText = 2131297190;

  public static final int textViewAddRemoveVenueFromList = 2131297191;

  public static final int textViewAddress = 2131297192;

  public static final int textViewCardClubName = 2131297193;

  public static final int textViewCardColor = 2131297194;

  public static final int textViewCardNumber = 2131297195;

  public static final int textViewCardReport = 2131297196;

  public static final int textViewCardStatus = 2131297197;

  public static final int textViewCardUserName = 2131297198;

  public static final int textViewCheckInCoinDescriptionDialog = 2131297199;

  public static final int textViewCheckInDescriptionDialog = 2131297200;

  public static final int textViewCheckInTitleDialog = 2131297201;

  public static final int textViewCheckLoginDialog = 2131297202;

  public static final int textViewCheckedInProfile = 2131297203;

  public static final int textViewClub = 2131297204;

  public static final int textViewClubItem = 2131297205;

  public static final int textViewClubPointsProfile = 2131297206;

  public static final int textViewCoinDescriptionDialog = 2131297207;

  public static final int textViewCoinScoreAction = 2131297208;

  public static final int textViewCoinScoreCoins = 2131297209;

  public static final int textViewCoinScoreTime = 2131297210;

  public static final int textViewCoinScoreTitle = 2131297211;

  public static final int textViewCollapsingTitle = 2131297212;

  public static final int textViewCommentsProfile = 2131297213;

  public static final int textViewContacPageTitle = 2131297214;

  public static final int textViewContactLevel = 2131297215;

  public static final int textViewContactName = 2131297216;

  public static final int textViewCounter = 2131297217;

  public static final int textViewCurrentScore = 2131297218;

  public static final int textViewDash = 2131297219;

  public static final int textViewDate = 2131297220;

  public static final int textViewDayRemaining = 2131297221;

  /**
   * textViewDescription, textViewDescription1 and textViewDescription2 are 2131297222 to
   * 2131297224. textViewDescriptionN = textViewDescription + N for N = 1 and 2.
   */
  public static final int textViewDescription = 2131297222;

  public static final int textViewDescription1 = 2131297223;

  public static final int textViewDescription2 = 2131297224;

  public static final int textViewDescriptionDialog = 2131297225;

  public static final int textViewDescriptionIntro = 2131297226;

  public static final int textViewDialog = 2131297227;

  public static final int textViewDiscount = 2131297228;

  public static final int textViewDiscountAndScore = 2131297229;

  public static final int textViewDislikeCounterEventFriend = 2131297230;

  public static final int textViewEventFriendCheckedIn = 2131297231;

  public static final int textViewEventFriendHeartCounter = 2131297232;

  public static final int textViewEventFriendLevel = 2131297233;

  public static final int textViewEventFriendReview = 2131297234;

  public static final int textViewEventFriendTime = 2131297235;

  public static final int textViewEventFriendTitle = 2131297236;

  public static final int textViewEventFriendVenueRate = 2131297237;

  public static final int textViewEventFriendVenueTitle = 2131297238;

  /**
   * textViewGarterioEventTime (2131297239) and textViewGarterioPremium (2131297241) come before
   * textViewFollow (2131297242). Again, value order follows declarations, not spelling.
   */
  public static final int textViewGarterioEventTime = 2131297239;

  public static final int textViewGarterioEventTitle = 2131297240;

  public static final int textViewGarterioPremium = 2131297241;

  public static final int textViewFollow = 2131297242;

  public static final int textViewFollowForTutorial = 2131297243;

  public static final int textViewFollowers = 2131297244;

  public static final int textViewFollowersProfile = 2131297245;

  public static final int textViewFollowingCommunicationProfile = 2131297246;

  public static final int textViewFollowingList = 2131297247;

  public static final int textViewFriendsProfile = 2131297248;

  public static final int textViewGift = 2131297249;

  /**
   * textViewHeader1 and textViewHeader2 are 2131297250 and 2131297251. The names that follow, from
   * textViewHeaderChecked on, carry on the count with no numeric link to the suffix.
   */
  public static final int textViewHeader1 = 2131297250;

  public static final int textViewHeader2 = 2131297251;

  public static final int textViewHeaderChecked = 2131297252;

  public static final int textViewHeaderComments = 2131297253;

  public static final int textViewHeaderFollowers = 2131297254;

  public static final int textViewHeaderOtherUserAlbums = 2131297255;

  public static final int textViewHeaderOtherUserChecked = 2131297256;

  public static final int textViewHeaderOtherUserComments = 2131297257;

  public static final int textViewHeaderOtherUserFollowers = 2131297258;

  public static final int textViewHeaderUserAlbums = 2131297259;

  public static final int textViewHeaderUserCoins = 2131297260;

  public static final int textViewHeaderUserName = 2131297261;

  public static final int textViewHotOffers = 2131297262;

  public static final int textViewID = 2131297263;

  public static final int textViewIsFollowing = 2131297264;

  public static final int textViewLargeText = 2131297265;

  public static final int textViewLevelProfile = 2131297266;

  public static final int textViewLikeCount = 2131297267;

  public static final int textViewLikeCounterEventFriend = 2131297268;

  public static final int textViewLikes = 2131297269;

  public static final int textViewListProfile = 2131297270;

  public static final int textViewLoading = 2131297271;

  public static final int textViewLongText = 2131297272;

  /**
   * textViewMenuItem, textViewMenuItem1 and textViewMenuItem2 are 2131297273 to 2131297275.
   */
  public static final int textViewMenuItem = 2131297273;

  public static final int textViewMenuItem1 = 2131297274;

  public static final int textViewMenuItem2 = 2131297275;

  public static final int textViewNotificationText = 2131297276;

  public static final int textViewNotificationTime = 2131297277;

  public static final int textViewNotificationTitle = 2131297278;

  public static final int textViewNumberOfLocationPictures = 2131297279;

  public static final int textViewNumberOfMenuPictures = 2131297280;

  public static final int textViewOverallRatingCountProfile = 2131297281;

  public static final int textViewPeriod = 2131297282;

  public static final int textViewPhoneNumber = 2131297283;

  public static final int textViewPhotoProfile = 2131297284;

  public static final int textViewPlaces = 2131297285;

  public static final int textViewPlacesListProfile = 2131297286;

  public static final int textViewPrice = 2131297287;

  public static final int textViewPriceDescription1Dialog = 2131297288;

  public static final int textViewPriceDescription2Dialog = 2131297289;

  public static final int textViewPriceTitleDialog = 2131297290;

  public static final int textViewProfile = 2131297291;

  public static final int textViewProfileBadgeName = 2131297292;

  public static final int textViewProfileIntroduction = 2131297293;

  public static final int textViewProfileLists = 2131297294;

  public static final int textViewRemainingScore = 2131297295;

  public static final int textViewRemainingTime = 2131297296;

  public static final int textViewScore = 2131297297;

  public static final int textViewSetting = 2131297298;

  public static final int textViewShowCheckInToVenueDialog = 2131297299;

  public static final int textViewTitle = 2131297300;

  public static final int textViewTitleDeleteDialog = 2131297301;

  public static final int textViewTitleDialog = 2131297302;

  public static final int textViewTitleDialogFacilities = 2131297303;

  public static final int textViewTitleDialogStyles = 2131297304;

  /**
   * textViewTitleEditDialog1 and textViewTitleEditDialog2 are 2131297305 and 2131297306.
   */
  public static final int textViewTitleEditDialog1 = 2131297305;

  public static final int textViewTitleEditDialog2 = 2131297306;

  public static final int textViewTitleHeader = 2131297307;

  public static final int textViewTitleIntro = 2131297308;

  public static final int textViewTitleMag = 2131297309;

  public static final int textViewTitleStarRatingDialog = 2131297310;

  public static final int textViewUpdateDate = 2131297311;

  public static final int textViewUserCity = 2131297312;

  public static final int textViewUserFollowers = 2131297313;

  public static final int textViewUserFollowing = 2131297314;

  public static final int textViewUserLevel = 2131297315;

  public static final int textViewUserLevelColor = 2131297316;

  public static final int textViewUserName = 2131297317;

  public static final int textViewUserNameEvents = 2131297318;

  public static final int textViewUserScore = 2131297319;

  public static final int textViewVenueClubName = 2131297320;

  public static final int textViewVenuePhoto = 2131297321;

  public static final int textViewVenuePromotionDescriptionDialog = 2131297322;

  public static final int textViewVenuePromotionTitleDialog = 2131297323;

  public static final int textViewWeekScoreProfile = 2131297324;

  public static final int text_input_end_icon = 2131297325;

  /**
   * The nine text_input_layout_ constants fill 2131297326 (city) to 2131297334 (user_id). Each
   * sits 768 or 766 above the edit_text_ constant of the same suffix, not at one fixed distance.
   */
  public static final int text_input_layout_city = 2131297326;

  public static final int text_input_layout_comment = 2131297327;

  /**
   * text_input_layout_email is 2131297328. Its edit_text_ partner is 2131296562, a gap of 766
   * where city and comment have a gap of 768.
   */
  public static final int text_input_layout_email = 2131297328;

  public static final int text_input_layout_gender = 2131297329;

  public static final int text_input_layout_last_name = 2131297330;

  public static final int text_input_layout_mobile = 2131297331;

  public static final int text_input_layout_name = 2131297332;

  public static final int text_input_layout_password = 2131297333;

  public static final int text_input_layout_user_id = 2131297334;

  public static final int text_input_start_icon = 2131297335;

  public static final int text_status = 2131297336;

  public static final int textinput_counter = 2131297337;

  public static final int textinput_error = 2131297338;

  public static final int textinput_helper_text = 2131297339;

  public static final int three_line_item_id = 2131297340;

  public static final int time = 2131297341;

  public static final int title = 2131297342;

  public static final int titleDividerNoCustom = 2131297343;

  public static final int titleTextViewAlert = 2131297344;

  public static final int title_container = 2131297345;

  public static final int title_template = 2131297346;

  public static final int tooExpensivePriceToggleButton = 2131297347;

  /**
   * toolbar is 2131297348, toolbarTitle 2131297349 and toolbar_layout 2131297350. top_toolbar
   * follows at 2131297355 with the top names between them.
   */
  public static final int toolbar = 2131297348;

  public static final int toolbarTitle = 2131297349;

  public static final int toolbar_layout = 2131297350;

  public static final int top = 2131297351;

  public static final int topContainerCitySearch = 2131297352;

  public static final int topImageView = 2131297353;

  public static final int topPanel = 2131297354;

  public static final int top_toolbar = 2131297355;

  public static final int touch_outside = 2131297356;

  /**
   * The five transition_ constants fill 2131297357 (transition_current_scene) to 2131297361
   * (transition_transform).
   */
  public static final int transition_current_scene = 2131297357;

  public static final int transition_layout_save = 2131297358;

  public static final int transition_position = 2131297359;

  public static final int transition_scene_layoutid_cache = 2131297360;

  public static final int transition_transform = 2131297361;

  public static final int triangleBackgroundView = 2131297362;

  /**
   * The five tutorial_ constants fill 2131297363 to 2131297367, from tutorial_mini_search to
   * tutorial_tab_timeline.
   */
  public static final int tutorial_mini_search = 2131297363;

  public static final int tutorial_offer_list = 2131297364;

  public static final int tutorial_tab__garterio_lists = 2131297365;

  public static final int tutorial_tab_lists = 2131297366;

  public static final int tutorial_tab_timeline = 2131297367;

  public static final int tv_badge_text = 2131297368;

  public static final int two_line_item_id = 2131297369;

  public static final int txtTitle = 2131297370;

  public static final int unchecked = 2131297371;

  public static final int uniform = 2131297372;

  public static final int unlabeled = 2131297373;

  public static final int up = 2131297374;

  public static final int updateButtonToolbar = 2131297375;

  public static final int updateDateContainer = 2131297376;

  public static final int useLogo = 2131297377;

  public static final int userCommentTextView = 2131297378;

  public static final int userContainer = 2131297379;

  public static final int userLevelTextView = 2131297380;

  public static final int userNameTextView = 2131297381;

  public static final int userVenueRateCountTextViewDialog = 2131297382;

  public static final int userVenueRateTextViewDialog = 2131297383;

  public static final int userVenueStarRatingCountTextViewDialog = 2131297384;

  public static final int userVenueStarRatingTextViewDialog = 2131297385;

  public static final int venueCardCardView = 2131297386;

  public static final int venueCount = 2131297387;

  public static final int venueImageView = 2131297388;

  public static final int venueOfferBadgeVenue = 2131297389;

  public static final int venueOfferContainerVenue = 2131297390;

  public static final int venueOfferTextViewVenue = 2131297391;

  public static final int venuePlaceholderImageView = 2131297392;

  public static final int venuePromotionContainer = 2131297393;

  public static final int venuePromotionContainerDialog = 2131297394;

  public static final int venueRateTextView = 2131297395;

  public static final int venueRateTextViewDialog = 2131297396;

  public static final int venueRatingTextView = 2131297397;

  public static final int venueStyleContainer = 2131297398;

  public static final int venueStyleDescriptionTextView = 2131297399;

  public static final int venueStyleTitleTextView = 2131297400;

  public static final int venueTypeBadgeContainer = 2131297401;

  public static final int venueTypeRadioGroup = 2131297402;

  public static final int venueTypeTextView = 2131297403;

  public static final int venueTypeToggleFilter = 2131297404;

  public static final int video_duration = 2131297405;

  public static final int video_play_button = 2131297406;

  public static final int video_view = 2131297407;

  public static final int viewAllReviewsButton = 2131297408;

  public static final int viewPager = 2131297409;

  public static final int viewPagerListsView = 2131297410;

  public static final int viewPagerOnBoarding = 2131297411;

  public static final int viewPagerUserProfile = 2131297412;

  /**
   * view_indicator_one, view_indicator_three and view_indicator_two hold 2131297413, 2131297414
   * and 2131297415 in that order. So the value order does not follow the counting order of the
   * words, and the value for "two" is the largest of the three.
   */
  public static final int view_indicator_one = 2131297413;

  public static final int view_indicator_three = 2131297414;

  public static final int view_indicator_two = 2131297415;

  public static final int view_offset_helper = 2131297416;

  public static final int view_pager_fidiclub_intro = 2131297417;

  public static final int viewpump_layout_res = 2131297418;

  public static final int viewpump_tag_id = 2131297419;

  /**
   * visible is 2131297420, far above invisible (2131296732) and gone (2131296640). No arithmetic
   * relates the three.
   */
  public static final int visible = 2131297420;

  public static final int visible_removing_fragment_view_tag = 2131297421;

  public static final int wantToTryListToggleButton = 2131297422;

  public static final int welcomeDescriptionTextView = 2131297423;

  public static final int wide = 2131297424;

  public static final int withText = 2131297425;

  public static final int workingHourRadioGroup = 2131297426;

  public static final int workingHourTextView = 2131297427;

  public static final int wrap = 2131297428;

  public static final int wrap_content = 2131297429;

  /**
   * Highest value in the class, 2131297430. Integer.MAX_VALUE, 2147483647, is only 16186217 above
   * it, so int arithmetic that adds more than that to any constant here wraps to a negative
   * number.
   */
  public static final int wrap_reverse = 2131297430;
}
