/* Host stand-in for Fabric API's Event (no Fabric here): a list of listeners and an invoker that calls them. */
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {

    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    /** The factory turns the listeners registered so far into one invoker. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    /**
     * No listener phases here, unlike Fabric.
     */
    public void register(T listener) {
        this.listeners.add(listener);
    }

    public T invoker() {
        return this.invokerFactory.apply(List.copyOf(this.listeners));
    }
}
