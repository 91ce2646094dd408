/*
 * Declares showing and hiding a keyboard, with nothing returned.
 */
package unnamed

interface KeyboardHandle {
    fun show()

    fun hide()
}
