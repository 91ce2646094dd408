/*
 * Builds an Easing from a text description: the constructor reads shape and midpoint, and get and
 * getDiff evaluate a two-piece rational curve and its slope, split at the midpoint.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;

// Curve parsed from a description of the form "name(shape, midpoint, ...)", exposing
// both f(x) and f'(x).
public class SkewedCurve extends Easing {
    String str;
    double shape;
    double midpoint;

    SkewedCurve(String description) {
        this.str = description;
        // Shape is read between the first delimiter and the next, and midpoint up to the one after
        // that. A missing delimiter or non-numeric text throws.
        int open = description.indexOf(40);
        int comma = description.indexOf(44, open);
        this.shape = Double.parseDouble(description.substring(open + 1, comma).trim());
        int start = comma + 1;
        int comma2 = description.indexOf(44, start);
        this.midpoint = Double.parseDouble(description.substring(start, comma2).trim());
    }

    private double evaluateDerivative(double x) {
        double mid = this.midpoint;
        // Slope of the matching branch of evaluateCurve; for shape 2, midpoint 0.5 and x 0.25 it
        // is 0.5 / 0.5625, about 0.889.
        return x < mid
                ? (this.shape * mid * mid) / ((((mid - x) * this.shape) + x) * (((mid - x) * this.shape) + x))
                : (((1.0 - mid) * this.shape) * (1.0 - mid))
                / (((((-this.shape) * (mid - x)) - x) + 1.0) * ((((-this.shape) * (mid - x)) - x) + 1.0));
    }

    private double evaluateCurve(double x) {
        double f;
        double mid = this.midpoint;
        if (x < mid) {
            // The curve gives f(0)=0, f(mid)=mid and f(1)=1, and shape 1 gives f(x)=x. With shape
            // 2, midpoint 0.5 and x 0.25 it gives 0.125 / 0.75, about 0.167.
            f = (mid * x) / (x + (this.shape * (mid - x)));
        } else {
            f = (((1.0 - mid) * (x - 1.0)) / ((1.0 - x) - ((mid - x) * this.shape))) + 1.0;
        }
        return f;
    }

    @Override
    public String toString() { return str; }

    @Override
    public double get(double x) { return evaluateCurve(x); }

    @Override
    public double getDiff(double x) { return evaluateDerivative(x); }
}
