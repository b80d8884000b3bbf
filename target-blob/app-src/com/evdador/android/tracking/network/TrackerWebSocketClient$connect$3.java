package com.evdador.android.tracking.network;

import okhttp3.WebSocket;

public final class TrackerWebSocketClient$connect$3 {
    public final WebSocket socket;

    public TrackerWebSocketClient$connect$3(WebSocket socket) {
        this.socket = socket;
    }

    public final void closeQuietly() {
        WebSocket realWebSocket = this.socket;
        // Normal closure code 1000; when close returns false the socket is cancelled instead.
        if (realWebSocket.close(1000, "client close")) {
            return;
        }
        realWebSocket.cancel();
    }
}
