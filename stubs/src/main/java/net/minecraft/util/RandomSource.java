// Stand-in for Minecraft's RandomSource: a seeded random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {

    private RandomSource(final long seed) {
        super(seed);
    }

    public static RandomSource create(final long seed) {
        return new RandomSource(seed);
    }
}
