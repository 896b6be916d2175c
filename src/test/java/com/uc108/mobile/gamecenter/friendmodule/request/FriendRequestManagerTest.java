/*
 * Robolectric tests of FriendRequestManager that run its requests against a local PlatformServer,
 * started on port 8090 before each test and stopped after it. Each test makes one request with the
 * shared listener. await() then pumps the main looper until that listener has stored a response or
 * an error. The assertions check both the JSON answer and what the server recorded of the request:
 * its query, body or headers.
 */
package com.uc108.mobile.gamecenter.friendmodule.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cymevo.m.cthttp.domain.DomainManager;
import com.cymevo.m.cthttp.listener.JsonListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestManagerTest {
    private PlatformServer server;
    /**
     * Filled in by the listener. JUnit makes a new test instance for each test, so both start as
     * null, and await() uses that to tell when an answer has arrived.
     */
    private JSONObject response;
    private Exception error;
    private final JsonListener<JSONObject> listener = new JsonListener<JSONObject>() {
        @Override
        public void onResponse(JSONObject json) {
            response = json;
        }

        @Override
        public void onError(Exception e) {
            error = e;
        }
    };

    @Before
    public void setUp() throws Exception {
        // the app's URLs come from the manifest's setting, which names this machine
        DomainManager.getInstance().init();
        // The app's URLs reach this server only because they point at port 8090. DomainManager's
        // init runs first, so those URLs are in place before any request is made.
        server = new PlatformServer(8090);
        server.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 500 times, 10 ms apart, so it gives up after about 5 seconds. Each pass idles
     * the main looper so that anything posted to the main thread, such as a listener callback,
     * gets to run. On a timeout both fields stay null, and the test's next dereference fails.
     */
    private void await() throws InterruptedException {
        for (int i = 0; i < 500 && response == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void addFriendSendsItsQuery() throws Exception {
        FriendRequestManager.addFriendWithFlower(3, "10086", "一起玩吧", "profile", listener);
        await();
        assertEquals(0, response.getInt("Code"));
        String query = server.friendRequests.get(0);
        // The call passes the flower count before the user id, but the query must put addUserID
        // first, then flower, Message and source, in that order. The message is percent-encoded as
        // UTF-8, three %XX bytes for each character.
        assertTrue(query, query.contains("addUserID=10086&flower=3&Message=%E4%B8%80%E8%B5%B7%E7%8E%A9%E5%90%A7&source=profile"));
        // 1880 is also the PlatformId that the guest-key test expects in the request body.
        assertEquals("1880", server.lastHeaders.getFirst("AppId"));
    }

    @Test
    public void feedbackMessageIsPostedAsJson() throws Exception {
        FriendRequestManager.sendFeedbackMessage(new JSONObject().put("Content", "下载太慢"), listener);
        await();
        assertEquals(1, response.getJSONObject("Data").getInt("MessageId"));
        assertEquals("下载太慢", new JSONObject(server.messages.get(0)).getString("Content"));
    }

    @Test
    public void feedbackQuestionsComeFromTheDataFile() throws Exception {
        FriendRequestManager.getFeedbackQuestion(listener);
        await();
        assertEquals(3, response.getJSONArray("Data").length());
        assertEquals("忘记密码怎么办？", response.getJSONArray("Data").getJSONObject(0).getString("Question"));
    }

    @Test
    public void guestKeyRequestCarriesTheAppAndSource() throws Exception {
        FriendRequestManager.getFeedBackKey("hall_feedback", listener);
        await();
        assertEquals("guest-1", response.getJSONObject("Data").getString("GuestKeyId"));
        // Parsed from the raw body the server recorded, so these checks cover what was sent, not
        // what the response says.
        JSONObject body = new JSONObject(server.guestKeyRequests.get(0));
        assertEquals(1880, body.getJSONObject("HeaderFile").getInt("PlatformId"));
        JSONObject parameters = body.getJSONObject("ParameterContent");
        assertEquals("hall_feedback", parameters.getString("SourceId"));
        assertEquals("1000", parameters.getString("ChannelId"));
        assertEquals(0, parameters.getInt("UserId"));
    }

    @Test
    public void unreachableServerGivesAnError() throws Exception {
        // Clearing the field keeps tearDown from stopping the server a second time. The request
        // then cannot connect and must reach onError within await's 5 seconds.
        server.stop();
        server = null;
        FriendRequestManager.getFeedbackQuestion(listener);
        await();
        assertNull(response);
        assertNotNull(error);
    }
}
