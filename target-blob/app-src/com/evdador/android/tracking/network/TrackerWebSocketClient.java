package com.evdador.android.tracking.network;

import com.evdador.android.tracking.session.AuthoritativeTrackerSession;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TrackerWebSocketClient {
    public final Set hosts;
    public final OkHttpClient httpClient;

    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }

    public TrackerWebSocketClient() {
        // Redirects and connection retries are off, so a handshake only reaches the requested host
        // and a failed connect surfaces at once.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // A ping every 30 seconds keeps the socket alive; the duration is validated before use.
        builder.pingInterval(30L, timeUnit);
        builder.retryOnConnectionFailure(false);
        OkHttpClient base = builder.build();
        // Host list: split on commas, trimmed, blanks dropped, and duplicates collapsed by the
        // set.
        Iterable hostParts = StringsKt.split("realtime.tracker.example,realtime-sh.tracker.example,realtime-bj.tracker.example,realtime-gz.tracker.example", new char[]{','}, false, 0);
        ArrayList trimmedHosts = new ArrayList(CollectionsKt.collectionSizeOrDefault(hostParts, 10));
        Iterator it = hostParts.iterator();
        while (it.hasNext()) {
            trimmedHosts.add(StringsKt.trim((CharSequence) it.next()).toString());
        }
        ArrayList hostList = new ArrayList();
        int size = trimmedHosts.size();
        for (int i = 0; i < size; i++) {
            Object obj = trimmedHosts.get(i);
            if (((String) obj).length() > 0) {
                hostList.add(obj);
            }
        }
        Set set = CollectionsKt.toSet(hostList);
        this.hosts = set;
        // Derived from the base client so its settings carry over; only this client gets the
        // extension interceptor.
        OkHttpClient.Builder socketBuilder = base.newBuilder();
        TrackerWebSocketClient$special$$inlined$_addInterceptor$1 interceptor = new TrackerWebSocketClient$special$$inlined$_addInterceptor$1();
        socketBuilder.interceptors().add(interceptor);
        this.httpClient = socketBuilder.build();
    }

    /**
     * Opens the tracking socket to a wss endpoint on one of the listed hosts. Every callback of the
     * socket reaches the session as an action tagged with connectionId.
     */
    public final TrackerWebSocketClient$connect$3 connect(String endpoint, AuthoritativeTrackerSession session, long connectionId) {
        HttpUrl url = TrackerControlPlaneClientKt.toHttpUrl(endpoint);
        if (!StringsKt.startsWith(endpoint, "wss://", false) || !this.hosts.contains(url.host())) {
            throw new IllegalArgumentException("tracker endpoint must be wss on a tracker host");
        }
        Request request = new Request.Builder().url(url).build();
        return new TrackerWebSocketClient$connect$3(this.httpClient.newWebSocket(request, new TrackerWebSocketClient$connect$listener$1(session, connectionId)));
    }
}
