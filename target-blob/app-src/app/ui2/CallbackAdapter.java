package app.ui2;

import android.view.View;

import app.format.ViewHelpers;
import com.evdador.android.ui.DetailActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one callback chosen by kind on a receiver held by the superclass. The receiver is cast to
 * the type its kind expects, so a kind paired with the wrong receiver fails with
 * ClassCastException.
 */
public final class CallbackAdapter extends FunctionReferenceImpl implements Function1 {

    public final int kind;

    public CallbackAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int i) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            int i = this.kind;
            Object obj2 = this.receiver;
            switch (i) {
                case 0:
                    int iIntValue = ((Number) obj).intValue();
                    PuzzleView puzzleView = (PuzzleView) obj2;
                    puzzleView.xOffset = iIntValue;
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
                                Intrinsics.throwUninitializedPropertyAccessException("slider");
                                throw null;
                            }
                            // The slider is disabled before the request goes out, so it can't be
                            // moved during submission.
                            view.setEnabled(false);
                            // Only x moves: for example a tile at x 40 with an offset of 120 sends
                            // x 160 and the tile's own y. A missing x or y counts as 0.
                            String string = new JSONObject().put("x", jSONObjectOptJSONObject.optInt("x") + i2).put("y", jSONObjectOptJSONObject.optInt("y")).toString();
                            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                            SubmitHandler apiClient = c.dataSource;
                            String strOptString = jSONObject.optString("key");
                            Intrinsics.checkNotNullExpressionValue(strOptString, "optString(...)");
                            apiClient.invoke(strOptString, string, new CaptchaCallback(c, 1));
                        }
                    }
                    return unit;
                case 2:
                    String it = (String) obj;
                    Intrinsics.checkNotNullParameter(it, "p0");
                    ((DetailActivity) obj2).openUrl(it);
                    return unit;
                case 3:
                    String url = (String) obj;
                    Intrinsics.checkNotNullParameter(url, "p0");
                    LoginToolbar loginToolbar = (LoginToolbar) obj2;
                    loginToolbar.getClass();
                    loginToolbar.activity.openUrl(url);
                    return unit;
                default:
                    ((ViewHelpers) obj2).onError((Throwable) obj);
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
