package unnamed

/**
 * Computed once when the object loads. ulpOfOne is 2^-52, so sqrtUlp is 2^-26 and sqrtSqrtUlp is
 * 2^-13.
 */
private object FloatingPointConstants {

    /**
     * Natural logarithm of 2, about 0.693.
     */
    @JvmField
    val ln2: Double =
        Math.log(2.0)

    /** The difference between 1.0 and the next larger representable number. */
    @JvmField
    val ulpOfOne: Double =
        Math.ulp(1.0)

    /** `sqrt(ulpOfOne)`. */
    @JvmField
    val sqrtUlp: Double =
        Math.sqrt(ulpOfOne)


    /** `sqrt(sqrtUlp)`. */
    @JvmField
    val sqrtSqrtUlp: Double =
        Math.sqrt(sqrtUlp)

    /** `1.0 / sqrtUlp`. */
    @JvmField
    val inverseSqrtUlp: Double = 1.0 / sqrtUlp

    /** `1.0 / sqrtSqrtUlp`. */
    @JvmField
    val inverseSqrtSqrtUlp: Double = 1.0 / sqrtSqrtUlp
}
