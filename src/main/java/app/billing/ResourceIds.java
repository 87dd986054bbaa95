/*
 * Copies int values from the same-named fields of R.id into public static final int fields, so
 * callers can read each value through this class instead of through R.id. There are no methods and
 * no mutable state, and every field is fixed once the class has been initialized. Most fields take
 * their value in their own declaration. Twenty blank finals get theirs from the static block at
 * the bottom, which Java runs after all declaration initializers because static initialization
 * follows textual order. Names are kept in character-code order, so uppercase names come first,
 * underscore-prefixed ones next and lowercase ones last.
 */
package app.billing;

import com.pellelor.videographer.R;

/**
 * Marked final, so no subclass can be declared. No constructor is written, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static.
 */
public final class ResourceIds {

  /**
   * A field initialized straight from R.id.ADD is a constant variable only when R.id.ADD is itself
   * a constant expression. In that case its number is copied into every class that reads
   * ResourceIds.ADD when that class is compiled, so those classes keep the old number until they
   * are recompiled after R.id changes.
   */
  public static final int ADD = R.id.ADD;

  /**
   * Uppercase names sit ahead of every underscore-led and lowercase name because character codes
   * rank 'A' to 'Z' (65 to 90) below '_' (95) and 'a' to 'z' (97 to 122). A new field goes
   * wherever that ranking puts it.
   */
  public static final int ALT = R.id.ALT;

  /**
   * Names with inner underscores compare character by character like any other. BOTTOM_END
   * precedes BOTTOM_START because, after the shared "BOTTOM_", 'E' (69) ranks below 'S' (83).
   */
  public static final int BOTTOM_END = R.id.BOTTOM_END;

  public static final int BOTTOM_START = R.id.BOTTOM_START;

  /**
   * CTRL reads only R.id.CTRL. No field here is derived from another field, so each value depends
   * on exactly one R.id entry, and editing one line affects one name.
   */
  public static final int CTRL = R.id.CTRL;

  public static final int FUNCTION = R.id.FUNCTION;

  /**
   * META comes before MULTIPLY because, at the second character, 'E' (69) ranks below 'U' (85).
   * The lowercase multiply further down is a separate field reading a separate R.id entry.
   */
  public static final int META = R.id.META;

  public static final int MULTIPLY = R.id.MULTIPLY;

  public static final int NO_DEBUG = R.id.NO_DEBUG;

  /**
   * Java names are case-sensitive, so SCREEN and the later lowercase screen are two fields with
   * two sources, R.id.SCREEN and R.id.screen. Neither is an alias of the other, and swapping one
   * for the other in calling code changes which R.id value is used.
   */
  public static final int SCREEN = R.id.SCREEN;

  public static final int SHIFT = R.id.SHIFT;

  public static final int SHOW_ALL = R.id.SHOW_ALL;

  /**
   * SHOW_PATH sits between SHOW_ALL and SHOW_PROGRESS. After "SHOW_", 'A' (65) ranks below 'P'
   * (80), and within "SHOW_P" the next letters, 'A' (65) and 'R' (82), settle the rest.
   */
  public static final int SHOW_PATH = R.id.SHOW_PATH;

  public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;

  /**
   * SRC_ATOP, SRC_IN and SRC_OVER each have a lowercase twin (src_atop, src_in, src_over). The
   * uppercase trio reads uppercase R.id names, so the two groups stay independent of each other.
   */
  public static final int SRC_ATOP = R.id.SRC_ATOP;

  public static final int SRC_IN = R.id.SRC_IN;

  public static final int SRC_OVER = R.id.SRC_OVER;

  public static final int SYM = R.id.SYM;

  public static final int TOP_END = R.id.TOP_END;

  /**
   * TOP_START is the last uppercase name. TOP_END comes first of the pair because 'E' (69) ranks
   * below 'S' (83).
   */
  public static final int TOP_START = R.id.TOP_START;

  /**
   * byte, double, float, long and short are Java keywords and cannot name a field, but a leading
   * underscore makes _byte a legal identifier. These six underscore names sort after TOP_START
   * because '_' (95) outranks 'T' (84), and before accelerate because '_' ranks below 'a' (97).
   */
  public static final int _byte = R.id._byte;

  public static final int _double = R.id._double;

  public static final int _float = R.id._float;

  public static final int _integer = R.id._integer;

  public static final int _long = R.id._long;

  public static final int _short = R.id._short;

  /**
   * accelerate opens the lowercase block. It precedes accessibility_action_clickable_span because,
   * after the shared "acce", the fifth character 'l' (108) ranks below 's' (115).
   */
  public static final int accelerate = R.id.accelerate;

  public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;

  /**
   * The accessibility_custom_action_ series runs in character order, not numeric order. After the
   * shared prefix, "10" comes before "2" because '1' (49) ranks below '2' (50). That gives 0, 1,
   * 10 to 19, 2, 20 to 29, 3, 30, 31 and 4 to 9, covering all thirty-two suffixes from 0 to 31.
   */
  public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;

  public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;

  public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;

  public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;

  public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;

  public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;

  public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;

  public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;

  public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;

  public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;

  public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;

  public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;

  public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;

  public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;

  public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;

  public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;

  public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;

  public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;

  public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;

  public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;

  public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;

  public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;

  public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;

  public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;

  public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;

  public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;

  public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;

  public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;

  public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;

