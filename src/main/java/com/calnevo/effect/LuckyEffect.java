package com.calnevo.effect;

/**
 * A single thing that can happen when a lucky chest opens.
 */
public interface LuckyEffect {

    LuckyCategory category();

    /** Stable id used for the effect's translation key. */
    String id();

    /** Carries out the effect on the server. */
    void execute(LuckyContext ctx);

    /**
     * How long this effect needs the lid to stay open; values below the minimum open time
     * are raised to it. Return 0 for the default.
     */
    default int openDurationTicks(LuckyContext ctx) {
        // 0 keeps the default, since the caller raises it to MIN_OPEN_TICKS.
        return 0;
    }
}
