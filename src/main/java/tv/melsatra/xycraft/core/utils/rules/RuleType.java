/*
 * Supplies the codec for one rule class, used by IRule's dispatch codec.
 */
package tv.melsatra.xycraft.core.utils.rules;

import com.mojang.serialization.Codec;

public interface RuleType<P extends IRule> {
    Codec<P> codec();
}
