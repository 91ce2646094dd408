package unnamed

/**
 * Simple wrapper to pass constant [floatDecaySpec] for [VM] as value animation spec.
 */
internal class DecayAnimationSpecProvider<VM>(private val floatDecaySpec: AnimationConfig) :
    ValueConverterSource<VM> {
    /**
     * The type converter is ignored; every value type gets the same float decay spec.
     */
    override fun <V : FloatVector> convert(typeConverter: Converter<VM, V>): AnimationSpec<V> =
        FloatDecayAnimationSpec(floatDecaySpec)
}
