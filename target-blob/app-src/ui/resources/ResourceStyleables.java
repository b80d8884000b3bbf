package ui.resources;

/**
 * Holds only static attribute-id arrays and is abstract, so it is never instantiated itself.
 */
public abstract class ResourceStyleables {
    /**
     * Every array in this class is in strictly ascending order. Keep that order when adding an id.
     * final fixes only the array reference, so writing an element changes it for every reader.
     */
    public static final int actionBarAttrs[] = {
            2130903097, 2130903108, 2130903118, 2130903119,
            2130903120, 2130903121, 2130903122, 2130903124,
            2130903125, 2130903126, 2130903127, 2130903128,
            2130903129, 2130903130, 2130903131, 2130903132,
            2130903133, 2130903134, 2130903560, 2130903561,
            2130903624, 2130903773, 2130903777, 2130903843,
            2130903845, 2130904178, 2130904179,
    };
    public static final int alertDialogAttrs[] = {
            16843065, 2130903549, 2130903575, 2130903580,
            2130903785, 2130903938, 2130903940, 2130904152,
            2130904155, 2130904162,
    };
    public static final int animatedAttrs[] = {
            16843072, 2130903321, 2130903591, 2130903925,
            2130903933,
    };
    public static final int appBarAttrs[] = {
            16843039, 16843040, 16843840, 2130903116,
            2130903141, 2130903142, 2130903143, 2130903144,
            2130903145, 2130903147, 2130903148, 2130903149,
            2130903150, 2130903539, 2130903720, 2130903721,
            2130903722, 2130903855, 2130903857, 2130903858,
            2130903862, 2130903925, 2130903933, 2130903937,
    };
    public static final int badgeAttrs[] = {
            16843071, 16843072, 2130903187, 2130903188,
            2130903189, 2130903191, 2130903192, 2130903193,
            2130903335, 2130903336, 2130903338, 2130903339,
            2130903341,
    };
    /**
     * Single-entry array. Its one id appears in no other array here.
     */
    public static final int bottomAppBarAttrs[] = {
            2130903195,
    };
    public static final int buttonAttrs[] = {
            16842804, 16842901, 16842904, 16842923,
            16843039, 16843087, 16843237, 2130903204,
            2130903205, 2130903209, 2130903210, 2130903213,
            2130903214, 2130903215, 2130903217, 2130903218,
            2130903219, 2130903220, 2130903221, 2130903222,
            2130903223, 2130903228, 2130903229, 2130903230,
            2130903232, 2130903240, 2130903241, 2130903242,
            2130903243, 2130903244, 2130903245, 2130903246,
            2130903442, 2130903550, 2130903564, 2130903568,
            2130903909, 2130903925, 2130903933, 2130903943,
            2130904083, 2130904093,
    };
    public static final int cardViewAttrs[] = {
            2130903576, 2130903578, 2130903579,
    };
    public static final int chipAttrs[] = {
            2130903236, 2130903239,
    };
    public static final int clockAttrs[] = {
            2130903237, 2130903751, 2130903924,
    };
    /**
     * The first id here is also the only entry of compoundButtonAttrs.
     */
    public static final int collapsingToolbarAttrs[] = {
            2130903139, 2130903140,
    };
    public static final int compoundButtonAttrs[] = {
            2130903139,
    };
    public static final int dialogPreferenceAttrs[] = {
            16843017, 16843264, 2130903536,
    };
    public static final int drawerAttrs[] = {
            16843296, 16843916, 2130903418, 2130903950,
            2130903951, 2130903952, 2130903953,
    };
    public static final int editTextAttrs[] = {
            16842964, 16843191, 16843192, 16843193,
            16843194, 16843237, 2130903116, 2130903117,
            2130903352, 2130903426, 2130903563, 2130903565,
            2130903566, 2130903567, 2130903569, 2130903570,
            2130903909, 2130903925, 2130903933, 2130903989,
            2130903990, 2130904138,
    };
    public static final int expandableAttrs[] = {
            16842766, 2130903202, 2130903923, 2130903956,
    };
    public static final int floatingAttrs[] = {
            16843277, 2130903116, 2130903378, 2130903379,
            2130903380, 2130903381, 2130903842, 2130903898,
            2130904199, 2130904200, 2130904201,
    };
    /**
     * These four lower ids also appear, in the same order, in editTextAttrs.
     */
    public static final int gradientAttrs[] = {
            16843191, 16843192, 16843193, 16843194,
            2130903589, 2130903601, 2130903602, 2130903609,
            2130903610, 2130903615,
    };
    public static final int imageAttrs[] = {
            16843237, 2130903190, 2130903204, 2130903206,
            2130903207, 2130903208, 2130903209, 2130903909,
            2130903925, 2130903933, 2130903980, 2130903989,
            2130903990,
    };
    public static final int insetAttrs[] = {
            16843015, 2130903176, 2130903178, 2130903180,
            2130903181, 2130903185, 2130903196, 2130903211,
            2130903443, 2130903450, 2130904176,
    };
    /**
     * Both ids are also in insetAttrs, so this is a subset of that array.
     */
    public static final int labelAttrs[] = {
            2130903185, 2130904176,
    };
    /**
     * This pair also sits at the top end of the animated, appBar, button, editText, image,
     * searchView, seekBar and theme arrays. popupAttrs holds only the first of the two.
     */
    public static final int lottieAttrs[] = {
            2130903925, 2130903933,
    };
    public static final int menuAttrs[] = {
            2130904099, 2130904100, 2130904101, 2130904102,
            2130904156, 2130904157, 2130904158,
    };
    /**
     * Differs from navigationRailAttrs only in its first id. The last two entries match.
     */
    public static final int navigationAttrs[] = {
            16843958, 16844159,
            2130903697,
    };
    public static final int navigationRailAttrs[] = {
            16842804, 16844159,
            2130903697,
    };
    public static final int pieAttrs[] = {
            2130903716, 2130903718, 2130903836, 2130903998,
            2130904124,
    };
    public static final int popupAttrs[] = {
            16843093, 16843097, 16843173, 2130903719,
            2130903925,
    };
    public static final int progressAttrs[] = {
            2130903076, 2130903116, 2130903426, 2130903587,
            2130903588, 2130903593, 2130903594, 2130903598,
            2130903599, 2130903600, 2130903612, 2130903613,
            2130903614, 2130903615, 2130903623, 2130903781,
    };
    public static final int radioAttrs[] = {
            2130903751,
    };
    public static final int rangeSliderAttrs[] = {
            2130903146,
    };
    public static final int recyclerAttrs[] = {
            2130903347, 2130903348, 2130903349, 2130903350,
            2130903351, 2130903353, 2130903354, 2130903355,
            2130903356, 2130903357,
    };
    /**
     * The first five ids match the first five of appBarAttrs.
     */
    public static final int searchViewAttrs[] = {
            16843039, 16843040, 16843840, 2130903116,
            2130903141, 2130903346, 2130903925, 2130903933,
    };
    public static final int seekBarAttrs[] = {
            16843039, 2130903074, 2130903090, 2130903113,
            2130903116, 2130903117, 2130903426, 2130903771,
            2130903925, 2130903933,
    };
    public static final int shapeAttrs[] = {
            16842901, 16842902, 16842903, 16842904,
            16842906, 16842907, 16843105, 16843106,
            16843107, 16843108, 16843692, 16844165,
            2130903522, 2130903532, 2130904043, 2130904092,
    };
    public static final int sliderAttrs[] = {
            2130904087,
    };
    public static final int themeAttrs[] = {
            16842766, 16842906, 16843039, 16843071,
            16843088, 16843095, 16843098, 2130903159,
            2130903160, 2130903161, 2130903162, 2130903163,
            2130903164, 2130903165, 2130903166, 2130903167,
            2130903168, 2130903169, 2130903358, 2130903359,
            2130903360, 2130903361, 2130903362, 2130903363,
            2130903366, 2130903367, 2130903432, 2130903433,
            2130903434, 2130903435, 2130903436, 2130903437,
            2130903438, 2130903439, 2130903444, 2130903445,
            2130903446, 2130903447, 2130903448, 2130903449,
            2130903451, 2130903452, 2130903455, 2130903545,
            2130903546, 2130903547, 2130903548, 2130903554,
            2130903555, 2130903556, 2130903557, 2130903866,
            2130903867, 2130903868, 2130903869, 2130903870,
            2130903879, 2130903880, 2130903881, 2130903887,
            2130903888, 2130903889, 2130903925, 2130903933,
            2130903970, 2130903971, 2130903972, 2130903973,
            2130903974, 2130903975, 2130903976, 2130904002,
            2130904003, 2130904004,
    };
    public static final int toolbarAttrs[] = {
            16842804, 2130903440, 2130903441,
    };
}
