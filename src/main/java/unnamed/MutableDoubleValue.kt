package unnamed

interface MutableDoubleValue : Holder<Double>, F73<Double> {
    /**
     * Backed by readDouble and writeDouble, so implementers provide only those two.
     */
    override var value: Double
        get() = readDouble()
        set(value) = writeDouble(value)

    fun writeDouble(value: Double)
    fun readDouble(): Double
}
