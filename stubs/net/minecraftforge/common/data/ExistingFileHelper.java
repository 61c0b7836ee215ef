// Stand-in for the host (Minecraft 1.20.1 / Forge): existing-file checks; here every file counts as existing.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
