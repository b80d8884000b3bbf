package app.ui2;

import java.util.Objects;

import app.settings.AccessGateReason;
import model.AiPosition;

/** What the home panel's AI rows were last drawn from; equal states need no redraw. */
public final class AiRenderState {
    public final boolean supportsAiRules;
    public final boolean enabled;
    public final String game;
    public final AccessGateReason gateReason;
    public final AiPosition position;

    public AiRenderState(boolean supportsAiRules, boolean enabled, String game, AccessGateReason gateReason, AiPosition position) {
        this.supportsAiRules = supportsAiRules;
        this.enabled = enabled;
        this.game = game;
        this.gateReason = gateReason;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AiRenderState)) {
            return false;
        }
        AiRenderState other = (AiRenderState) obj;
        return this.supportsAiRules == other.supportsAiRules && this.enabled == other.enabled && Objects.equals(this.game, other.game)
                && this.gateReason == other.gateReason && this.position == other.position;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.supportsAiRules, this.enabled, this.game, this.gateReason, this.position);
    }
}
