package unnamed

/** Counts of unseen mentions. */
abstract class NotifyDao {
    abstract fun countAll(): Int

    abstract fun countDefaultOrg(): Int

    abstract fun countForOrganization(orgId: Long): Int
}
