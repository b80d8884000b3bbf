package app.guide;

import app.dispatch.DimensionHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * 过渡帧：来源与目标标签、进度及开始键的按压程度。
 */
public final class TransitionFrame {
	public final String fromLabel;
	public final String toLabel;
	public final float progress;
	public final float startPressed;

	// mask 中的位表示对应参数取默认值
	public TransitionFrame(String fromLabel, String toLabel, float progress, float startPressed, int mask) {
		// Bits 1 and 2 set the labels to "斗地主", bit 4 sets progress to 1.0, and bit 8 sets
		// startPressed to 0.
		String from = (mask & 1) != 0 ? "斗地主" : fromLabel;
		String to = (mask & 2) != 0 ? "斗地主" : toLabel;
		float progressValue = (mask & 4) != 0 ? 1.0f : progress;
		float pressedValue = (mask & 8) != 0 ? 0.0f : startPressed;
		this.fromLabel = from;
		this.toLabel = to;
		this.progress = progressValue;
		this.startPressed = pressedValue;
	}

	/**
	 * Float.compare makes NaN equal NaN and 0.0 differ from -0.0, matching Float.hashCode.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TransitionFrame)) {
			return false;
		}
		TransitionFrame other = (TransitionFrame) o;
		if (!Intrinsics.areEqual(fromLabel, other.fromLabel)) {
			return false;
		}
		if (!Intrinsics.areEqual(toLabel, other.toLabel)) {
			return false;
		}
		if (Float.compare(progress, other.progress) != 0) {
			return false;
		}
		return Float.compare(startPressed, other.startPressed) == 0;
	}

	@Override
	public final int hashCode() {
		int result = fromLabel.hashCode() * 31;
		result = DimensionHelpers.mixHash(toLabel, result, 31);
		result = (Float.hashCode(progress) + result) * 31;
		return Float.hashCode(startPressed) + result;
	}

	@Override
	public final String toString() {
		return DimensionHelpers.newBuilder("Frame(from=", fromLabel, ", to=", toLabel, ", progress=").append(progress)
				.append(", startPressed=").append(startPressed).append(")").toString();
	}
}
