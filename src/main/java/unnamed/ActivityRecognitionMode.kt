package unnamed

/**
 * Activity Recognition mode
 */
enum class ActivityRecognitionMode {
    /**
     * The names are lowercase, so name and valueOf use exactly "polling" and "transition".
     */
    polling,
    transition,
}
