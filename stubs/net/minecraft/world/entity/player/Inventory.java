// Stand-in for the host (Minecraft 1.20.1 / Forge): a player's inventory (36 main, 4 armour, 1 offhand).
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;

    /**
     * Indexes past 40 throw in this stub, whereas the real inventory gives an empty stack on read
     * and ignores the write.
     */
    private List<ItemStack> part(int index) { return index < 36 ? f_35974_ : index < 40 ? armor : offhand; }

    private int offset(int index) { return index < 36 ? index : index < 40 ? index - 36 : index - 40; }

    @Override public int m_6643_() { return 41; }

    @Override public ItemStack m_8020_(int index) { return part(index).get(offset(index)); }

    @Override public void m_6836_(int index, ItemStack stack) { part(index).set(offset(index), stack); }
}
