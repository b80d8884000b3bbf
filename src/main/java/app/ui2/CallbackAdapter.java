package app.ui2;

import android.view.View;

import app.errors.ErrorHandler;
import com.evdador.android.ui.DetailActivity;

import k4.l_2;
import l4.h_2;
import org.json.JSONObject;
import x3.g_2;

/**
 * Runs one callback chosen by kind on a receiver held by the superclass. The receiver is cast to
 * the type its kind expects, so a kind paired with the wrong receiver fails with
 * ClassCastException.
 */
public final class CallbackAdapter extends h_2 implements l_2 {

    public final int kind;

    public CallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int i) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = i;
    }

    @Override
    public final Object g(Object obj) {
        try {
            g_2 unit = g_2.a;
            int i = this.kind;
            Object obj2 = this.b_3;
            switch (i) {
                case 0:
                    int iIntValue = ((Number) obj).intValue();
                    PuzzleView puzzleView = (PuzzleView) obj2;
                    puzzleView.offsetX = iIntValue;
                    puzzleView.invalidate();
                    return unit;
                case 1:
                    int i2 = ((Number) obj).intValue();
                    PuzzleController c = (PuzzleController) obj2;
                    JSONObject jSONObject = c.payload;
                    // Without a payload or its "tile" object, nothing is sent and the call returns
                    // quietly.
                    if (jSONObject != null) {
                        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("tile");
                        if (jSONObjectOptJSONObject != null) {
                            View view = c.slider;
                            // A slider that was never set throws here instead of submitting.
                            if (view == null) {
                                l4.i.h("slider");
                                throw null;
                            }
                            // The slider is disabled before the request goes out, so it can't be
                            // moved during submission.
                            view.setEnabled(false);
                            // Only x moves: for example a tile at x 40 with an offset of 120 sends
                            // x 160 and the tile's own y. A missing x or y counts as 0.
                            String string = new JSONObject().put("x", jSONObjectOptJSONObject.optInt("x") + i2).put("y", jSONObjectOptJSONObject.optInt("y")).toString();
                            l4.i.d(string, "toString(...)");
                            ApiClient apiClient = c.dataSource;
                            String strOptString = jSONObject.optString("key");
                            l4.i.d(strOptString, "optString(...)");
                            apiClient.submit(strOptString, string, new AdviceOverlay(c, 1));
                        }
                    }
                    return unit;
                case 2:
                    String it = (String) obj;
                    l4.i.e(it, "p0");
                    ((DetailActivity) obj2).openUrl(it);
                    return unit;
                case 3:
                    String url = (String) obj;
                    l4.i.e(url, "p0");
                    LoginToolbar loginToolbar = (LoginToolbar) obj2;
                    loginToolbar.getClass();
                    loginToolbar.activity.openUrl(url);
                    return unit;
                default:
                    ((ErrorHandler) obj2).onError((Throwable) obj);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every failure, including a checked JSONException from put, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
