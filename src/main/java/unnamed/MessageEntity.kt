package unnamed

/**
 * A row of the messages table (MessageDao.insert), and the partial rows its queries return. No
 * caller reads their fields yet; the columns ChatCursor reads are listed in ChatCursor.COLUMNS.
 */
class MessageEntity {
    /** A message's summary row (findSummary, findSummaries). */
    class Summary

    /** A message's details row (findDetails). */
    class Details

    /** A message's place in its chat's history (findPosition and its neighbours). */
    class Position

    /** A history entry (findEntries). */
    class Entry
}
