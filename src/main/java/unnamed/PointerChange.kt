package unnamed

/**
 * Both flags are var, so holders can change them after construction.
 */
@Keep2
class PointerChange(var positionChange: Boolean, var downChange: Boolean)
