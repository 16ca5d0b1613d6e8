// Stand-in of Minecraft's GameRenderer: selecting a shader is a no-op, as no renderer runs here.
package net.minecraft.client.renderer;

public final class GameRenderer {
    public static void getPositionTexShader() {}
}
