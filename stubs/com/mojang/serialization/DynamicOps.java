// Stand-in for the host (Minecraft 1.20.1 / Forge): DataFixerUpper's operations over a serialized form (JSON only here).
package com.mojang.serialization;

public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    DataResult<String> getStringValue(T input);

    DataResult<T> mergeToMap(T map, T key, T value);

    DataResult<T> get(T input, String key);
}
