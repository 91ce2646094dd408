package unnamed

/**
 * Хранилище фильтров чатов
 */
interface ChatFilterStore {

    /**
     * Возвращает все фильтры
     */
    fun getAllFilters(): List<ChatFilter>

    /**
     * Возвращает список FolderKey-ев для указанного фильтра
     *
     * @param filterId - идентификатор фильтра, для которого требуется
     * получить список
     */
    fun getEntitiesForFilter(filterId: String): List<FolderKey>

    /**
     * Возвращает список идентификаторов фильтров, которые включают в себя указанный
     * чат
     *
     * @param chatId - идентификатор чата
     */
    fun getFilterIdsForChat(chatId: String): List<String>

    /**
     * Очищает фильтры и заполняет новыми
     *
     * @param filters
     */
    fun replaceFilters(filters: List<ChatFilter>) {
        // Clearing runs first, so only the given filters remain afterwards. The two calls are
        // separate here, so a failure in insertFilters leaves the store cleared.
        clearEntities()
        insertFilters(filters)
    }

    /**
     * Добавляет список фильтров в указанный чат
     *
     * @param chatId - идентификатор чата
     * @param filterIds - список идентификаторов фильтров
     */
    fun addFiltersToChat(chatId: String, filterIds: List<String>) {
        // The chat's old links are removed first, so this replaces its filter set rather than
        // adding to it. An empty filterIds detaches the chat from every filter.
        deleteChatEntities(chatId)
        insertEntities(filterIds.map { FilterChatEntity(it, chatId) })
    }

    /** Удаляет все фильтры */
    fun clearEntities()

    /** Добавляет фильтры */
    fun insertFilters(filters: List<ChatFilter>)

    /** Добавляет указанные FilterChatEntity */
    fun insertEntities(entities: List<FilterChatEntity>)

    /** Удаляет все FilterChatEntity, относящиеся к указанному чату */
    fun deleteChatEntities(chatId: String)
}
