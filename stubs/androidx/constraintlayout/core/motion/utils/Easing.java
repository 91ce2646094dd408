// Stand-in for androidx.constraintlayout.core.motion.utils.Easing (constraintlayout-core, served, not yet in the build):
// an easing curve with its description, its value and its slope (the identity unless a subclass says
// otherwise); the members its subclasses use.
package androidx.constraintlayout.core.motion.utils;

public class Easing {
    public String str = "identity";

    public double get(double x) {
        return x;
    }

    public double getDiff(double x) {
        return 1;
    }
}
