/*
 * Builds process-detail records for crash reports from Android's process information.
 * getCurrentProcess asks getAppProcesses for running processes that share this app's uid and picks
 * the one whose pid matches the current process. If none matches, it falls back to
 * createProcessDetails with the name from getProcessName, the current pid, zero importance and a
 * false default flag.
 */
package app.crashreport

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.crashreport.model.CrashReport

internal object ProcessDetailsProvider {

    @JvmOverloads
    fun createProcessDetails(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): CrashReport.Session.Event.App.ProcessDetails =
        CrashReport.Session.Event.App.ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()

    // Falls back to an empty name below API 28 or when the platform reports none.
    fun getProcessName(): String {
        var processName: String? = ""
        // From API 33 the name comes from Process.myProcessName, and on API 28 to 32 from
        // Application.getProcessName.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            processName = Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        }
        return if (processName != null) processName else ""
    }

    fun getAppProcesses(context: Context): List<CrashReport.Session.Event.App.ProcessDetails> {

        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list both give an empty list rather than an
        // exception.
        val runningAppProcesses: List<RunningAppProcessInfo?> = am?.getRunningAppProcesses() ?: emptyList()
        // Only this app's uid is kept, and a process is marked default when its name equals the
        // application's declared process name.
        return runningAppProcesses
            .filterNotNull()
            .filter { it.uid == myUid }
            .map { info ->
                CrashReport.Session.Event.App.ProcessDetails.builder()
                    .setProcessName(info.processName)
                    .setPid(info.pid)
                    .setImportance(info.importance)
                    .setDefaultProcess(info.processName == myProcessName)
                    .build()
            }
    }

    fun getCurrentProcess(context: Context): CrashReport.Session.Event.App.ProcessDetails {
        val myPid = Process.myPid()
        return getAppProcesses(context).firstOrNull { it.pid == myPid }
            ?: createProcessDetails(getProcessName(), myPid)
    }
}
