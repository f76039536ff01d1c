/*
 * Holds Android color resource ids as int constants, most of them in dark and light pairs with
 * matching names. Most carry their value inline and are compile-time constants. Eight are blank
 * finals set in the static block instead, which makes them ordinary static fields: other classes
 * read them at run time, and they cannot serve as switch case labels.
 */
package unnamed;

public final class ColorResources {

  /**
   * Code in other classes that uses an inline constant gets the number copied in when it is
   * compiled, so a changed value here reaches that code only after it is recompiled.
   */
  public static final int bright_foreground_material_dark = 0x7f06002c;

  public static final int bright_foreground_material_light = 0x7f06002d;

  public static final int dim_foreground_disabled_material_dark = 0x7f060093;

  public static final int dim_foreground_disabled_material_light = 0x7f060094;

  public static final int dim_foreground_material_dark = 0x7f060095;

  public static final int dim_foreground_material_light = 0x7f060096;

  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;

  public static final int abc_primary_text_material_dark = 0x7f06000b;

  public static final int abc_primary_text_material_light = 0x7f06000c;

  public static final int foreground_material_dark = 0x7f06009d;

  public static final int foreground_material_light = 0x7f06009e;

  public static final int switch_thumb_material_dark = 0x7f0602e4;

  public static final int switch_thumb_material_light = 0x7f0602e5;

  public static final int tooltip_background_dark = 0x7f0602ef;

  public static final int tooltip_background_light = 0x7f0602f0;

  public static final int accent_material_dark = 0x7f06001a;

  public static final int accent_material_light = 0x7f06001b;

  public static final int highlighted_text_material_dark = 0x7f0600a6;

  public static final int highlighted_text_material_light = 0x7f0600a7;

  public static final int primary_dark_material_dark = 0x7f0602cb;

  public static final int primary_dark_material_light = 0x7f0602cc;

  public static final int primary_material_dark = 0x7f0602cd;

  public static final int primary_material_light = 0x7f0602ce;

  public static final int secondary_text_default_material_dark = 0x7f0602dd;

  public static final int secondary_text_default_material_light = 0x7f0602de;

  public static final int abc_search_url_text = 0x7f06000d;

  public static final int abc_search_url_text_normal = 0x7f06000e;

  public static final int abc_search_url_text_pressed = 0x7f06000f;

  public static final int abc_search_url_text_selected = 0x7f060010;

  public static final int background_material_dark = 0x7f060020;

  public static final int background_material_light = 0x7f060021;

  public static final int background_floating_material_dark = 0x7f06001e;

  public static final int background_floating_material_light = 0x7f06001f;

  public static final int bright_foreground_inverse_material_dark = 0x7f06002a;

  public static final int bright_foreground_inverse_material_light = 0x7f06002b;

  public static final int primary_text_default_material_dark = 0x7f0602cf;

  public static final int primary_text_default_material_light = 0x7f0602d0;

  public static final int secondary_text_disabled_material_dark = 0x7f0602df;

  public static final int secondary_text_disabled_material_light = 0x7f0602e0;

  public static final int switch_thumb_disabled_material_dark = 0x7f0602e2;

  public static final int switch_thumb_disabled_material_light = 0x7f0602e3;

  public static final int switch_thumb_normal_material_dark = 0x7f0602e6;

  public static final int switch_thumb_normal_material_light = 0x7f0602e7;

  public static final int material_blue_grey_800 = 0x7f0601e9;

  public static final int material_blue_grey_900 = 0x7f0601ea;

  public static final int material_blue_grey_950 = 0x7f0601eb;

  public static final int material_deep_teal_200 = 0x7f0601ed;

  public static final int material_deep_teal_500 = 0x7f0601ee;

  public static final int material_grey_100 = 0x7f060231;

  public static final int material_grey_300 = 0x7f060232;

  public static final int material_grey_50 = 0x7f060233;

  public static final int material_grey_600 = 0x7f060234;

  public static final int material_grey_800 = 0x7f060235;

  public static final int material_grey_850 = 0x7f060236;

  public static final int material_grey_900 = 0x7f060237;

  public static final int button_material_dark = 0x7f060032;

  public static final int button_material_light = 0x7f060033;

  public static final int error_color_material_dark = 0x7f06009b;

  public static final int error_color_material_light = 0x7f06009c;

  public static final int primary_text_disabled_material_dark = 0x7f0602d1;

  public static final int primary_text_disabled_material_light = 0x7f0602d2;

  public static final int ripple_material_dark = 0x7f0602da;

  public static final int ripple_material_light = 0x7f0602db;

  public static final int bright_foreground_disabled_material_dark = 0x7f060028;

  public static final int bright_foreground_disabled_material_light = 0x7f060029;

  /**
   * No value here: a static final without an initializer must be assigned exactly once in the
   * static block, or the class will not compile.
   */
  public static final int abc_tint_btn_checkable;

  public static final int abc_tint_default;

  public static final int abc_tint_edittext;

  public static final int abc_tint_seek_thumb;

  public static final int abc_tint_spinner;

  public static final int abc_tint_switch_track;

  /**
   * Like the tint ids above, these two get their values in the static block.
   */
  public static final int abc_decor_view_status_guard;

  public static final int abc_decor_view_status_guard_light;

  public static final int abc_color_highlight_material = 0x7f060004;

  public static final int abc_hint_foreground_material_dark = 0x7f060007;

  public static final int abc_hint_foreground_material_light = 0x7f060008;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060002;

  public static final int abc_btn_colored_text_material = 0x7f060003;

  public static final int abc_secondary_text_material_dark = 0x7f060011;

  public static final int abc_secondary_text_material_light = 0x7f060012;

  static {
    // Runs once when the class is initialized; the first read of any of these fields triggers it,
    // so callers never see the default 0.
    abc_decor_view_status_guard = 0x7f060005;
    abc_decor_view_status_guard_light = 0x7f060006;
    abc_tint_btn_checkable = 0x7f060013;
    abc_tint_default = 0x7f060014;
    abc_tint_edittext = 0x7f060015;
    abc_tint_seek_thumb = 0x7f060016;
    abc_tint_spinner = 0x7f060017;
    abc_tint_switch_track = 0x7f060018;
  }
}
