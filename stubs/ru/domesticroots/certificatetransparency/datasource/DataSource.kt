// Stand-in for the certificate-transparency library's DataSource (ru.domesticroots, not held): a
// source of one value (the log list) that can be read, stored and checked; the tree's copies
// implement it (the log-list sources, CertificateDataSource).
package ru.domesticroots.certificatetransparency.datasource

interface DataSource<Value> {
    suspend fun get(): Value

    suspend fun set(value: Value)

    suspend fun isValid(value: Value): Boolean
}
