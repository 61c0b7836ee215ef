/*
 * Function that is also Serializable, so lambdas targeting it can be serialized.
 */
package tv.melsatra.xycraft.core.utils.functional;

import java.io.Serializable;
import java.util.function.Function;

@FunctionalInterface
public interface SerializableFunction<T,T1> extends Function<T,T1>, Serializable { }
