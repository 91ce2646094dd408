package unnamed

/** What the user graph keeps of its credentials: the personal guid it was built for (its GuidProvider too). */
class CredentialsStoreImpl(override val personalGuid: String) : CredentialsStore, GuidProvider {
    override var isDefault: Boolean = false

    override fun guid(): String = personalGuid
}
