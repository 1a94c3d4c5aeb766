/*
 * Each colour default is a hex string that color() parses into a ColorType, and each radius
 * default is a dp number that dimen() turns into pixels with the system display density. The theme
 * constructor reads every UXFBStyle attribute through the private TypedArray helpers, which return
 * the matching value of DEFAULT when the theme leaves the attribute unset. A colour read from a
 * theme gets its hex text rebuilt from the resolved int. A radius read from a theme gets its dp
 * number derived back from pixels with the context's density.
 */
package ru.ixrenia.sdk.api.network.entities

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import feedback.ui.R

/**
 * Colours and radii of a campaign's form, read from the campaign's JSON or, for
 * IxreNia.setTheme, from a theme's UXFBStyle attributes. Anything not given keeps its default.
 */
data class Design(
    val bgColor: ColorType = color("#FFFFFFFF"),
    val mainColor: ColorType = color("#FF6200EE"),
    val iconColor: ColorType = color("#FFB0B0B0"),
    val controlIconColor: ColorType = color("#FFFFFFFF"),
    val controlBgColor: ColorType = color("#FFF2F2F2"),
    val controlBgColorActive: ColorType = color("#FFE0D4FB"),
    val inputBgColor: ColorType = color("#FFF2F2F2"),
    val text01Color: ColorType = color("#FF1F1F1F"),
    val text02Color: ColorType = color("#FF5C5C5C"),
    val text03Color: ColorType = color("#FF8A8A8A"),
    val errorColorPrimary: ColorType = color("#FFE53935"),
    val errorColorSecondary: ColorType = color("#FFFFCDD2"),
    val btnBgColor: ColorType = color("#FF6200EE"),
    val btnBgColorActive: ColorType = color("#FF3700B3"),
    val btnTextColor: ColorType = color("#FFFFFFFF"),
    val formBorderRadius: DimenType = dimen(16),
    val btnBorderRadius: DimenType = dimen(8)
) {
    /**
     * Reads each attribute the theme sets; the others keep the defaults.
     */
    constructor(attrs: TypedArray, context: Context) : this(
        attrs.color(R.styleable.UXFBStyle_uxfb_bgColor, DEFAULT.bgColor),
        attrs.color(R.styleable.UXFBStyle_uxfb_mainColor, DEFAULT.mainColor),
        attrs.color(R.styleable.UXFBStyle_uxfb_iconColor, DEFAULT.iconColor),
        attrs.color(R.styleable.UXFBStyle_uxfb_controlIconColor, DEFAULT.controlIconColor),
        attrs.color(R.styleable.UXFBStyle_uxfb_controlBgColor, DEFAULT.controlBgColor),
        attrs.color(R.styleable.UXFBStyle_uxfb_controlBgColorActive, DEFAULT.controlBgColorActive),
        attrs.color(R.styleable.UXFBStyle_uxfb_inputBgColor, DEFAULT.inputBgColor),
        attrs.color(R.styleable.UXFBStyle_uxfb_text01Color, DEFAULT.text01Color),
        attrs.color(R.styleable.UXFBStyle_uxfb_text02Color, DEFAULT.text02Color),
        attrs.color(R.styleable.UXFBStyle_uxfb_text03Color, DEFAULT.text03Color),
        attrs.color(R.styleable.UXFBStyle_uxfb_errorColorPrimary, DEFAULT.errorColorPrimary),
        attrs.color(R.styleable.UXFBStyle_uxfb_errorColorSecondary, DEFAULT.errorColorSecondary),
        attrs.color(R.styleable.UXFBStyle_uxfb_btnBgColor, DEFAULT.btnBgColor),
        attrs.color(R.styleable.UXFBStyle_uxfb_btnBgColorActive, DEFAULT.btnBgColorActive),
        attrs.color(R.styleable.UXFBStyle_uxfb_btnTextColor, DEFAULT.btnTextColor),
        attrs.dimen(R.styleable.UXFBStyle_uxfb_formBorderRadius, DEFAULT.formBorderRadius, context),
        attrs.dimen(R.styleable.UXFBStyle_uxfb_btnBorderRadius, DEFAULT.btnBorderRadius, context)
    )

    companion object {
        // Built once, on first use by the theme constructor, from the primary constructor's own
        // defaults, so theme-built and JSON-built designs share one set of fallbacks.
        private val DEFAULT by lazy { Design() }

        // Color.parseColor throws IllegalArgumentException for text it cannot parse; "#FF6200EE"
        // gives the int 0xFF6200EE, with the hex text kept as given.
        fun color(hex: String) = ColorType(hex, Color.parseColor(hex))

        // Pixels come from the system density, not a context's: dimen(16) at density 2.0 gives
        // DimenType(16, 32f).
        fun dimen(dp: Int) = DimenType(dp, dp * Resources.getSystem().displayMetrics.density)

        private fun TypedArray.color(index: Int, default: ColorType): ColorType {
            // An unset attribute returns the default unchanged, hex text included.
            if (!hasValue(index)) return default
            val value = getColor(index, default.intValue)
            // The text is rebuilt as eight upper-case ARGB digits, so 0xFF6200EE becomes
            // "#FF6200EE" even when the theme wrote it as "#6200EE".
            return ColorType(String.format("#%08X", value), value)
        }

        private fun TypedArray.dimen(index: Int, default: DimenType, context: Context): DimenType {
            if (!hasValue(index)) return default
            val px = getDimension(index, default.floatValue)
            // The dp number is truncated: 33 px at density 2.0 gives rawValue 16 and floatValue
            // 33f.
            return DimenType((px / context.resources.displayMetrics.density).toInt(), px)
        }
    }
}
