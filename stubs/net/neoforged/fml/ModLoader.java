// Stand-in of FML's loader: loads the mod of the classes folder or jar that holds META-INF/neoforge.mods.toml, for one dist.
package net.neoforged.fml;

import com.google.common.io.Resources;
import com.google.common.reflect.ClassPath;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    /**
     * Constructs the mod's @Mod classes for the dist, routes its subscribers' methods to the mod bus (mod-bus
     * events) or the game bus (the rest), posts registration, payload registration and, on a client, client setup,
     * then loads the mod's English language file. Returns the mod's container.
     */
    public static ModContainer load(Dist dist) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource(MODS_TOML);
        if (toml == null) {
            throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
        }
        List<String> declared = new ArrayList<>();
        Matcher ids = MOD_ID.matcher(Resources.toString(toml, StandardCharsets.UTF_8));
        while (ids.find()) {
            declared.add(ids.group(1));
        }
        String root = toml.toString().substring(0, toml.toString().length() - MODS_TOML.length());
        List<Class<?>> classes = ClassPath.from(loader).getTopLevelClasses().stream()
                .filter(info -> String.valueOf(loader.getResource(info.getResourceName())).startsWith(root))
                .map(ClassPath.ClassInfo::load)
                .sorted(Comparator.comparing(Class::getName))
                .toList();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class beside " + MODS_TOML));
        String modId = modClass.getAnnotation(Mod.class).value();
        String modPackage = modClass.getPackageName() + ".";

        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modBus);
        FMLEnvironment.dist = dist;
        // Curios and Apothic Attributes are reported as loaded whether or not they are on the
        // classpath, unlike FML, which lists only the mods it found.
        ModList.get().loaded.addAll(List.of(modId, "curios", "apothic_attributes"));
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (!c.getName().startsWith(modPackage)) {
                continue;
            }
            if (mod != null && !declared.contains(mod.value())) {
                throw new IllegalStateException("Mod " + mod.value() + " is not declared in " + MODS_TOML);
            }
            if (mod != null && Arrays.asList(mod.dist()).contains(dist)) {
                construct(c, Map.of(IEventBus.class, modBus, ModContainer.class, container, Dist.class, dist));
            }
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(dist)) {
                for (Method method : c.getMethods()) {
                    SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                    if (subscribe != null) {
                        Class<? extends Event> type = method.getParameterTypes()[0].asSubclass(Event.class);
                        listen(IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS, subscribe, type, method);
                    }
                }
            }
        }
        // Only registration, payload registration and, on a client, client setup are posted, so
        // listeners for FML's other lifecycle events, such as common setup, never run here.
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        if (dist.isClient()) {
            modBus.post(new FMLClientSetupEvent());
        }
        // Only the en_us file under the first @Mod class's id is read, and no other language or
        // resource pack is loaded.
        try (InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (lang != null) {
                Language.load(lang);
            }
        }
        return container;
    }

    private static void construct(Class<?> modClass, Map<Class<?>, Object> arguments) throws ReflectiveOperationException {
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] values = new Object[constructor.getParameterCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = arguments.get(constructor.getParameterTypes()[i]);
            if (values[i] == null) {
                throw new IllegalStateException("Unsupported constructor argument " + constructor.getParameterTypes()[i] + " in " + modClass);
            }
        }
        constructor.newInstance(values);
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent subscribe, Class<T> type, Method method) {
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), type, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
