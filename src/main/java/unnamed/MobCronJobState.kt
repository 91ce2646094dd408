/*
 * Serializable record of the previous and next launch times in seconds; both default to null and
 * use snake_case serial names.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.mob.model.MobCronJobState")
public data class MobCronJobState(
    @SerialName("prev_launch_seconds")
    public val prevLaunchTimeSeconds: Long? = null,
    @SerialName("next_launch_seconds")
    public val nextLaunchTimeSeconds: Long? = null,
)
