// Stand-in of Minecraft's RandomSource: a seedable random, computed as java.util.Random does.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}