  public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;

  public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;

  /**
   * The series ends at _9 rather than _31 by the same rule: '9' (57) is the highest digit, so a
   * suffix starting with it sorts after every suffix starting with '3'.
   */
  public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;

  /**
   * action0 precedes action_add2 because, at the seventh character, the digit '0' (48) ranks below
   * '_' (95).
   */
  public static final int action0 = R.id.action0;

  public static final int action_add2 = R.id.action_add2;

  public static final int action_bar = R.id.action_bar;

  public static final int action_bar_activity_content = R.id.action_bar_activity_content;

  public static final int action_bar_container = R.id.action_bar_container;

  public static final int action_bar_root = R.id.action_bar_root;

  public static final int action_bar_spinner = R.id.action_bar_spinner;

  public static final int action_bar_subtitle = R.id.action_bar_subtitle;

  public static final int action_bar_title = R.id.action_bar_title;

  public static final int action_container = R.id.action_container;

  public static final int action_context_bar = R.id.action_context_bar;

  public static final int action_cut = R.id.action_cut;

  public static final int action_delete = R.id.action_delete;

  public static final int action_divider = R.id.action_divider;

  public static final int action_done = R.id.action_done;

  public static final int action_favorite = R.id.action_favorite;

  public static final int action_image = R.id.action_image;

  public static final int action_menu_divider = R.id.action_menu_divider;

  public static final int action_menu_presenter = R.id.action_menu_presenter;

  public static final int action_mode_bar = R.id.action_mode_bar;

  public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

  public static final int action_mode_close_button = R.id.action_mode_close_button;

  public static final int action_notification = R.id.action_notification;

  public static final int action_settings = R.id.action_settings;

  public static final int action_share = R.id.action_share;

  public static final int action_text = R.id.action_text;

  public static final int action_unite = R.id.action_unite;

  /**
   * actions comes after the whole action_ group because, at the seventh character, '_' (95) ranks
   * below 's' (115), so every "action_" name sorts first.
   */
  public static final int actions = R.id.actions;

  public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

  /**
   * add reads R.id.add, not R.id.ADD. The two share a spelling but differ in case, so ADD sits at
   * the very top and add sits among the lowercase names.
   */
  public static final int add = R.id.add;

  public static final int alertTitle = R.id.alertTitle;

  public static final int aligned = R.id.aligned;

  public static final int all = R.id.all;

  public static final int always = R.id.always;

  public static final int animateToEnd = R.id.animateToEnd;

  public static final int animateToStart = R.id.animateToStart;

  /**
   * asConfigured precedes async because uppercase 'C' (67) ranks below lowercase 'y' (121).
   * Mixed-case names therefore do not follow dictionary order.
   */
  public static final int asConfigured = R.id.asConfigured;

  public static final int async = R.id.async;

  public static final int auto = R.id.auto;

  public static final int autoComplete = R.id.autoComplete;

  public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;

  public static final int autoCompleteToStart = R.id.autoCompleteToStart;

  /**
   * autoFitCamera2 follows autoCompleteToStart because, after "auto", 'F' (70) ranks above 'C'
   * (67). The trailing digit is part of the name and takes part in no computation.
   */
  public static final int autoFitCamera2 = R.id.autoFitCamera2;

  public static final int autoFitTextureView2 = R.id.autoFitTextureView2;

  public static final int back = R.id.back;

  public static final int barrier = R.id.barrier;

  public static final int baseline = R.id.baseline;

  public static final int beginOnFirstDraw = R.id.beginOnFirstDraw;

  public static final int beginning = R.id.beginning;

  public static final int bell = R.id.bell;

  public static final int blocking = R.id.blocking;

  public static final int bold = R.id.bold;

  public static final int bottom = R.id.bottom;

  public static final int bounce = R.id.bounce;

  /**
   * btnTestFFmpeg sorts before button because "bt" and "bu" differ at the second character, where
   * 't' (116) ranks below 'u' (117).
   */
  public static final int btnTestFFmpeg = R.id.btnTestFFmpeg;

  /**
   * The button series is compared one character at a time, with a shorter prefix first. So the
   * order is button, button10, button11, button12, button1333, button14 and onward, and button2
   * comes only after button19.
   */
  public static final int button = R.id.button;

  /**
   * button10 is declared without a value, so it is a blank final that the static block must assign
   * exactly once. Java rejects the class at compile time if that assignment is absent or repeated.
   */
  public static final int button10;

  /**
   * Blank finals like button11 are never constant variables, whatever R.id.button11 is. Calling
   * code reads them at run time and cannot use them as switch case labels. Reading one from
   * another class triggers initialization of this class if that has not yet run.
   */
  public static final int button11;

  public static final int button12 = R.id.button12;

  /**
   * button1333 lands between button12 and button14. At the eighth character, '3' (51) ranks above
   * '2' (50) and below '4' (52), and the digits after that are never compared.
   */
  public static final int button1333 = R.id.button1333;

  public static final int button14 = R.id.button14;

  public static final int button15 = R.id.button15;

  public static final int button16 = R.id.button16;

  public static final int button17 = R.id.button17;

  public static final int button18 = R.id.button18;

  public static final int button19 = R.id.button19;

  /**
   * button2 comes after button19 because, at the seventh character, '2' (50) ranks above '1' (49),
   * whatever the lengths of the names.
   */
  public static final int button2 = R.id.button2;

