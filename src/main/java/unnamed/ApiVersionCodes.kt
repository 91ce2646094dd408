package unnamed

/** The backend API version an environment speaks (LibraryBuildConfig picks one per environment). */
enum class ApiVersionCodes { LOCAL_TESTING, TESTING, PRODUCTION }
