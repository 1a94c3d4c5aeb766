package app.store.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.pm.ResolveInfo

/**
 * Находит сервис из списка ResolveInfo по имени пакета.
 *
 * @param packageName Имя пакета для поиска
 * @return ComponentName найденного сервиса или null
 */
@SuppressLint()
fun List<ResolveInfo>.findServiceByPackage(packageName: String): ComponentName? =
    firstOrNull { it.serviceInfo.packageName == packageName }
        ?.let { ComponentName(it.serviceInfo.packageName, it.serviceInfo.name) }

/**
 * Находит сервис пакета ru.vk.store в списке ResolveInfo.
 */
fun List<ResolveInfo>.findVkStoreService(): ComponentName? =
    findServiceByPackage("ru.vk.store")
