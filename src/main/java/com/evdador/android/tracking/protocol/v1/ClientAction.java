package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.y_2;

public enum ClientAction implements y_2 {
    CLIENT_ACTION_UNSPECIFIED(0),
    CLIENT_ACTION_REOPEN_CONTROL(1),
    CLIENT_ACTION_RELOGIN(2),
    CLIENT_ACTION_REROUTE(3),
    CLIENT_ACTION_RETRY_SAME_NODE(4),
    CLIENT_ACTION_STOP_AFTER_CURRENT_GAME(5),
    CLIENT_ACTION_RESTART_GAME(6),
    CLIENT_ACTION_UPGRADE_OR_REROUTE(7),
    UNRECOGNIZED(-1);

    static {
        new Object() {
        };
    }

    private ClientAction(int i) {
    }

}
