/*
 * Inter-mod messaging for xycraft_core. Send wraps its arguments in lazy suppliers and queues them
 * with InterModComms under fixed method names. Receive is called with InterModProcessEvent and
 * reads those queues back. It checks each payload's shape, then either registers a bubble column
 * provider with BubbleColumnProviders or records a solidifier pair in SolidBlockToFromMap. That
 * map is public static state, and handleSolidifierIMC is its only writer in this code.
 */
package tv.melsatra.xycraft.core.imc;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.data.models.blockstates.PropertyDispatch;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.event.lifecycle.InterModProcessEvent;

import oshi.util.tuples.Pair;
import oshi.util.tuples.Triplet;

import tv.melsatra.xycraft.core.XyCore;
import tv.melsatra.xycraft.core.content.blocks.BubbleColumnProviders;

public class IMCRegistries {

    /**
     * Keyed by source state. A second message for the same source replaces the earlier target, so
     * the last one processed wins.
     */
    public static HashMap<BlockState, BlockState> SolidBlockToFromMap = new HashMap<>();

    public static class Send {
        public static void registerBubbleColumn(Block block, PropertyDispatch.TriFunction<LevelReader, BlockPos, BlockState, Boolean> hasDrag, PropertyDispatch.TriFunction<LevelReader, BlockPos, BlockState, Boolean> getDrag) {
            // The Triplet is built only when the receiver calls get(). Its order (block, hasDrag,
            // getDrag) must match the checks in handleBubbleColumnIMC, or the message is skipped.
            InterModComms.sendTo("xycraft_core", "register_bubble_column_provider", () -> new Triplet<>(block, hasDrag, getDrag));
        }

        public static void registerSolidifier(Block from, Block to) {
            // Converts both blocks with m_49966_() and sends them as BlockStates, the only payload
            // the receiver accepts.
            registerSolidifier(from.m_49966_(), to.m_49966_());
        }

        public static void registerSolidifier(BlockState from, BlockState to) {
            InterModComms.sendTo("xycraft_core", "register_solidifier", () -> new Pair<>(from, to));
        }

        public static void registerNoDarkmode(String namespaceKey) {
            // Addressed to the darkmodeeverywhere mod rather than xycraft_core, so Receive never
            // reads it. The payload is the namespace key string itself.
            InterModComms.sendTo("darkmodeeverywhere", "dme-shaderblacklist", () -> namespaceKey);
        }
    }

    public static class Receive {
        public static void onInterModProcess(InterModProcessEvent event) {
            // Bubble column messages are handled before solidifier messages. Each handler catches
            // its own exceptions, so one bad message stops neither its own stream nor the other
            // handler.
            handleBubbleColumnIMC(event);
            handleSolidifierIMC(event);
        }

        @SuppressWarnings("unchecked")
        private static void handleBubbleColumnIMC(InterModProcessEvent event) {
            event.getIMCStream("register_bubble_column_provider"::equals)
                    .forEach(imcMessage -> {
                        try {
                            var messageBody = imcMessage.messageSupplier().get();
                            // Only the raw types are checked here. The TriFunction type arguments
                            // are erased, so the casts below are unchecked, and a function with
                            // the wrong argument types fails only when it is called. A payload of
                            // the wrong shape is skipped without any log line.
                            if (messageBody instanceof Triplet<?, ?, ?> tuple && tuple.getA() instanceof Block block && tuple.getB() instanceof PropertyDispatch.TriFunction<?, ?, ?, ?> hasDrag && tuple.getC() instanceof PropertyDispatch.TriFunction<?, ?, ?, ?> getDrag) {
                                BubbleColumnProviders.register(block, (PropertyDispatch.TriFunction<LevelReader, BlockPos, BlockState, Boolean>) hasDrag, (PropertyDispatch.TriFunction<LevelReader, BlockPos, BlockState, Boolean>) getDrag);
                                XyCore.Logger.debug("Registered %s as a BubbleColumnProvider".formatted(block.m_49954_().getString()));
                            }
                        } catch (Exception e) {
                            // Failures from the sender's supplier or from registration are logged
                            // with the sender's mod id, and processing moves on to the next
                            // message.
                            XyCore.Logger.error("%s tried to send an invalid message for registering a BubbleColumnProvider: [%s]".formatted(imcMessage.senderModId(), e.getMessage()));
                        }
                    });
        }

        private static void handleSolidifierIMC(InterModProcessEvent event) {
            event.getIMCStream("register_solidifier"::equals)
                    .forEach(imcMessage -> {
                        try {
                            var messageBody = imcMessage.messageSupplier().get();
                            // Both elements must be BlockStates; a Block payload fails this check
                            // and is ignored, which is why Send converts blocks to states first.
                            if (messageBody instanceof Pair<?, ?> pair && pair.getA() instanceof BlockState from && pair.getB() instanceof BlockState to) {
                                SolidBlockToFromMap.put(from, to);
                                XyCore.Logger.debug("Registered %s as a Solidifier to %s".formatted(from.m_60734_().m_49954_().getString(), to.m_60734_().m_49954_().getString()));
                            }
                        } catch (Exception e) {
                            XyCore.Logger.error("%s tried to send an invalid message for registering a Solidifier: [%s]".formatted(imcMessage.senderModId(), e.getMessage()));
                        }
                    });
        }
    }
}
