/*
 * Checks how the self-ad reply sets review mode. The request carries the app id, channel and
 * version as its query. A reply of ad_review false turns review off. Having no server, getting
 * text that is not JSON, or getting JSON without ad_review all leave review on.
 */
package com.quarovo.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import selfad.SelfAdServer;

public class SelfAdDataTest extends AdsTestBase {
    /**
     * Port 0 lets the server pick a free port. The URL override is undone by AdsTestBase before
     * each test.
     */
    static SelfAdServer serve(String json) throws Exception {
        SelfAdServer server = new SelfAdServer(0, json.getBytes(StandardCharsets.UTF_8));
        AdsConfig.SELF_AD_URL = "http://127.0.0.1:" + server.port() + "/selfad";
        return server;
    }

    @Test
    public void serverReplyDecidesReviewMode() throws Exception {
        SelfAdServer server = serve("{\"ad_review\": false}");
        try {
            launch();
            assertFalse(HDFace.isReview());
            // The query is exactly what requestSelfAdData builds from its URL-encoded arguments.
            assertEquals("app_id=2011&channel=XiaoMi&version=1.0.0", server.lastQuery());
        } finally {
            server.stop();
        }
    }

    @Test
    public void reviewModeWithoutUsableReply() throws Exception {
        launch();
        // Nothing listens at the default URL, so the request fails and returns null.
        assertTrue("nothing listening", HDFace.isReview());

        // Each launch runs initSDK again and fetches again, so a single test can try several
        // replies.
        for (String reply : new String[]{"not json", "{\"other\": 1}"}) {
            SelfAdServer server = serve(reply);
            try {
                launch();
                assertTrue(reply, HDFace.isReview());
            } finally {
                server.stop();
            }
        }
    }
}
