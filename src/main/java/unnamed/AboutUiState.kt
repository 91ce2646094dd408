/*
 * Immutable UI state with defaults: a hidden-options flag, two identifier strings, a year taken
 * from a fixed timestamp, and a version.
 */
package unnamed

data class AboutUiState(
    val showHiddenOptions: Boolean = false,
    val uuid: String = "",
    val deviceId: String = "",
    // Year of the fixed build timestamp
    val buildYear: String = java.util.Calendar.getInstance()
        .apply { timeInMillis = 1756719778978L }
        .get(java.util.Calendar.YEAR)
        .toString(),
    val version: String = "229.0.101"
)
