/*
 * Wraps platform AccessibilityNodeInfo.AccessibilityAction objects together with an int id, an
 * ErrorResult and a Class, and builds a fixed set of them in the static initializer, keeping some
 * in public constants. Every constructor leads to the five-argument one, which keeps a supplied
 * platform action or builds a new one from the id and label. Equality and hashing rest on the
 * wrapped action alone, while toString names the entry from actionId and falls back to the
 * action's label.
 */
package accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.dispatch.AccessibilityActions;

public final class AccessibilityActionCompat {
    public static final AccessibilityActionCompat ACTION_CLICK;
    public static final AccessibilityActionCompat ACTION_COLLAPSE;
    public static final AccessibilityActionCompat ACTION_DISMISS;
    public static final AccessibilityActionCompat ACTION_EXPAND;
    public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;
    public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD;
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;
    /**
     * The id given at construction; toString looks its name up, whereas getActionId reads the id
     * of the wrapped action instead.
     */
    public final int actionId;
    /**
     * Typed as Object, but getActionId and toString cast it to a platform AccessibilityAction;
     * never null, because the constructor replaces a null argument with a newly built action.
     */
    public final Object accessibilityAction;
    /**
     * Stored as passed; every entry created in the static initializer passes null here.
     */
    public final ErrorResult commandHolder;
    /**
     * Set by nine predefined entries: ids 256, 512, 1024, 2048, 131072 and 2097152, plus the
     * scroll-to-position, set-progress and move-window actions; null for the rest of the table.
     */
    public final Class viewClass;

    static {
        // Id-only entries use distinct powers of two, doubling from 1 up to 2097152, and each
        // wraps a new platform action with that id and a null label; 16, 4096, 8192, 262144,
        // 524288 and 1048576 are the ones kept in constants.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        ACTION_CLICK = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        new AccessibilityActionCompat(256, ModeConfig.class);
        new AccessibilityActionCompat(512, ModeConfig.class);
        new AccessibilityActionCompat(1024, IconKind.class);
        new AccessibilityActionCompat(2048, IconKind.class);
        ACTION_SCROLL_FORWARD = new AccessibilityActionCompat(4096);
        ACTION_SCROLL_BACKWARD = new AccessibilityActionCompat(8192);
        new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        new AccessibilityActionCompat(65536);
        new AccessibilityActionCompat(131072, SetSelectionArguments.class);
        ACTION_EXPAND = new AccessibilityActionCompat(262144);
        ACTION_COLLAPSE = new AccessibilityActionCompat(524288);
        ACTION_DISMISS = new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, SuccessResult.class);
        // Read once; each version-gated entry below passes either the platform constant or null,
        // and null makes the constructor build the action from the android.R.id value.
        final int sdkInt = Build.VERSION.SDK_INT;
        // Five-argument entries store the android.R.id value as actionId and wrap the given
        // platform constant directly.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null, ClickAction.class);
        ACTION_SCROLL_UP = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // Typed null, passed below SDK 34 so the scroll-in-direction entry is built from its
        // resource id.
        final AccessibilityNodeInfo.AccessibilityAction noAction = null;
        // Example: on SDK 28 the test fails, so null is passed and the constructor creates new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null); on 29 or later the
        // platform ACTION_PAGE_UP object is wrapped as is.
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                android.R.id.accessibilityActionSetProgress, null, null, SetProgressArguments.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowArguments.class);
        // Same fallback with other thresholds: 28 for tooltips, 30 for press-and-hold and IME
        // enter, 32 for the drag actions, 33 for text suggestions and 34 for scroll in direction.
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 34 ? AccessibilityActions.scrollInDirection() : noAction,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * Id-only form: passes no action, label, ErrorResult or class, so a fresh platform action with
     * a null label is built for the id.
     */
    public AccessibilityActionCompat(final int actionId) {
        this((Object)null, actionId, (String)null, (ErrorResult)null, (Class)null);
    }

    /**
     * Same as the id-only form, but also records viewClass.
     */
    public AccessibilityActionCompat(final int actionId, final Class viewClass) {
        this((Object)null, actionId, (String)null, (ErrorResult)null, viewClass);
    }

    /**
     * The only constructor that assigns fields. A null action becomes new
     * AccessibilityAction(actionId, label); a supplied action is kept as is, and label is then
     * ignored.
     */
    public AccessibilityActionCompat(final Object action, final int actionId, final String label, final ErrorResult command, final Class viewClass) {
        this.actionId = actionId;
        this.commandHolder = command;
        Object resolvedAction = action;
        if (action == null) {
            resolvedAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }

        this.accessibilityAction = resolvedAction;
        this.viewClass = viewClass;
    }

    /**
     * Returns the wrapped action's id, not the actionId field; the cast throws ClassCastException
     * if the five-argument constructor was given some other kind of object.
     */
    public final int getActionId() {
        return ((AccessibilityNodeInfo.AccessibilityAction)this.accessibilityAction).getId();
    }

    /**
     * Equal when the wrapped platform actions are equal; actionId, commandHolder and viewClass
     * play no part, so wrappers that differ only in those compare equal.
     */
    @Override
    public final boolean equals(final Object other) {
        if (other == null) {
            return false;
        } else if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        } else {
            final var otherAction = (AccessibilityActionCompat)other;
            final Object action = this.accessibilityAction;
            if (action == null) {
                if (otherAction.accessibilityAction != null) {
                    return false;
                }
            } else if (!action.equals(otherAction.accessibilityAction)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Hashes only the wrapped action, which keeps it consistent with equals.
     */
    @Override
    public final int hashCode() {
        final Object action = this.accessibilityAction;
        final int hash;
        if (action != null) {
            hash = action.hashCode();
        } else {
            hash = 0;
        }

        return hash;
    }

    /**
     * Looks the name up from actionId; if that yields ACTION_UNKNOWN, the wrapped action's label
     * is used when it is non-null. Example: an unknown id with label Open prints
     * AccessibilityActionCompat: Open, and with a null label it prints AccessibilityActionCompat:
     * ACTION_UNKNOWN.
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("AccessibilityActionCompat: ");
        var name = ActionNames.nameOf(this.actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            final Object action = this.accessibilityAction;
            String label = name;
            if (((AccessibilityNodeInfo.AccessibilityAction)action).getLabel() != null) {
                label = ((AccessibilityNodeInfo.AccessibilityAction)action).getLabel().toString();
            }

            name = label;
        }

        builder.append(name);
        return builder.toString();
    }
}
