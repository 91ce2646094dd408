package unnamed

/** Controller that tracks a boolean value and matches its negated value. */
class NegatedConstraintController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun isEligible(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresConstraint()
    }

    /**
     * The constraint is met when the tracked value is false.
     */
    override fun matchesValue(value: Boolean): Boolean {
        return !value
    }
}
