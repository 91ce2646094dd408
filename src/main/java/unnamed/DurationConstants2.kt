/*
 * A shared five-second timeout, expressed as a Kotlin Duration.
 */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

public val timeout: Duration = 5.seconds
