// Stand-in for the host (Minecraft 1.20.1 / Forge): the client: level, player, pause, resources, key/colour registrations.
package net.minecraft.client;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    /**
     * One instance is built when the class loads, whereas Minecraft's is set by its constructor
     * during client start-up.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public ServerPlayer serverPlayer;
    public boolean paused;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<Block, BlockColor> blockColors = new HashMap<>();
    public final Map<Item, ItemColor> itemColors = new HashMap<>();
    public final Set<Integer> keysDown = new HashSet<>();
    /**
     * Reads assets/<namespace>/<path> from the classpath, while Minecraft reads resources through
     * its loaded resource packs.
     */
    private final ResourceManager resourceManager = location -> {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Minecraft.class.getClassLoader();
        URL url = loader.getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        return Optional.ofNullable(url).map(u -> new Resource(u::openStream));
    };
    private TextureManager textureManager;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean m_91104_() {
        return paused;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public TextureManager m_91097_() {
        if (textureManager == null) textureManager = new TextureManager();
        return textureManager;
    }

    public void keyPress(int key, int scanCode, int action, int modifiers) {
        if (action == GLFW.GLFW_PRESS) keysDown.add(key);
        else if (action == GLFW.GLFW_RELEASE) keysDown.remove(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }
}
