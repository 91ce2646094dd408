package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

/**
 * Checks if a new location represents an impossible jump from a previous one.
 */
public fun interface JumpChecker {
    /**
     * Checks if the transition between two location points is considered a jump.
     *
     * @param from Previous or origin location for the transition
     * @param to Current or destination location for the transition
     * @return `true` if the transition is detected as a jump, `false` otherwise
     */
    public fun isJump(from: Location?, to: Location): Boolean
}