  public static final int button20 = R.id.button20;

  public static final int button21 = R.id.button21;

  public static final int button22 = R.id.button22;

  public static final int button23 = R.id.button23;

  public static final int button24 = R.id.button24;

  public static final int button25 = R.id.button25;

  public static final int button26 = R.id.button26;

  public static final int button27 = R.id.button27;

  public static final int button28 = R.id.button28;

  public static final int button3 = R.id.button3;

  /**
   * button30 sits right after button3, which is its prefix, and before button4 because '3' (51)
   * ranks below '4' (52).
   */
  public static final int button30 = R.id.button30;

  public static final int button4 = R.id.button4;

  public static final int button5 = R.id.button5;

  public static final int button6 = R.id.button6;

  /**
   * button7 is a blank final between two fields that are initialized in their declarations. Which
   * kind a field is cannot be told from its name, so check the declaration before relying on a
   * field as a compile-time constant.
   */
  public static final int button7;

  public static final int button8 = R.id.button8;

  public static final int button9 = R.id.button9;

  /**
   * buttonCut follows button9 because 'C' (67) ranks above '9' (57), so letters after "button"
   * come after all the digit-led names.
   */
  public static final int buttonCut = R.id.buttonCut;

  public static final int buttonPanel = R.id.buttonPanel;

  /**
   * button_add_project is a blank final placed after buttonPanel because '_' (95) ranks above 'P'
   * (80). Its value is set near the top of the static block.
   */
  public static final int button_add_project;

  public static final int button_start = R.id.button_start;

  public static final int button_stop = R.id.button_stop;

  public static final int cancel_action = R.id.cancel_action;

  public static final int cancel_button = R.id.cancel_button;

  /**
   * Each initializer is a plain read of one R.id field with no arithmetic. Every value therefore
   * equals its source as read at class initialization, and being final it does not change
   * afterwards through ordinary Java code.
   */
  public static final int cardView = R.id.cardView;

  public static final int center = R.id.center;

  public static final int center_horizontal = R.id.center_horizontal;

  public static final int center_vertical = R.id.center_vertical;

  public static final int chain = R.id.chain;

  public static final int chains = R.id.chains;

  public static final int checkbox = R.id.checkbox;

  public static final int checked = R.id.checked;

  public static final int chip = R.id.chip;

  /**
   * chip1, chip2 and chip3 follow chip because a name that is a prefix of another comes first.
   * chip_group follows chip3 because '3' (51) ranks below '_' (95).
   */
  public static final int chip1 = R.id.chip1;

  public static final int chip2 = R.id.chip2;

  public static final int chip3 = R.id.chip3;

  public static final int chip_group = R.id.chip_group;

  public static final int chronometer = R.id.chronometer;

  public static final int clear_text = R.id.clear_text;

  public static final int clip_horizontal = R.id.clip_horizontal;

  public static final int clip_vertical = R.id.clip_vertical;

  public static final int collapseActionView = R.id.collapseActionView;

  public static final int compatible = R.id.compatible;

  public static final int confirm_button = R.id.confirm_button;

  /**
   * constraintLayout precedes container because, after "con", the fourth character 's' (115) ranks
   * below 't' (116).
   */
  public static final int constraintLayout = R.id.constraintLayout;

  /**
   * container and content both start with "cont", and at the fifth character 'a' (97) ranks below
   * 'e' (101), so container comes first. contentPanel follows content because it extends that
   * name.
   */
  public static final int container = R.id.container;

  public static final int content = R.id.content;

  public static final int contentPanel = R.id.contentPanel;

  public static final int coordinator = R.id.coordinator;

  public static final int cos = R.id.cos;

  public static final int custom = R.id.custom;

  public static final int customPanel = R.id.customPanel;

  /**
   * custom_dialog_layout_design_user_input follows customPanel because, after "custom", 'P' (80)
   * ranks below '_' (95).
   */
  public static final int custom_dialog_layout_design_user_input = R.id.custom_dialog_layout_design_user_input;

  public static final int cut = R.id.cut;

  public static final int date_picker_actions = R.id.date_picker_actions;

  public static final int daysVideo = R.id.daysVideo;

  public static final int decelerate = R.id.decelerate;

  public static final int decelerateAndComplete = R.id.decelerateAndComplete;

  public static final int decor_content_parent = R.id.decor_content_parent;

  public static final int default_activity_button = R.id.default_activity_button;

  public static final int deltaRelative = R.id.deltaRelative;

  public static final int design_bottom_sheet = R.id.design_bottom_sheet;

  public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

  public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

  public static final int design_menu_item_text = R.id.design_menu_item_text;

  public static final int design_navigation_view = R.id.design_navigation_view;

  public static final int dialog_button = R.id.dialog_button;

  public static final int dimensions = R.id.dimensions;

  public static final int direct = R.id.direct;

  public static final int disableHome = R.id.disableHome;

  public static final int disablePostScroll = R.id.disablePostScroll;

  public static final int disableScroll = R.id.disableScroll;

  /**
   * donation sorts before dot because, after "do", 'n' (110) ranks below 't' (116).
   */
  public static final int donation = R.id.donation;

  public static final int dot = R.id.dot;

  public static final int dragDown = R.id.dragDown;

  public static final int dragEnd = R.id.dragEnd;

  public static final int dragLeft = R.id.dragLeft;

