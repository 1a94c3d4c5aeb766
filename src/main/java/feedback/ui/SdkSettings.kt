/*
 * Implements UXFbSettings by forwarding every property read and write to one private ThemeSettings
 * instance, so this object keeps no values of its own. Each accessor passes its value straight
 * through, without checks or conversion. copyFrom overwrites all fourteen properties from another
 * UXFbSettings in one call and does nothing when given null.
 */
package feedback.ui

import ru.ixrenia.pub.sdk.UXFbSettings

internal class SdkSettings : UXFbSettings {

    /**
     * Created here and kept private, so its values change only through this class's setters and
     * copyFrom.
     */
    private val settings = ThemeSettings()

    /**
     * Getters return whatever ThemeSettings holds at the moment; before any set or copyFrom, that
     * is ThemeSettings' own initial value.
     */
    override var debugEnabled: Boolean
        get() {
            return settings.debugEnabled
        }
        set(debugEnabled) {
            settings.debugEnabled = debugEnabled
        }

    override var fieldsEventEnabled: Boolean
        get() {
            return settings.fieldsEventEnabled
        }
        set(fieldsEventEnabled) {
            settings.fieldsEventEnabled = fieldsEventEnabled
        }

    /**
     * Reconnect and socket values are stored as given; zero or negative numbers are not rejected
     * here.
     */
    override var reconnectTimeout: Int
        get() {
            return settings.reconnectTimeout
        }
        set(reconnectTimeout) {
            settings.reconnectTimeout = reconnectTimeout
        }

    override var reconnectCount: Int
        get() {
            return settings.reconnectCount
        }
        set(reconnectCount) {
            settings.reconnectCount = reconnectCount
        }

    override var socketTimeout: Int
        get() {
            return settings.socketTimeout
        }
        set(socketTimeout) {
            settings.socketTimeout = socketTimeout
        }

    override var slideInUiBlocked: Boolean
        get() {
            return settings.slideInUiBlocked
        }
        set(slideInUiBlocked) {
            settings.slideInUiBlocked = slideInUiBlocked
        }

    /**
     * Colour, opacity and blur are plain Ints passed through unchanged, with no range enforced
     * here, so an opacity of 300 is stored as 300.
     */
    override var slideInUiBlackoutColor: Int
        get() {
            return settings.slideInUiBlackoutColor
        }
        set(slideInUiBlackoutColor) {
            settings.slideInUiBlackoutColor = slideInUiBlackoutColor
        }

    override var slideInUiBlackoutOpacity: Int
        get() {
            return settings.slideInUiBlackoutOpacity
        }
        set(slideInUiBlackoutOpacity) {
            settings.slideInUiBlackoutOpacity = slideInUiBlackoutOpacity
        }

    override var slideInUiBlackoutBlur: Int
        get() {
            return settings.slideInUiBlackoutBlur
        }
        set(slideInUiBlackoutBlur) {
            settings.slideInUiBlackoutBlur = slideInUiBlackoutBlur
        }

    override var popupUiBlackoutColor: Int
        get() {
            return settings.popupUiBlackoutColor
        }
        set(popupUiBlackoutColor) {
            settings.popupUiBlackoutColor = popupUiBlackoutColor
        }

    override var popupUiBlackoutOpacity: Int
        get() {
            return settings.popupUiBlackoutOpacity
        }
        set(popupUiBlackoutOpacity) {
            settings.popupUiBlackoutOpacity = popupUiBlackoutOpacity
        }

    override var popupUiBlackoutBlur: Int
        get() {
            return settings.popupUiBlackoutBlur
        }
        set(popupUiBlackoutBlur) {
            settings.popupUiBlackoutBlur = popupUiBlackoutBlur
        }

    override var startGlobalDelayTimer: Int
        get() {
            return settings.startGlobalDelayTimer
        }
        set(startGlobalDelayTimer) {
            settings.startGlobalDelayTimer = startGlobalDelayTimer
        }

    /**
     * The string is stored without parsing or validation.
     */
    override var apiUrlDedicated: String
        get() {
            return settings.apiUrlDedicated
        }
        set(apiUrlDedicated) {
            settings.apiUrlDedicated = apiUrlDedicated
        }

    /**
     * Holds this object's monitor for the whole copy, so two copyFrom calls cannot interleave; the
     * single property accessors take no lock, so a reader on another thread may see some fields
     * copied and others not yet.
     */
    @Synchronized
    fun copyFrom(settings: UXFbSettings?) {
        // A null source leaves every current value in place.
        settings?.let {
            this.settings.debugEnabled = it.debugEnabled
            this.settings.fieldsEventEnabled = it.fieldsEventEnabled

            this.settings.reconnectTimeout = it.reconnectTimeout
            this.settings.reconnectCount = it.reconnectCount
            this.settings.socketTimeout = it.socketTimeout
            this.settings.slideInUiBlocked = it.slideInUiBlocked
            this.settings.slideInUiBlackoutColor = it.slideInUiBlackoutColor
            this.settings.slideInUiBlackoutOpacity = it.slideInUiBlackoutOpacity
            this.settings.slideInUiBlackoutBlur = it.slideInUiBlackoutBlur
            this.settings.popupUiBlackoutColor = it.popupUiBlackoutColor
            this.settings.popupUiBlackoutOpacity = it.popupUiBlackoutOpacity
            this.settings.popupUiBlackoutBlur = it.popupUiBlackoutBlur
            this.settings.startGlobalDelayTimer = it.startGlobalDelayTimer
            this.settings.apiUrlDedicated = it.apiUrlDedicated
        }
    }
}
