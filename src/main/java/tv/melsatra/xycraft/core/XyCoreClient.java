/*
 * Client-only event wiring. Mod-bus handlers register the custom sprite loader, the
 * connected-texture geometry loader, block and item color handlers, and a reload listener that
 * reads colour overrides from resources. Forge-bus handlers react to tag reloads, attach a time
 * capability to each level and add an item's tags to its tooltip. Setup also puts suppliers into
 * Utils so shared code can reach the client level and player.
 */
package tv.melsatra.xycraft.core;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterTextureAtlasSpriteLoadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.client.render.model.ConnectedTextureModel;
import tv.melsatra.xycraft.core.client.render.texture.FXAtlasSpriteLoader;
import tv.melsatra.xycraft.core.config.CoreConfig;
import tv.melsatra.xycraft.core.content.ContentRegistry;
import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.content.CustomColors;
import tv.melsatra.xycraft.core.content.blocks.IColored;
import tv.melsatra.xycraft.core.content.capabilities.level.AccurateTime;
import tv.melsatra.xycraft.core.utils.NotableColors;
import tv.melsatra.xycraft.core.utils.Utils;

public class XyCoreClient
{
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, modid = XyCore.ModId, value = Dist.CLIENT)
    public static class ModBus
    {
        @SubscribeEvent
        public static void onRegisterSpriteLoader(RegisterTextureAtlasSpriteLoadersEvent event)
        {
            event.register("fxsprite", new FXAtlasSpriteLoader());
        }

        @SubscribeEvent
        public static void setup(final FMLClientSetupEvent event)
        {
            // HIGHEST priority makes the time capability's tick run ahead of client tick listeners
            // registered at lower priorities.
            MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, AccurateTime.Handle::onClientTick);
            // The lambdas read the fields on each call instead of capturing a value, so they
            // follow the level and player as these change and return whatever the fields hold at
            // that moment.
            Utils.CLIENT_LEVEL_SUPPLIER = () -> Minecraft.m_91087_().f_91073_;
            Utils.CLIENT_PLAYER_SUPPLIER = () -> Minecraft.m_91087_().f_91074_;
        }

        @SubscribeEvent
        public static void onRegisterGeometryLoaders(final ModelEvent.RegisterGeometryLoaders event)
        {
            event.register("connected_textures", new ConnectedTextureModel.Loader());
        }

        @SubscribeEvent
        public static void onRegisterColorHandler(RegisterColorHandlersEvent.Block event)
        {
            // The cast assumes every block in the given list implements IColored; an entry that
            // does not would throw ClassCastException when its colour is first requested.
            event.register((state, level, pos, index) -> ((IColored) state.m_60734_()).getColorOfBlock(state, level, pos, index), ContentRegistry.getColorableBlocks());
        }

        @SubscribeEvent
        public static void onRegisterColorHandler(RegisterColorHandlersEvent.Item event)
        {
            // Item blocks take their colour from the block they place, so the stack's item is cast
            // to BlockItem and its block to IColored. The plain items on the next line implement
            // IColored themselves.
            event.register((stack, index) -> ((IColored) ((BlockItem) stack.m_41720_()).m_40614_()).getColorOfItem(stack, index), ContentRegistry.getColorableItemBlocks());
            event.register((stack, index) -> ((IColored) stack.m_41720_()).getColorOfItem(stack, index), ContentRegistry.getColorableItems());
        }

        /**
         * Shared Gson used by the reload listener's prepare stage.
         */
        public static Gson GsonInstance = new Gson();

        /**
         * Target of Gson parsing. The field initialisers are the defaults, kept for any key
         * missing from the JSON and used whole when the file is absent or unreadable. Values are
         * strings so Integer.decode can accept hex with a 0x prefix.
         */
        public static class ColorSettings
        {
            public String blue = "0x0064ff";
            public String green = "0x00ff00";
            public String red = "0xff0000";
            public String dark = "0x2e2e2e";
            public String light = "0xffffff";
            public String creative = "0xff8800";
        }

        // Loads color overrides from resources and applies them with full alpha
        @SubscribeEvent
        public static void onRegisterClientReloadListeners(RegisterClientReloadListenersEvent event)
        {
            // The prepare stage runs on prepareExecutor. A missing resource yields defaults
            // through orElseGet, and a parse error is logged and also yields defaults, so a
            // missing or broken file does not stop the reload.
            event.registerReloadListener((barrier, resourceManager, prepareProfiler, applyProfiler, prepareExecutor, applyExecutor) -> CompletableFuture
                .supplyAsync(() -> {
                    return resourceManager.m_213713_(new ResourceLocation(XyCore.ModId, "settings/colors.json")).map(resource -> {
                        try (InputStreamReader reader = new InputStreamReader(resource.m_215507_())) {
                            return GsonInstance.fromJson(reader, ColorSettings.class);
                        } catch (Exception exception) {
                            XyCore.Logger.error(exception.toString());
                            XyCore.Logger.error("Aaaaah color settings is wrong!");
                            return new ColorSettings();
                        }
                    }).orElseGet(ColorSettings::new);
                }, prepareExecutor)
                .thenCompose(barrier::m_6769_)
                .thenAcceptAsync(colorSettings -> {
                    // Decoded values carry no alpha, so OR-ing with 0xFF000000 makes them opaque:
                    // "0x0064ff" decodes to 0x0064FF and becomes 0xFF0064FF.
                    CustomColors.Blue.Color = Integer.decode(colorSettings.blue) | 0xFF000000;
                    CustomColors.Green.Color = Integer.decode(colorSettings.green) | 0xFF000000;
                    CustomColors.Red.Color = Integer.decode(colorSettings.red) | 0xFF000000;
                    CustomColors.Dark.Color = Integer.decode(colorSettings.dark) | 0xFF000000;
                    CustomColors.Light.Color = Integer.decode(colorSettings.light) | 0xFF000000;
                    NotableColors.Creative.Color = Integer.decode(colorSettings.creative) | 0xFF000000;
                }, applyExecutor));
        }
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, modid = XyCore.ModId, value = Dist.CLIENT)
    public static class ForgeBus
    {
        @SubscribeEvent
        public static void onTagsUpdated(TagsUpdatedEvent event)
        {
            // Only a server data load triggers the notice. The local player can be null, so the
            // sound and message are sent only when a player exists and the config flag is on.
            if (event.getUpdateCause() == TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD)
            {
                final LocalPlayer player = Minecraft.m_91087_().f_91074_;
                if (player != null)
                {
                    if (CoreConfig.ShowReloadMessage.get())
                    {
                        player.m_5496_(SoundEvents.f_11871_, 0.2f, 1.0f);
                        player.m_213846_(Component.m_237115_("xycraft.core.system.finished_reloading"));
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Level> event)
        {
            // One LazyOptional per level, created here and shared by every query, so each time it
            // resolves it hands back the same AccurateTime.Handle.
            final var accurateTime = LazyOptional.of(AccurateTime.Handle::new);
            event.addCapability(new ResourceLocation(XyCore.ModId, "time_capability"), new ICapabilityProvider()
            {
                @NotNull
                @Override
                public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
                {
                    // orEmpty returns the shared optional only when cap is the Time capability and
                    // an empty one for any other capability, whatever the side.
                    return CoreCapabilities.Time.orEmpty(cap, accurateTime.cast());
                }
            });
        }

        @SubscribeEvent
        public static void onItemTooltip(ItemTooltipEvent event)
        {
            if (CoreConfig.ShowItemTags.get() && event.getFlags().m_7050_())
            {
                // toArray yields Object[], hence the instanceof check below. With no tags the
                // method returns before the header is added.
                final var tags = event.getItemStack().m_204131_().toArray();
                if (tags.length == 0) return;

                // Header line, indented by two spaces; each tag below is indented by three and
                // shown in dark gray.
                event.getToolTip().add(Component.m_237113_("  ")
                    .m_7220_(Component
                        .m_237113_("Item Tags")
                        .m_130944_(ChatFormatting.GRAY, ChatFormatting.UNDERLINE)
                    )
                );

                for (var o : tags)
                {
                    if (o instanceof TagKey<?> itemTag)
                    {
                        event.getToolTip().add(
                            Component
                                .m_237113_("   " + itemTag.f_203868_())
                                .m_130940_(ChatFormatting.DARK_GRAY)
                        );
                    }
                }
            }
        }
    }
}
