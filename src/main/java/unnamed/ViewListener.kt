/*
 * Contract pairing attach, given a ChatItemHost, with a parameterless detach.
 */
package unnamed

interface ViewListener {

    fun attach(view: ChatItemHost)

    fun detach()
}
