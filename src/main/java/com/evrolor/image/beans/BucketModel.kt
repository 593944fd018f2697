/*
 * Holds a bucket's name and the number of images in it.
 */
package com.evrolor.image.beans

data class BucketModel (
    val bucketName: String,
    val imageCount: Int
)
