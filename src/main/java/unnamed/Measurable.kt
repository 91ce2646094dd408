/*
 * Exposes a single integer count.
 */
package unnamed

interface Measurable {

    fun getCount(): Int

}
