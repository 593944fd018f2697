package com.evrolor.opencvwrapper

object OpenCVLoader {
    /**
     * Load the OpenCV native library.
     *
     * @param onComplete Receives a log message and, only when the library could not be loaded, the exception.
     * @return True if the library is loaded successfully, otherwise false.
     */
    fun load(
        onComplete: (msg: String, exception: UnsatisfiedLinkError?) -> Unit
    ): Boolean {
        // Only UnsatisfiedLinkError is caught; any other error thrown while loading propagates to
        // the caller.
        return try {
            System.loadLibrary("opencv-jni")
            onComplete("opencvjni_load_success", null)
            true
        } catch (exception: UnsatisfiedLinkError) {
            onComplete("opencvjni_load_fail", exception)
            false
        }
    }
}
