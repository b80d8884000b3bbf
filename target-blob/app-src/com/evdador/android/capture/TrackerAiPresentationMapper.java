package com.evdador.android.capture;

import com.evdador.android.tracking.GameModeKt;
import com.evdador.android.tracking.session.TrackerAiCandidate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import tracking.state.AiRecommendation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

/**
 * TrackerAiPresentationMapper
 * 将 List<TrackerAiCandidate> 映射为 List<AiRecommendation>
 */
public final class TrackerAiPresentationMapper {

    public static final TrackerAiPresentationMapper instance = new TrackerAiPresentationMapper();

    private TrackerAiPresentationMapper() {
    }

    /**
     * Output order and size match the input. An element that is neither Bid nor Play throws
     * NoWhenBranchMatchedException.
     */
    public static ArrayList mapCandidates(ArrayList candidates) {
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(candidates, 10));
        Iterator it = candidates.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                break;
            }
            TrackerAiCandidate candidate = (TrackerAiCandidate) it.next();
            AiRecommendation trackerAiRecommendation;
            if (candidate instanceof TrackerAiCandidate.Bid) {
                int bid = ((TrackerAiCandidate.Bid) candidate).bid;
                // Bids carry no win probability, so the second field is always an empty string. A
                // bid of 0 has its own label.
                AiRecommendation recommendation = bid == 0
                    ? new AiRecommendation(Collections.singletonList("推荐 不叫"), "")
                    : new AiRecommendation(Collections.singletonList("推荐 " + bid + "分"), "");
                trackerAiRecommendation = recommendation;
            } else if (candidate instanceof TrackerAiCandidate.Play) {
                List labels;
                int winProbabilityPpm = ((TrackerAiCandidate.Play) candidate).winProbabilityPpm;
                TrackerAiCandidate.Play play = (TrackerAiCandidate.Play) candidate;
                // A pass has no labels. Otherwise each card number indexes
                // GameModeKt.trackedRanks, and a number outside that list throws.
                if (play.pass) {
                    labels = CollectionsKt.emptyList();
                } else {
                    Iterable cards = play.cards;
                    List cardLabels = GameModeKt.trackedRanks;
                    ArrayList accumulator = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
                    for (Object o : (Iterable) cards) {
                        accumulator.add((String) cardLabels.get(((Number) o).intValue()));
                    }
                    labels = accumulator;
                }
                AiRecommendation recommendation = new AiRecommendation(
                    labels,
                    instance.percentText(winProbabilityPpm)
                );
                trackerAiRecommendation = recommendation;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            result.add(trackerAiRecommendation);
        }
        return result;
    }

    /**
     * 百分比文本：ppm / 10000 四舍五入为整数百分比
     */
    private String percentText(int ppm) {
        // ppm divided by 10 000 gives a percentage. For example, 634 500 gives 63.45, printed as
        // "63%", and 635 000 gives "64%".
        double percent = ((double) ppm) / 10_000.0d;
        if (Double.isNaN(percent)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        int rounded = percent > 2.147483647E09 ? Integer.MAX_VALUE
                : percent < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(percent);
        // Locale.ROOT keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.ROOT, "%d%%", Arrays.copyOf(new Object[]{Integer.valueOf(rounded)}, 1));
    }
}
