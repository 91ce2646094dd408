package unnamed

/** The CVN input that CvnInputListener is handed; no caller reads a member of it. */
interface CvnInput
