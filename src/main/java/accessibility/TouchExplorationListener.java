/*
 * Hides or exposes an icon view to accessibility services when touch exploration is switched, for
 * an InputFieldDelegate reached through a CallbackHolder. Equality and hashing follow the holder,
 * so two listeners wrapping equal holders compare equal.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

import callback.CallbackHolder;
import inputfield.InputFieldDelegate;
import viewsupport.ViewRegistry;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final CallbackHolder stateHolder;

    public TouchExplorationListener(final CallbackHolder stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TouchExplorationListener)) {
            return false;
        } else {
            final TouchExplorationListener otherListener = (TouchExplorationListener)other;
            return this.stateHolder.equals(otherListener.stateHolder);
        }
    }

    @Override
    public final int hashCode() {
        return this.stateHolder.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        final Object target = this.stateHolder.target;
        final InputFieldDelegate delegate = (InputFieldDelegate)target;
        final TextView textView = delegate.textView;
        if (textView != null) {
            if (textView.getInputType() != 0) {
                return;
            }

            final View iconView = delegate.iconView;
            byte importance;
            // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and IMPORTANT_FOR_ACCESSIBILITY_YES:
            // with exploration on, the icon is hidden from accessibility; with it off, the icon is
            // exposed again.
            if (enabled) {
                importance = 2;
            } else {
                importance = 1;
            }

            WeakHashMap registry = ViewRegistry.registry;
            iconView.setImportantForAccessibility(importance);
        }
    }
}
