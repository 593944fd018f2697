/*
 * Uploads stored ANR reports through the Facebook SDK instrumentation utilities and then starts
 * the SDK's ANR detector. initialize runs its work at most once. uploadReports loads the report
 * files, keeps the valid ones, sorts them with compareReports and sends at most five. Its
 * callback, onUploadResponse, clears the reports after a successful reply. Every method first asks
 * CrashShieldHandler whether this object is marked as crashing, and routes any throwable to that
 * handler instead of throwing to the caller.
 */
package app.anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReportSender {
    /**
     * Public and read from Java as a plain field; set by the first initialize call and never reset
     * here.
     */
    @JvmField
    val initialized = AtomicBoolean(false)

    @Synchronized
    @JvmStatic
    fun initialize() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            // getAndSet returns the old value, so only the first call sees false and continues;
            // every later call returns here.
            if (initialized.getAndSet(true)) {
                return
            }
            // Uploading depends on automatic app event logging being enabled, but the detector
            // below starts in either case.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                uploadReports()
            }
            ANRDetector.start()
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, AnrReportSender::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            // When data processing is restricted, no report file is read and nothing is sent.
            if (Utility.isDataProcessingRestricted) {
                return
            }
            val reportFiles = InstrumentUtility.listAnrReportFiles()
            val loadedReports = ArrayList<InstrumentData>(reportFiles.size)
            for (anrFile in reportFiles) {
                val anr = InstrumentData.Builder.load(anrFile)
                loadedReports.add(anr)
            }
            val reports = ArrayList<InstrumentData>()
            for (report in loadedReports) {
                // Invalid reports are dropped before sorting and are never sent or cleared.
                if (report.isValid) {
                    reports.add(report)
                }
            }
            val reportsFinal = reports.sortedWith(
                Comparator { o1, o2 -> compareReports(o1, o2) }
            )
            // Caps the upload at five. For example, eight valid reports send the first five in
            // sorted order, and three valid reports send all three.
            val reportLimit = min(reportsFinal.size, 5)
            val jsonArray = JSONArray()
            for (i in 0 until reportLimit) {
                jsonArray.put(reportsFinal[i])
            }
            // Sending runs asynchronously; the callback receives the GraphResponse together with
            // the whole sorted list.
            InstrumentUtility.sendReports(
                "anr_reports",
                jsonArray
            ) { response: GraphResponse ->
                onUploadResponse(
                    reportsFinal,
                    response
                )
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, AnrReportSender::class.java)
        }
    }

    /**
     * Orders reports by InstrumentData.compareTo. If the comparison throws, it returns 0, so the
     * sort treats that pair as equal.
     */
    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            return 0
        }
        try {
            return o1.compareTo(o2)
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, AnrReportSender::class.java)
            return 0
        }
    }

    private fun onUploadResponse(validReports: List<InstrumentData>, response: GraphResponse) {
        if (CrashShieldHandler.isObjectCrashing(AnrReportSender::class.java)) {
            return
        }
        try {
            try {
                // Reports are cleared only when there is no error and the reply's "success" field
                // is true.
                if (response.error == null) {
                    val jsonObject = response.jsonObject
                    // getBoolean throws JSONException when "success" is missing or not a boolean.
                    // The inner catch swallows it, and the reports stay stored.
                    if (jsonObject != null && jsonObject.getBoolean("success")) {
                        val it = validReports.iterator()
                        while (it.hasNext()) {
                            it.next().clear()
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        } catch (throwable: Throwable) {
            CrashShieldHandler.handleThrowable(throwable, AnrReportSender::class.java)
        }
    }
}
