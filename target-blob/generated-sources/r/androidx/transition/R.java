package androidx.transition;

public final class R {
  public static final class id {
    public static final int ghost_view = 0x7f0a0006;
    public static final int ghost_view_holder = 0x7f0a0007;
    public static final int parent_matrix = 0x7f0a0008;
    public static final int save_non_transition_alpha = 0x7f0a0009;
    public static final int save_overlay_view = 0x7f0a000a;
    public static final int transition_clip = 0x7f0a000b;
    public static final int transition_current_scene = 0x7f0a000c;
    public static final int transition_image_transform = 0x7f0a000d;
    public static final int transition_layout_save = 0x7f0a000e;
    public static final int transition_pause_alpha = 0x7f0a000f;
    public static final int transition_position = 0x7f0a0010;
    public static final int transition_scene_layoutid_cache = 0x7f0a0011;
    public static final int transition_transform = 0x7f0a0012;
  }
}
