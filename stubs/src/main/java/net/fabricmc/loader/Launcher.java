// Stand-in for Fabric Loader: reads fabric.mod.json, applies its mixins with Sponge Mixin through this small
// host service and game class loader, calls the client entry points, then starts the stand-in game.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {

    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;
    /** Loads the game and the mod itself, child first and through Mixin; the rest comes from its parent. */
    private static final ClassLoader GAME = new ClassLoader(Launcher.class.getClassLoader()) {
        @Override
        protected Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("net.minecraft.") && !name.startsWith("com.altetro.")) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                final Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                final byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    };

    private record Key(String name) implements IPropertyKey {
    }

    public static void main(final String[] args) throws Exception {
        final JsonObject mod;
        try (final Reader reader = new InputStreamReader(GAME.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (final JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        final Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        for (final JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) GAME.loadClass(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        GAME.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static byte[] bytes(final String name) throws ClassNotFoundException {
        try (final InputStream in = GAME.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override
    public String getName() {
        return "Launcher";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(final IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(final String name) {
        return GAME.getResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(final String name) throws ClassNotFoundException {
        return GAME.loadClass(name);
    }

    @Override
    public Class<?> findClass(final String name, final boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, GAME);
    }

    @Override
    public Class<?> findAgentClass(final String name, final boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, GAME.getParent());
    }

    @Override
    public ClassNode getClassNode(final String name) throws ClassNotFoundException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(final String name, final boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(final String name, final boolean runTransformers, final int readerFlags) throws ClassNotFoundException {
        final ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    @Override
    public IPropertyKey resolveKey(final String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(final IPropertyKey key) {
        return (T) PROPERTIES.get(key);
    }

    @Override
    public void setProperty(final IPropertyKey key, final Object value) {
        PROPERTIES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(final IPropertyKey key, final T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(final IPropertyKey key, final String defaultValue) {
        return Objects.toString(PROPERTIES.get(key), defaultValue);
    }
}
