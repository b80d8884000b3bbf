package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.y_2;

public enum UsageGrantKind implements y_2 {
    USAGE_GRANT_KIND_UNSPECIFIED(0),
    USAGE_GRANT_KIND_PAID(1),
    USAGE_GRANT_KIND_FREE(2),
    USAGE_GRANT_KIND_NONE(3),
    UNRECOGNIZED(-1);

    static {
        new Object() {};
    }

    private UsageGrantKind(int number) {
    }
}