  public static final int dragRight = R.id.dragRight;

  public static final int dragStart = R.id.dragStart;

  public static final int dragUp = R.id.dragUp;

  public static final int dropdown_menu = R.id.dropdown_menu;

  public static final int easeIn = R.id.easeIn;

  public static final int easeInOut = R.id.easeInOut;

  public static final int easeOut = R.id.easeOut;

  public static final int edit_query = R.id.edit_query;

  public static final int end = R.id.end;

  public static final int end_padder = R.id.end_padder;

  public static final int enterAlways = R.id.enterAlways;

  public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;

  public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;

  /**
   * Fields sharing a prefix such as exo_ form one contiguous run only because of the sorting.
   * Nothing in the class groups or links them, and each still reads only its own R.id entry.
   */
  public static final int exo_ad_overlay = R.id.exo_ad_overlay;

  public static final int exo_artwork = R.id.exo_artwork;

  public static final int exo_buffering = R.id.exo_buffering;

  public static final int exo_content_frame = R.id.exo_content_frame;

  public static final int exo_controller = R.id.exo_controller;

  public static final int exo_controller_placeholder = R.id.exo_controller_placeholder;

  public static final int exo_duration = R.id.exo_duration;

  public static final int exo_error_message = R.id.exo_error_message;

  public static final int exo_ffwd = R.id.exo_ffwd;

  public static final int exo_next = R.id.exo_next;

  public static final int exo_overlay = R.id.exo_overlay;

  public static final int exo_pause = R.id.exo_pause;

  public static final int exo_play = R.id.exo_play;

  public static final int exo_position = R.id.exo_position;

  public static final int exo_prev = R.id.exo_prev;

  public static final int exo_progress = R.id.exo_progress;

  public static final int exo_progress_placeholder = R.id.exo_progress_placeholder;

  public static final int exo_repeat_toggle = R.id.exo_repeat_toggle;

  public static final int exo_rew = R.id.exo_rew;

  public static final int exo_shuffle = R.id.exo_shuffle;

  public static final int exo_shutter = R.id.exo_shutter;

  public static final int exo_subtitles = R.id.exo_subtitles;

  public static final int exo_track_selection_view = R.id.exo_track_selection_view;

  public static final int exo_vr = R.id.exo_vr;

  /**
   * expand_activities_button precedes expanded_menu because, after "expand", '_' (95) ranks below
   * 'e' (101).
   */
  public static final int expand_activities_button = R.id.expand_activities_button;

  public static final int expand_collapse = R.id.expand_collapse;

  public static final int expanded_menu = R.id.expanded_menu;

  public static final int fab = R.id.fab;

  public static final int fade = R.id.fade;

  /**
   * fill, fillCenter, fillEnd and fillStart come before fill_horizontal, and fill_vertical comes
   * before filled. Uppercase letters rank below '_', and '_' ranks below every lowercase letter.
   */
  public static final int fill = R.id.fill;

  public static final int fillCenter = R.id.fillCenter;

  public static final int fillEnd = R.id.fillEnd;

  public static final int fillStart = R.id.fillStart;

  public static final int fill_horizontal = R.id.fill_horizontal;

  public static final int fill_vertical = R.id.fill_vertical;

  public static final int filled = R.id.filled;

  public static final int fit = R.id.fit;

  public static final int fitCenter = R.id.fitCenter;

  public static final int fitEnd = R.id.fitEnd;

  public static final int fitStart = R.id.fitStart;

  public static final int fitToContents = R.id.fitToContents;

  public static final int fixed = R.id.fixed;

  public static final int fixed_height = R.id.fixed_height;

  public static final int fixed_width = R.id.fixed_width;

  public static final int flip = R.id.flip;

  public static final int floating = R.id.floating;

  public static final int forever = R.id.forever;

  public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;

  /**
   * frameLayout follows fragment_container_view_tag because, after "fra", 'g' (103) ranks below
   * 'm' (109).
   */
  public static final int frameLayout = R.id.frameLayout;

  public static final int front = R.id.front;

  public static final int fullscreenCameraActivity = R.id.fullscreenCameraActivity;

  public static final int ghost_view = R.id.ghost_view;

  public static final int ghost_view_holder = R.id.ghost_view_holder;

  public static final int glide_custom_view_target_tag = R.id.glide_custom_view_target_tag;

  public static final int gone = R.id.gone;

  public static final int graph = R.id.graph;

  public static final int graph_wrap = R.id.graph_wrap;

  public static final int group_divider = R.id.group_divider;

  /**
   * groups comes after group_divider because, at the sixth character, '_' (95) ranks below 's'
   * (115).
   */
  public static final int groups = R.id.groups;

  public static final int hideable = R.id.hideable;

  public static final int home = R.id.home;

  public static final int homeAsUp = R.id.homeAsUp;

  public static final int honorRequest = R.id.honorRequest;

  public static final int icon = R.id.icon;

  public static final int icon_frame = R.id.icon_frame;

  public static final int icon_group = R.id.icon_group;

  public static final int ifRoom = R.id.ifRoom;

  public static final int ignore = R.id.ignore;

  public static final int ignoreRequest = R.id.ignoreRequest;

  public static final int image = R.id.image;

