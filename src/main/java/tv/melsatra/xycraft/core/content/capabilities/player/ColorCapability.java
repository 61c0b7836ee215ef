/*
 * Stores a per-player color as an int capability that saves to NBT as a single IntTag. colorOf
 * reads it and falls back to Blue. use runs a callback only when the capability is present. Handle
 * is the default implementation and also acts as its own provider.
 */
package tv.melsatra.xycraft.core.content.capabilities.player;

import net.minecraft.core.Direction;
import net.minecraft.nbt.IntTag;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.AutoRegisterCapability;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.melsatra.xycraft.core.content.CoreCapabilities;
import tv.melsatra.xycraft.core.content.CustomColors;

@AutoRegisterCapability
public interface ColorCapability extends ICapabilityProvider, INBTSerializable<IntTag> {

    public static int colorOf(Player entity) {
        // Players without the capability get CustomColors.Blue, the same value a fresh Handle
        // starts with, so an unattached player and a new one look the same.
        return entity.getCapability(CoreCapabilities.Player.Color).map(ColorCapability::getColor).orElse(CustomColors.Blue.getColor());
    }

    public static void use(Player entity, IUseColorCapability handler) {
        // When the player lacks the capability, the handler is never called at all.
        entity.getCapability(CoreCapabilities.Player.Color).resolve().ifPresent(handler::handle);
    }

    public int getColor();

    public void setColor(int color);

    @FunctionalInterface
    public interface IUseColorCapability {
        void handle(ColorCapability colorCapability);
    }

    public static class Handle implements ColorCapability {
        /**
         * One LazyOptional is created per handle and reused, so every query hands out the same
         * instance.
         */
        private final LazyOptional<ColorCapability> optional = LazyOptional.of(() -> this);
        private int _color = CustomColors.Blue.getColor();

        @Override
        public int getColor() {
            return _color;
        }

        @Override
        public void setColor(int color) {
            _color = color;
        }

        @Override
        public IntTag serializeNBT() {
            // The color round-trips as one int: this writes it, and deserializeNBT reads it back
            // through setColor.
            return IntTag.m_128679_(this.getColor());
        }

        @Override
        public void deserializeNBT(IntTag nbt) {
            this.setColor(nbt.m_7047_());
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // Returns this handle only for the Color capability; a query for any other capability
            // gets an empty optional.
            return CoreCapabilities.Player.Color.orEmpty(cap, this.optional.cast());
        }
    }

}
