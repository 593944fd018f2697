/*
 * Opens web links in a custom tab of a browser that offers the custom tabs service, or in
 * WebViewActivity when no such browser is found. openUrl asks resolveCustomTabPackage for a
 * package. That method queries the package manager and keeps any found package in a companion
 * field shared by all callers. canHandleIntent helps decide whether the default browser may be
 * picked. WebViewActivity reads the link from the CommonConst.EXTRA_URL extra and loads only http
 * or https links.
 */
package com.evrolor.common.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.binding.WebViewBinding
import app.res.AnimResources
import app.res.ColorResources
import com.evrolor.common.CommonConst

abstract class CustomTabsHelper {

    companion object {

        /**
         * Cached result. Only a non-null value is reused, so when no package is found the query
         * runs again on the next call.
         */
        private var customTabPackage: String? = null

        fun resolveCustomTabPackage(context: Context): String? {
            if (customTabPackage != null) return customTabPackage

            val pm = context.packageManager
            val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val info = pm.resolveActivity(urlIntent, 0)
            val defaultBrowserPackageName = info?.let { info.activityInfo.packageName }

            val packagesSupportingCustomTabs = ArrayList<String>()
            // Each activity that can view the probe link is checked for a service answering the
            // custom tabs action, and only those packages become candidates.
            val resolvedIntent = pm.queryIntentActivities(urlIntent, 0)
            for (resolvedInfo in resolvedIntent) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(resolvedInfo.activityInfo.packageName)
                if (pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(resolvedInfo.activityInfo.packageName)
                }
            }

            when {
                // A single candidate is taken as is. With several, the default browser wins only
                // when no app with a specific link filter handles the link. Otherwise a fixed list
                // of package names is tried in order, and if none of them is present the field
                // stays null.
                packagesSupportingCustomTabs.isEmpty() -> customTabPackage = null
                packagesSupportingCustomTabs.size == 1 -> customTabPackage = packagesSupportingCustomTabs[0]
                !TextUtils.isEmpty(defaultBrowserPackageName) && !canHandleIntent(context, urlIntent) && packagesSupportingCustomTabs.contains(defaultBrowserPackageName)-> customTabPackage = defaultBrowserPackageName
                packagesSupportingCustomTabs.contains("com.android.chrome") -> customTabPackage = "com.android.chrome"
                packagesSupportingCustomTabs.contains("com.chrome.beta") -> customTabPackage = "com.chrome.beta"
                packagesSupportingCustomTabs.contains("com.chrome.dev") -> customTabPackage = "com.chrome.dev"
                packagesSupportingCustomTabs.contains("com.google.android.apps.chrome") -> customTabPackage = "com.google.android.apps.chrome"
            }
            return customTabPackage
        }

        /**
         * Returns true as soon as one resolved activity has a filter with both data authorities
         * and data paths and a non-null activity info. An empty list, no such filter, or a
         * RuntimeException from the query all give false.
         */
        fun canHandleIntent(context: Context, intent: Intent): Boolean {
            try {
                val pm = context.packageManager
                val list = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
                if (list.size == 0) {
                    return false
                }
                for (info in list) {
                    val filter = info.filter
                    if (filter == null || filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                        continue
                    }
                    if (info.activityInfo == null) {
                        continue
                    }
                    return true
                }
            } catch (e: RuntimeException) {
            }

            return false
        }

        fun openUrl(context: Context, url: String?) {
            // Null or empty links are ignored.
            if (TextUtils.isEmpty(url)) {
                return
            }

            val customTabPackage = resolveCustomTabPackage(context)
            if (customTabPackage == null) {
                // On this fallback path the context must be an Activity, because it is cast to
                // play the slide transition.
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra(CommonConst.EXTRA_URL, url)
                context.startActivity(intent)
                (context as Activity).overridePendingTransition(
                        AnimResources.slide_in_right,
                        AnimResources.slide_out_left)
            } else {
                val customTabsIntent = CustomTabsIntent.Builder()
                customTabsIntent.setToolbarColor(ContextCompat.getColor(context, ColorResources.white))
                customTabsIntent.setShowTitle(true)
                customTabsIntent.setStartAnimations(
                        context,
                        AnimResources.slide_in_right,
                        AnimResources.slide_out_left)
                // The exit animations mirror the start ones, so closing the tab slides back the
                // other way.
                customTabsIntent.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                val intent = customTabsIntent.build()
                // Pinning the package makes the tab open in the browser chosen above rather than
                // in some other handler.
                intent.intent.setPackage(customTabPackage)
                intent.launchUrl(context, Uri.parse(url))
            }
        }
    }


    class WebViewActivity : AppCompatActivity() {

        private lateinit var binding: WebViewBinding

        /**
         * Plays the reverse slide on every close, including the home button and the rejected-link
         * path in onCreate.
         */
        override fun finish() {
            super.finish()
            overridePendingTransition(AnimResources.slide_in_left, AnimResources.slide_out_right)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            binding = WebViewBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // Starting this activity without the link extra throws.
            val url = intent.getStringExtra(CommonConst.EXTRA_URL) ?: throw IllegalStateException("url should be passed")
            // Links whose scheme is not http or https, including links with no scheme, close the
            // screen at once.
            if (!isWebUrl(url)) {
                finish()
                return
            }
            // A plain WebViewClient keeps page navigation inside this WebView instead of handing
            // it to another app.
            binding.webView.webViewClient = WebViewClient()
            val settings = binding.webView.settings
            settings.javaScriptEnabled = true

            title = url
            setSupportActionBar(binding.toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            binding.webView.loadUrl(url)
        }

        private fun isWebUrl(url: String): Boolean {
            val scheme = Uri.parse(url).scheme ?: return false
            return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
        }

        override fun onOptionsItemSelected(item: MenuItem): Boolean {
            if (item.itemId == android.R.id.home) {
                finish()
                return true
            }
            return super.onOptionsItemSelected(item)
        }

    }

}
