/*
 * Declares one method that returns a value of any type, or null.
 */
package unnamed

interface IsolationSubject {
    fun isolation(): Any?
}
