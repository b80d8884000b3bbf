package app.ui2;

import com.evdador.android.ui.DetailActivity;
import java.io.Serializable;

/**
 * The three arguments must be a String key, a String payload and a k4.p_2 completion. Any other
 * type fails the casts below.
 */
public final class SubmitHandler implements k4.q_2 {

    public final DetailActivity activity;

    public final String label;

    public SubmitHandler(DetailActivity detailActivity, String str) {
        this.activity = detailActivity;
        this.label = str;
    }

    @Override
    public final Object i(Serializable serializable, Object obj, Object obj2) {
        String str = (String) serializable;
        String str2 = (String) obj;
        k4.p_2 complete = (k4.p_2) obj2;
        int flags = DetailActivity.defaultFlags;
        l4.i.e(str, "key");
        l4.i.e(str2, "payload");
        l4.i.e(complete, "complete");
        u4.y_2.k(androidx.lifecycle.r0_2.e(this.activity), null, new androidx.lifecycle.i0_2(this.activity, str, str2, this.label, complete, null), 3);
        return x3.g_2.a;
    }
}
