package com.calnevo.effect;

import java.util.function.Consumer;

/**
 * An effect given by its id, category, open time and the action it runs on the chest's context.
 */
public record SimpleEffect(String id, LuckyCategory category, int openTicks,
                           Consumer<LuckyContext> action) implements LuckyEffect {

    @Override
    public void execute(LuckyContext ctx) {
        this.action.accept(ctx);
    }

    /**
     * The open time is fixed per effect, and the context is not consulted.
     */
    @Override
    public int openDurationTicks(LuckyContext ctx) {
        return this.openTicks;
    }
}
