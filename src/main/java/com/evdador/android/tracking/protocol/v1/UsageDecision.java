package com.evdador.android.tracking.protocol.v1;

import com.google.protobuf.y_2;

public enum UsageDecision implements y_2 {
    USAGE_DECISION_UNSPECIFIED(0),
    USAGE_DECISION_ALLOWED(1),
    USAGE_DECISION_EXHAUSTED(2),
    UNRECOGNIZED(-1);

    static {
        new Object() {};
    }

    private UsageDecision(int number) {
    }
}