  /**
   * imageButton starts a run that mixes blank finals with initialized fields. imageButton,
   * imageButton10, imageButton11, imageButton12, imageButton29, imageButton3, imageButton8,
   * imageButton9 and imageButtonPlay get their values in the static block. imageButton2,
   * imageButton444, imageButton5, imageButtonPlay4 and imageButtonStop are set in their
   * declarations.
   */
  public static final int imageButton;

  public static final int imageButton10;

  public static final int imageButton11;

  public static final int imageButton12;

  /**
   * imageButton2 is a constant variable when R.id.imageButton2 is a constant expression, but its
   * neighbour imageButton3 never can be because it is a blank final. In a switch, only
   * imageButton2 could ever appear as a case label.
   */
  public static final int imageButton2 = R.id.imageButton2;

  public static final int imageButton29;

  public static final int imageButton3;

  /**
   * imageButton444 falls between imageButton3 and imageButton5 because its twelfth character, '4'
   * (52), ranks between '3' (51) and '5' (53). Its later digits are never compared.
   */
  public static final int imageButton444 = R.id.imageButton444;

  public static final int imageButton5 = R.id.imageButton5;

  public static final int imageButton8;

  public static final int imageButton9;

  /**
   * imageButtonPlay, a blank final, comes before imageButtonPlay4, which is initialized in its
   * declaration, because a name that is a prefix of another sorts first.
   */
  public static final int imageButtonPlay;

  public static final int imageButtonPlay4 = R.id.imageButtonPlay4;

  public static final int imageButtonStop = R.id.imageButtonStop;

  /**
   * imageLock sorts after every imageButton name because, at the sixth character, 'B' (66) ranks
   * below 'L' (76).
   */
  public static final int imageLock = R.id.imageLock;

  public static final int imageView = R.id.imageView;

  public static final int imageView2 = R.id.imageView2;

  public static final int imageView3 = R.id.imageView3;

  public static final int imageView4 = R.id.imageView4;

  public static final int imageView5 = R.id.imageView5;

  public static final int info = R.id.info;

  public static final int input_text = R.id.input_text;

  public static final int invisible = R.id.invisible;

  public static final int italic = R.id.italic;

  public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

  public static final int jumpToEnd = R.id.jumpToEnd;

  public static final int jumpToStart = R.id.jumpToStart;

  public static final int key = R.id.key;

  public static final int keyText = R.id.keyText;

  public static final int labeled = R.id.labeled;

  public static final int largeLabel = R.id.largeLabel;

  public static final int layout = R.id.layout;

  public static final int left = R.id.left;

  public static final int line1 = R.id.line1;

  public static final int line3 = R.id.line3;

  /**
   * linear comes after line1 and line3 because, at the fifth character, '1' (49) and '3' (51) rank
   * below 'a' (97).
   */
  public static final int linear = R.id.linear;

  public static final int linearLayout = R.id.linearLayout;

  /**
   * linearLayout111 sorts after linearLayout, its prefix, and before linearLayout2 because '1'
   * (49) ranks below '2' (50).
   */
  public static final int linearLayout111 = R.id.linearLayout111;

  public static final int linearLayout2 = R.id.linearLayout2;

  public static final int linearLayout3 = R.id.linearLayout3;

  public static final int listMode = R.id.listMode;

  /**
   * listView2, listView3 and listView5 precede list_item because 'V' (86) ranks below '_' (95).
   */
  public static final int listView2 = R.id.listView2;

  public static final int listView3 = R.id.listView3;

  public static final int listView5 = R.id.listView5;

  public static final int list_item = R.id.list_item;

  public static final int masked = R.id.masked;

  public static final int material_target_prompt_view = R.id.material_target_prompt_view;

  public static final int media_actions = R.id.media_actions;

  public static final int menu1 = R.id.menu1;

  public static final int menu2 = R.id.menu2;

  public static final int message = R.id.message;

  public static final int middle = R.id.middle;

  public static final int mini = R.id.mini;

  public static final int mixed = R.id.mixed;

  public static final int monospace = R.id.monospace;

  public static final int month_grid = R.id.month_grid;

  public static final int month_navigation_bar = R.id.month_navigation_bar;

  public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

  public static final int month_navigation_next = R.id.month_navigation_next;

  public static final int month_navigation_previous = R.id.month_navigation_previous;

  public static final int month_title = R.id.month_title;

  public static final int motion_base = R.id.motion_base;

  public static final int mpm_popup_menu_item_icon = R.id.mpm_popup_menu_item_icon;

  public static final int mpm_popup_menu_item_label = R.id.mpm_popup_menu_item_label;

  public static final int mpm_popup_menu_item_nested_icon = R.id.mpm_popup_menu_item_nested_icon;

  public static final int mpm_popup_menu_section_header_label = R.id.mpm_popup_menu_section_header_label;

  public static final int mpm_popup_menu_section_separator = R.id.mpm_popup_menu_section_separator;

  public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

  public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

  public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

  public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

  public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;

  public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

  public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

  public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

  public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

  public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

  public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

  public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;

  public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

  public static final int mtrl_picker_header = R.id.mtrl_picker_header;

  public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

  public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

  public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

  public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

  public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

  public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

  public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

  /**
   * multiply and MULTIPLY are independent fields reading R.id.multiply and R.id.MULTIPLY
   * respectively.
   */
  public static final int multiply = R.id.multiply;

  public static final int nav_controller_view_tag = R.id.nav_controller_view_tag;

