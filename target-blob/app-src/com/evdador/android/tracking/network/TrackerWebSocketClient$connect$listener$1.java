package com.evdador.android.tracking.network;

import com.evdador.android.tracking.session.AuthoritativeTrackerSession;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Turns socket callbacks into session actions tagged with the given sessionId; every terminal path
 * posts SocketEnded.
 */
public final class TrackerWebSocketClient$connect$listener$1 extends WebSocketListener {
    public final AuthoritativeTrackerSession session;
    public final long sessionId;

    public TrackerWebSocketClient$connect$listener$1(AuthoritativeTrackerSession authoritativeTrackerSession, long sessionId) {
        this.session = authoritativeTrackerSession;
        this.sessionId = sessionId;
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        AuthoritativeTrackerSession.Action.SocketEnded socketEnded = new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketEnded);
    }

    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        // Echoes the peer's close code, with the reason cut to 120 characters.
        String shortReason = StringsKt.take(reason, 120);
        webSocket.close(code, shortReason);
        AuthoritativeTrackerSession.Action.SocketEnded socketEnded = new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketEnded);
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable t, Response response) {
        AuthoritativeTrackerSession.Action.SocketEnded socketEnded = new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketEnded);
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        webSocket.close(1003, "binary protobuf required");
        AuthoritativeTrackerSession.Action.SocketEnded socketEnded = new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketEnded);
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString byteString) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        // 552960 bytes is 540 KiB; larger frames close with 1009, message too big.
        if (byteString.size() > 552960) {
            webSocket.close(1009, "message too large");
            this.session.postAction(new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId));
        } else {
            byte[] payload = byteString.toByteArray();
            // A frame that is too large or cannot be queued marks the socket as overflowed.
            if (payload.length > 552960 || !this.session.actions.offer(new AuthoritativeTrackerSession.Action.SocketMessage(this.sessionId, Arrays.copyOf(payload, payload.length)))) {
                // Cleared on every overflowed frame, before any report is posted.
                this.session.frameAdmissionOpen.set(false);
                // compareAndSet lets only the first fault post SocketOverflow; later overflows add
                // nothing.
                if (this.session.socketBackpressured.compareAndSet(false, true)) {
                    this.session.postAction(new AuthoritativeTrackerSession.Action.SocketOverflow(this.sessionId));
                }
            }
        }
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        AuthoritativeTrackerSession.Action.SocketOpened socketOpened = new AuthoritativeTrackerSession.Action.SocketOpened(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketOpened);
    }
}
