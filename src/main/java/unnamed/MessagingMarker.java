/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package unnamed;

public interface MessagingMarker {}
