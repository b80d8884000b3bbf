package app.ui.toast;

import app.pay.PayGateway;
import app.ui.kit.UiComponents;
import java.util.Locale;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import okhttp3.HttpUrl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fixed update sources chosen by mode. Mode 0 reports a CONFIGURATION failure, and every other
 * mode reports Loading.
 */
public final class UpdateSources implements UpdateSource {
    public static final UpdateSources PRODUCTION;
    public static final UpdateSources PREVIEW;
    /**
     * The update host: the endpoints are built on it and validateUpdateUrl trusts only it.
     */
    public static final String UPDATE_HOST = "api.vendor.example";
    public final int mode;

    public UpdateSources(int mode) {
        this.mode = mode;
    }

    static {
        // PRODUCTION is mode 0, so it always resolves to a configuration failure. UpdateChecker
        // uses it when endpoint setup failed.
        final int mode = 0;
        PRODUCTION = new UpdateSources(mode);
        final int i2 = 1;
        PREVIEW = new UpdateSources(i2);
    }

    @Override
    public Object fetchRelease(Continuation continuation) {
        // Any mode other than 0 lands in default. This includes 1 (PREVIEW) and the 3 and 4 built
        // by UpdateChecker.
        switch (mode) {
            default:
                return (Loading.INSTANCE);
            case 0:
                return (new FailedState(FailureReason.CONFIGURATION));
        }
    }

    /**
     * Builds the status URL and the download URL for the update host, and wraps them in Enabled.
     * It never returns null: it either succeeds or throws.
     */
    public static Enabled createEndpoints() {
        // Only a non-blank, already lower-case host is accepted as the update host
        if (!StringsKt.isBlank(UPDATE_HOST)) {
            String lowerCase = UPDATE_HOST.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (UPDATE_HOST.equals(lowerCase)) {
                HttpUrl buildHttpUrl = HttpUrl.get("https://" + UPDATE_HOST + "/web/app-releases/v1/channels/android/production");
                HttpUrl buildHttpUrl2 = HttpUrl.get("https://" + UPDATE_HOST + "/web/app-releases/v1/channels/android/production/download");
                UiComponents.validateUpdateUrl(buildHttpUrl, "/web/app-releases/v1/channels/android/production");
                UiComponents.validateUpdateUrl(buildHttpUrl2, "/web/app-releases/v1/channels/android/production/download");
                // The status URL goes in the first slot and the download URL in the second.
                // UpdateChecker reads the download URL from the second slot.
                PayGateway gateway = new PayGateway(17, buildHttpUrl, buildHttpUrl2);
                return new Enabled(gateway);
            }
        }
        // A blank host, or one that changes when lower-cased, ends here.
        throw new IllegalArgumentException("trusted update host must be a canonical hostname");
    }
}
