/*
 * A ContentHolder that can also be dismissed through a single dismiss call.
 */
package unnamed

interface Dismissible : ContentHolder {
    fun dismiss()
}
