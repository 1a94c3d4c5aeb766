package app

import android.app.Application

/**
 * The app's base Application; subclasses run their own setup after [onCreate].
 */
open class BaseApplication : Application()
