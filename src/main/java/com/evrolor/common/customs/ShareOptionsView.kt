/*
 * A row of share buttons that asks the server for an invite link and hands it, with the invite
 * text, to Messenger, WhatsApp, SMS, email or a general share sheet. A tap maps the clicked view
 * id to a share type from 0 to 4. shareWithType checks login and connectivity, posts a
 * CreateLinkRequest, and on success builds the matching intent. If the trip has only a local id,
 * the type is kept as pending, a receiver for the trip update broadcast is registered and a sync
 * service is started. When that broadcast arrives, the server id is fetched through the
 * TripIdResolver and the pending share runs again.
 */
package com.evrolor.common.customs

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import analytics.EventTracker
import com.evrolor.common.CommonConst
import com.evrolor.common.base.BaseApplication
import com.evrolor.common.tracking.TrackSession
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.common.helpers.IntentHelper
import com.evrolor.common.network.ICommonAPI
import com.evrolor.common.network.requests.CreateLinkRequest
import com.evrolor.common.network.responses.CreateLinkResponse
import app.ui.binding.ShareOptionsBindingBase
import app.di2.ServiceRunner
import javax.inject.Inject
import app.resources6.ViewIds as IdResources
import app.res.StringResources
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.share.AbstractShareOptionsView
import app.ui.AlertUtil
import app.ui.DeviceUtils
import app.ui.ShareHelper

class ShareOptionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractShareOptionsView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var intentHelper: IntentHelper
    @Inject
    lateinit var serviceRunner: ServiceRunner
    @Inject
    lateinit var anonymousController: AnonymousLoginGate
    @Inject
    lateinit var trackingHelper: EventTracker
    @Inject
    lateinit var iCommonAPI: ICommonAPI

    /**
     * The receiver acts only on ACTION_UPDATE_TRIP, only while the view is attached and only when
     * a share is pending. If there is no resolver, or it returns null, tripId keeps its old value,
     * so the replayed share can become pending again.
     */
    private val tripUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (CommonConst.ACTION_UPDATE_TRIP == intent.action && this@ShareOptionsView.isAttachedToWindow && this@ShareOptionsView.isPendingTypeSet) {
                val resolvedTripId = listener?.resolveTripId(this@ShareOptionsView.localTripId)
                if (resolvedTripId != null) {
                    tripId = resolvedTripId
                }
                // takePendingType is evaluated as the argument, so pendingType is cleared before
                // shareWithType runs and the replay can store a new pending type.
                this@ShareOptionsView.shareWithType(this@ShareOptionsView.takePendingType())
            }
        }
    }
    private lateinit var binding: ShareOptionsBindingBase
    private var listener: TripIdResolver? = null
    /**
     * 0 means no server id. When localTripId is above 0 and tripId is 0, shareWithType defers the
     * share instead of requesting a link.
     */
    private var tripId: Int = 0
    private var localTripId: Int = 0
    private var tripTitle: String? = null
    // Share type waiting until the trip has been synced
    private var pendingType: Int? = null
    private var inviteText: String = ""
    private var inviteSubjectText: String = ""

    val isPendingTypeSet: Boolean get() = pendingType != null

    /**
     * Maps a local trip id to its server id, or null when that is not known yet.
     */
    interface TripIdResolver {
        fun resolveTripId(localTripId: Int): Int?
    }

    init {
        // The layout is inflated at construction, so binding exists before any setter such as
        // setEntry touches it.
        initLayout(context)
    }

    private fun registerTripUpdates() {
        // When offline, nothing is registered and no sync starts, but the pending type set by the
        // caller stays stored.
        if (DeviceUtils.isOnline(getContext())) {
            val registerFilter = IntentFilter(CommonConst.ACTION_UPDATE_TRIP)
            // ContextCompat.RECEIVER_NOT_EXPORTED means other apps can't deliver
            // "action_update_trip" to this receiver.
            ContextCompat.registerReceiver(getContext(), tripUpdateReceiver, registerFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            // The receiver is registered before the service starts, so a broadcast sent as soon as
            // the service finishes still reaches it.
            serviceRunner.runService(arrayOf(CommonConst.ACTION_UPDATE_TRIP), Bundle(), false)
        }
    }

    /**
     * binding.index comes from setEntry: 1 selects the trip label and every other value selects
     * the profile label.
     */
    private val trackingLabel: String
        get() = if (binding.index == 1) CommonConst.ANALYTICS_LABEL_INVITE_TRIP_ else CommonConst.ANALYTICS_LABEL_INVITE_PROFILE_

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The receiver is registered only on the deferred path. Android throws
        // IllegalArgumentException when an unregistered receiver is unregistered, so that case is
        // ignored here.
        try {
            getContext().unregisterReceiver(tripUpdateReceiver)
        } catch (e: IllegalArgumentException) {
            // Receiver not registered
        }
    }

    private fun initLayout(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShareOptionsBindingBase.inflate(inflater)
        addView(binding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        binding.shareOptions = this
        // executePendingBindings applies the shareOptions variable at once rather than on the next
        // frame.
        binding.executePendingBindings()
        // Runs during construction. It needs only the package manager, not any injected field.
        hideMissingApps()
    }

    fun shareViaEmail(textWithLink: String?) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_SUBJECT, inviteSubjectText)
        intent.putExtra(Intent.EXTRA_TEXT, textWithLink)
        getContext().startActivity(Intent.createChooser(intent, getContext().getString(StringResources.button_invite_friends)))
    }

    /**
     * Index values follow the packageNames order in hideMissingApps: 0 hides secondIcon and 1
     * hides fourthIcon. Any other value does nothing.
     */
    fun hideShareButton(index: Int) {
        when (index) {
            0 -> binding.secondIcon.visibility = View.GONE
            1 -> binding.fourthIcon.visibility = View.GONE
        }
    }

    fun hideMissingApps() {
        val packageManager = context.packageManager
        val packageNames = arrayOf("com.facebook.orca", "com.whatsapp")
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // that app's button is then hidden.
        for (i in 0..1) {
            try {
                packageManager.getPackageInfo(packageNames[i], PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                hideShareButton(i)
            }
        }
    }

    /**
     * The numbers match the share types from onShareClick. Type 4, the general share sheet, gets
     * "unknown".
     */
    fun getSourceName(index: Int): String {
        return when (index) {
            0 -> "fbmessenger"
            1 -> "whatsapp"
            2 -> "sms"
            3 -> "email"
            else -> "unknown"
        }
    }

    /**
     * For example, tapping tv_share_email gives type 3 and ends in shareViaEmail. An unlisted id
     * gives type 4, the general share sheet.
     */
    fun onShareClick(view: View) {
        shareWithType(
            when (view.id) {
                IdResources.iv_share_messenger -> 0
                IdResources.iv_share_whatsapp -> 1
                IdResources.iv_share_messages -> 2
                IdResources.tv_share_email -> 3
                else -> 4
            }
        )
    }

    /**
     * Callers must first make sure a type is pending, or the !! throws. The receiver checks
     * isPendingTypeSet before calling this.
     */
    fun takePendingType(): Int {
        val index = pendingType!!
        pendingType = null
        return index
    }

    fun setPendingType(pendingType: Int) {
        this.pendingType = pendingType
    }

    fun setEntry(entry: Int) {
        binding.index = entry
    }

    fun shareWithType(type: Int) {
        // When login is required, the call returns without storing a pending type.
        if (anonymousController.requireLogin(context)) return
        if (DeviceUtils.isOnline(getContext())) {
            // The checked state is cleared in both callbacks. On the deferred path it stays set
            // until the replayed request finishes.
            binding.setChecked(true)
            // A trip without a server id yet: retry once the trip update arrives
            if (localTripId > 0 && tripId == 0) {
                setPendingType(type)
                registerTripUpdates()
                return
            }
            val createLinkRequest = CreateLinkRequest()
            createLinkRequest.setTripId(tripId)
            createLinkRequest.setIsAuthorInvite(false)
            createLinkRequest.setSource(getSourceName(type))
            iCommonAPI.support_postUserCreateLink(createLinkRequest).enqueue(object : Callback<CreateLinkResponse?> {
                override fun onResponse(call: Call<CreateLinkResponse?>, response: Response<CreateLinkResponse?>) {
                    // Once the view is detached, the response is dropped: no intent, no tracking,
                    // and the checked state is left as it is.
                    if (!this@ShareOptionsView.isAttachedToWindow) return
                    binding.setChecked(false)
                    if (response.isSuccessful) {
                        val createLinkResponse = response.body()
                        trackingHelper.trackNonInteractionEvent(CommonConst.ANALYTICS_ACTION_SHARE_BUTTON, CommonConst.ANALYTICS_LABEL_INVITE_SENT)
                        val intent = Intent()
                        // The shared message is the invite text, a newline, then the link returned
                        // by the server.
                        val format = String.format("%s\n%s", inviteText, createLinkResponse!!.url)
                        val sourceName = getSourceName(type)
                        when (type) {
                            // If the app cannot be started, the failure is swallowed. The share is
                            // still tracked below.
                            0 -> try {
                                intent.action = Intent.ACTION_SEND
                                intent.type = "text/plain"
                                intent.putExtra(Intent.EXTRA_TEXT, format)
                                intent.setPackage("com.facebook.orca")
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                            1 -> try {
                                intent.action = Intent.ACTION_SEND
                                intent.type = "text/plain"
                                intent.putExtra(Intent.EXTRA_TEXT, format)
                                intent.setPackage("com.whatsapp")
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                            2 -> try {
                                intent.action = Intent.ACTION_VIEW
                                // An sms: URI with the sms_body extra opens the default messaging
                                // app with the message already filled in.
                                intent.data = Uri.parse("sms:")
                                intent.putExtra("sms_body", format)
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                            }
                            3 -> shareViaEmail(format)
                            else -> {
                                val bundle = Bundle().apply {
                                    putString(CommonConst.EXTRA_BRANCH_URL, createLinkResponse.url)
                                    putString(CommonConst.EXTRA_ENTRY, trackingLabel)
                                }
                                ShareHelper.shareWithExtras(context, inviteSubjectText, format, bundle, getContext().getString(StringResources.button_invite))
                            }
                        }
                        // trackingLabel is used as the format pattern, with sourceName as its
                        // argument.
                        trackingHelper.trackEventWithSession(CommonConst.ANALYTICS_ACTION_SHARE_BUTTON, String.format(trackingLabel, sourceName), TrackSession(BaseApplication.instance, sourceName, null, null))
                        // The return skips the error alert that follows for unsuccessful
                        // responses.
                        return
                    }
                    // Reached for any unsuccessful HTTP response.
                    AlertUtil.showError(context, trackingHelper)
                }

                override fun onFailure(call: Call<CreateLinkResponse?>, throwable: Throwable) {
                    if (!this@ShareOptionsView.isAttachedToWindow) return
                    binding.setChecked(false)
                    AlertUtil.showError(context, trackingHelper)
                }
            })
        }
    }

    fun setListener(listener: TripIdResolver) {
        this.listener = listener
    }

    fun setInviteSubjectText(inviteSubjectText: String) {
        this.inviteSubjectText = inviteSubjectText
    }

    fun setInviteText(inviteText: String) {
        this.inviteText = inviteText
    }

    fun setTripTitle(tripTitle: String?) {
        this.tripTitle = tripTitle ?: ""
    }

    fun setLocalTripId(localTripId: Int) {
        this.localTripId = localTripId
    }

    fun setTripId(tripId: Int) {
        this.tripId = tripId
    }

    companion object {
        @JvmStatic
        fun setSubjectOn(view: ShareOptionsView, text: String) {
            view.setInviteSubjectText(text)
        }

        @JvmStatic
        fun setInviteTextOn(view: ShareOptionsView, text: String) {
            view.setInviteText(text)
        }

        @JvmStatic
        fun setLocalTripIdOn(view: ShareOptionsView, localTripId: Int) {
            view.setLocalTripId(localTripId)
        }

        @JvmStatic
        fun setTripIdOn(view: ShareOptionsView, tripId: Int) {
            view.setTripId(tripId)
        }

        @JvmStatic
        fun setTripTitleOn(view: ShareOptionsView, title: String?) {
            view.setTripTitle(title)
        }
    }
}
