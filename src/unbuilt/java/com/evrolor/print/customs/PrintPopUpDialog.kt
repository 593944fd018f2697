/*
 * Wraps one reusable Dialog that is inflated once from dialog_print when the activity is injected,
 * then reconfigured for four kinds of pop-up. Each show method sets the background colour, image
 * or animation, texts, button visibility and click handlers, then calls show. The views are
 * shared, so anything a method does not set keeps what an earlier call left, such as the close
 * button's colour or listener. A view hidden by one call also stays hidden for the next.
 */
package com.evrolor.print.customs

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.evrolor.common.base.BaseActivity
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.print.R

import javax.inject.Inject

class PrintPopUpDialog @Inject constructor(private val activity: BaseActivity) {

    /**
     * Created once in init and reused by every show method; all the lateinit views below belong to
     * it.
     */
    private var inviteDialog: Dialog

    private lateinit var vBgColor: View
    private lateinit var ivImage: ImageView
    private lateinit var lavAnimImage: LottieAnimationView
    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvPositive: TextView
    private lateinit var tvNegative: TextView
    private lateinit var tvNeutral: TextView
    private lateinit var rlLoading: View
    private lateinit var ctvClose: CustomFontTextView

    init {
        // requestFeature has to come before setContentView, since Android rejects window features
        // once content has been added.
        this.inviteDialog = Dialog(activity).apply {
            this.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_print, null))

            vBgColor = findViewById(R.id.v_popup_bg_color)
            ivImage = findViewById(R.id.iv_popup_image)
            lavAnimImage = findViewById(R.id.lav_animation_view)
            tvTitle = findViewById(R.id.tv_popup_title)
            tvDesc = findViewById(R.id.tv_popup_desc)
            tvPositive = findViewById(R.id.tv_popup_positive)
            tvNegative = findViewById(R.id.tv_popup_negative)
            tvNeutral = findViewById(R.id.tv_popup_neutral)
            rlLoading = findViewById(R.id.rl_invite_loading)
            ctvClose = findViewById(R.id.ctv_invite_close)
            // Default close action; showPopUpBookPurchase and showPopUpPolaroidBundle replace it
            // with their own listeners, which then remain for later calls.
            ctvClose.setOnClickListener {
                this@PrintPopUpDialog.inviteDialog.dismiss()
            }
        }
    }

    /**
     * Shows the calendar animation and a message formatted with the fixed count 1; the positive
     * button only dismisses.
     */
    fun showPopUpCalendarImageLack() {
        vBgColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.secondary))

        ctvClose.setTextColor(ContextCompat.getColor(activity, R.color.white_90))

        ivImage.visibility = View.GONE
        lavAnimImage.visibility = View.VISIBLE
        lavAnimImage.setAnimation(R.raw.calendar)

        tvTitle.setText(R.string.calendar_image_picker_pick_more_alert_title)

        tvDesc.setText(activity.getString(R.string.calendar_image_picker_pick_more_alert_message, 1))

        tvNeutral.visibility = View.GONE

        tvPositive.visibility = View.VISIBLE
        tvPositive.setText(activity.getString(R.string.button_add_more))
        tvPositive.setOnClickListener {
            inviteDialog.dismiss()
        }

        inviteDialog.show()
    }


    /**
     * The description takes lowQualityCount before totalCount, e.g. 3 then 20; the close button's
     * colour and listener stay as the previous show left them.
     */
    fun showPopUpBookLowQuality(totalCount: Int, lowQualityCount: Int) {
        vBgColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))

        ivImage.visibility = View.VISIBLE
        ivImage.setImageResource(R.drawable.ic_robo)
        lavAnimImage.visibility = View.GONE

        tvTitle.text = activity.getString(R.string.book_pictures_quality_warning_title)
        tvDesc.text = activity.getString(R.string.book_pictures_quality_warning_description, lowQualityCount, totalCount)

        tvPositive.visibility = View.GONE

        tvNegative.visibility = View.VISIBLE
        tvNegative.text = activity.getString(R.string.main_ok)
        tvNegative.setOnClickListener {
            inviteDialog.dismiss()
        }

        // Lets a back press cancel this pop-up.
        inviteDialog.setCancelable(true)
        inviteDialog.show()
    }


    /**
     * The OK button and the close button both dismiss and then call onCloseCallback; dismissing
     * any other way does not call it. tvNegative's visibility is not set here, so it keeps
     * whatever the layout or an earlier call gave it.
     */
    fun showPopUpBookPurchase(onCloseCallback: () -> Unit) {
        vBgColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.some_pink))

        ctvClose.setTextColor(ContextCompat.getColor(activity, R.color.white_90))

        ivImage.visibility = View.VISIBLE
        ivImage.setImageResource(R.drawable.celebration)
        lavAnimImage.visibility = View.GONE

        tvTitle.setText(R.string.book_success_title)
        tvDesc.setText(R.string.book_success_description)

        tvPositive.visibility = View.GONE

        tvNegative.setText(R.string.main_ok)
        tvNegative.setOnClickListener {
            inviteDialog.dismiss()
            onCloseCallback.invoke()
        }

        ctvClose.setOnClickListener {
            inviteDialog.dismiss()
            onCloseCallback.invoke()
        }

        inviteDialog.show()
    }


    /**
     * The title gets selectionSize and bundleSize, and the description gets their difference, e.g.
     * 7 of 10 gives 3; it is not clamped, so 12 of 10 gives -2.
     */
    fun showPopUpPolaroidBundle(selectionSize: Int, bundleSize: Int) {
        vBgColor.setBackgroundColor(ContextCompat.getColor(activity, R.color.some_pink))

        ctvClose.setTextColor(ContextCompat.getColor(activity, R.color.white_90))

        ivImage.visibility = View.GONE
        lavAnimImage.visibility = View.VISIBLE
        lavAnimImage.setAnimation(R.raw.polaroids)

        tvTitle.text = activity.getString(R.string.polaroid_pop_up_title, selectionSize, bundleSize)
        tvDesc.text = activity.getString(R.string.polaroid_pop_up_desc, bundleSize - selectionSize)

        tvPositive.visibility = View.GONE

        // Both this button and the close icon only dismiss the dialog.
        tvNegative.text = activity.getString(R.string.button_add_more)
        tvNegative.setOnClickListener {
            inviteDialog.dismiss()
        }

        ctvClose.setOnClickListener {
            inviteDialog.dismiss()
        }

        inviteDialog.show()
    }

}
