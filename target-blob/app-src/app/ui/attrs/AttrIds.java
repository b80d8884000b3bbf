package app.ui.attrs;

/**
 * Each array is kept in ascending numeric order; keep that order when adding ids. ToolbarAttrs and
 * ThemeAttrs share their first id.
 */
public abstract class AttrIds {

  public static final int[] ToolbarAttrs = {
      0x010101a5, 0x0101031f, 0x01010647, 0x7f03002c, 0x7f030244
  };
  public static final int[] ButtonAttrs = {
      0x7f0301e3, 0x7f0301e4, 0x7f0301e5, 0x7f0301e6, 0x7f0301e7, 0x7f0301e8, 0x7f0301e9, 0x7f0301ea
  };
  public static final int[] TextAttrs = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0301e1, 0x7f0301eb,
      0x7f0301ec, 0x7f0301ed, 0x7f03046d
  };
  public static final int[] PaddingAttrs = {
      0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201,
      0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
  };
  public static final int[] ThemeAttrs = {
      0x010101a5, 0x01010514
  };
}
