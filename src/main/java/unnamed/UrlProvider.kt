package unnamed

/** The hosts of the backend's services (null: the SDK's default for the environment). */
interface UrlProvider {
    val apiUrl: EnvironmentHosts?
    val staticUrl: EnvironmentHosts?
    val cdnUrl: EnvironmentHosts?
    val webUrl: EnvironmentHosts?
    val socketUrl: EnvironmentHosts?
    val uploadUrl: EnvironmentHosts?
}
