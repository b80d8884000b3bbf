package app.dispatch;

import app.ui2.ContactActions;
import app.ui2.TrackingController;
import com.evdador.android.ui.DetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a no-argument method of its receiver, as the call sites name it; kind picks
 * the method: 3 checkPaidNow, 4 showOverlayGuide, 5 showShareProtectionGuide (DetailActivity),
 * 6 onStartStop (TrackingController), 7 contactDeveloper (ContactActions).
 */
public final class DialogMethodReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public DialogMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                ((DetailActivity) this.receiver).checkPaidNow();
                break;
            case 4:
                ((DetailActivity) this.receiver).showOverlayGuide();
                break;
            case 5:
                ((DetailActivity) this.receiver).showShareProtectionGuide();
                break;
            case 6:
                ((TrackingController) this.receiver).onStartStop();
                break;
            default:
                ((ContactActions) this.receiver).contactDeveloper();
                break;
        }
        return Unit.INSTANCE;
    }
}
