/*
 * Reports whether a value is a String; the parameter is non-null Any, so Kotlin callers cannot
 * pass null.
 */
package unnamed

object StringTypeChecker {

  fun isString(value: Any): Boolean {
    return value is String
  }
}
