/*
 * Holds Bluetooth UUID strings in three groups, Info, Client and Courier, each with a SERVICE
 * entry and further entries beside it. The strings stay as text, and toUuid turns one into a
 * java.util.UUID where a typed value is needed.
 */
package ru.torteza.boxbot.boxboxbluetoot.connector.impl.bt

import java.util.UUID

class BtConstant {

    /**
     * Every UUID shares one prefix; this group ends in 01xx, Client in 02xx and Courier in 03xx,
     * with SERVICE at xx = 00.
     */
    enum class Info(val uuid: String) {
        SERVICE("c1ce805b-78a9-49db-91d5-3da9ed950100"),
        POSTAMAT_STATE("c1ce805b-78a9-49db-91d5-3da9ed950120"),
        CLIENT_TYPE("c1ce805b-78a9-49db-91d5-3da9ed950130"),
        NAME("c1ce805b-78a9-49db-91d5-3da9ed950140"),
        INIT("c1ce805b-78a9-49db-91d5-3da9ed950150"),
        CLOSE("c1ce805b-78a9-49db-91d5-3da9ed950160");

        /**
         * UUID.fromString throws IllegalArgumentException on a malformed string, so new entries
         * must keep the 8-4-4-4-12 hex form.
         */
        fun toUuid(): UUID {
            return UUID.fromString(uuid)
        }
    }

    enum class Client(val uuid: String) {
        SERVICE("c1ce805b-78a9-49db-91d5-3da9ed950200"),
        CHALLENGE("c1ce805b-78a9-49db-91d5-3da9ed950210"),
        SHIPMENT("c1ce805b-78a9-49db-91d5-3da9ed950220"),
        SHIPMENT_CODE("c1ce805b-78a9-49db-91d5-3da9ed950220");

        fun toUuid(): UUID {
            return UUID.fromString(uuid)
        }

    }

    enum class Courier(val uuid: String) {
        SERVICE("c1ce805b-78a9-49db-91d5-3da9ed950300"),
        SESSION_KEY("c1ce805b-78a9-49db-91d5-3da9ed950310"),
        GET_OPERATION_CHALLENGE("c1ce805b-78a9-49db-91d5-3da9ed950320"),
        LOAD_SHIPMENT_OPERATION_TOKEN("c1ce805b-78a9-49db-91d5-3da9ed950330"),
        LOAD_SHIPMENT_OPERATION("c1ce805b-78a9-49db-91d5-3da9ed950330"),
        RETURN_SHIPMENT_OPERATION_TOKEN("c1ce805b-78a9-49db-91d5-3da9ed950340"),
        RETURN_SHIPMENT_OPERATION("c1ce805b-78a9-49db-91d5-3da9ed950340");

        fun toUuid(): UUID {
            return UUID.fromString(uuid)
        }
    }
}
