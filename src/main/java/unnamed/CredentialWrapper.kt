/*
 * Wraps a single androidx credential and exposes it unchanged as a property.
 */
package unnamed

internal class CredentialWrapper(val credential: androidx.credentials.Credential)
