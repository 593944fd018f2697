package app.crash.nativebridge

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

/**
 * Provides process details used by the crash reporting system
 * to capture information about running processes.
 */
object ProcessInfoProvider {

    /**
     * Creates a new ProcessDetails instance.
     *
     * @param processName The name of the process
     * @param pid The process ID (default 0)
     * @param importance The process importance level (default 0)
     * @param isDefault Whether this represents the default process (default false)
     * @return A new ProcessDetails instance
     */
    @JvmOverloads
    fun createProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefault: Boolean = false
    ): ProcessDetails {
        // With only a name given, the result has pid 0, importance 0 and is not the default
        // process.
        return ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefault)
            .build()
    }

    /**
     * Gets a list of running processes for the given application context.
     *
     * This method queries the ActivityManager to retrieve information about
     * all running processes that belong to the current application.
     *
     * @param context The application context
     * @return A list of ProcessDetails instances for running processes
     */
    fun getRunningProcesses(context: Context): List<ProcessDetails> {
        val processes = mutableListOf<ProcessDetails>()
        // Only processes with the app's own uid are kept, and a process is the default one when
        // its name equals applicationInfo.processName.
        val currentUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result instead of an
        // exception.
        val appProcesses = activityManager?.runningAppProcesses ?: emptyList()

        // Null entries in the system's process list are skipped.
        for (processInfo in appProcesses.filterNotNull()) {
            if (processInfo.uid == currentUid) {
                val processDetails = ProcessDetails.builder()
                    .setProcessName(processInfo.processName)
                    .setPid(processInfo.pid)
                    .setImportance(processInfo.importance)
                    .setDefaultProcess(processInfo.processName == defaultProcessName)
                    .build()
                processes.add(processDetails)
            }
        }

        return processes
    }

    /**
     * Gets the current process information.
     *
     * @param context The application context
     * @return The ProcessDetails for the current process, built from the Process API if it is
     * not among the running processes
     */
    fun getCurrentProcess(context: Context): ProcessDetails {
        val currentPid = Process.myPid()
        // If the current pid is not listed, a record is built from the pid and getProcessName(),
        // with importance 0 and not marked as the default process.
        return getRunningProcesses(context).find { it.pid == currentPid }
            ?: run {
                // If not found in running processes, create from Process API
                createProcessInfo(
                    processName = getProcessName(),
                    pid = currentPid
                )
            }
    }

    /**
     * Gets the process name for the current process.
     * Uses the appropriate API based on Android version.
     */
    fun getProcessName(): String {
        // Below API 28 the name is always an empty string. On API 28 to 32, a null from
        // Application.getProcessName() also becomes "".
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                Process.myProcessName()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                // Application.getProcessName() was added in API 28
                Application.getProcessName() ?: ""
            }
            else -> ""
        }
    }
}
