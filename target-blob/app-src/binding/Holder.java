package binding;

/**
 * Parameter type of ViewHelpers.bindHolder; no caller reads a member of it.
 */
public class Holder {
}
