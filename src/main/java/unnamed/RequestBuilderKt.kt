/*
 * Adds the organization id header as a decimal string and returns the builder.
 */
package unnamed

internal fun okhttp3.Request.Builder.withOrganizationId(organizationId: Long): okhttp3.Request.Builder {
    return header(
        "X-Ya-Organization-Id",
        organizationId.toString()
    )
}
