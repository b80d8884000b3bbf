package app.ui2;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class DraggedItem {

	public final View owner;
	public final Object item;

	public DraggedItem(View owner, Object item) {
		this.owner = owner;
		this.item = item;
	}

	/**
	 * Two items are equal when both the owner and the item match.
	 */
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof DraggedItem)) {
			return false;
		} else {
			DraggedItem that = (DraggedItem) other;
			if (!Intrinsics.areEqual(this.owner, that.owner)) {
				return false;
			} else {
				return Intrinsics.areEqual(this.item, that.item);
			}
		}
	}

	@Override
	public final int hashCode() {
		// Both fields are dereferenced here, so owner and item must be non-null.
		return this.item.hashCode() + this.owner.hashCode() * 31;
	}

	@Override
	public final String toString() {
		return "DraggedItem(owner=" + this.owner + ", item=" + this.item + ")";
	}
}
