/*
 * Produces an object whose class holds a mixin's fields and methods but extends the target, and
 * invokes such methods by name. make rewrites the mixin's bytecode with ASM, defines the result
 * once per woven name and builds an instance with the caller's arguments. call and callStatic look
 * up a method declared on the exact class and run it reflectively.
 */
package tv.melsatra.xycraft.core.world;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.GeneratorAdapter;
import org.objectweb.asm.commons.SimpleRemapper;

/**
 * Merges a mixin's members into a subclass of its target (so its handlers run with the target as this), and calls handlers.
 */
final class Weave {
    /**
     * Caches each woven class under its internal name, since defining that name a second time in
     * the same loader fails.
     */
    private static final Map<String, Class<?>> WOVEN = new ConcurrentHashMap<>();

    static <T> T make(Class<?> mixin, Class<T> target, Object... args) throws Exception {
        // Matches public constructors by parameter count only, not by parameter types.
        var ctor = Arrays.stream(target.getConstructors()).filter(c -> c.getParameterCount() == args.length).findFirst().orElseThrow();
        // E.g. mixin pkg/M and target Box give pkg/M$Box, which stays in the mixin's package as
        // defineClass on its lookup requires.
        String name = Type.getInternalName(mixin), woven = name + "$" + target.getSimpleName();
        var type = WOVEN.computeIfAbsent(woven, n -> {
            try (var in = mixin.getClassLoader().getResourceAsStream(name + ".class")) {
                var writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                new ClassReader(in).accept(new ClassRemapper(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public void visit(int version, int access, String n, String sig, String sup, String[] itfs) {
                        // Rewrites the header to a public subclass of the target with no generic
                        // signature, then emits a public constructor with the chosen constructor's
                        // descriptor that hands each argument to it.
                        super.visit(version, Opcodes.ACC_PUBLIC, n, null, Type.getInternalName(target), itfs);
                        var init = org.objectweb.asm.commons.Method.getMethod(ctor);
                        var m = new GeneratorAdapter(Opcodes.ACC_PUBLIC, init, null, null, cv);
                        m.loadThis();
                        m.loadArgs();
                        m.invokeConstructor(Type.getType(target), init);
                        m.returnValue();
                        m.endMethod();
                    }

                    @Override
                    public MethodVisitor visitMethod(int access, String n, String desc, String sig, String[] exceptions) {
                        // The mixin's own constructors call its original superclass constructor,
                        // which the verifier rejects once the superclass is the target.
                        return n.equals("<init>") ? null : super.visitMethod(access, n, desc, sig, exceptions);
                    }
                }, new SimpleRemapper(name, woven)), 0);
                return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return target.cast(type.getConstructor(ctor.getParameterTypes()).newInstance(args));
    }

    static Object callStatic(Class<?> type, String handler, Object... args) throws Exception {
        return call(type, null, handler, args);
    }

    static Object call(Object self, String handler, Object... args) throws Exception {
        return call(self.getClass(), self, handler, args);
    }

    private static Object call(Class<?> type, Object self, String handler, Object... args) throws Exception {
        // Searches only methods declared on the class itself, and takes the first with a matching
        // name whatever its parameters.
        Method method = Arrays.stream(type.getDeclaredMethods()).filter(m -> m.getName().equals(handler)).findFirst().orElseThrow();
        method.setAccessible(true);
        return method.invoke(self, args);
    }
}
