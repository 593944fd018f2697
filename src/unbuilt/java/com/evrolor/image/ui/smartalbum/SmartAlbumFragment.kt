/*
 * Shows one tab of album sources in a two-column grid, with the source chosen by the tab index in
 * the arguments: device albums, Facebook albums, Instagram albums or system folders. Each load
 * goes through smartAlbumUtil, which gets a show-loading callback and a bind callback; the bind
 * callback hands a PagedList to the adapter and toggles the empty view. If a source lacks storage
 * permission or a usable token, showPermissionButton swaps the list for an access panel whose
 * text, label and color follow the tab. The panel's button starts the matching permission request,
 * Facebook login or Instagram OAuth activity. Results come back through
 * onRequestPermissionsResult, onActivityResult or the Facebook post-auth callback, each of which
 * starts a load, and a tapped album goes to the host's OnAlbumListener.
 */
package com.evrolor.image.ui.smartalbum

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.evrolor.auth.helpers.FacebookAuthHelper
import com.evrolor.auth.ui.InstagramOAuthActivity
import com.evrolor.common.base.BaseFragment
import com.evrolor.common.bean.BaseUserInformation
import com.evrolor.common.bean.OwnUserProfileImpl
import com.evrolor.common.customs.PermissionDialog
import com.evrolor.common.tracking.TrackingHelper
import com.evrolor.common.utils.Logjourni
import com.evrolor.common.utils.PermissionHelper
import com.evrolor.image.R
import com.evrolor.image.beans.AlbumItem
import com.evrolor.image.beans.FacebookAlbum
import com.evrolor.image.interfaces.OnAlbumListener
import com.evrolor.image.utils.SmartAlumUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_smart_album.*

class SmartAlbumFragment : BaseFragment(), SmartAlbumAdapter.OnAlbumClickListener {
    // Tab positions held in tabIdx; every when over tabIdx branches on these four values, and any
    // other value falls to an empty string, white, or no action.
    companion object {
        const val INDEX_SMART_TRIP = 0
        const val INDEX_FACEBOOK = 1
        const val INDEX_INSTAGRAM = 2
        const val INDEX_SYSTEM_FOLDER = 3

        /**
         * Stores the tab under the key that onViewCreated reads with arguments!!, so a fragment
         * created without this factory throws there.
         */
        fun newInstance(tabIdx: Int): SmartAlbumFragment {
            val fragment = SmartAlbumFragment()
            val arg = Bundle()
            arg.putInt("extra_selected_position", tabIdx)
            fragment.arguments = arg
            return fragment
        }
    }

    // Built once in onViewCreated and kept across view recreation; while it is null, loadAlbums
    // does nothing, so a visibility change before the view exists loads nothing.
    private var adapter: SmartAlbumAdapter? = null

    // onActivityResult forwards every result here before it checks the Instagram request code.
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    // Stays INDEX_SMART_TRIP until onViewCreated reads the argument.
    private var tabIdx: Int = 0

    @Inject
    internal lateinit var smartAlbumUtil: SmartAlumUtil

    @Inject
    internal lateinit var facebookLoginHelper: FacebookAuthHelper

