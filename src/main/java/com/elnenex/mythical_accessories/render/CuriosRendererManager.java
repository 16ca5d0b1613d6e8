/*
 * Only writes a startup log line, and only on the client when the "curios" mod is loaded; it
 * registers or creates nothing itself.
 */
package com.elnenex.mythical_accessories.render;

import com.elnenex.mythical_accessories.MythicalAccessories;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;

/**
 * Curios渲染器管理器
 */
public class CuriosRendererManager {

    /**
     * 初始化渲染器（仅在客户端且已加载Curios时记录日志）
     */
    public static void initRenderers() {
        if (FMLEnvironment.dist.isClient() && ModList.get().isLoaded("curios")) {
            MythicalAccessories.LOGGER.info("Initializing Curios renderers...");
        }
    }
}
