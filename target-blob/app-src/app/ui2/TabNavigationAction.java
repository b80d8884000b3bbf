package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Maps an index to a destination: 0 faq, 1 readiness, 2 about, 3 tasks. Any other value, including
 * negatives, opens onboarding.
 */
public final class TabNavigationAction implements Function0 {
   public final int tabIndex;
   public final LoginPromptView navigator;

   /** 按序号打开对应页面。 */
   public TabNavigationAction(final LoginPromptView navigator, final int tabIndex) {
      this.tabIndex = tabIndex;
      this.navigator = navigator;
   }

   @Override
   public final Object invoke() {
      switch (this.tabIndex) {
         case 0:
            this.navigator.activity.navigate("faq");
            break;
         case 1:
            this.navigator.activity.navigate("readiness");
            break;
         case 2:
            this.navigator.activity.navigate("about");
            break;
         case 3:
            this.navigator.activity.navigate("tasks");
            break;
         default:
            this.navigator.activity.navigate("onboarding");
      }

      return Unit.INSTANCE;
   }
}
