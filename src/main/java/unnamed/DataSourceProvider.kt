package unnamed

/**
 * Supplies a DataSource to whoever holds this provider.
 */
interface DataSourceProvider {
    val dataSource: DataSource
}
