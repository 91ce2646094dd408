/*
 * Sends each logged string to whatever sink LogSinks.instance.current() returns at call time.
 */
package unnamed

class LogAdapter : LogTarget {

    override fun log(value: String) {
        LogSinks.instance.current().write(value)
    }
}
