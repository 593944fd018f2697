/*
 * Basic profile fields; fullName joins first and last name with one space.
 */
package com.evrolor.common.bean

interface UserProfile {
    val userId: Int
    val firstName: String
    val lastName: String
    var pictureGuid: String
    var coverGuid: String
    val tagline: String
    val location: String
    val fullName: String get() = "$firstName $lastName"
}
