package unnamed

/**
 * The result that a ResultSource supplies.
 */
interface ResultValue
