/*
 * Releases separator views when visited. Other view kinds keep DivViewVisitor's handling, and
 * subclasses may override more.
 */
package unnamed

open class ViewReleasingBinder : DivViewVisitor() {

    override fun bindSeparator(view: DivSeparatorView) {
        view.release()
    }
}
