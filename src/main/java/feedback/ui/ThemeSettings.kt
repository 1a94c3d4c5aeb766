/*
 * Holds UXFbSettings values with their starting defaults: ten-second socket and reconnect
 * timeouts, three reconnect attempts, half-opaque black blackouts without blur, blocked slide-ins,
 * and debugging, field events and the global delay all off.
 */
package feedback.ui

import android.graphics.Color
import ru.ixrenia.pub.sdk.UXFbSettings

/** The plain settings with their defaults (times in seconds, opacities 0-255, blur 0 = none). */
internal class ThemeSettings : UXFbSettings {
    override var socketTimeout: Int = 10
    override var reconnectTimeout: Int = 10
    override var reconnectCount: Int = 3

    override var debugEnabled: Boolean = false
    override var apiUrlDedicated: String = String.empty

    override var popupUiBlackoutColor: Int = Color.BLACK
    override var popupUiBlackoutOpacity: Int = 128
    override var popupUiBlackoutBlur: Int = 0

    override var slideInUiBlocked: Boolean = true
    override var slideInUiBlackoutColor: Int = Color.BLACK
    override var slideInUiBlackoutOpacity: Int = 128
    override var slideInUiBlackoutBlur: Int = 0
    override var fieldsEventEnabled: Boolean = false

    override var startGlobalDelayTimer: Int = 0
}
