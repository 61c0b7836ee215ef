package tv.melsatra.xycraft.core.utils.functional;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;

public class LambdaUtils {
    /**
     * Reads the serialized form of a lambda or method reference, which names the method it was
     * made from.
     */
    public static SerializedLambda serialize(SerializableFunction<?, ?> function) {
        try {
            // Only serializable lambdas and method references carry writeReplace. A named class
            // implementing the interface fails here and is reported as IllegalArgumentException.
            Method writeReplace = function.getClass().getDeclaredMethod("writeReplace");
            // The generated writeReplace is private, so it cannot be invoked without this.
            writeReplace.setAccessible(true);
            return (SerializedLambda) writeReplace.invoke(function);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalArgumentException("Not a serializable lambda: " + function, exception);
        }
    }
}
