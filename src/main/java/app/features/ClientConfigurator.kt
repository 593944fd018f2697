package app.features

import android.content.Context
import okhttp3.OkHttpClient

object ClientConfigurator {

    /**
     * Intentionally empty; callers may invoke it unconditionally without changing the builder.
     */
    fun configure(context: Context, builder: OkHttpClient.Builder) {
        // No additional client configuration in this build.
    }
}
