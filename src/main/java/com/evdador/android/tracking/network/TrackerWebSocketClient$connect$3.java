package com.evdador.android.tracking.network;

import websocket.RealWebSocket;

public final class TrackerWebSocketClient$connect$3 {
    public final RealWebSocket socket;

    public TrackerWebSocketClient$connect$3(RealWebSocket socket) {
        this.socket = socket;
    }

    public final void closeQuietly() {
        RealWebSocket realWebSocket = this.socket;
        // Normal closure code 1000; when close returns false the socket is cancelled instead.
        if (realWebSocket.close("client close", 1000)) {
            return;
        }
        realWebSocket.cancel();
    }
}
