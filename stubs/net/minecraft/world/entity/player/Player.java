// Stand-in for the host (Minecraft 1.20.1 / Forge): a player with profile, inventory, hands, abilities and open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    public final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu = new InventoryMenu(this);
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    public final List<Component> systemMessages = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public Player(Level level, GameProfile profile) {
        super(level);
        this.profile = profile;
    }

    public GameProfile getGameProfile() { return profile; }

    public Inventory m_150109_() { return inventory; }

    /**
     * Creative is read from the instabuild ability here; the real server player checks its game
     * mode.
     */
    public boolean m_7500_() { return abilities.instabuild; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.selected) : inventory.offhand.get(0);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    /**
     * The sound is only recorded in playedSounds and nothing is played, unlike the real player,
     * which plays it through its level.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { playedSounds.add(sound); }

    public void m_213846_(Component message) { systemMessages.add(message); }
}
