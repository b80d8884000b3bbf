package app.ui2;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.menu.MenuClickHandler;
import app.ui.kit.UiComponents;
import com.google.android.material.appbar.MaterialToolbar;
import com.evdador.android.R;
import com.evdador.android.ui.DetailActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginToolbar {

	public final DetailActivity activity;

	public LoginToolbar(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Submits only when no submit is in progress, the phone number is exactly 11 characters and
	 * the code exactly 6. A missing loginView gives an empty number, so nothing is sent.
	 */
	public final void submitVerification(String code) {
		DetailActivity activity = this.activity;
		String phone;
		if (activity.loginView != null) {
			phone = activity.loginView.phone;
		} else {
			phone = null;
		}

		String number = phone;
		if (phone == null) {
			number = "";
		}

		if (!activity.loginBusy && number.length() == 11 && code.length() == 6) {
			// The flag is set before the task starts, so repeated taps do not launch a second
			// login.
			activity.loginBusy = true;
			if (activity.loginView != null) {
				activity.loginView.setLoginLoading(true);
			}

			androidx.lifecycle.j0 loginTask = new androidx.lifecycle.j0(activity, number, code, null, 2);
			BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loginTask);
		}

	}

	/**
	 * Rebuilds the toolbar for the given step. Every call clears and refills the menu, and a null
	 * toolbar throws.
	 */
	public final void setStep(LoginStep step) {
		Intrinsics.checkNotNullParameter(step, "step");
		DetailActivity activity = this.activity;
		View toolbarView = activity.toolbar;
		TextView closeView;
		if (toolbarView != null) {
			toolbarView.setBackgroundColor(activity.getColor(R.color.surface_background));
			MaterialToolbar toolbar = activity.toolbar;
			if (toolbar != null) {
				toolbar.setTitle("");
				toolbar = activity.toolbar;
				if (toolbar != null) {
					// The menu is cleared first so repeated calls do not stack close items.
					toolbar.getMenu().clear();
					toolbar = activity.toolbar;
					if (toolbar != null) {
						MenuItem item = toolbar.getMenu().add("");
						// Action 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
						item.setShowAsAction(2);
						closeView = UiComponents.createStyledText(activity, "关闭", 16.0F, R.color.text_secondary, 8);
						closeView.setContentDescription("关闭");
						// Gravity 17 is Gravity.CENTER.
						closeView.setGravity(17);
						closeView.setPadding(UiComponents.dpToPx(activity, 16), 0, UiComponents.dpToPx(activity, 16), 0);
						closeView.setForeground(UiComponents.createRippleBackground(activity, 8, 2));
						closeView.setClickable(true);
						closeView.setFocusable(true);
						closeView.setOnClickListener(new FinishOrDismissAction(activity, 1));
						item.setActionView(closeView);
						toolbar = activity.toolbar;
						if (toolbar != null) {
							MenuClickHandler menuHandler = new MenuClickHandler(9);
							toolbar.setOnMenuItemClickListener(menuHandler);
							// The phone step has no navigation icon or listener, and cancel(null) is
							// called on the activity's job if one exists.
							if (step == LoginStep.PHONE) {
								toolbar = activity.toolbar;
								if (toolbar != null) {
									toolbar.setNavigationIcon(null);
									toolbar = activity.toolbar;
									if (toolbar != null) {
										toolbar.setNavigationOnClickListener(null);
										if (step == LoginStep.PHONE) {
											kotlinx.coroutines.Job job = activity.pendingJob;
											if (job != null) {
												job.cancel((java.util.concurrent.CancellationException) null);
											}
										}

										return;
									}

									Intrinsics.throwUninitializedPropertyAccessException("toolbar");
									throw null;
								}

								Intrinsics.throwUninitializedPropertyAccessException("toolbar");
								throw null;
							}

							// The code step gets a back arrow tinted with the primary text color,
							// handled by a kind 2 FinishOrDismissAction.
							toolbar = activity.toolbar;
							if (toolbar != null) {
								toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
								toolbar = activity.toolbar;
								if (toolbar != null) {
									toolbar.setNavigationIconTint(activity.getColor(R.color.text_primary));
									toolbar = activity.toolbar;
									if (toolbar != null) {
										toolbar.setNavigationContentDescription("返回");
										toolbar = activity.toolbar;
										if (toolbar != null) {
											FinishOrDismissAction backAction = new FinishOrDismissAction(activity, 2);
											toolbar.setNavigationOnClickListener(backAction);
											if (step == LoginStep.PHONE) {
												kotlinx.coroutines.Job job = activity.pendingJob;
												if (job != null) {
													job.cancel((java.util.concurrent.CancellationException) null);
												}
											}

											return;
										}

										Intrinsics.throwUninitializedPropertyAccessException("toolbar");
										throw null;
									}

									Intrinsics.throwUninitializedPropertyAccessException("toolbar");
									throw null;
								}

								Intrinsics.throwUninitializedPropertyAccessException("toolbar");
								throw null;
							}

							Intrinsics.throwUninitializedPropertyAccessException("toolbar");
							throw null;
						}

						Intrinsics.throwUninitializedPropertyAccessException("toolbar");
						throw null;
					}

					Intrinsics.throwUninitializedPropertyAccessException("toolbar");
					throw null;
				}

				Intrinsics.throwUninitializedPropertyAccessException("toolbar");
				throw null;
			}

			Intrinsics.throwUninitializedPropertyAccessException("toolbar");
			throw null;
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("toolbar");
			throw null;
		}
	}
}
