package unnamed

class AuthToken2(val value: String)
