/*
 * Mutable boxed Int, zero by default; toString appends the object's hash code in hex.
 */
package unnamed

class IntRef (var element: Int = 0) {
    override fun toString(): String {
      val identityHashCode = hashCode().toString(16)
      return "IntRef(element = $element)@$identityHashCode"
    }
}
