/*
 * Groups a Type, stage and shipment item ids, locker and cell numbers and the sign bytes for one
 * cell.
 */
package ru.torteza.boxbot.boxboxbluetoot.model

/**
 * As a plain class, equality and hashCode go by identity, ByteArray included.
 */
class BBShipmentCell(
    val type: Companion.Type,
    val idStage: Long,
    val idShipmentItem: Long,
    val lockerId: Int,
    val cellId: Int,
    val sign: ByteArray
) {
    companion object {
        enum class Type(private val type: Int) {
            DELIVERY(0),
            EXTRACT(1);
        }
    }
}
