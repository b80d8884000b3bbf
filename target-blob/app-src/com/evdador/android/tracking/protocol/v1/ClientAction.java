package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.Internal;

public enum ClientAction implements Internal.EnumLite {
    CLIENT_ACTION_UNSPECIFIED(0),
    CLIENT_ACTION_REOPEN_CONTROL(1),
    CLIENT_ACTION_RELOGIN(2),
    CLIENT_ACTION_REROUTE(3),
    CLIENT_ACTION_RETRY_SAME_NODE(4),
    CLIENT_ACTION_STOP_AFTER_CURRENT_GAME(5),
    CLIENT_ACTION_RESTART_GAME(6),
    CLIENT_ACTION_UPGRADE_OR_REROUTE(7),
    UNRECOGNIZED(-1);

    private static final Internal.EnumLiteMap<ClientAction> internalValueMap;
    private final int value;

    static {
        internalValueMap = new Internal.EnumLiteMap<ClientAction>() {
            @Override
            public ClientAction findValueByNumber(int number) {
                return ClientAction.forNumber(number);
            }
        };
    }

    private ClientAction(int i) {
        this.value = i;
    }

    public static Internal.EnumLiteMap<ClientAction> internalGetValueMap() {
        return internalValueMap;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public static ClientAction forNumber(int value) {
        switch (value) {
            case 0:
                return CLIENT_ACTION_UNSPECIFIED;
            case 1:
                return CLIENT_ACTION_REOPEN_CONTROL;
            case 2:
                return CLIENT_ACTION_RELOGIN;
            case 3:
                return CLIENT_ACTION_REROUTE;
            case 4:
                return CLIENT_ACTION_RETRY_SAME_NODE;
            case 5:
                return CLIENT_ACTION_STOP_AFTER_CURRENT_GAME;
            case 6:
                return CLIENT_ACTION_RESTART_GAME;
            case 7:
                return CLIENT_ACTION_UPGRADE_OR_REROUTE;
            default:
                return null;
        }
    }
}