  public static final int nav_host_fragment = R.id.nav_host_fragment;

  public static final int nav_host_fragment_container = R.id.nav_host_fragment_container;

  public static final int nav_view = R.id.nav_view;

  /**
   * navigation2_one, navigation2_three and navigation2_two are ordered by their word suffixes: 'o'
   * before 't', then "th" before "tw". All three come before navigation_dashboard because '2' (50)
   * ranks below '_' (95).
   */
  public static final int navigation2_one = R.id.navigation2_one;

  public static final int navigation2_three = R.id.navigation2_three;

  public static final int navigation2_two = R.id.navigation2_two;

  public static final int navigation_dashboard = R.id.navigation_dashboard;

  public static final int navigation_favorite = R.id.navigation_favorite;

  public static final int navigation_header_container = R.id.navigation_header_container;

  public static final int navigation_home = R.id.navigation_home;

  public static final int navigation_notifications = R.id.navigation_notifications;

  public static final int navigation_unite = R.id.navigation_unite;

  public static final int never = R.id.never;

  /**
   * noScroll precedes none because uppercase 'S' (83) ranks below lowercase 'n' (110).
   */
  public static final int noScroll = R.id.noScroll;

  public static final int none = R.id.none;

  public static final int normal = R.id.normal;

  public static final int notification_background = R.id.notification_background;

  public static final int notification_main_column = R.id.notification_main_column;

  public static final int notification_main_column_container = R.id.notification_main_column_container;

  public static final int off = R.id.off;

  public static final int on = R.id.on;

  public static final int one = R.id.one;

  public static final int outline = R.id.outline;

  public static final int packed = R.id.packed;

  public static final int parallax = R.id.parallax;

  public static final int parent = R.id.parent;

  public static final int parentPanel = R.id.parentPanel;

  /**
   * parent, parentPanel, parentRelative and parent_matrix follow the uppercase-then-underscore
   * rule: 'P' (80) ranks below 'R' (82), which ranks below '_' (95).
   */
  public static final int parentRelative = R.id.parentRelative;

  public static final int parent_matrix = R.id.parent_matrix;

  public static final int password_toggle = R.id.password_toggle;

  public static final int path = R.id.path;

  public static final int pathRelative = R.id.pathRelative;

  public static final int peekHeight = R.id.peekHeight;

  public static final int percent = R.id.percent;

  public static final int performance = R.id.performance;

  public static final int pin = R.id.pin;

  public static final int player_view = R.id.player_view;

  public static final int position = R.id.position;

  public static final int postLayout = R.id.postLayout;

  public static final int prefs_title = R.id.prefs_title;

  public static final int progressBar = R.id.progressBar;

  public static final int progress_circular = R.id.progress_circular;

  public static final int progress_horizontal = R.id.progress_horizontal;

  public static final int questionSwitcher = R.id.questionSwitcher;

  public static final int radio = R.id.radio;

  public static final int radioButton = R.id.radioButton;

  public static final int radioButton2 = R.id.radioButton2;

  public static final int radioGroup = R.id.radioGroup;

  public static final int rangeSeekbar = R.id.rangeSeekbar;

  public static final int ratio = R.id.ratio;

  public static final int rectangles = R.id.rectangles;

  public static final int recyclerView = R.id.recyclerView;

  /**
   * recyclerView and recycler_view are separate fields with separate R.id sources. recyclerView
   * comes first because 'V' (86) ranks below '_' (95).
   */
  public static final int recycler_view = R.id.recycler_view;

  public static final int reverseSawtooth = R.id.reverseSawtooth;

  public static final int right = R.id.right;

  public static final int right_icon = R.id.right_icon;

  public static final int right_side = R.id.right_side;

  public static final int rounded = R.id.rounded;

  public static final int row_index_key = R.id.row_index_key;

  public static final int sans = R.id.sans;

  public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

  public static final int save_overlay_view = R.id.save_overlay_view;

  public static final int sawtooth = R.id.sawtooth;

  public static final int scale = R.id.scale;

  public static final int screen = R.id.screen;

  public static final int scroll = R.id.scroll;

  public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

  public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

  public static final int scrollView = R.id.scrollView;

  /**
   * scrollView precedes scrollable because 'V' (86) ranks below 'a' (97), although a case-blind
   * dictionary order would put scrollable first.
   */
  public static final int scrollable = R.id.scrollable;

  public static final int search_badge = R.id.search_badge;

  public static final int search_bar = R.id.search_bar;

  public static final int search_button = R.id.search_button;

  public static final int search_close_btn = R.id.search_close_btn;

  public static final int search_edit_frame = R.id.search_edit_frame;

  public static final int search_go_btn = R.id.search_go_btn;

  public static final int search_mag_icon = R.id.search_mag_icon;

  public static final int search_plate = R.id.search_plate;

  public static final int search_src_text = R.id.search_src_text;

  public static final int search_voice_btn = R.id.search_voice_btn;

  /**
   * seekBar and seekbar differ only in case and read different R.id fields. seekBar sorts first
   * because 'B' (66) ranks below 'b' (98).
   */
  public static final int seekBar = R.id.seekBar;

  public static final int seekbar = R.id.seekbar;

  public static final int seekbar_value = R.id.seekbar_value;

  public static final int select_dialog_listview = R.id.select_dialog_listview;

  public static final int selected = R.id.selected;

  public static final int serif = R.id.serif;

