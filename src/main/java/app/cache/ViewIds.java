/*
 * Holds view and tag identifiers as compile-time int constants that other code can pass wherever
 * an int id is expected. The constants are declared in the string order of their names, and the
 * values rise strictly along that order, so no two constants share a value. Every value lies
 * between 0x7f0a000a and 0x7f0a04f8, so none equals a LayoutIds value, since those all begin
 * 0x7f0d. Each field is static final with a literal initializer, so Java copies the value into the
 * code that uses it, and an edited value takes effect only where that code is recompiled.
 */
package app.cache;

/**
 * The class is final, so it can't be subclassed, and it holds only static constants, so no
 * instance is needed to read them.
 */
public final class ViewIds {
  public static final int accessibility_action_clickable_span = 0x7f0a000a;

  /**
   * The numbered actions follow string order, not numeric order: _1 is 0x7f0a000c, then _10
   * through _19 take 0x7f0a000d to 0x7f0a0016, and _2 comes after them at 0x7f0a0017.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a000b;

  public static final int accessibility_custom_action_1 = 0x7f0a000c;

  public static final int accessibility_custom_action_10 = 0x7f0a000d;

  public static final int accessibility_custom_action_11 = 0x7f0a000e;

  public static final int accessibility_custom_action_12 = 0x7f0a000f;

  public static final int accessibility_custom_action_13 = 0x7f0a0010;

  public static final int accessibility_custom_action_14 = 0x7f0a0011;

  public static final int accessibility_custom_action_15 = 0x7f0a0012;

  public static final int accessibility_custom_action_16 = 0x7f0a0013;

  public static final int accessibility_custom_action_17 = 0x7f0a0014;

  public static final int accessibility_custom_action_18 = 0x7f0a0015;

  public static final int accessibility_custom_action_19 = 0x7f0a0016;

  public static final int accessibility_custom_action_2 = 0x7f0a0017;

  public static final int accessibility_custom_action_20 = 0x7f0a0018;

  public static final int accessibility_custom_action_21 = 0x7f0a0019;

  public static final int accessibility_custom_action_22 = 0x7f0a001a;

  public static final int accessibility_custom_action_23 = 0x7f0a001b;

  public static final int accessibility_custom_action_24 = 0x7f0a001c;

  public static final int accessibility_custom_action_25 = 0x7f0a001d;

  public static final int accessibility_custom_action_26 = 0x7f0a001e;

  public static final int accessibility_custom_action_27 = 0x7f0a001f;

  public static final int accessibility_custom_action_28 = 0x7f0a0020;

  public static final int accessibility_custom_action_29 = 0x7f0a0021;

  public static final int accessibility_custom_action_3 = 0x7f0a0022;

  public static final int accessibility_custom_action_30 = 0x7f0a0023;

  public static final int accessibility_custom_action_31 = 0x7f0a0024;

  public static final int accessibility_custom_action_4 = 0x7f0a0025;

  public static final int accessibility_custom_action_5 = 0x7f0a0026;

  public static final int accessibility_custom_action_6 = 0x7f0a0027;

  public static final int accessibility_custom_action_7 = 0x7f0a0028;

  public static final int accessibility_custom_action_8 = 0x7f0a0029;

  /**
   * The 33 entries from accessibility_action_clickable_span to here fill the unbroken run
   * 0x7f0a000a to 0x7f0a002a, one apart each.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a002a;

  /**
   * From here the steps between neighbours are uneven, such as 0x7f0a0034 to 0x7f0a003b, so a
   * value can't be derived from the one before it.
   */
  public static final int action_container = 0x7f0a0034;

  public static final int action_divider = 0x7f0a003b;

  public static final int action_image = 0x7f0a003e;

  public static final int action_text = 0x7f0a0051;

  public static final int actions = 0x7f0a0054;

  public static final int adjust_height = 0x7f0a0058;

  public static final int adjust_width = 0x7f0a0059;

  public static final int animScan = 0x7f0a005e;

  public static final int async = 0x7f0a0064;

  public static final int auto = 0x7f0a0067;

  public static final int back = 0x7f0a007a;

  public static final int blocking = 0x7f0a00a3;

  public static final int body = 0x7f0a00a4;

  public static final int bottom = 0x7f0a00a5;

  public static final int cameraPreview = 0x7f0a00f7;

  public static final int centerCrop = 0x7f0a0111;

  public static final int centerInside = 0x7f0a0112;

  public static final int chronometer = 0x7f0a0120;

  public static final int dark = 0x7f0a0169;

  public static final int dialog_button = 0x7f0a0186;

  public static final int end = 0x7f0a0193;

  public static final int forever = 0x7f0a01bc;

  public static final int fragment_container_view_tag = 0x7f0a01c3;

  public static final int front = 0x7f0a01c7;

  public static final int icon = 0x7f0a01ea;

  public static final int icon_group = 0x7f0a01f0;

  public static final int icon_only = 0x7f0a01f4;

  public static final int image = 0x7f0a01f7;

  public static final int info = 0x7f0a0218;

  public static final int italic = 0x7f0a021a;

  public static final int left = 0x7f0a0255;

  public static final int light = 0x7f0a0256;

  public static final int line1 = 0x7f0a0257;

  public static final int line3 = 0x7f0a0258;

  public static final int mixed = 0x7f0a027b;

  public static final int none = 0x7f0a02a7;

  public static final int normal = 0x7f0a02a8;

  /**
   * The five entries from notification_background through on are consecutive, 0x7f0a02a9 to
   * 0x7f0a02ad.
   */
  public static final int notification_background = 0x7f0a02a9;

  public static final int notification_main_column = 0x7f0a02aa;

  public static final int notification_main_column_container = 0x7f0a02ab;

  public static final int off = 0x7f0a02ac;

  public static final int on = 0x7f0a02ad;

  public static final int right = 0x7f0a02f9;

  public static final int right_icon = 0x7f0a02fa;

  public static final int right_side = 0x7f0a02fb;

  public static final int standard = 0x7f0a035e;

  public static final int start = 0x7f0a035f;

  public static final int surfaceView = 0x7f0a0367;

  /**
   * The eight tag_ constants form the consecutive block 0x7f0a0373 to 0x7f0a037a, in the same name
   * order as the rest.
   */
  public static final int tag_accessibility_actions = 0x7f0a0373;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0374;

  public static final int tag_accessibility_heading = 0x7f0a0375;

  public static final int tag_accessibility_pane_title = 0x7f0a0376;

  public static final int tag_screen_reader_focusable = 0x7f0a0377;

  public static final int tag_transition_group = 0x7f0a0378;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0379;

  public static final int tag_unhandled_key_listeners = 0x7f0a037a;

  public static final int text = 0x7f0a037e;

  public static final int text2 = 0x7f0a037f;

  /**
   * textureView sorts after text2 because '2' precedes 'u', and its value 0x7f0a0459 keeps the
   * rising order across the wide gap.
   */
  public static final int textureView = 0x7f0a0459;

  public static final int time = 0x7f0a045d;

  public static final int title = 0x7f0a045e;

  public static final int top = 0x7f0a0483;

  public static final int video = 0x7f0a04e5;

  public static final int visible_removing_fragment_view_tag = 0x7f0a04f4;

  /**
   * wide is last by name and, at 0x7f0a04f8, highest by value.
   */
  public static final int wide = 0x7f0a04f8;
}
