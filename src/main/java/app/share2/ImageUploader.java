package app.share2;

import android.net.Uri;

import kotlin.coroutines.Continuation;

/**
 * Suspending uploads written for Kotlin callers; each returns its result or COROUTINE_SUSPENDED
 * through the continuation.
 */
public interface ImageUploader {


    Object uploadFromPath( String str,  PhotoKind photoKind,  Continuation continuation);

    Object uploadFromUrl( String str,  PhotoKind photoKind,  Continuation continuation);

    Object uploadFromUri( Uri uri,  PhotoKind photoKind,  Continuation continuation);
}
