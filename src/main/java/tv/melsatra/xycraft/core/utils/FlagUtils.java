package tv.melsatra.xycraft.core.utils;

public class FlagUtils {
    public static int setAccessFlag(int bitFlag, boolean flag, int bit) {
        int set = (flag ? 1 : 0) << bit;    // If we aren't setting we still shift left but we shift by zero
        int temp = bitFlag & ~(1 << bit);   //Create a hole in our original flag to allow us to replace the bit
        return temp | set;                  //`or` our temp result with it, this guarantees the bit flagged will be replaced
    }

    /**
     * Flips a single bit. For example, toggling bit 2 of 0b0101 gives 0b0001.
     */
    public static int toggleAccessFlag(int bitFlag, int bit) {
        return setAccessFlag(bitFlag, !getAccess(bitFlag, bit), bit);
    }

    /**
     * bit should be 0 to 31, because Java masks int shift counts to five bits.
     */
    public static boolean getAccess(int bitFlag, int bit) {
        return (bitFlag & 1 << bit) != 0;
    }
}
