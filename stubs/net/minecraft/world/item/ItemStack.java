// Stand-in for the host (Minecraft 1.20.1 / Forge): a count of an item with an optional tag and capabilities.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack extends CapabilityProvider<ItemStack> {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        super(ItemStack.class);
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        if (this.item != null) gatherCapabilities();
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || count <= 0; }

    /**
     * Gives null for an empty stack, unlike Minecraft, which gives air.
     */
    public Item m_41720_() { return m_41619_() ? null : item; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { if (this != f_41583_) this.count = count; }

    public void m_41769_(int amount) { m_41764_(count + amount); }

    public void m_41774_(int amount) { m_41769_(-amount); }

    public int m_41741_() { return item == null ? 64 : item.getMaxStackSize(); }

    /**
     * The copy shares this stack's tag object, unlike Minecraft, which copies the tag.
     */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag;
        return copy;
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        if (taken <= 0) return f_41583_;
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    public CompoundTag m_41783_() { return tag; }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public boolean m_204117_(TagKey<Item> tagKey) { return !m_41619_() && TagManager.contains(tagKey, item); }

    public Stream<TagKey<Item>> m_204131_() {
        return m_41619_() ? Stream.empty() : TagManager.tagsOf(ForgeRegistries.ITEMS.getRegistryKey(), item);
    }

    /**
     * Always empty, unlike Minecraft, which asks the item for its tooltip image.
     */
    public Optional<TooltipComponent> m_150921_() { return Optional.empty(); }

    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        if (m_41619_()) return lines;
        // Uses the plain translated name, unlike Minecraft, which uses the hover name, custom
        // names included.
        lines.add(Component.m_237115_(item.getDescriptionId()));
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    @Override
    public String toString() { return m_41619_() ? "0 air" : count + " " + ForgeRegistries.ITEMS.getKey(item); }
}
