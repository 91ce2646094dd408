/*
 * An identifier that also carries its parent's id.
 */
package unnamed

public class ChildIdentifier(
    id: String,
    public val parentId: String,
) : IdentifiedBase(id)
