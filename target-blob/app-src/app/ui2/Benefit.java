package app.ui2;

import app.dispatch.DimensionHelpers;

public final class Benefit {

	public final int icon;
	public final String title;
	public final String detail;

	public Benefit(int icon, String title, String detail) {
		this.icon = icon;
		this.title = title;
		this.detail = detail;
	}

	/**
	 * Equal when it is the same reference or all three fields match. title and detail are
	 * dereferenced, so they must be non-null.
	 */
	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof Benefit) {
				Benefit that = (Benefit) other;
				if (this.icon != that.icon || !this.title.equals(that.title) || !this.detail.equals(that.detail)) {
					return false;
				}
			} else {
				return false;
			}
		}

		return true;
	}

	@Override
	public final int hashCode() {
		return this.detail.hashCode() + DimensionHelpers.combineHash(this.title, Integer.hashCode(this.icon) * 31, 31);
	}

	@Override
	public final String toString() {
		return DimensionHelpers.appendAndBuild(new StringBuilder("Benefit(icon=").append(this.icon).append(", title=").append(this.title).append(", detail="), this.detail, ")");
	}
}
