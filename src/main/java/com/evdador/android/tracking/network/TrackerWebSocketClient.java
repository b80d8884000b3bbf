package com.evdador.android.tracking.network;

import http.ClientBuilder;
import http.HttpClient;

import httputil.DurationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import internal.Intrinsics;

import app.format.StringUtils;

import util.CollectionSizes;
import util.CollectionUtils;

public final class TrackerWebSocketClient {
    public final Set hosts;
    public final HttpClient httpClient;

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
        ClientBuilder builder = new ClientBuilder();
        builder.followRedirects = false;
        builder.followSslRedirects = false;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // A ping every 30 seconds keeps the socket alive; the duration is validated before use.
        builder.pingInterval = DurationUtil.checkDuration("interval", 30L, timeUnit);
        builder.retryOnConnectionFailure = false;
        HttpClient base = new HttpClient(builder);
        // Host list: split on commas, trimmed, blanks dropped, and duplicates collapsed by the
        // set.
        Iterable hostParts = StringUtils.split("realtime.tracker.example,realtime-sh.tracker.example,realtime-bj.tracker.example,realtime-gz.tracker.example", new char[]{','});
        ArrayList trimmedHosts = new ArrayList(CollectionSizes.collectionSizeOrDefault(hostParts));
        Iterator it = hostParts.iterator();
        while (it.hasNext()) {
            trimmedHosts.add(StringUtils.trim((String) it.next()).toString());
        }
        ArrayList hostList = new ArrayList();
        int size = trimmedHosts.size();
        for (int i = 0; i < size; i++) {
            Object obj = trimmedHosts.get(i);
            if (((String) obj).length() > 0) {
                hostList.add(obj);
            }
        }
        Set set = CollectionUtils.toSet(hostList);
        this.hosts = set;
        // Derived from the base client so its settings carry over; only this client gets the
        // extension interceptor.
        ClientBuilder socketBuilder = base.newBuilder();
        TrackerWebSocketClient$special$$inlined$_addInterceptor$1 interceptor = new TrackerWebSocketClient$special$$inlined$_addInterceptor$1();
        socketBuilder.interceptors.add(interceptor);
        this.httpClient = new HttpClient(socketBuilder);
    }
}
