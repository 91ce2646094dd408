/*
 * Base for filters that answer a single allowed-or-not question.
 */
package unnamed

abstract class AbstractFilter {
    abstract fun isAllowed(): Boolean
}
