package unnamed

class InvertedConstraint(
    tracker: Eh0<Boolean>
) : yh0<Boolean>(tracker) {
    override fun b(workSpec: ry5): Boolean {
        return workSpec.j.g()
    }

    /**
     * Negates the tracked Boolean, so the result is the opposite of the tracker's value.
     */
    override fun c(value: Boolean): Boolean = !value
}
