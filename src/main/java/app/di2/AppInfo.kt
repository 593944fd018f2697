package app.di2

/**
 * Name and version of the app, as the logs and the support mail report them.
 */
data class AppInfo(
    val appName: String,
    val versionName: String,
    val versionCode: Int,
)
