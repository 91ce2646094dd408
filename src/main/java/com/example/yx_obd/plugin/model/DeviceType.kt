package com.example.yx_obd.plugin.model

/**
 * Supported OBD device types.
 */
enum class DeviceType {
    ELM,
    
    GYRO_ELM;
    
    companion object {
        /**
         * Parse device type from string value.
         * 
         * @param value "elm", "gyroElm" or "gyro_elm" (case-insensitive)
         * @return DeviceType or throws IllegalArgumentException
         */
        fun fromValue(value: String): DeviceType {
            // Lowercasing uses Locale.ROOT, so "GyroElm" matches. Surrounding spaces are not
            // trimmed, so " elm" still throws.
            return when (value.lowercase()) {
                "elm" -> ELM
                "gyroelm", "gyro_elm" -> GYRO_ELM
                else -> throw IllegalArgumentException(
                    "Unknown device type: $value. Supported types: elm, gyroElm"
                )
            }
        }
    }
}
