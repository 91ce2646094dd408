package unnamed

internal data class ChangeSizeParams(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: ValueConsumer<IntSize>,
    val clip: Boolean,
) {
    /**
     * Labels the output ChangeSize instead of the class name the generated toString would use.
     */
    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=$clip)"
}
