package com.evdador.android.tracking.network;

import java.net.ProtocolException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TrackerWebSocketClient$special$$inlined$_addInterceptor$1 implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            // Never offer WebSocket extensions and reject a server that negotiates any.
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.removeHeader("Sec-WebSocket-Extensions");
            Response response = chain.proceed(requestBuilder.build());
            // Any extension in the reply was never offered, so the handshake fails.
            if (response.header("Sec-WebSocket-Extensions") != null) {
                // Closes the response before throwing so its connection is released.
                response.close();
                throw new ProtocolException("WebSocket extensions are forbidden");
            }
            return response;
        } catch (Throwable thrown) {
            // Checked exceptions such as ProtocolException pass through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
