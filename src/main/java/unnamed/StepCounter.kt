/*
 * Counter whose advance adds 100 each time, so the first call returns 100.
 */
package unnamed

class StepCounter {

    companion object

    private var counter = 0

    fun advance(): Int {
        counter += 100
        return counter
    }
}
