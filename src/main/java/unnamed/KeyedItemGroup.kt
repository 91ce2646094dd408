/*
 * An ItemGroup that also carries a string key besides its id.
 */
package unnamed

class KeyedItemGroup(
    id: String,
    val key: String,
    items: Set<ResourceItem>,
) : ItemGroup(id, items)
