/*
 * Installs a process-wide uncaught exception handler that saves reportable crashes as report files
 * and then hands the exception to whichever handler was installed before. enable also uploads
 * stored reports when reporting is enabled. The upload callback deletes the sent files only once
 * the server answers with success, so unsent or rejected reports remain for a later call.
 */
package app.crash

import android.util.Log
import java.lang.Thread.UncaughtExceptionHandler
import kotlin.math.min
import mg.ReportingPolicy
import og.ExceptionAnalyzer
import og.ReportFile
import og.ReportFileStore
import org.json.JSONArray
import org.json.JSONException
import yf.ApiResponse
import yf.ReportingSettings

class CrashHandler private constructor(private val defaultHandler: UncaughtExceptionHandler?) :
    UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // The report is saved before the previous handler runs, since that handler may end the
        // process.
        if (ReportFileStore.isReportable(ex)) {
            ExceptionAnalyzer.analyze(ex)
            ReportFile.Factory.create(ex, ReportFile.Type.CrashReport).save()
        }
        // pass the exception on to the previously installed handler
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex)
        }
    }

    companion object {
        private val TAG: String = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        @Synchronized
        fun enable() {
            // The upload runs on every call, including repeated calls that return early below.
            if (ReportingSettings.isReportingEnabled()) {
                sendCrashReports()
            }
            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance =
                CrashHandler(defaultHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        fun sendCrashReports() {
            if (ReportingPolicy.isRestricted()) return

            val reports = ReportFileStore.listReportFiles()
                .map { file -> ReportFile.Factory.load(file) }
            val errorReports = reports.filter { it.isValid() }
            val sorted = errorReports.sortedWith { a: ReportFile, b: ReportFile -> a.compareWith(b) }
            // send at most 5 of the sorted reports
            val reportsToSend = JSONArray()
            // At most five reports go out, chosen by the compareWith order: with 8 valid files,
            // only the first 5 after sorting are sent and later deleted.
            for (i in 0 until min(sorted.size, 5)) reportsToSend.put(sorted[i])
            ReportFileStore.sendReports(
                "crash_reports",
                reportsToSend
            ) { response: ApiResponse -> onUploadResponse(sorted.take(5), response) }
        }

        private fun onUploadResponse(validReports: List<ReportFile>, response: ApiResponse) {
            try {
                // When the response carries an error, nothing is deleted, leaving the files for
                // the next upload.
                if (response.error != null) return
                val resultData = response.jsonObject
                if (resultData?.getBoolean("success") == true) {
                    // the upload succeeded: drop the report files
                    for (report in validReports) {
                        report.delete()
                    }
                }
            } catch (e: JSONException) {
                // 'success' is missing: ignore the reports
            }
        }
    }
}
