// Stand-in for the host (Minecraft 1.20.1 / Forge): map colours with their RGB values.
package net.minecraft.world.level.material;

public class MapColor {
    /**
     * Only a subset of the game's map colours is defined, and the class has no methods beyond its
     * fields.
     */
    public static final MapColor f_283808_ = new MapColor(0, 0x000000);
    public static final MapColor f_283811_ = new MapColor(8, 0xFFFFFF);
    public static final MapColor f_283750_ = new MapColor(15, 0xD87F33);
    public static final MapColor f_283931_ = new MapColor(16, 0xB24CD8);
    public static final MapColor f_283869_ = new MapColor(17, 0x6699D8);
    public static final MapColor f_283832_ = new MapColor(18, 0xE5E533);
    public static final MapColor f_283916_ = new MapColor(19, 0x7FCC19);
    public static final MapColor f_283765_ = new MapColor(20, 0xF27FA5);
    public static final MapColor f_283818_ = new MapColor(21, 0x4C4C4C);
    public static final MapColor f_283779_ = new MapColor(22, 0x999999);
    public static final MapColor f_283772_ = new MapColor(23, 0x4C7F99);
    public static final MapColor f_283889_ = new MapColor(24, 0x7F3FB2);
    public static final MapColor f_283743_ = new MapColor(25, 0x334CB2);
    public static final MapColor f_283748_ = new MapColor(26, 0x664C33);
    public static final MapColor f_283784_ = new MapColor(27, 0x667F33);
    public static final MapColor f_283913_ = new MapColor(28, 0x993333);
    public static final MapColor f_283927_ = new MapColor(29, 0x191919);

    public final int id;
    public final int f_283871_;

    private MapColor(int id, int col) {
        this.id = id;
        this.f_283871_ = col;
    }
}
