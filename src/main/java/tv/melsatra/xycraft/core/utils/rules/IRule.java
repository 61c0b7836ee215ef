/*
 * Tests a block state. Codec writes getType() under "predicate_type" and decodes through that
 * type's codec(), so CoreRules' registry must already exist when Codec is created.
 */
package tv.melsatra.xycraft.core.utils.rules;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public interface IRule {
    Codec<IRule> Codec = CoreRules.registry.get().getCodec().dispatch("predicate_type", IRule::getType, RuleType::codec);

    boolean matches(BlockState state);

    @NotNull RuleType<?> getType();
}
