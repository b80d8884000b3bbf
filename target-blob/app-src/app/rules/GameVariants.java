package app.rules;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class GameVariants {

    // Puts the given game first, then the other entries, keeping at most three.
    public static List buildChoices(List list, String str) {
        Intrinsics.checkNotNullParameter(str, "game");
        List baseVariants = CollectionsKt.listOf(str);
        List others = new ArrayList();
        for (Object obj2 : list) {
            // Every entry of list must be a String, or this cast throws ClassCastException.
            if (!Intrinsics.areEqual((String)obj2, str)) {
                others.add(obj2);
            }
        }

        return CollectionsKt.take(CollectionsKt.plus(baseVariants, others), 3);
    }

    public static final List games;

    static {
        List list = CollectionsKt.listOf(new String[]{"斗地主", "跑得快", "自定义"});
        games = list;
    }
}
