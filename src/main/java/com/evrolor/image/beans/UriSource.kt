package com.evrolor.image.beans

import android.net.Uri

/**
 * Wraps a Uri so it has a type of its own, distinct from other Uri uses.
 */
class UriSource(val uri: Uri)
