package unnamed

class MessageLogger2 {

    /**
     * Takes a message and produces no output or side effect.
     */
    fun log(msg: String) {
    }
}
