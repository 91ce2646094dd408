package unnamed

/** Information about geographical point with all it's properties. */
interface LocationFix {

    /** A point position relative to other points on the Earth (or any planet). */
    data class Position(
        /** The position on the earth's surface */
        val geoPoint: GeoPoint,
        /** The accuracy of [geoPoint] */
        val accuracy: Distance?,
    )

    /** A point's vertical position. */
    data class VerticalPosition(
        /** The point above or below reference level. */
        val altitude: Distance? = null,
        /** The accuracy of [altitude] */
        val altitudeAccuracy: Distance? = null,
        /** The floor of the building where the position is located */
        val floor: Int? = null,
    )

    /** Information about point's movement. */
    data class Movement(
        /** Speed measured by [Source]. */
        val speed: Speed? = null,
        /** The estimated error of the [speed] measured by [Source]. */
        val speedAccuracy: Speed? = null,
        /** The direction in which the device is traveling. */
        val bearing: Angle? = null,
        /** The estimated error of the [bearing] measured by [Source]. */
        val bearingAccuracy: Angle? = null,
    )

    /** Specifies a system or resource used to determine the current location. */
    @JvmInline
    value class Source(val name: String) {
        /** The name alone, as the processors' ids print their sources (e.g. "SSP_ktx{A,B}"). */
        override fun toString(): String = name

        /**
         * Equality and hashing go by name alone, so two sources with the same name are the same
         * source.
         */
        companion object {
            /**
             * Declared in the companion, so callers must have it in scope, for example by
             * importing it, to write name.source().
             */
            fun String.source(): Source = Source(this)

            fun of(name: String): Source = Source(name)
        }
    }

    /**
     * Every implementation must supply a source. Anything beyond that is up to the implementation.
     */
    interface Meta {
        /** Source of [this] location. */
        val source: Source
    }

    /** The position on the earth's surface */
    val position: Position

    /** The vertical position on the earth's surface and near it. */
    val verticalPosition: VerticalPosition?

    /** Information about the point's movement. */
    val movement: Movement?

    /** The time of this fix. */
    val timestamp: CombinedTimestamp

    /** Meta information about Location. */
    val meta: Meta
}
