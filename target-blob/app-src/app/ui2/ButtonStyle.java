package app.ui2;

/**
 * RewardRowBuilder uses DARK for an enabled claim button and MUTED for a disabled one.
 */
public enum ButtonStyle { PLAIN, DARK, MUTED, DESTRUCTIVE }
