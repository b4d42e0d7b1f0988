/*
 * Holds layout resource identifiers as compile-time int constants, declared in name order with
 * strictly rising values. Callers get each value inlined, so changing one means recompiling them.
 */
package app.cache;

public final class LayoutIds {
  public static final int custom_dialog = 0x7f0d006d;

  public static final int notification_action = 0x7f0d010c;

  public static final int notification_action_tombstone = 0x7f0d010d;

  public static final int notification_template_custom_big = 0x7f0d0114;

  public static final int notification_template_icon_group = 0x7f0d0115;

  public static final int notification_template_part_chronometer = 0x7f0d0119;

  public static final int notification_template_part_time = 0x7f0d011a;

  public static final int tadascan_fragment_scan_camerax = 0x7f0d013c;
}
