/* Host stand-in for Minecraft's RandomSource (no game here): a seedable java.util.Random. */
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {

    private RandomSource(long seed) {
        super(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }
}
