package unnamed

/**
 * The id is sent as its decimal string, for example 42L becomes "42".
 */
internal fun okhttp3.k.a.withOrganizationId(organizationId: Long): okhttp3.k.a {
    return f(
        "X-Ya-Organization-Id",
        organizationId.toString()
    )
}
