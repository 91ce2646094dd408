/*
 * A typed holder for the string value of one messenger auth token.
 */
package unnamed

class MessengerAuthToken(val value: String)
