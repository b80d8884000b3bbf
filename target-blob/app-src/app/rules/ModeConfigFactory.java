package app.rules;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ModeConfigFactory {

    public static TrackerModeConfig createConfig(String str, int i, int i2, int i3, int i4, List arrayList, String str2) {
        // Only the two named games get their own algorithm; every other name, including unknown
        // ones, maps to CUSTOM.
        GameAlgorithm selected = Intrinsics.areEqual(str, "斗地主")
                ? GameAlgorithm.DOU_DIZHU
                : Intrinsics.areEqual(str, "跑得快") ? GameAlgorithm.PAO_DE_KUAI : GameAlgorithm.CUSTOM;
        // Mask 128 sets bit 0x80, so the null orientation passed here becomes LANDSCAPE before the
        // validating constructor sees it.
        return new TrackerModeConfig(str, i, i2, i3, i4, arrayList, str2, null, selected, 128);
    }

    // Thirteen ranks of i copies each, followed by two jokers of i2 copies each.
    public static ArrayList buildCardCounts(int i, int i2) {
        ArrayList arrayList = new ArrayList(13);
        for (int j = 0; j < 13; j++) {
            arrayList.add(i);
        }
        return (ArrayList) CollectionsKt.plus(arrayList, CollectionsKt.listOf(new Integer[]{i2, i2}));
    }

    public static List playerOptions(String str) {
        Intrinsics.checkNotNullParameter(str, "game");
        switch (str) {
            case "\u6597\u5730\u4e3b":
                return CollectionsKt.listOf(new Integer[]{2, 3, 4});
            case "\u81ea\u5b9a\u4e49":
                return CollectionsKt.listOf(new Integer[]{2, 3, 4});
            case "\u8dd1\u5f97\u5feb":
                return CollectionsKt.listOf(new Integer[]{2, 3});
            case "\u4e09\u4ee3":
            case "\u6316\u5751":
                return CollectionsKt.listOf(3);
            default:
                return CollectionsKt.listOf(4);
        }
    }



    /**
     * A null num prefers three players when the game offers three, else a value taken from its
     * options; a null str2 takes a name from variantNames, or "" when none is found.
     */
    public static TrackerModeConfig resolveConfig(String str, Integer num, String str2) {
        Intrinsics.checkNotNullParameter(str, "game");
        List options = playerOptions(str);

        int i2;
        if (num != null) {
            i2 = num;
        } else {
            Integer candidate = null;
            if (options.contains(3)) {
                candidate = 3;
            }
            if (candidate != null) {
                i2 = candidate;
            } else {
                i2 = ((Number) CollectionsKt.first(options)).intValue();
            }
        }

        String str3;
        if (str2 == null) {
            str3 = (String) CollectionsKt.firstOrNull(variantNames(str, i2));
            if (str3 == null) {
                str3 = "";
            }
        } else {
            str3 = str2;
        }

        ArrayList singleCounts = buildCardCounts(4, 1);
        ArrayList doubleCounts = buildCardCounts(8, 2);

        // The custom game returns before the lookup key is built, so any variant argument is
        // ignored and the variant is always "".
        if (str.equals("自定义"))
            return createConfig(str, i2, 17, 0, 2, doubleCounts, "");
        // Key is game, player count and variant joined by "+", e.g. "斗地主+3+默认". It must match a
        // case label exactly, spaces included.
        String substring = str + "+" + i2 + "+" + str3;
        switch (substring) {
            case "斗地主+2+默认":
                return createConfig(str, 2, 21, 3, 1, singleCounts, str3);

            case "斗地主+3+默认":
                return createConfig(str, 3, 17, 3, 1, singleCounts, str3);

            // Matches only when the variant part is empty, i.e. no variant name was resolved for
            // four players.
            case "斗地主+4+":
                return createConfig(str, 4, 25, 8, 2, doubleCounts, "");

            case "斗地主+2+无 34":
                // In each trimmed list below, the kept range plus the added values give fifteen
                // entries, e.g. subList(0, 10) plus five values. The constructor rejects a count
                // list whose size differs from the number of card types.
                return createConfig(str, 2, 17, 3, 1, CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(new Integer[]{0, 0}), buildCardCounts(4, 1).subList(2, 13)), CollectionsKt.listOf(new Integer[]{1, 1})), str3);

            case "斗地主+3+无 345":
                return createConfig(str, 3, 13, 3, 1, CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(new Integer[]{0, 0, 0}), buildCardCounts(4, 1).subList(3, 13)), CollectionsKt.listOf(new Integer[]{1, 1})), str3);

            case "斗地主+3+临汾玩法":
                return createConfig(str, 3, 16, 4, 1, CollectionsKt.plus(buildCardCounts(4, 1).subList(0, 12), CollectionsKt.listOf(new Integer[]{2, 1, 1})), str3);

            case "跑得快+2+15张":
                return createConfig(str, i2, 15, 0, 1, CollectionsKt.plus(buildCardCounts(4, 1).subList(0, 10), CollectionsKt.listOf(new Integer[]{3, 1, 1, 0, 0})), str3);

            case "跑得快+3+15张":
                return createConfig(str, i2, 15, 0, 1, CollectionsKt.plus(buildCardCounts(4, 1).subList(0, 10), CollectionsKt.listOf(new Integer[]{3, 1, 1, 0, 0})), str3);

            case "跑得快+2+16张":
                return createConfig(str, i2, 16, 0, 1, CollectionsKt.plus(buildCardCounts(4, 1).subList(0, 11), CollectionsKt.listOf(new Integer[]{3, 1, 0, 0})), str3);

            case "跑得快+3+16张":
                return createConfig(str, i2, 16, 0, 1, CollectionsKt.plus(buildCardCounts(4, 1).subList(0, 11), CollectionsKt.listOf(new Integer[]{3, 1, 0, 0})), str3);

            default:
                break;
        }
        switch (str) {
            case "510K":
            case "双扣":
            case "掼蛋":
                return createConfig(str, 4, 27, 0, 2, buildCardCounts(8, 2), "");

            case "刨幺":
                return createConfig(str, 4, 27, 0, 2, buildCardCounts(8, 2), "");

            case "三代":
                return createConfig(str, 3, 17, 0, 1, CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(3), buildCardCounts(4, 1).subList(0, 12)), CollectionsKt.listOf(new Integer[]{0, 0})), "");

            case "锄大地":
            case "A3\u7eb8\u724c":
                return createConfig(str, 4, 13, 0, 1, CollectionsKt.plus(buildCardCounts(4, 1).subList(0, 13), CollectionsKt.listOf(new Integer[]{0, 0})), "");

            case "三打一":
                return createConfig(str, 4, 12, 6, 1, buildCardCounts(4, 1), "");

            case "\u6316\u5751":
                return createConfig(str, 3, 16, 4, 1, CollectionsKt.plus(buildCardCounts(4, 1).subList(0, 13), CollectionsKt.listOf(new Integer[]{0, 0})), "");

            default:
                // Unknown games fall back to three-player default Dou Dizhu; that key matches a
                // case above, so this recursion ends after one call.
                return resolveConfig("斗地主", 3, "默认");
        }
    }

    public static List variantNames(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "game");

        if (str.equals("\u6597\u5730\u4e3b") && i == 2)
            return CollectionsKt.listOf(new String[]{"默认", "无 34"});

        if (str.equals("\u6597\u5730\u4e3b") && i == 3)
            return CollectionsKt.listOf(new String[]{"默认", "无 345", "\u4e34\u6c7e\u73a9\u6cd5"});

        if (str.equals("\u8dd1\u5f97\u5feb"))
            return CollectionsKt.listOf(new String[]{"16张", "15张"});

        return CollectionsKt.emptyList();
    }

    public static final List allGames;

    static {
        List list = CollectionsKt.listOf(new String[]{"斗地主", "跑得快", "掼蛋", "510K", "双扣", "\u0041\u0033纸牌", "刨幺", "三代", "\u4e09\u6253\u4e00", "挖坑", "锄大地", "自定义"});
        allGames = list;
    }
}
