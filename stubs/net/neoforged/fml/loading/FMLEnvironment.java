// Stand-in of FML's FMLEnvironment: the dist the loader loaded the mod for.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist;
}
