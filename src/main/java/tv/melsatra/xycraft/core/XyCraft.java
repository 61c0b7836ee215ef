/*
 * Shared base for a mod's main class. The constructor takes the mod event bus from the loading
 * context and gives it, along with the context, to every IRegister passed in. It then runs
 * StreamUtils.setup and subscribes the instance to the Forge bus.
 */
package tv.melsatra.xycraft.core;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import tv.melsatra.xycraft.core.utils.IRegister;
import tv.melsatra.xycraft.core.utils.StreamUtils;

public abstract class XyCraft
{
    public static final Logger Logger = LogUtils.getLogger();
    public static final String IssueTrackerURL = "https://tracker.example/issues";

    protected final IEventBus modEventBus;
    protected final ModLoadingContext context = ModLoadingContext.get();

    public XyCraft(IRegister... registers)
    {
        modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        for (IRegister register : registers)
        {
            register.register(modEventBus);
            register.register(context);
        }
        StreamUtils.setup(this);
        // This runs before the subclass constructor body, so subclass event handlers are
        // registered while the subclass's own fields are still unset.
        MinecraftForge.EVENT_BUS.register(this);
    }
}
