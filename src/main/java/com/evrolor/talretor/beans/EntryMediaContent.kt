package com.evrolor.talretor.beans

import android.os.Parcelable

/**
 * Entry's media content
 */
interface EntryMediaContent : Parcelable
