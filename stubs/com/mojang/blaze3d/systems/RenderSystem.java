// Stand-in of Mojang's RenderSystem: render state calls are no-ops, as no renderer runs here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void setShader(Runnable shader) {}

    public static void setShaderColor(float red, float green, float blue, float alpha) {}
}
