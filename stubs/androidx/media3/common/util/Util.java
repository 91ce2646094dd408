// Stand-in for androidx.media3.common.util.Util (media3, an AAR, served, not yet in the build): the helper its callers use.
package androidx.media3.common.util;

public final class Util {
    private Util() {}

    /** The quotient rounded up, for a positive denominator. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
