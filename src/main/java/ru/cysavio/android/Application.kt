/*
 * Sets up push handling for the Galvenor Firebase platform, then sets MapKit's locale and API key,
 * each time the process starts after the base setup.
 */
package ru.cysavio.android

import cloud.galvenor.galvenor_firebase.GalvenorFirebase
import com.yandex.mapkit.MapKitFactory
import app.BaseApplication
import push.PushHelper

open class Application : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        PushHelper.initialize(
            applicationContext,
            listOf(GalvenorFirebase)
        )
        MapKitFactory.setLocale("ru_RU")
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
    }
}
