package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

/**
 * Checks whether a new location can follow a previous one (no impossible jump between them).
 */
public fun interface JumpChecker {
    /**
     * Checks whether the transition between two location points is possible.
     *
     * @param from Previous or origin location for the transition
     * @param to Current or destination location for the transition
     * @return `true` if `to` agrees with `from`, `false` if the transition is a jump
     */
    public fun isJump(from: Location?, to: Location): Boolean
}
