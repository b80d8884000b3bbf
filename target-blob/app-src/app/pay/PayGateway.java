package app.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ui.toast.UpdateSource;
import app.ui2.RemoteFetchCoroutine;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;

/**
 * The update channel's pieces. Kind 17 holds the status URL (data) and the download URL (second);
 * kind 16 opens the download URL (second) from the activity (data); a source built on kind-17
 * endpoints fetches the production release over its client.
 */
public final class PayGateway implements UpdateSource {
    public final int kind;
    public final Object data;
    public final Object second;
    public final OkHttpClient client;

    public PayGateway(int kind, Object data, Object second) {
        this.kind = kind;
        this.data = data;
        this.second = second;
        this.client = null;
    }

    public PayGateway(PayGateway endpoints) {
        this.kind = 0;
        this.data = endpoints;
        this.second = null;
        this.client = new OkHttpClient();
    }

    @Override
    public Object fetchRelease(Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new RemoteFetchCoroutine(this, null, 1), continuation);
    }

    public final void open() {
        ((Activity) this.data).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) this.second)));
    }
}
