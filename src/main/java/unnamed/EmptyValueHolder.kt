/*
 * empty() always returns null, typed as EmptyValue?.
 */
package unnamed

object EmptyValueHolder  {
    @JvmStatic
    fun empty(): EmptyValue? = null
}
