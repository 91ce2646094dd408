package unnamed

/**
 * Элемент с идентификатором, ссылкой на родителя и данными.
 */
class ParentedItem(id: String, val parentId: String?, val data: MapObjectData) : IdentifiedBase(
    id
)
