package app.guide;

/**
 * Declaration order fixes the ordinal() values; reordering the constants changes them.
 */
public enum AnimationKind {
    SPARKLES,ORIENTATION,SLIDERS;

    AnimationKind() {
    }
}
