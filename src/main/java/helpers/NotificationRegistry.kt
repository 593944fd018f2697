package helpers

import javax.inject.Inject

/**
 * The notification setup the launch screen holds while the app starts; the channels themselves
 * are created by the startup task NotificationChannels.
 */
class NotificationRegistry @Inject constructor()
