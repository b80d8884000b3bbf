package clicks;

import app.guide.GuideView2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The guide's next button: turns to the next page, and on the last page runs the guide's callback.
 */
public final class ButtonClickAction implements Function0 {
    public final int kind;
    public final GuideView2 pager;

    public ButtonClickAction(int kind, GuideView2 pager) {
        this.kind = kind;
        this.pager = pager;
    }

    @Override
    public final Object invoke() {
        GuideView2 pager = this.pager;
        if (pager.currentPage == pager.pages.size() - 1) {
            pager.callback.invoke();
        } else {
            pager.goToPage(pager.currentPage + 1);
        }
        return Unit.INSTANCE;
    }
}
