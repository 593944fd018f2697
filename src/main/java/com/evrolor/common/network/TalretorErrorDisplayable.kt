/*
 * Base for network errors that combines AppException with ErrorDisplayable, taking either an
 * optional cause or a message. The overrides forward unchanged to the inherited showAsAlert and
 * getNeutralButton implementations.
 */
package com.evrolor.common.network

import android.content.Context

import app.base.BaseActivity
import app.gallery.ErrorDisplayable
import app.res.AppException

import analytics.EventTracker

abstract class TalretorErrorDisplayable : AppException, ErrorDisplayable {
    constructor(t: Throwable? = null) : super(t)

    constructor(msg: String) : super(msg)

    override fun showAsAlert(context: Context, tracker: EventTracker, completion: (() -> Unit)?) = super.showAsAlert(context, tracker, completion)

    override fun showAsAlert(activity: BaseActivity, completion: (() -> Unit)?) = super.showAsAlert(activity, completion)

    override fun getNeutralButton(context: Context) = super.getNeutralButton(context)
}
