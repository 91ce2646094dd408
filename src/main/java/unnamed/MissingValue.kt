/*
 * Declares one shared BaseValue of Any, constructed with -1.
 */
package unnamed

object MissingValue : BaseValue<Any>(-1) {

}
