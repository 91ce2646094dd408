package unnamed

/** A running speech of the assistant's vocalizer. */
interface Vocalization