  public static final int settings = R.id.settings;

  public static final int shortcut = R.id.shortcut;

  public static final int showCustom = R.id.showCustom;

  public static final int showHome = R.id.showHome;

  public static final int showTitle = R.id.showTitle;

  public static final int sin = R.id.sin;

  public static final int skipCollapsed = R.id.skipCollapsed;

  public static final int slide = R.id.slide;

  public static final int smallLabel = R.id.smallLabel;

  public static final int snackbar_action = R.id.snackbar_action;

  public static final int snackbar_text = R.id.snackbar_text;

  public static final int snap = R.id.snap;

  public static final int snapMargins = R.id.snapMargins;

  public static final int spacer = R.id.spacer;

  public static final int spherical_gl_surface_view = R.id.spherical_gl_surface_view;

  public static final int spinner = R.id.spinner;

  public static final int spline = R.id.spline;

  public static final int split_action_bar = R.id.split_action_bar;

  public static final int spread = R.id.spread;

  public static final int spread_inside = R.id.spread_inside;

  public static final int spring_dot = R.id.spring_dot;

  public static final int square = R.id.square;

  /**
   * src_atop, src_in and src_over read lowercase R.id names and have no link to SRC_ATOP, SRC_IN
   * and SRC_OVER near the top of the class.
   */
  public static final int src_atop = R.id.src_atop;

  public static final int src_in = R.id.src_in;

  public static final int src_over = R.id.src_over;

  public static final int standard = R.id.standard;

  public static final int start = R.id.start;

  public static final int startHorizontal = R.id.startHorizontal;

  public static final int startVertical = R.id.startVertical;

  public static final int staticLayout = R.id.staticLayout;

  public static final int staticPostLayout = R.id.staticPostLayout;

  public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;

  public static final int stop = R.id.stop;

  public static final int stretch = R.id.stretch;

  public static final int submenuarrow = R.id.submenuarrow;

  public static final int submit_area = R.id.submit_area;

  public static final int surface_view = R.id.surface_view;

  public static final int switchAltMode = R.id.switchAltMode;

  public static final int switchCamera = R.id.switchCamera;

  /**
   * switchCameraBtn is a blank final that follows switchCamera, its prefix. switchWidget comes
   * next because 'C' (67) ranks below 'W' (87).
   */
  public static final int switchCameraBtn;

  public static final int switchWidget = R.id.switchWidget;

  /**
   * tabMode precedes tableLayout because 'M' (77) ranks below 'l' (108).
   */
  public static final int tabMode = R.id.tabMode;

  public static final int tableLayout = R.id.tableLayout;

  public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;

  public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;

  public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;

  public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;

  public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;

  public static final int tag_transition_group = R.id.tag_transition_group;

  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

  public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;

  public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;

  public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;

  public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;

  public static final int text = R.id.text;

  public static final int text2 = R.id.text2;

  public static final int textEnd = R.id.textEnd;

  public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

  public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

  public static final int textStart = R.id.textStart;

  /**
   * The textView series again sorts by characters. textView comes first, then textView10 to
   * textView18, then textView2, with textView20 onward after it.
   */
  public static final int textView = R.id.textView;

  public static final int textView10 = R.id.textView10;

  public static final int textView11 = R.id.textView11;

  public static final int textView12 = R.id.textView12;

  public static final int textView13 = R.id.textView13;

  public static final int textView14 = R.id.textView14;

  public static final int textView15 = R.id.textView15;

  public static final int textView16 = R.id.textView16;

  public static final int textView17 = R.id.textView17;

  public static final int textView18 = R.id.textView18;

  /**
   * textView2 and textView3 are blank finals, while their numbered neighbours are initialized in
   * their declarations. They are the only numbered textView fields that can never serve as
   * compile-time constants.
   */
  public static final int textView2;

  public static final int textView20 = R.id.textView20;

  public static final int textView21 = R.id.textView21;

  /**
   * textView211 sits between textView21 and textView22. It extends textView21, and its tenth
   * character '1' (49) ranks below the '2' (50) of textView22.
   */
  public static final int textView211 = R.id.textView211;

  public static final int textView22 = R.id.textView22;

  public static final int textView23 = R.id.textView23;

  public static final int textView24 = R.id.textView24;

  public static final int textView3;

  public static final int textView4 = R.id.textView4;

  public static final int textView5 = R.id.textView5;

  public static final int textView6 = R.id.textView6;

  public static final int textView7 = R.id.textView7;

  public static final int textView8 = R.id.textView8;

  public static final int textView9 = R.id.textView9;

  /**
   * textView_FullScreenCamera is a blank final placed after textView9 because '_' (95) ranks above
   * '9' (57). textView_FullScreenCamera2 and textView_timer follow it, since 'F' (70) ranks below
   * 't' (116).
   */
  public static final int textView_FullScreenCamera;

  public static final int textView_FullScreenCamera2 = R.id.textView_FullScreenCamera2;

  public static final int textView_timer = R.id.textView_timer;

  /**
   * text_home follows every textView name because, at the fifth character, 'V' (86) ranks below
   * '_' (95).
   */
  public static final int text_home = R.id.text_home;

  public static final int text_input_end_icon = R.id.text_input_end_icon;

  public static final int text_input_start_icon = R.id.text_input_start_icon;

