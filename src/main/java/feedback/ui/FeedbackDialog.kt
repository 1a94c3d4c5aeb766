/*
 * Dialog for an activity, styled with SimpleDialogTheme and keeping the given UXFbSettings.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import ru.ixrenia.pub.sdk.UXFbSettings

internal class FeedbackDialog(
    activity: Activity,
    private val settings: UXFbSettings

) :
    Dialog(activity, R.style.IxreNia_SimpleDialogTheme)
