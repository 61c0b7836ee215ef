// Stand-in for the host (Minecraft 1.20.1 / Forge): a key binding (name, category, conflict context, key).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final String name;
    public final String category;
    public final KeyConflictContext conflictContext;
    public final InputConstants.Type type;
    public final int keyCode;

    /**
     * Unlike Minecraft's constructor, this one registers the mapping in no global table and only
     * stores its arguments.
     */
    public KeyMapping(String name, KeyConflictContext conflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean m_90832_(int keysym, int scancode) {
        return keysym == -1 ? type == InputConstants.Type.SCANCODE && keyCode == scancode
                : type == InputConstants.Type.KEYSYM && keyCode == keysym;
    }
}
