// Stand-in for the certificate-transparency library's log list service (ru.domesticroots, not held):
// where the list of transparency logs is fetched from.
package ru.domesticroots.certificatetransparency

interface LogListService
