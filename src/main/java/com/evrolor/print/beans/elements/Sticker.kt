package com.evrolor.print.beans.elements

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The sticker handed to the sticker editor: the emoji text it shows.
 */
@Parcelize
data class Sticker(val text: String) : Parcelable
