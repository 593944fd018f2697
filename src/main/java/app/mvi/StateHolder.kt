/*
 * Declares an interface exposing an image loader and a nullable profile repository.
 */
package app.mvi

import app.image.glide.ImageUtil
import app.profile2.UserProfileRepository

interface StateHolder {
  val imageLoader: ImageUtil
  val effects: UserProfileRepository?
}
