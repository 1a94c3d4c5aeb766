package ru.ixrenia.sdk.api.network.entities

import android.content.res.Resources
import android.os.Looper
import com.google.gson.Gson
import feedback.ui.CampaignFinishListener
import feedback.ui.DaggerAppComponent
import feedback.ui.SdkComponent
import feedback.ui.SdkSettings
import feedbackserver.FeedbackServer
import java.net.URL
import java.nio.file.Paths
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The model read and written by the SDK's own Gson (GsonProvider's adapters). */
@RunWith(RobolectricTestRunner::class)
class ModelGsonTest {
    private lateinit var gson: Gson

    @Before
    fun setUp() {
        // The component must exist before gson is read from it; its settings and finish listener
        // are bare defaults.
        SdkComponent.sdkComponent = DaggerAppComponent.builder()
            .app(RuntimeEnvironment.getApplication())
            .appId("demo-app")
            .finishListener(object : CampaignFinishListener {
                override fun onFinish() {}
            })
            .settings(SdkSettings())
            .build()
        gson = SdkComponent.sdkComponent.gson
    }

    /** Runs [block] off the main thread while the main looper delivers Volley's responses. */
    private fun <T> offMainThread(block: () -> T): T {
        // Each call uses a new single-thread executor; an exception thrown by block comes out of
        // future.get.
        val future = Executors.newSingleThreadExecutor().submit(block)
        // The looper is idled until block finishes, so the deliveries block waits on get to run.
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return future.get()
    }

    @Test
    fun storedAnswersReadBackWithTheirValueKinds() {
        val result = CampaignPagesResult(7).apply {
            append(
                PageResult(
                    "p1", 0, arrayOf(
                        FieldResult<Any?>("why", FieldType.COMMENT, "slow").apply { transforms = arrayOf("showWhy") },
                        FieldResult<Any?>("liked", FieldType.RADIO_BUTTONS, "no"),
                        FieldResult<Any?>("topics", FieldType.CHECK_BOXES, listOf("speed", "price")),
                        FieldResult<Any?>("mood", FieldType.SMILES, 4)
                    )
                )
            )
        }
        // The round trip must keep each value's kind: "slow", the two-item list and the int 4 are
        // compared as written, so 4 must not come back as the double Gson gives untyped numbers by
        // default.
        val back = gson.fromJson(gson.toJson(result), CampaignPagesResult::class.java)

        assertEquals(7, back.campaignId)
        // Timestamps are compared through their text form.
        assertEquals(result.createdAtClient.toString(), back.createdAtClient.toString())
        val fields = back.pages.single().fields.map { it as FieldResult<*> }
        assertEquals(listOf("why", "liked", "topics", "mood"), fields.map { it.fieldId })
        assertEquals(listOf("slow", "no", listOf("speed", "price"), 4), fields.map { it.value })
        assertEquals(listOf("showWhy"), fields[0].transforms.toList())
        assertEquals(FieldType.CHECK_BOXES, fields[2].type)
    }

    @Test
    fun colorsSizesAndTransformValuesFollowTheirAdapters() {
        val design = gson.fromJson(
            """{"mainColor":"#80FF0000","bgColor":"not a colour","formBorderRadius":16}""",
            Design::class.java
        )
        // The eight-digit form is read as ARGB, so the leading 80 is alpha; as an Int the value is
        // negative.
        assertEquals(0x80FF0000.toInt(), design.mainColor.intValue)
        // An unparsable colour reads as 0, but its text is kept and is written back unchanged
        // below.
        assertEquals(0, design.bgColor.intValue)
        assertEquals(16, design.formBorderRadius.rawValue)
        // rawValue keeps 16, while floatValue scales it by display density; at density 2 it would
        // be 32.
        assertEquals(16 * Resources.getSystem().displayMetrics.density, design.formBorderRadius.floatValue)
        // A colour missing from the JSON keeps the value that a default Design has.
        assertEquals(Design().btnTextColor, design.btnTextColor)
        val written = gson.toJsonTree(design).asJsonObject
        assertEquals("#80FF0000", written["mainColor"].asString)
        assertEquals("not a colour", written["bgColor"].asString)
        assertEquals("16", written["formBorderRadius"].asString)

        val mixed = gson.fromJson("""[1,"a",3]""", TransformValue::class.java)
        // An array mixing numbers and text keeps only the numbers in its int view, while its
        // string view keeps all three.
        assertEquals(listOf(1, 3), mixed.intArrayValues)
        assertEquals(listOf("1", "a", "3"), mixed.stringArrayValues)
        assertEquals("a", gson.fromJson("\"a\"", TransformValue::class.java).stringValue)
    }

    @Test
    fun theServersDataFileParsesAndItsImagesLoadOnce() {
        val server = FeedbackServer(0, Paths.get("stubs/feedbackserver/campaigns.json"))
        val url = URL("http://localhost:${server.port()}/v1/mobile/campaigns/demo-app?uid=u1")
        val body = url.readText()
        val campaigns = offMainThread { gson.fromJson(body, GetCampaignsResponse::class.java) }.data
        server.stop()

        assertEquals(listOf(CampaignType.POPUP, CampaignType.SLIDE_IN), campaigns.map { it.type })
        val fields = campaigns.flatMap { c -> c.pages.flatMap { it.fields } }
        // The stub data uses every FieldType at least once.
        assertEquals(FieldType.values().toSet(), fields.map { it.type }.toSet())
        assertTrue(fields.any { it.required == true })
        // Every campaign in the data ends with a LAST page.
        assertTrue(campaigns.all { c -> c.pages.last().type == PageType.LAST })
        val transforms = campaigns.flatMap { it.transforms.orEmpty() }
        assertTrue(transforms.any { it.action == TransformAction.SHOW && it.toField != null && it.rule == TransformType.EQUAL })
        assertTrue(transforms.any { it.action == TransformAction.TRANSITION && it.toPage != null })
        // The first campaign's main colour is read as one opaque ARGB int.
        assertEquals(0xFF1E88E5.toInt(), campaigns[0].design.mainColor.intValue)

        val image = fields.single { it.type == FieldType.IMAGE }.image!!.x3
        assertNotNull(image.bitmap)
        // The server is gone: the same URL comes from the adapter's cache, a new one loads nothing.
        val again = offMainThread { gson.fromJson("\"${image.url}\"", LoadImage::class.java) }
        assertNotNull(again.bitmap)
        // A URL with one extra character misses the cache, and the server is stopped, so the
        // bitmap is null while the URL is kept as given.
        val missing = offMainThread { gson.fromJson("\"${image.url}x\"", LoadImage::class.java) }
        assertNull(missing.bitmap)
        assertEquals(image.url + "x", missing.url)
    }
}
