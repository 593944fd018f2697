package app.share

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows a short message over the current screen from any Context. duration is Toast's
 * LENGTH_SHORT (0) or LENGTH_LONG (1); gravity and bottomMargin place it (bottom by default).
 */
object SnackbarHelper {

    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context,
        text: String,
        bottomMargin: Int = 0,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
    ) {
        val toast = Toast.makeText(context, text, duration)
        toast.setGravity(gravity, 0, bottomMargin)
        toast.show()
    }

    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context,
        @StringRes text: Int,
        bottomMargin: Int = 0,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
    ) = show(context, context.getString(text), bottomMargin, duration, gravity)

    @JvmStatic
    fun showMessage(activity: Activity, message: String, bottomMargin: Int, duration: Int) =
        show(activity, message, bottomMargin, duration)
}
