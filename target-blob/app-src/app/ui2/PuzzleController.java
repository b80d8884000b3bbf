package app.ui2;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.kit.UiComponents;
import com.google.android.material.button.MaterialButton;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import org.json.JSONObject;
import overlay.ClickDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Owns the puzzle check views. They are assigned after construction, and any method that reaches
 * one still null throws.
 */
public final class PuzzleController {

	public final DetailActivity activity;
	public final GuideOverlayBuilder repository;
	public final SubmitHandler dataSource;
	public final PhoneCodeAction navigator;
	public final DetailAction tracker;
	public final Handler handler;
	public JSONObject payload;
	public PuzzleView puzzle;
	public TextView message;
	public SliderView slider;
	public LinearLayout loading;
	public Dialog dialog;

	public PuzzleController(DetailActivity activity, GuideOverlayBuilder repository, SubmitHandler dataSource, PhoneCodeAction navigator, DetailAction tracker) {
		this.activity = activity;
		this.repository = repository;
		this.dataSource = dataSource;
		this.navigator = navigator;
		this.tracker = tracker;
		// This handler is bound to the main looper, so anything posted through it runs on the UI
		// thread.
		handler = new Handler(Looper.getMainLooper());
	}

	public final MaterialButton createButton(int iconRes, String contentDescription, Function0 onClick) {
		MaterialButton button = new MaterialButton(activity, null);
		button.setContentDescription(contentDescription);
		button.setIconResource(iconRes);
		button.setIconTint(ColorStateList.valueOf(button.getContext().getColor(R.color.link_accent)));
		button.setIconGravity(2);
		button.setIconPadding(0);
		button.setInsetTop(0);
		button.setInsetBottom(0);
		button.setMinWidth(0);
		button.setMinimumWidth(0);
		button.setMinHeight(0);
		button.setMinimumHeight(0);
		button.setPadding(0, 0, 0, 0);
		// The background tint is fully transparent, so only the icon and a faint ripple (alpha 18
		// of 255) are shown.
		button.setBackgroundTintList(ColorStateList.valueOf(0));
		button.setRippleColor(ColorStateList.valueOf(Color.argb(18, 0, 0, 0)));
		button.setOnClickListener(new ClickDispatcher(onClick, 1));
		// The button is a fixed 40dp square, and the zero minimum sizes and insets above keep it
		// from growing past that.
		button.setLayoutParams(new LinearLayout.LayoutParams(UiComponents.dpToPx(button.getContext(), 40), UiComponents.dpToPx(button.getContext(), 40)));
		return button;
	}

	/**
	 * Clears the current puzzle, shows the loading view and then asks the repository for new data.
	 */
	public final void reset() {
		payload = null;
		SliderView sliderView = slider;
		if (sliderView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("slider");
			throw null;
		}
		sliderView.setEnabled(false);
		SliderView sliderView2 = slider;
		if (sliderView2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("slider");
			throw null;
		}
		// max is set to 0 first, so both setProgress calls below are clamped to 0 and touches are
		// ignored until new data arrives.
		sliderView2.max = 0;
		int curProgress = sliderView2.progress;
		if (curProgress > 0) {
			curProgress = 0;
		}
		sliderView2.setProgress(curProgress);
		SliderView sliderView3 = slider;
		if (sliderView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("slider");
			throw null;
		}
		sliderView3.setProgress(0);
		PuzzleView puzzleView = puzzle;
		if (puzzleView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("puzzle");
			throw null;
		}
		puzzleView.setPuzzleData(null);
		TextView messageView = message;
		if (messageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
			throw null;
		}
		messageView.setVisibility(8);
		LinearLayout loadingView = loading;
		if (loadingView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("loading");
			throw null;
		}
		// The loading view is shown and the message hidden. The callback below is expected to
		// replace them.
		loadingView.setVisibility(0);
		repository.invoke(new CaptchaCallback(this, 0));
	}

	public final void showMessage(String text, boolean isSuccess) {
		TextView messageView = message;
		if (messageView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
			throw null;
		}
		messageView.setText(text);
		TextView messageView2 = message;
		if (messageView2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
			throw null;
		}
		// The alpha byte CC (204 of 255) gives about 80% opacity: green for success, red for
		// failure.
		messageView2.setBackgroundColor(Color.parseColor(isSuccess ? "#CC34C759" : "#CCFF3B30"));
		TextView messageView3 = message;
		if (messageView3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("message");
			throw null;
		}
		messageView3.setVisibility(0);
	}
}
