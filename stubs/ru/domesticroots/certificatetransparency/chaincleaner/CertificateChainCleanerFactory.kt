// Stand-in for the certificate-transparency library's chain cleaner factory (ru.domesticroots, not
// held): makes what trims a server's certificate chain to the path that is checked.
package ru.domesticroots.certificatetransparency.chaincleaner

interface CertificateChainCleanerFactory
