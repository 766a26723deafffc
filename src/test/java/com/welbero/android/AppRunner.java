/*
 * Boots one local BackendServer for the whole JVM, seeded with three linked users, and drives the
 * app from GoogleLogin through the profile screen to MainActivity. launch and signIn always call
 * startBackend first, so the server and the api.baseUrl system property exist before any activity
 * is built. next and await join the screens by polling: each round idles Robolectric's main
 * looper, then checks a condition. The static backend field is shared by every test class in the
 * run.
 */
package com.welbero.android;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbero.android.Activities.GoogleLogin;
import com.welbero.android.Activities.MainActivity;
import com.welbero.android.Activities.MyProfileActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Starts the backend stand-in once and runs the app from its launcher, as a person would. */
public final class AppRunner {
    /** Seeded in the backend: a user with 5000 coins whose code two other users joined with. */
    public static final String REFERRER = "referrer@example.com";
    /**
     * Set once and never cleared or stopped, so every test in one JVM talks to the same server and
     * data file, and users created by earlier sign-ins stay in it.
     */
    static BackendServer backend;

    public static synchronized void startBackend() throws Exception {
        // The synchronized early return stops repeated calls from starting a second server; the
        // first call's seed is the one every later test sees.
        if (backend != null) {
            return;
        }
        // The path is resolved against the working directory, so tests must run from the directory
        // that holds stubs/; the file's users array is replaced below.
        JsonObject data = new JsonParser().parse(Files.readString(Paths.get("stubs/backend/data.json"))).getAsJsonObject();
        JsonArray users = new JsonArray();
        // Users 2 and 3 carry WB1CODE in referredBy, so the referrals endpoint returns two entries
        // for user 1. Because ids 1 to 3 are taken, the server numbers new sign-ins from 4 up.
        users.add(user(1, REFERRER, 5000, "WB1CODE", null));
        users.add(user(2, "friend1@example.com", 0, "WB2CODE", "WB1CODE"));
        users.add(user(3, "friend2@example.com", 0, "WB3CODE", "WB1CODE"));
        data.add("users", users);
        // A temporary copy is used because the server writes every change back to its data file,
        // which leaves the checked-in file unchanged.
        Path file = Files.createTempFile("backend", ".json");
        Files.writeString(file, data.toString());
        // Port 0 lets the OS pick a free port; the real one is read back through port() to build
        // the base URL.
        backend = BackendServer.start(0, file);
        // This is the same property that InviteTest rewrites, together with clearing
        // ApiClient.Client, to send requests to a path the server does not serve.
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + backend.port() + "/api/v1/");
    }

    private static JsonObject user(int id, String email, int coins, String code, String referredBy) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("email", email);
        user.addProperty("name", email.substring(0, email.indexOf('@')));
        user.addProperty("coins", coins);
        user.addProperty("referralCode", code);
        user.addProperty("referredBy", referredBy);
        return user;
    }

    /** Puts a Google account on the device and starts the launcher. */
    public static GoogleLogin launch(String email) throws Exception {
        startBackend();
        // A null email adds no account; SignInTest uses this to reach the no-account error.
        if (email != null) {
            shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                    .addAccount(new Account(email, "com.google"));
        }
        // setup() takes the activity through create, start and resume, so its views are ready to
        // be clicked.
        return Robolectric.buildActivity(GoogleLogin.class).setup().get();
    }

    /** Signs in from the launcher and follows the app to the screen it opens after the profile. */
    public static MainActivity signIn(String email) throws Exception {
        GoogleLogin login = launch(email);
        // The click starts sign-in; the profile screen is then expected to start, and it in turn
        // starts MainActivity.
        login.findViewById(R.id.sign_in_button).performClick();
        MyProfileActivity profile = next(login, MyProfileActivity.class);
        return next(profile, MainActivity.class);
    }

    /** Waits for the activity to start another of the given class, and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        // Class names are compared so that a different screen fails with its component in the
        // message, instead of being built as the wrong type.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        // The captured intent is passed on so that the new activity gets the extras it was started
        // with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the value is there (answers arrive from the backend's thread). */
    public static <T> T await(Supplier<T> value) {
        // The ten-second deadline uses the wall clock, not the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs everything already posted to the main thread before the value is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            // Both null and Boolean.FALSE mean not yet, so a supplier can return a condition such
            // as count == 2. Any other value, including 0 or an empty string, ends the wait.
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            try {
                // The short real sleep gives other threads time to deliver before the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
