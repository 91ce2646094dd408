/*
 * Single-method interface that receives a color Int; because it is a fun interface, a lambda can
 * implement it.
 */
package unnamed

fun interface ColorConsumer {
    fun setColor(color: Int)
}
