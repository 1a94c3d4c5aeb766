package feedbackserver

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ixrenia.sdk.api.network.entities.PostCampaignAnswersResponse
import ru.ixrenia.sdk.api.network.entities.PostScreenshotResponse
import ru.ixrenia.sdk.api.network.entities.PostVisitsResponse

@RunWith(RobolectricTestRunner::class)
class FeedbackServerTest {
    private val server = FeedbackServer(0, Paths.get("stubs/feedbackserver/campaigns.json"))
    private val base get() = "http://localhost:${server.port()}/v1/mobile"

    @After
    fun stop() = server.stop()

    private fun call(method: String, url: String, body: String? = null): Pair<Int, String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val status = connection.responseCode
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        return status to stream.bufferedReader().readText()
    }

    @Test
    fun servesTheAppsCampaignsWithItsOwnAddress() {
        val (status, body) = call("GET", "$base/campaigns/demo-app?uid=u1")
        assertEquals(200, status)
        val campaigns = JsonParser.parseString(body).asJsonObject.getAsJsonArray("data")
        assertEquals(listOf(101, 102), campaigns.map { it.asJsonObject["campaignId"].asInt })
        assertTrue(body.contains("http://localhost:${server.port()}/images/placeholder.png"))
        assertTrue(!body.contains("{server}"))

        assertEquals(404, call("GET", "$base/campaigns/unknown-app?uid=u1").first)
    }

    @Test
    fun keepsWhatItReceivesAndAnswersWhatTheSdkReads() {
        val gson = Gson()
        val visit = call("POST", "$base/visits", """{"uid":"u1","campaignId":101}""")
        assertEquals(200, visit.first)
        assertEquals(200, gson.fromJson(visit.second, PostVisitsResponse::class.java).statusCode)

        val answers = call(
            "POST", "$base/answers?projectId=demo-app",
            """{"uid":"u1","campaignId":101,"pages":[{"pageId":"p1","close":0,"fields":[]}]}"""
        )
        assertEquals(200, answers.first)
        assertTrue(gson.fromJson(answers.second, PostCampaignAnswersResponse::class.java).data.message.isNotEmpty())

        val shot = call("POST", "$base/screenshots", """{"fileName":"s.webp","fileData":"aGVsbG8="}""")
        assertEquals(200, shot.first)
        assertTrue(gson.fromJson(shot.second, PostScreenshotResponse::class.java).status.isNotEmpty())

        assertEquals(101, server.visits.single()["campaignId"].asInt)
        assertEquals("demo-app", server.answers.single()["projectId"].asString)
        assertEquals("p1", server.answers.single()["pages"].asJsonArray[0].asJsonObject["pageId"].asString)
        assertEquals("s.webp", server.screenshots.single()["fileName"].asString)
    }

    @Test
    fun refusesBadRequestsAndKeepsNothing() {
        assertEquals(400, call("POST", "$base/visits", "{not json").first)
        assertEquals(400, call("POST", "$base/visits", """{"uid":"u1"}""").first)
        assertEquals(400, call("POST", "$base/answers", """{"uid":"u1","campaignId":1,"pages":[]}""").first)
        assertEquals(400, call("POST", "$base/screenshots", """{"fileName":"a","fileData":"%%%"}""").first)
        assertEquals(404, call("POST", "$base/unknown", "{}").first)
        assertEquals(405, call("GET", "$base/visits").first)
        assertTrue(server.visits.isEmpty() && server.answers.isEmpty() && server.screenshots.isEmpty())
    }
}
