package app.lormerix

import android.content.Context
import com.evrolor.common.network.TalretorErrorDisplayable
import com.evrolor.talretor.R

/**
 * A chosen video is longer than the 60 seconds an entry takes; the editor leaves it out and shows
 * this error.
 */
class VideoTooLongError : TalretorErrorDisplayable("Video longer than 60 seconds") {

    override fun getMessage(context: Context): String = context.getString(R.string.video_too_long_message)

    override fun getTitle(context: Context): String = context.getString(R.string.video_too_long_title)

    override fun getIcon(context: Context): Int? = null
}
