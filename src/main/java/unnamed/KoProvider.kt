package unnamed

/** What DependencyProvider.getKoProvider() returns (no member is called). */
interface KoProvider
