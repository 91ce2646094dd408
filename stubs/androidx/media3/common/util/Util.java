// Stand-in for androidx.media3.common.util.Util (media3-common, an AAR, served): the helper its callers use. Kept: the
// AAR also holds the Player, C, MediaItem... that Common.kt stands in for and the ExoPlayer stand-in implements.
package androidx.media3.common.util;

public final class Util {
    private Util() {}

    /** The quotient rounded up, for a positive denominator. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
