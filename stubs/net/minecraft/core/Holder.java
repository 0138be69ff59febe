/* Host stand-in for Minecraft's Holder (no game here): a reference to one registered value. */
package net.minecraft.core;

public interface Holder<T> {

    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
