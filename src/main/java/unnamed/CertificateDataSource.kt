/*
 * A data source type that supplies an optional certificate log list value.
 */
package unnamed

import ru.domesticroots.certificatetransparency.datasource.DataSource

interface CertificateDataSource : DataSource<LogListValue?>
