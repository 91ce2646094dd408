package unnamed

/** The personal mentions' DAO ([MentionDao]), with the counts of unseen mentions. */
abstract class NotifyDao : MentionDao {
    abstract fun countDefaultOrg(): Int

    abstract fun countForOrganization(orgId: Long): Int
}
