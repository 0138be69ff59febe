/* Stand-in for Mojang's DataFixerUpper MapCodec (no game here): a serialization hook; nothing is saved. */
package com.mojang.serialization;

/**
 * Empty here, unlike DataFixerUpper's, which encodes.
 */
public abstract class MapCodec<A> {
}
