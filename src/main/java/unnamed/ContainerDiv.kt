/*
 * Passes "container" to DivItem and keeps a private list of DivItem entries.
 */
package unnamed

class ContainerDiv(
    private val items: List<DivItem>
) : DivItem("container")
