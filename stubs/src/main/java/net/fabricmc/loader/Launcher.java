// Stand-in for Fabric Loader: applies the mixins of fabric.mod.json with Sponge Mixin, through this
// service and its game class loader, calls the client entry points and starts the stand-in game.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.*;

import net.fabricmc.api.ClientModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Launcher extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {

    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;
    /** Loads the game and the mod through Mixin, child first. */
    private static final ClassLoader GAME = new ClassLoader(Launcher.class.getClassLoader()) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("net.minecraft.") && !name.startsWith("com.altetro.")) return super.loadClass(name, resolve);
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
            return defineClass(name, bytes, 0, bytes.length);
        }
    };

    private record Key(String name) implements IPropertyKey {
    }

    public static void main(String[] args) throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(GAME.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Takes each mixin entry as a plain string, where Fabric Loader also accepts objects
        // naming a config and an environment.
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        // Runs only client entry points given as strings; Fabric Loader runs main entry points
        // before them and also accepts entries written as objects.
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) GAME.loadClass(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        GAME.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = GAME.getResourceAsStream(name.replace('.', '/') + ".class")) {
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
    public void offer(IMixinInternal internal) {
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
    public InputStream getResourceAsStream(String name) {
        return GAME.getResourceAsStream(name);
    }

    @Override
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return GAME.loadClass(name);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, GAME);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, GAME.getParent());
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException {
        return getClassNode(name, true);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) PROPERTIES.get(key);
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return getProperty(key, defaultValue);
    }
}
