// Stand-in for the certificate-transparency library's observer (ru.domesticroots, not held): told of
// the trust manager's checks.
package ru.domesticroots.certificatetransparency

interface CertTransparencyObserver
