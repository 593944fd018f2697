/*
 * When notified, initializes the service bridge with the context. It then hands the bridge a
 * ResultCode built from the own profile's user id and email, or null when no own profile is
 * loaded.
 */
package app.startup2

import android.content.Context
import app.core.ResultCode
import app.core.ServiceBridge
import app.di2.CompletionCallback
import app.gallery.UserProfileRepository

class IterableInit(private val context: Context, private val iterableHelper: ServiceBridge,
                             private val userProfileRepo: UserProfileRepository) : CompletionCallback {

    override fun notifyDone() {
        iterableHelper.init(context)
        iterableHelper.handleAction(userProfileRepo.ownUserProfile?.let {
            ResultCode(it.userId, it.email)
        })
    }
}
