package tracking.state;

public final class TrackerDebugRouteMetrics {
    public final String preferredRegion;
    public final String preferredSource;
    public final String probeSummary;
    public final String selectedServerId;
    public final String selectedRegion;
    public final String selectedHost;

    /**
     * All fields are final and set to the empty string, so every instance equals every other and
     * they all hash alike.
     */
    public TrackerDebugRouteMetrics() {
        this.preferredRegion = "";
        this.preferredSource = "";
        this.probeSummary = "";
        this.selectedServerId = "";
        this.selectedRegion = "";
        this.selectedHost = "";
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof TrackerDebugRouteMetrics
                && this.preferredRegion.equals(((TrackerDebugRouteMetrics) obj).preferredRegion)
                && this.preferredSource.equals(((TrackerDebugRouteMetrics) obj).preferredSource)
                && this.probeSummary.equals(((TrackerDebugRouteMetrics) obj).probeSummary)
                && this.selectedServerId.equals(((TrackerDebugRouteMetrics) obj).selectedServerId)
                && this.selectedRegion.equals(((TrackerDebugRouteMetrics) obj).selectedRegion)
                && this.selectedHost.equals(((TrackerDebugRouteMetrics) obj).selectedHost);
    }

    public final int hashCode() {
        String[] fields = {
                preferredRegion, preferredSource, probeSummary,
                selectedServerId, selectedRegion, selectedHost
        };
        // Folds the six fields in declaration order with multiplier 31; reordering them changes
        // the hash.
        int h = fields[0].hashCode();
        for (int i = 1; i < fields.length; i++) {
            h = fields[i].hashCode() + (h * 31);
        }
        // liveRttMillis is always null and adds 0
        return h * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TrackerDebugRouteMetrics(preferredRegion=");
        sb.append(preferredRegion);
        sb.append(", preferredSource=");
        sb.append(preferredSource);
        sb.append(", probeSummary=");
        sb.append(probeSummary);
        sb.append(", selectedServerId=");
        sb.append(selectedServerId);
        sb.append(", selectedRegion=");
        sb.append(selectedRegion);
        sb.append(", selectedHost=");
        sb.append(selectedHost);
        // There is no liveRttMillis field; the text always shows null for it, matching the extra *
        // 31 step in hashCode.
        sb.append(", liveRttMillis=null)");
        return sb.toString();
    }
}
