/*
 * Defines the DomError for abort errors under a fixed type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

/** The abort error type. */
public class AbortErrorType
public constructor() : DomError("androidx.credentials.TYPE_ABORT_ERROR") {

  public companion object
}
