// Stand-in for the host (Minecraft 1.20.1 / Forge): general helpers.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class Util {
    public static <T> T m_137469_(T object, Consumer<? super T> init) {
        init.accept(object);
        return object;
    }

    public static <T> T m_137537_(Supplier<T> factory) { return factory.get(); }
}
