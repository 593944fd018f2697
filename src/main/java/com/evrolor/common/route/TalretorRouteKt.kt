@file:JvmName("TalretorRouteKt")

package com.evrolor.common.route

import android.content.Context
import android.content.Intent

fun UriData.buildIntent(context: Context): Intent {
    // Unlike TalretorRoute.intent, this uses ACTION_RUN with CATEGORY_ALTERNATIVE and no
    // intentEditor.
    return Intent(Intent.ACTION_RUN, buildUri()).setPackage(context.packageName)
        .addCategory(Intent.CATEGORY_ALTERNATIVE)
}
