package com.evdador.android.tracking.network;

import androidx.lifecycle.HeadersBuilder;

import http.Interceptor;
import http.RequestBuilder;
import http.Response;

import httpchain.Chain;

import java.net.ProtocolException;

public final class TrackerWebSocketClient$special$$inlined$_addInterceptor$1 implements Interceptor {
    @Override
    public final Response intercept(Chain chain) {
        try {
            // Never offer WebSocket extensions and reject a server that negotiates any.
            RequestBuilder requestBuilder = chain.request.newBuilder();
            ((HeadersBuilder) requestBuilder.headers).removeAll("Sec-WebSocket-Extensions");
            Response response = chain.proceed(requestBuilder.build());
            // Any extension in the reply was never offered, so the handshake fails.
            if (Response.header(response, "Sec-WebSocket-Extensions") != null) {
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
