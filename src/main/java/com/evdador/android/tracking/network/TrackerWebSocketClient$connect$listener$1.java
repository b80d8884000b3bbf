package com.evdador.android.tracking.network;

import com.evdador.android.tracking.session.AuthoritativeTrackerSession;

import http.Response;
import http.WebSocket;

import java.util.Arrays;

import internal.Intrinsics;

import support.WebSocketListener;

import websocket.RealWebSocket;

import bytes.ByteString;

import channels.ResultFailure;

import app.format.StringUtils;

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
        String shortReason = StringUtils.take(reason, 120);
        ((RealWebSocket) webSocket).close(shortReason, code);
        AuthoritativeTrackerSession.Action.SocketEnded socketEnded = new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketEnded);
    }

    @Override
    public final void onFailure(RealWebSocket realWebSocket, Exception exc, Response response) {
        AuthoritativeTrackerSession.Action.SocketEnded socketEnded = new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketEnded);
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        ((RealWebSocket) webSocket).close("binary protobuf required", 1003);
        AuthoritativeTrackerSession.Action.SocketEnded socketEnded = new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId);
        AuthoritativeTrackerSession authoritativeTrackerSession = this.session;
        authoritativeTrackerSession.postAction(socketEnded);
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString byteString) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        // 552960 bytes is 540 KiB; larger frames close with 1009, message too big.
        if (byteString.size() > 552960) {
            ((RealWebSocket) webSocket).close("message too large", 1009);
            this.session.postAction(new AuthoritativeTrackerSession.Action.SocketEnded(this.sessionId));
        } else {
            byte[] payload = byteString.toByteArray();
            // A frame that is too large or cannot be queued marks the socket as overflowed.
            if (payload.length > 552960 || (this.session.actionChannel.trySend(new AuthoritativeTrackerSession.Action.SocketMessage(this.sessionId, Arrays.copyOf(payload, payload.length))) instanceof ResultFailure)) {
                // Cleared on every overflowed frame, before any report is posted.
                this.session.frameAdmissionOpen.set(false);
                // compareAndSet lets only the first fault post SocketOverflow; later overflows add
                // nothing.
                if (this.session.socketFault.compareAndSet(false, true)) {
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
