package unnamed

class DetectedActivityMapper {
    /**
     * In confidenceLevel, 80 matches the first range and gives HIGH; values above 100 or below 50,
     * negatives included, give LOW.
     */
    companion object {
        /**
         * Converts a numeric activity type to its name.
         * @param type the detected activity type to be converted
         */
        fun activityType(type: Int): String = when (type) {
            // Codes not listed here, such as 4 and 6, map to UNKNOWN.
            0 -> "IN_VEHICLE"
            1 -> "ON_BICYCLE"
            2, 5, 7 -> "WALKING"
            3 -> "STILL"
            8 -> "RUNNING"
            else -> "UNKNOWN"
        }

        /**
         * Converts a numeric activity transition type to its name.
         * @param transition the transition type to be converted
         */
        fun transitionType(transition: Int): String = when (transition) {
            0 -> "ENTER"
            1 -> "EXIT"
            else -> "UNKNOWN"
        }

        /**
         * Converts confidence scores into well-known categories.
         * @param confidence the detected confidence score for an activity
         */
        fun confidenceLevel(confidence: Int): String = when (confidence) {
            in 80..100 -> "HIGH"
            in 50..80 -> "MEDIUM"
            else -> "LOW"
        }
    }
}
