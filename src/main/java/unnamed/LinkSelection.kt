package unnamed

/**
 * The outcome of selecting a link.
 */
public sealed interface LinkSelection {
    /**
     * No link has been selected.
     */
    public sealed interface Pending : LinkSelection {
        /**
         * All links have been skipped.
         *
         * @property skipped The skipped records.
         */
        public data class AllSkipped(val skipped: Map<GroupKey, AcceptanceResult.Rejection>) : Pending

        /**
         * Wait for the reference state refresh.
         */
        public data object WaitingReference : Pending
    }

    /**
     * Select a link.
     *
     * @property key Identification of the select link.
     * @property location The location of the link host.
     * @property isGroupReferenceChecked User has checked the reference.
     * @property skipped The skipped records.
     */
    public data class Select(
        val key: GroupKey,
        val location: LocationFix,
        val isGroupReferenceChecked: Boolean,
        val skipped: Map<GroupKey, AcceptanceResult.Rejection>
    ) : LinkSelection
}
