package com.quarovo.manager;

import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import selfad.SelfAdServer;

/**
 * The app's start (see README): the launcher Activity under Robolectric, with the self-ad server
 * stand-in serving stubs/selfad/sample.json, its log on standard output.
 */
public class AppStart extends AdsTestBase {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        SelfAdServer server = new SelfAdServer(URI.create(AdsConfig.SELF_AD_URL).getPort(),
                Files.readAllBytes(Paths.get("stubs/selfad/sample.json")));
        try {
            launch();
            Log.i("Game", "isReview " + HDFace.isReview());
        } finally {
            server.stop();
        }
    }
}
