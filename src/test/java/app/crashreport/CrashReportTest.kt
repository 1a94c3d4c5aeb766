/*
 * Feeds the shadow ActivityManager a list of running processes and checks what
 * ProcessDetailsProvider reports from it. The tests check which processes count as the app's own,
 * which one is flagged as the current process, and what the current process falls back to when it
 * is not listed. A last test checks that RolloutsStateUpdater copies rollout assignments into
 * UserMetadata as CrashlyticsRolloutAssignment values, in the order given.
 */
package app.crashreport

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE
import android.os.Process
import app.crashreport.metadata.CrashlyticsRolloutAssignment
import app.crashreport.metadata.UserMetadata
import app.crashreport.model.CrashReport.Session.Event.App.ProcessDetails
import app.rollouts.RolloutAssignment
import app.rollouts.RolloutsState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrashReportTest {
    private val context = RuntimeEnvironment.getApplication()
    // The app runs in its default process, named after its package.
    private val name = context.packageName.also { context.applicationInfo.processName = it }
    private val uid = context.applicationInfo.uid

    /**
     * The constructor takes name, pid and package list; uid and importance are public fields set
     * afterwards.
     */
    private fun process(name: String, pid: Int, uid: Int, importance: Int) = RunningAppProcessInfo(name, pid, null).also {
        it.uid = uid
        it.importance = importance
    }

    /**
     * Replaces whatever the shadow ActivityManager lists, so each test starts from its own
     * processes.
     */
    private fun setProcesses(vararg processes: RunningAppProcessInfo) =
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(processes.toList())

    @Test
    fun processDetailsForThisProcessAndTheAppsProcesses() {
        // This process, a second process of the same app, and one process of another app under
        // another uid.
        setProcesses(
            process(name, Process.myPid(), uid, IMPORTANCE_FOREGROUND),
            process("$name:sync", 4242, uid, IMPORTANCE_SERVICE),
            process("other.app", 4343, uid + 1, IMPORTANCE_FOREGROUND)
        )
        // Only the app's two processes are expected, in list order, and only the entry with this
        // pid carries a true last flag.
        assertEquals(
            listOf(
                ProcessDetails(name, Process.myPid(), IMPORTANCE_FOREGROUND, true),
                ProcessDetails("$name:sync", 4242, IMPORTANCE_SERVICE, false)
            ),
            ProcessDetailsProvider.getAppProcesses(context)
        )
        assertEquals(
            ProcessDetails(name, Process.myPid(), IMPORTANCE_FOREGROUND, true),
            ProcessDetailsProvider.getCurrentProcess(context)
        )
    }

    @Test
    fun unlistedCurrentProcessGetsItsNameAndPidOnly() {
        setProcesses(process("$name:sync", 4242, uid, IMPORTANCE_SERVICE))
        // When this pid is not listed, only the name from getProcessName and the pid are expected,
        // with importance 0 and a false flag.
        assertEquals(
            ProcessDetails(ProcessDetailsProvider.getProcessName(), Process.myPid(), 0, false),
            ProcessDetailsProvider.getCurrentProcess(context)
        )
    }

    @Test
    fun rolloutAssignmentsAreCopiedIntoUserMetadataInOrder() {
        val metadata = UserMetadata()
        // Given with r2 first, so an output sorted by id would fail the assertion.
        RolloutsStateUpdater(metadata).updateRolloutsState(
            RolloutsState(listOf(RolloutAssignment("r2", "color", "red", "b", 3), RolloutAssignment("r1", "size", "xl", "a", 1)))
        )
        assertEquals(
            listOf(
                CrashlyticsRolloutAssignment("r2", "color", "red", "b", 3),
                CrashlyticsRolloutAssignment("r1", "size", "xl", "a", 1)
            ),
            metadata.rolloutAssignments
        )
    }
}
