package feedback.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.ImageRequest
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.Volley
import feedback.R

class ImageLoader {
    lateinit var urlBuilder: UrlBuilder
    private lateinit var applicationContext: Context
    /**
     * Created lazily because applicationContext must be assigned before first use.
     */
    private val requestQueue by lazy {
        // Falls back to the default stack if the custom TLS socket factory cannot be built.
        val stack = try {
            HurlStack(null, TlsSocketFactory())
        } catch (e: Exception) {
            HurlStack()
        }
        Volley.newRequestQueue(applicationContext, stack)
    }

    /**
     * The same future acts as both success and error listener. Images are scaled to fit the avatar
     * size using RGB_565 to save memory.
     */
    fun loadBitmap(url: String): RequestFuture<Bitmap> {
        val future = RequestFuture.newFuture<Bitmap>()
        val request = ImageRequest(
            url, future,
            applicationContext.resources.getDimensionPixelSize(R.dimen.footer_avatar_size),
            applicationContext.resources.getDimensionPixelSize(R.dimen.footer_avatar_size),
            ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565, future)
        requestQueue.add(request)
        return future
    }
}
