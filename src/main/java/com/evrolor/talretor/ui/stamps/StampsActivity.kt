package com.evrolor.talretor.ui.stamps

import android.os.Bundle
import app.network.api.TalretorApi
import app.resources6.LayoutIds
import app.stamps.HiltStampsActivityBase
import app.stamps.StampsPresenterImpl
import app.ui.DataRegistry
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import javax.inject.Inject

/**
 * The passport of a profile: the stamps of the countries its owner visited. The profile comes
 * through DataRegistry ("extra_user_profile"); only the own profile ("extra_is_my_profile") can add
 * and remove stamps.
 */
class StampsActivity : HiltStampsActivityBase() {

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_stamps)

        // Without a registered profile there is no passport to show.
        val profile = intent.getStringExtra(Const.EXTRA_USER_PROFILE)
            ?.let { DataRegistry.registry.get(it) } as? PublicProfileImpl
            ?: run {
                finish()
                return
            }
        val isMyProfile = intent.getBooleanExtra(Const.EXTRA_IS_MY_PROFILE, false)

        val fragment = PassportFragment.newInstance(isMyProfile)
        StampsPresenterImpl(this, fragment, profile, ArrayList(profile.stamps), iTalretorAPI)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }

    override fun onDestroy() {
        if (isFinishing) {
            intent.getStringExtra(Const.EXTRA_USER_PROFILE)?.let { DataRegistry.registry.remove(it) }
        }
        super.onDestroy()
    }
}
