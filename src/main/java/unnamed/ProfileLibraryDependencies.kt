package unnamed

/**
 * What the profile screen (`DsProfile`) takes from the app: the accounts repository, how avatar URLs
 * become images, the unread counters and the presence statuses per account. Written from its one
 * caller; the first commit's `ProfileDependencies.kt` holds only the messenger's side of it (its
 * profile holder and dispatchers, which do not build yet).
 */
interface ProfileDependencies {
    fun accountsRepository(): AccountRepository

    fun avatarUrlMapper(): AvatarUrlMapper

    fun counterSource(): CounterSource

    fun sizeLocal(): SizeLocal
}

/** Where the app puts the profile's dependencies before the profile screen is first shown. */
object ProfileDependenciesHolder {
    @Volatile
    private var dependencies: ProfileDependencies? = null

    fun set(dependencies: ProfileDependencies?) {
        this.dependencies = dependencies
    }

    fun get(): ProfileDependencies? = dependencies
}
