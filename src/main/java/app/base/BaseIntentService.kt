/*
 * Abstract IntentService base that passes the worker name straight to the framework.
 */
package app.base

import android.app.IntentService

abstract class BaseIntentService(name: String) : IntentService(name)
