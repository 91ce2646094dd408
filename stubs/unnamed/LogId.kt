// Stand-in for the certificate-transparency library's log id of an SCT (ru.domesticroots, not held); no caller reads a member.
package unnamed

class LogId
