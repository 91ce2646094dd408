package unnamed

/**
 * What a clicked profile button carries along with its id (the first commit gives it no members).
 */
interface ButtonValue
