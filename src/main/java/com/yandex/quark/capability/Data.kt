package com.yandex.quark.capability

/**
 * Container that may keep binary and/or json data
 */
public interface Data {

    /**
     * Data in binary container.
     *
     * May be [null] if it hasn't binary or data in json format
     */
    public val binaryRepresentation: ByteArray?

    /**
     * Data in json format.
     *
     * May be [null] if it hasn't json or data in binary format
     */
    public val jsonRepresentation: String?

    public companion object {
        /**
         * Create an object that stores data
         *
         * @param jsonRepresentation - optional json format data
         * @param binaryRepresentation - optional binary format data
         *
         * @return an object that stores data
         */
        public fun default(
            jsonRepresentation: String? = null,
            binaryRepresentation: ByteArray? = null,
        ): Data {
            // Both arguments may be null, which yields a Data that carries neither representation.
            return DefaultData(
                jsonRepresentation = jsonRepresentation,
                binaryRepresentation = binaryRepresentation,
            )
        }
    }

    /**
     * A plain class, not a data class, so equality is by identity. Two instances with the same
     * content are not equal.
     */
    private class DefaultData(
        override val jsonRepresentation: String? = null,
        override val binaryRepresentation: ByteArray? = null,
    ) : Data
}
