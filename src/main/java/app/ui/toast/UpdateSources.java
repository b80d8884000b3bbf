package app.ui.toast;

import app.format.StringUtils;
import app.shared.PayGateway;
import app.ui.kit.UiComponents;
import java.util.Locale;

/**
 * Fixed update sources chosen by mode. Mode 0 reports a CONFIGURATION failure, and every other
 * mode reports Loading.
 */
public final class UpdateSources implements UpdateSource {
    public static final UpdateSources PRODUCTION;
    public static final UpdateSources PREVIEW;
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
    public Object resolve(ResolveContinuation continuation) {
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
        if (!StringUtils.isBlank("api.vendor.example")) {
            String lowerCase = "api.vendor.example".toLowerCase(Locale.ROOT);
            l4.i.d(lowerCase, "toLowerCase(...)");
            if ("api.vendor.example".equals(lowerCase)) {
                d5.m_2 builder = new d5.m_2();
                builder.c(null, "https://api.vendor.example/web/app-releases/v1/channels/android/production");
                d5.n_2 buildHttpUrl = builder.a();
                d5.m_2 builder2 = new d5.m_2();
                builder2.c(null, "https://api.vendor.example/web/app-releases/v1/channels/android/production/download");
                d5.n_2 buildHttpUrl2 = builder2.a();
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
