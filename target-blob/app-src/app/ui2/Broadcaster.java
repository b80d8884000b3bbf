package app.ui2;

import com.evdador.android.ui.DetailActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Kind 0 is built around an activity and starts enabled. Kind 1 is built around a host and starts
 * disabled.
 */
public final class Broadcaster extends OnBackPressedCallback {

	public int kind;
	public FunctionReferenceImpl listener;
	/**
	 * Copy-on-write, so the list can change while it is being iterated.
	 */
	public final CopyOnWriteArrayList listeners;
	public boolean enabled;
	public Object source;

	public Broadcaster(boolean enabled) {
		super(enabled);
		this.enabled = enabled;
		listeners = new CopyOnWriteArrayList();
	}

	public Broadcaster(FragmentManager host) {
		this(false);
		kind = 1;
		this.source = host;
	}

	public Broadcaster(DetailActivity activity) {
		this(true);
		kind = 0;
		source = activity;
	}

	/**
	 * Back on the detail screen closes it; a fragment host pops its back stack.
	 */
	@Override
	public final void handleOnBackPressed() {
		if (kind == 0) {
			((DetailActivity) source).finish();
		} else {
			((FragmentManager) source).popBackStackImmediate();
		}
	}
}
