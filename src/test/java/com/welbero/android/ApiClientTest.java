/*
 * Robolectric tests of ApiClient: that getClient returns one shared Retrofit, that a malformed
 * api.baseUrl system property is refused when the client is built, and that auth result codes map
 * to messages or are rejected. Each client test first starts the local backend through AppRunner.
 */
package com.welbero.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiClient;
import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void oneSharedClient() throws Exception {
        AppRunner.startBackend();
        assertSame(ApiClient.getClient(), ApiClient.getClient());
    }

    @Test
    public void baseUrlMustParseAndEndInSlash() throws Exception {
        AppRunner.startBackend();
        assertRefused("not a url", "Illegal URL: not a url");
        // Parses as a URL but lacks the trailing slash Retrofit requires for resolving relative
        // endpoint paths.
        assertRefused("http://127.0.0.1:1/api", "baseUrl must end in /: http://127.0.0.1:1/api");
    }

    /**
     * Swaps in the bad URL and clears the cached client so getClient must build a new one, then
     * restores both in finally so later tests share the original client.
     */
    private static void assertRefused(String url, String message) {
        String setting = System.getProperty("api.baseUrl");
        Retrofit shared = ApiClient.Client;
        System.setProperty("api.baseUrl", url);
        ApiClient.Client = null;
        try {
            ApiClient.getClient();
            fail("accepted " + url);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        } finally {
            System.setProperty("api.baseUrl", setting);
            ApiClient.Client = shared;
        }
    }

    @Test
    public void authErrorMessages() {
        // Checks one code that has a message and one that the mapping rejects with
        // IllegalArgumentException.
        assertEquals("No internet connection", ApiClient.getAuthErrorMessage(1));
        try {
            ApiClient.getAuthErrorMessage(12);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Unknown code: 12", e.getMessage());
        }
    }
}
