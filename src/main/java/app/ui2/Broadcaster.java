package app.ui2;

import com.evdador.android.ui.DetailActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Kind 0 is built around an activity and starts enabled. Kind 1 is built around a host and starts
 * disabled.
 */
public final class Broadcaster {

	public int kind;
	public l4.h_2 listener;
	/**
	 * Copy-on-write, so the list can change while it is being iterated.
	 */
	public final CopyOnWriteArrayList listeners;
	public boolean enabled;
	public Object source;

	public Broadcaster(boolean enabled) {
		this.enabled = enabled;
		listeners = new CopyOnWriteArrayList();
	}

	public Broadcaster(y0.d0_2 host) {
		this(false);
		kind = 1;
		this.source = host;
	}

	public Broadcaster(DetailActivity activity) {
		this(true);
		kind = 0;
		source = activity;
	}
}
