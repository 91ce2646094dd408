/*
 * Contract for string checks, with an allowEmpty flag that subclasses can read.
 */
package unnamed

abstract class InputValidator(val allowEmpty: Boolean) {
    abstract fun validate(v: String?): Boolean
}
