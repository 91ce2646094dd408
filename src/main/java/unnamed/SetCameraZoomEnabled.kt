package unnamed

/**
 * Включает/выключает возможность зума.
 */
public data class SetCameraZoomEnabled(
    val enabled: Boolean,
) : MapCommand
