// Stand-in for the error event of the Google library whose encoder the first commit holds (ErrorEventEncoder); not served.
package unnamed;

final class ErrorEvent {}
