package unnamed

/** What a user component keeps of its credentials. */
interface CredentialsStore {
    val personalGuid: String
    var isDefault: Boolean
}
