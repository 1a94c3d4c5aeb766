package app.store.util

import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.util.Log

/**
 * Безопасно отключает привязку к сервису с логированием ошибок.
 *
 * @param serviceConnection Соединение для отключения (может быть null)
 */
fun Context.unbindServiceSafely(serviceConnection: ServiceConnection?) {
    if (serviceConnection != null) {
        try {
            // unbindService throws when the connection is not currently bound, so a repeated
            // unbind is only logged.
            unbindService(serviceConnection)
        } catch (t: Throwable) {
            Log.e("ServiceExt", "unbindServiceSafely", t)
        }
    }
}

/**
 * Проверяет, установлено ли указанное приложение на устройстве.
 *
 * @param packageName Имя пакета для проверки
 * @return true если пакет установлен, false в противном случае
 */
fun Context.isPackageInstalled(packageName: String): Boolean {
    // Flags 0 requests no extra package details; only NameNotFoundException maps to false, and any
    // other exception propagates.
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }
}
