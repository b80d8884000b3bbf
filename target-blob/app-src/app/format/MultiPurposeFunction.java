package app.format;

import android.view.View;
import android.widget.TextView;

import com.evdador.android.R;

import app.ui2.CardOrderView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * kind selects the behaviour and fixes the payload's type. Kind 0 expects a char array of
 * delimiters. Any other kind expects a CardOrderView. A mismatched payload fails with
 * ClassCastException.
 */
public final class MultiPurposeFunction implements Function2 {
    public final Object payload;
    public final int kind;

    public MultiPurposeFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int currentKind = this.kind;
        Object target = this.payload;
        switch (currentKind) {
            case 0:
                char[] delimiters = (char[]) target;
                CharSequence charSequence = (CharSequence) first;
                int startIndex = ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                int indexOfAny = StringsKt.indexOfAny(charSequence, delimiters, startIndex, false);
                // Returning null signals that no delimiter remains from startIndex onward.
                if (indexOfAny < 0) {
                    return null;
                }
                return new Pair(Integer.valueOf(indexOfAny), 1);
            default:
                CardOrderView cardOrderView = (CardOrderView) target;
                View tile = (View) first;
                // Each tile has to be a TextView; the cast applying the font fails otherwise.
                Intrinsics.checkNotNullParameter(tile, "tile");
                ((TextView) tile).setTypeface(cardOrderView.getResources().getFont(R.font.supertracker_rank_semibold));
                return Unit.INSTANCE;
        }
    }
}
