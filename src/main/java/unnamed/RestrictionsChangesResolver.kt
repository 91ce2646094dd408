package unnamed

/** Reacts to changed restrictions (the blacklist) and to a changed user they may concern. */
interface RestrictionsChangesResolver {
    fun onUserChanged(userId: String)

    fun onRestrictionsChanged()
}
