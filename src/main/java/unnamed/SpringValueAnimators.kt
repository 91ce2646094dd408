package unnamed

/**
 * One spring per dimension of a vector animation (createSpringAnimators builds it): the spring for
 * the dimension at [index].
 */
interface SpringValueAnimators {
    fun get(index: Int): SpringValueAnimator
}
