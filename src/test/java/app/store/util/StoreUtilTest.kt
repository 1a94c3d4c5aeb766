/*
 * Checks StoreChecker.isStoreInstalled against the shadow package manager, before and after the
 * store's package is installed. Also checks that findVkStoreService picks the store's service out
 * of a list of resolved services, and gives null when none of them belongs to the store.
 */
package app.store.util

import android.content.ComponentName
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreUtilTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storeAppFoundPresentOrAbsent() {
        assertFalse(StoreChecker.isStoreInstalled(context))
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "ru.vk.store" })
        assertTrue(StoreChecker.isStoreInstalled(context))
    }

    @Test
    fun storeServiceFoundByPackage() {
        fun service(pkg: String, name: String) = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = pkg; this.name = name }
        }
        // The store's service is listed second, so a lookup that just took the first entry would
        // fail.
        val services = listOf(service("other.store", "other.store.Review"), service("ru.vk.store", "ru.vk.store.Review"))
        assertEquals(ComponentName("ru.vk.store", "ru.vk.store.Review"), services.findVkStoreService())
        // After take(1) only the other store's service remains.
        assertNull(services.take(1).findVkStoreService())
    }
}
