package app.store.util

import android.content.Context

/**
 * Утилита для проверки наличия приложения ru.vk.store на устройстве.
 */
object StoreChecker {

    /**
     * Проверяет, установлено ли приложение ru.vk.store.
     *
     * @param context Контекст для доступа к PackageManager
     * @return true если приложение установлено
     */
    fun isStoreInstalled(context: Context): Boolean {
        // This package literal is repeated in findVkStoreService, so a change must update both
        // places.
        return context.isPackageInstalled("ru.vk.store")
    }

}