    private var listener: OnAlbumListener? = null
    // The host becomes the listener only if it implements OnAlbumListener; otherwise the safe
    // calls in selectedAlbum drop album taps. Injection runs here so both injected fields are set
    // before onViewCreated uses them.
    override fun onAttach(context: Context?) {
        super.onAttach(context)

        if (context is OnAlbumListener) {
            listener = context
        }
        DaggerSmartAlbumComponent.builder()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_smart_album, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on every view creation; after the helper updates the profile following
        // Facebook auth, the lambda loads Facebook albums into this adapter whatever tabIdx is.
        facebookLoginHelper.registerCallbackPostAuth(
            callbackManager,
            facebookLoginHelper.updateUserProfileAfterPostAuth(
                {
                    Logjourni.d("SmartAlbumFragment", "updateUserProfileAfterPostAuth")
                    loadFacebookAlbums()
                }, null
            ),
            null,
            null,
            null
        )

        tabIdx = arguments!!.getInt("extra_selected_position")

        // Only the first view creation builds the adapter and triggers the initial load; a
        // recreated view reuses the adapter with its loaded list.
        if (adapter == null) {
            adapter = SmartAlbumAdapter(mActivity, this, object : DiffUtil.ItemCallback<AlbumItem>() {
                // Albums are matched by name, so two albums with the same name count as the same
                // item and only their contents are compared.
                override fun areItemsTheSame(oldItem: AlbumItem, newItem: AlbumItem): Boolean {
                    Logjourni.v("PhotoLoader", "areItemsTheSame(isSame? ${oldItem.name == newItem.name}")
                    return oldItem.name == newItem.name
                }

                // Relies on AlbumItem equality to decide whether a matched item must be rebound.
                override fun areContentsTheSame(oldItem: AlbumItem, newItem: AlbumItem): Boolean {
                    Logjourni.v("PhotoLoader", "areContentsTheSame(isSame? ${oldItem == newItem}")
                    return (oldItem == newItem)
                }
            })

            (rv_smart_album.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Hidden pager tabs skip the first load here; setMenuVisibility loads them when they
            // become current.
            if (userVisibleHint) {
                loadAlbums(false)
            }
        }

        // Reassigned on each view creation because the RecyclerView is new even when the adapter
        // is reused.
        rv_smart_album.layoutManager = GridLayoutManager(mActivity, 2)
        rv_smart_album.adapter = adapter

        cb_connect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requestAccess()
            }
        })
    }

    // loadAlbums(false) skips tabs whose adapter already has items, so switching back to a loaded
    // tab does not fetch again.
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            loadAlbums(false)
        }
    }

    // Only RESULT_OK for 1031, the code requestInstagramAccess uses, triggers a load here;
    // Facebook results are passed to callbackManager.
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1031 -> {
                    loadInstagramAlbums()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, as when the request is interrupted, is ignored; only the first
        // entry is read because requestPhotoAccess asks for one permission.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                trackingHelper().trackEvent("access", "photos_granted")
                // The system-folder tab loads folders; every other tab, Facebook and Instagram
                // included, loads device albums.
                if (tabIdx == INDEX_SYSTEM_FOLDER) {
                    loadSystemFolders()
                } else {
                    loadSmartAlbums()
                }
            } else {
                trackingHelper().trackEvent("access", "photos_denied")
                // Once the rationale can no longer be shown, the system stops prompting, so a
                // PermissionDialog is shown for storage access instead.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    PermissionDialog(mActivity)
                        .show(1, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    // Both device loaders check storage permission first, so a tab without it shows the access
    // panel rather than an empty grid.
    private fun loadSystemFolders() {
        if (!PermissionHelper.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionButton()
        } else {
            smartAlbumUtil.loadSystemFolders(mActivity, { showLoading() }, { bindAlbums(it) })
        }
    }

    /**
     * Loads the albums from the images on the device
     */
    private fun loadSmartAlbums() {
        // Same gate as loadSystemFolders; only the smartAlbumUtil loader differs.
        if (!PermissionHelper.isPermissionGranted(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionButton()
        } else {
            smartAlbumUtil.loadLocalAlbums(mActivity, { showLoading() }, { bindAlbums(it) })
        }
    }

    private fun loadFacebookAlbums() {
        // A token is used only when the helper reports Facebook connected and photo permission not
        // declined; otherwise the access panel is shown.
        val token: AccessToken? = when (facebookLoginHelper.isFacebookConnected()) {
            true -> AccessToken.getCurrentAccessToken()
            else -> null
        }
        if (token != null && !facebookLoginHelper.isPhotoPermissionDeclined()) {
            // An expired token is refreshed asynchronously and, on success, used like a valid one;
            // a null token or a failure is logged to Crashlytics and the access panel shown.
            when (token.isExpired) {
                true -> AccessToken.refreshCurrentAccessTokenAsync(
                    object : AccessToken.AccessTokenRefreshCallback {
                        override fun OnTokenRefreshed(accessToken: AccessToken?) {
                            if (accessToken != null) {
                                grantedFacebookToken(accessToken)
                            } else {
                                TrackingHelper.trackCrashlyticsLog(
                                    "fb_token_refresh_failed",
                                    "no token"
                                )
                                showPermissionButton()
                            }
                        }

                        override fun OnTokenRefreshFailed(exception: FacebookException?) {
                            TrackingHelper.trackCrashlyticsLog(
                                "fb_token_refresh_failed",
                                exception?.message.toString()
                            )
                            showPermissionButton()
                        }
                    }
                )
                else -> grantedFacebookToken(token)
            }
        } else {
            showPermissionButton()
        }
    }

    // Shared by the valid-token path and the refreshed-token path.
    private fun grantedFacebookToken(accessToken: AccessToken) {
        smartAlbumUtil.loadFacebookAlbums(mActivity, accessToken, { showLoading() }, { bindAlbums(it) })
    }

    private fun loadInstagramAlbums() {
        val commonManager = commonSpManager()
        var userProfile: BaseUserInformation<OwnUserProfileImpl>? = null
        val profileJson = commonManager.loadUserInfoJson()
        if (profileJson.isNullOrEmpty() == false) {
            userProfile = commonManager.gson.fromJson(
                profileJson,
                commonManager.getType(BaseUserInformation::class.java, OwnUserProfileImpl::class.java)
            )
        }
        // Falls back to a new BaseUserInformation when no JSON is stored or it has no user, so the
        // token read below never sees a null profile.
        userProfile = if (userProfile?.user != null) userProfile else BaseUserInformation<OwnUserProfileImpl>()
        val instagramToken: String = userProfile.instagramToken
        // A null or empty token means Instagram is not connected for this profile, so the connect
        // panel is shown.
        if (instagramToken.isNullOrEmpty()) {
            showPermissionButton()
        } else {
            smartAlbumUtil.loadInstagramAlbums(mActivity, instagramToken, { showLoading() }, {
                bindAlbums(it)
            })
        }
    }

    @SuppressLint("ResourceAsColor", "ResourceType")
    private fun showPermissionButton() {
        // Views are touched only while isActive holds, because this runs from asynchronous
        // callbacks such as the token refresh.
        if (isActive) {
            clpb_album_loading.hide()
            ll_ask_access.visibility = View.VISIBLE


            tv_access_text.text = getAccessStringRes()
            cb_connect.text = getConnectButtonStringRes()
            cb_connect.setBackgroundColor(ContextCompat.getColor(mActivity, getButtonColor()))
        }
    }

    // For Facebook and Instagram, the permission title is formatted with the source name and the
    // subtitle is added on a new line; the device tabs use one description.
    private fun getAccessStringRes(): String {
        return when (tabIdx) {
            INDEX_FACEBOOK -> {
                String.format(
                    getString(R.string.import_source_permission_title),
                    getString(R.string.invite_facebook_title)
                ) + "\n" +
                        getString(R.string.import_source_permission_subtitle)
            }
            INDEX_INSTAGRAM -> {
                String.format(
                    getString(R.string.import_source_permission_title),
                    getString(R.string.main_instagram)
                ) + "\n" +
                        getString(R.string.import_source_permission_subtitle)
            }
            INDEX_SMART_TRIP, INDEX_SYSTEM_FOLDER -> getString(R.string.permission_pictures_description)
            else -> ""
        }
    }

    private fun getConnectButtonStringRes(): String {
        return when (tabIdx) {
            INDEX_SMART_TRIP, INDEX_SYSTEM_FOLDER -> getString(R.string.permission_pictures_title)
            INDEX_FACEBOOK -> getString(R.string.login_facebook_connect)
            INDEX_INSTAGRAM -> getString(R.string.button_instagram_connect)
            else -> ""
        }
    }

    // Returns a color resource id, not a color; showPermissionButton resolves it with
    // ContextCompat.getColor.
    @ColorRes
    private fun getButtonColor(): Int {
        return when (tabIdx) {
            INDEX_SMART_TRIP, INDEX_SYSTEM_FOLDER -> R.color.primary
            INDEX_FACEBOOK -> R.color.facebook
            INDEX_INSTAGRAM -> R.color.instagram
            else -> R.color.white
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun bindAlbums(allAlbums: PagedList<AlbumItem>?) {
        // Whenever items are inserted, item 0 is redrawn through notifyItemChanged(0).
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                Logjourni.v("SmartAlbumFragment", "onItemRangeInserted($itemCount)")
                adapter?.notifyItemChanged(0)
            }
        })
        adapter?.submitList(allAlbums)
        // After submitting, the spinner and access panel are hidden, and the empty view shows when
        // the adapter reports zero items.
        if (isActive) {
            clpb_album_loading.hide()
            ll_ask_access.visibility = View.GONE
            cl_album_empty.visibility =
                when (adapter?.itemCount == 0) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
        }
    }

    private fun requestAccess() {
        // Any tabIdx outside the four indices does nothing.
        when (tabIdx) {
            INDEX_SMART_TRIP, INDEX_SYSTEM_FOLDER -> requestPhotoAccess()
            INDEX_FACEBOOK -> requestFacebookAccess()
            INDEX_INSTAGRAM -> requestInstagramAccess()
        }
    }

    private fun requestPhotoAccess() {
        // onRequestPermissionsResult does not check 1021 and handles every permission result the
        // same way.
        PermissionHelper.requestPermission(
            fragment = this,
            requestCode = 1021,
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun requestFacebookAccess() {
        facebookLoginHelper.initFacebookLogin(this)
    }

    private fun requestInstagramAccess() {
        val intent = Intent(mActivity, InstagramOAuthActivity::class.java)
        // The result comes back in onActivityResult under 1031.
        startActivityForResult(intent, 1031)
    }

    override fun onAlbumClick(position: Int) {
        // A null currentList before any submit, or a null item such as an unloaded placeholder,
        // makes the tap do nothing.
        adapter?.currentList?.get(position)?.let {
            selectedAlbum(it)
        }
    }

    override fun getIdentifier(): String? {
        return null
    }

    @SuppressLint("CheckResult")
    private fun selectedAlbum(album: AlbumItem) {
        // Facebook albums get their photos fetched first, with the spinner shown at delay 0, and
        // the result goes to the listener; other albums pass their own pictureItems.
        trackingHelper().trackEvent("button", album.trackingLabel)
        if (album is FacebookAlbum) {
            smartAlbumUtil.loadFacebookPhotos(
                album,
                { showLoading(0) },
                { listener?.onSelectedAlbum(album, it) }
            )
        } else {
            listener?.onSelectedAlbum(album, album.pictureItems)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadAlbums(isManaul: Boolean) {
        adapter?.let {
            // With isManaul false, a tab that already has items returns at once:
            // setMenuVisibility(true) on a tab showing 4 albums loads nothing, while with 0 items
            // it dispatches on tabIdx.
            when (!isManaul && it.itemCount > 0) {
                true -> return
                else -> {
                    when (tabIdx) {
                        INDEX_SMART_TRIP -> loadSmartAlbums()
                        INDEX_FACEBOOK -> loadFacebookAlbums()
                        INDEX_INSTAGRAM -> loadInstagramAlbums()
                        INDEX_SYSTEM_FOLDER -> loadSystemFolders()
                    }
                }
            }
        }
    }

    private fun showLoading(delayed: Int = 500) {
        // Callers use the default 500 unless they pass their own delay, as the Facebook photo
        // fetch does with 0.
        clpb_album_loading.show(delayed)
    }
}
