package com.evrolor.image.beans

/** Defines a face detected in an image. */
data class Face(
    /** The bounding box of the face. */
    val boundingBox: RelativeRectangle,
    /** Angle of the head turning left or right. */
    val yaw: Double?,
    /** Rotation of the face. */
    val roll: Double?) : java.io.Serializable
