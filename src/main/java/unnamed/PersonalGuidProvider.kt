/*
 * Supplies the user's personal guid as a plain string.
 */
package unnamed

interface PersonalGuidProvider {
    fun getPersonalGuid(): String
}