  /**
   * textinput_counter comes after text_input_start_icon because, at the fifth character, '_' (95)
   * ranks below 'i' (105). The two spellings are different names reading different R.id entries.
   */
  public static final int textinput_counter = R.id.textinput_counter;

  public static final int textinput_error = R.id.textinput_error;

  public static final int textinput_helper_text = R.id.textinput_helper_text;

  public static final int textinput_placeholder = R.id.textinput_placeholder;

  public static final int textinput_prefix_text = R.id.textinput_prefix_text;

  public static final int textinput_suffix_text = R.id.textinput_suffix_text;

  public static final int texture_view = R.id.texture_view;

  public static final int time = R.id.time;

  public static final int title = R.id.title;

  public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

  public static final int title_template = R.id.title_template;

  public static final int toggle = R.id.toggle;

  public static final int toggleButton3 = R.id.toggleButton3;

  public static final int toolbar = R.id.toolbar;

  public static final int toolbar2 = R.id.toolbar2;

  public static final int toolbar3 = R.id.toolbar3;

  public static final int toolbar4 = R.id.toolbar4;

  public static final int toolbar5 = R.id.toolbar5;

  public static final int toolbar6 = R.id.toolbar6;

  public static final int top = R.id.top;

  public static final int topPanel = R.id.topPanel;

  public static final int touch_outside = R.id.touch_outside;

  public static final int transitionToEnd = R.id.transitionToEnd;

  public static final int transitionToStart = R.id.transitionToStart;

  public static final int transition_current_scene = R.id.transition_current_scene;

  public static final int transition_layout_save = R.id.transition_layout_save;

  public static final int transition_position = R.id.transition_position;

  public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

  public static final int transition_transform = R.id.transition_transform;

  public static final int triangle = R.id.triangle;

  public static final int unchecked = R.id.unchecked;

  public static final int uniform = R.id.uniform;

  public static final int unlabeled = R.id.unlabeled;

  public static final int up = R.id.up;

  public static final int useLogo = R.id.useLogo;

  public static final int value = R.id.value;

  public static final int valueText = R.id.valueText;

  public static final int video = R.id.video;

  /**
   * videoView2 is a blank final. Its name places it between video and
   * video_decoder_gl_surface_view, since 'V' (86) ranks below '_' (95), but it gets its value only
   * when the static block runs.
   */
  public static final int videoView2;

  public static final int video_decoder_gl_surface_view = R.id.video_decoder_gl_surface_view;

  public static final int viewFinder = R.id.viewFinder;

  public static final int viewFinder222 = R.id.viewFinder222;

  /**
   * viewPager2 and viewPagerStart are both blank finals. viewPager2 comes first because '2' (50)
   * ranks below 'S' (83).
   */
  public static final int viewPager2;

  public static final int viewPagerStart;

  public static final int view_offset_helper = R.id.view_offset_helper;

  public static final int visible = R.id.visible;

  public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

  public static final int when_playing = R.id.when_playing;

  /**
   * withText precedes withinBounds because uppercase 'T' (84) ranks below lowercase 'i' (105).
   */
  public static final int withText = R.id.withText;

  public static final int withinBounds = R.id.withinBounds;

  public static final int worm_dot = R.id.worm_dot;

  public static final int worm_dots_indicator = R.id.worm_dots_indicator;

  public static final int wrap = R.id.wrap;

  public static final int wrap_content = R.id.wrap_content;

  public static final int zero_corner_chip = R.id.zero_corner_chip;

  /**
   * zoom is the last declared field and follows zero_corner_chip because, at the second character,
   * 'e' (101) ranks below 'o' (111).
   */
  public static final int zoom = R.id.zoom;

  static {
    // Assigns the blank finals, one statement each, in the same character order as their
    // declarations. Java requires each blank final static field to be definitely assigned exactly
    // once in a static initializer. Adding a field without an initializer therefore means adding a
    // line here, and removing a line here without its declaration stops compilation. Any read of
    // these fields before this block finishes, possible only while this class is still being
    // initialized, sees 0.
    button10 = R.id.button10;
    button11 = R.id.button11;
    button7 = R.id.button7;
    button_add_project = R.id.button_add_project;
    imageButton = R.id.imageButton;
    imageButton10 = R.id.imageButton10;
    imageButton11 = R.id.imageButton11;
    imageButton12 = R.id.imageButton12;
    imageButton29 = R.id.imageButton29;
    imageButton3 = R.id.imageButton3;
    imageButton8 = R.id.imageButton8;
    imageButton9 = R.id.imageButton9;
    // imageButtonPlay is assigned here, while imageButtonPlay4 is set in its declaration, so only
    // imageButtonPlay4 can be copied into callers as a constant.
    imageButtonPlay = R.id.imageButtonPlay;
    switchCameraBtn = R.id.switchCameraBtn;
    textView2 = R.id.textView2;
    textView3 = R.id.textView3;
    // textView_FullScreenCamera gets its value here, but textView_FullScreenCamera2 gets its value
    // in its declaration. The two remain separate reads of separate R.id fields.
    textView_FullScreenCamera = R.id.textView_FullScreenCamera;
    videoView2 = R.id.videoView2;
    viewPager2 = R.id.viewPager2;
    // viewPagerStart is the last assignment. Once it runs, class initialization is complete and no
    // field of the class changes afterwards.
    viewPagerStart = R.id.viewPagerStart;
  }
}
