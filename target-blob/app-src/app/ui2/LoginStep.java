package app.ui2;

/**
 * PHONE removes toolbar back navigation. VERIFICATION_CODE shows a back arrow.
 */
public enum LoginStep {
	PHONE,
	VERIFICATION_CODE;

	private LoginStep() {
	}
}
