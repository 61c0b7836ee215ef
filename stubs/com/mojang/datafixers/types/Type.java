// Stand-in for the host (Minecraft 1.20.1 / Forge): DataFixerUpper's data type marker (block entity data fixers; unused here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
