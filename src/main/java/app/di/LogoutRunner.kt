/*
 * Handles a logout event. handle() first runs clearData(), which dismisses the current order
 * session, clears the profile session, empties the Room database and clears the full, original and
 * temp image stores. It then calls openMainActivity(). While a pass is in progress, the running
 * flag makes a nested handle() call return at once.
 */
package app.di

import android.content.Context
import android.content.Intent
import app.di2.EventHandler
import app.image.glide.ImageUtil
import app.orders.AdyenSessionController
import app.profile2.UserProfileRepository
import com.evrolor.talretor.db.TalretorDatabaseRoom
import com.evrolor.talretor.ui.main.MainActivity

class LogoutRunner(
    private val context: Context,
    private val talretorProfileRepo: UserProfileRepository,
    private val imageUtil: ImageUtil,
    private val databaseRoom: TalretorDatabaseRoom,
    private val currentOrderCacheProvider: AdyenSessionController
) : EventHandler {

    private var running = false

    override fun handle() {
        if (running) return
        running = true

        clearData()
        openMainActivity()

        running = false
    }

    fun clearData() {
        currentOrderCacheProvider.dismiss()
        talretorProfileRepo.clearSession()
        databaseRoom.clearAllData()
        imageUtil.clearFull()
        imageUtil.clearOriginal()
        imageUtil.clearTemp()
    }

    fun openMainActivity() {
        // Using CLEAR_TASK together with NEW_TASK clears the existing task before MainActivity
        // starts, so back navigation cannot return to screens from the old session.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

}
