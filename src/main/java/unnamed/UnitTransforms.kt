package unnamed

object UnitTransforms {
    val unitTransform: DensityConverter
        get() = UNIT_TRANSFORM

    /**
     * Created once with both factors 1.0; every read returns this same instance.
     */
    private val UNIT_TRANSFORM: DensityConverter = TransformFactory.create(1.0f, 1.0f)
}
