/*
 * Holds a fixed set of location-estimation settings and gives them value semantics by hand.
 * equals, hashCode and toString each cover the same twelve properties in declaration order, so two
 * instances built from the same values compare equal, hash alike and print alike. Two of the
 * settings have per-source override maps keyed by LocationFix.Source beside their base value.
 */
package unnamed

class LocationEstimation(
    val processSigma: Double,
    val processSigmaOverrides: Map<LocationFix.Source, Double>,
    val initialProcessSigma: Double,
    val minLocationInterval: Duration,
    val resetInactive: Duration,
    val resetDivergence: Distance,
    val gate: Double,
    val accuracyFactor: Double,
    val accuracyFactorOverrides: Map<LocationFix.Source, Double>,
    val estimateAccuracy: Boolean,
    val passPredictions: Boolean,
    val estimateSpeed: Boolean
) {

    /**
     * Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0 differs from
     * -0.0; this matches Double.hashCode, so equal instances always hash equally.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) {
            return true
        }
        if (other !is LocationEstimation) {
            return false
        }
        val other: LocationEstimation = other as LocationEstimation
        if (processSigma.compareTo(other.processSigma) != 0) {
            return false
        }
        // Map equality compares entries, so two override maps holding the same source-to-value
        // pairs match regardless of insertion order.
        if (!processSigmaOverrides.equals(other.processSigmaOverrides)) {
            return false
        }
        if (initialProcessSigma.compareTo(other.initialProcessSigma) != 0) {
            return false
        }
        if (minLocationInterval != other.minLocationInterval) {
            return false
        }
        if (resetInactive != other.resetInactive) {
            return false
        }
        if (resetDivergence != other.resetDivergence) {
            return false
        }
        if (gate.compareTo(other.gate) != 0) {
            return false
        }
        if (accuracyFactor.compareTo(other.accuracyFactor) != 0) {
            return false
        }
        if (!accuracyFactorOverrides.equals(other.accuracyFactorOverrides)) {
            return false
        }
        if (!(estimateAccuracy == other.estimateAccuracy)) {
            return false
        }
        if (!(passPredictions == other.passPredictions)) {
            return false
        }
        return if (estimateSpeed == other.estimateSpeed) true else false
    }

    /**
     * Folds each property's hash with the multiplier 31, in the same order equals checks them;
     * with just two fields hashing to 2 and 5, the result would be 31 * 2 + 5 = 67. A property
     * added to equals must also be added here, or equal instances could hash differently.
     */
    override fun hashCode(): Int {
        var result: Int = processSigma.hashCode()
        result = 31 * result + processSigmaOverrides.hashCode()
        result = 31 * result + initialProcessSigma.hashCode()
        result = 31 * result + minLocationInterval.hashCode()
        result = 31 * result + resetInactive.hashCode()
        result = 31 * result + resetDivergence.hashCode()
        result = 31 * result + gate.hashCode()
        result = 31 * result + accuracyFactor.hashCode()
        result = 31 * result + accuracyFactorOverrides.hashCode()
        result = 31 * result + estimateAccuracy.hashCode()
        result = 31 * result + passPredictions.hashCode()
        result = 31 * result + estimateSpeed.hashCode()
        return result
    }

    /**
     * Prints every property as name=value in declaration order inside LocationEstimation(...), the
     * same shape a data class would produce.
     */
    override fun toString(): String =
        "LocationEstimation(processSigma=" +
            processSigma +
            ", processSigmaOverrides=" +
            processSigmaOverrides +
            ", initialProcessSigma=" +
            initialProcessSigma +
            ", minLocationInterval=" +
            minLocationInterval.toString() +
            ", resetInactive=" +
            resetInactive.toString() +
            ", resetDivergence=" +
            resetDivergence.toString() +
            ", gate=" + gate + ", accuracyFactor=" + accuracyFactor + ", accuracyFactorOverrides=" +
            accuracyFactorOverrides + ", estimateAccuracy=" + estimateAccuracy + ", passPredictions=" + passPredictions + ", estimateSpeed=" +
            estimateSpeed + ")"
}
