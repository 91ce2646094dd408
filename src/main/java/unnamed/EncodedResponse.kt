package unnamed

/** What ResponseEncoder encodes (`options`, `errorCode`); no caller reads a member of it. */
interface EncodedResponse
