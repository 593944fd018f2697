/*
 * An optional Retrofit callback for a status response, declaring no members of its own.
 */
package com.evrolor.talretor.ui.timeline

import com.evrolor.common.network.RetrofitCallback
import com.evrolor.common.network.responses.StatusResponse

internal class InvitePeopleCallback : RetrofitCallback.OptionalCallback<StatusResponse>
