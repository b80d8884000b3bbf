package app.rules;

import java.util.ArrayList;
import java.util.List;

import y3.h_2;
import y3.i;

public abstract class GameVariants {

    // Puts the given game first, then the other entries, keeping at most three.
    public static List buildChoices(List list, String str) {
        l4.i.e(str, "game");
        List baseVariants = u.a_2.n(str);
        List others = new ArrayList();
        for (Object obj2 : list) {
            // Every entry of list must be a String, or this cast throws ClassCastException.
            if (!l4.i.a((String)obj2, str)) {
                others.add(obj2);
            }
        }

        return h_2.Q(3, h_2.O(baseVariants, others));
    }

    public static final List games;

    static {
        List list = i.B(new String[]{"斗地主", "跑得快", "自定义"});
        games = list;
    }
}
