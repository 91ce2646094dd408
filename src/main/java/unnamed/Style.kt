package unnamed

/**
 * A style of one interaction state; StateStyles holds one for each state.
 */
interface Style
