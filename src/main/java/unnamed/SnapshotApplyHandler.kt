package unnamed

import androidx.compose.runtime.snapshots.StateRecord

interface SnapshotApplyHandler {
    /**
     * Принимает новую запись состояния.
     */
    fun recordWritten(value: StateRecord)

    /**
     * Объединяет записи значения, изменённого в двух снимках.
     *
     * @param `previous`  Предыдущая запись.
     * @param `current`   Текущая запись.
     * @param `applied`   Применяемая запись.
     * @return Объединённую запись или `null`, если объединение невозможно. По умолчанию возвращает `null`.
     */
    fun mergeRecords(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // Returning null reports the merge as impossible; override to resolve values written
        // concurrently in two snapshots.
        return null
    }

    /**
     * Возвращает текущую запись состояния.
     */
    fun getCurrentRecord(): StateRecord
}
