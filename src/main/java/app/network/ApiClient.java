/*
 * Lazily builds one Retrofit instance and keeps it in the public static Client field, so every
 * later getClient call returns the same object. The build parses and checks the base URL, then
 * combines a default OkHttp call factory, a Gson converter and a callback executor that posts to
 * the main thread. Assigning Client directly bypasses this build, since getClient only builds
 * while the field is null. A separate helper turns sign-in error codes 0 to 11 into user-facing
 * text.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ApiClient {
    public static Retrofit Client = null;

    // Builds the shared API client on first use.
    public static Retrofit getClient() {
        if (Client == null) {
            List callAdapterFactories = new ArrayList<>();
            List converterFactories = new ArrayList<>();
            
            HttpUrl baseUrl;
            OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
            
            try {
                // HttpUrl.get throws IllegalArgumentException for a malformed string; the catch
                // turns that into null so one check below reports the raw property value.
                HttpUrl parsedUrl = HttpUrl.get(baseUrl());
                
                baseUrl = parsedUrl;
            } catch (IllegalArgumentException e) {
                baseUrl = null;
            }
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + baseUrl());
            }
            // The last path segment is empty only when the URL ends with a slash: ".../api/v1/"
            // gives [api, v1, ""] and passes, while ".../api/v1" gives [api, v1] and throws. The
            // slash keeps relative endpoint paths resolving under v1 instead of replacing it.
            List<String> pathSegments = baseUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            OkHttpClient callFactory = okhttpClient.build();
            
            // Retrofit runs asynchronous callbacks through this executor, so posting to a
            // main-looper Handler lets callbacks show toasts and start activities directly.
            Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
            List callAdapterFactories__ = new ArrayList<>(callAdapterFactories);
            
            
            // The capacity of 1 + size leaves room for the Gson factory that goes in ahead of the
            // supplied factories; with the empty lists above, Gson ends up as the only converter.
            List converterFactories_ = new ArrayList<>(
            /* plus the built-in converter factory. */ 1 + converterFactories.size());
                        
            
            converterFactories_.add(GsonConverterFactory.create(new Gson()));
            converterFactories_.addAll(converterFactories);
            
            // With validateEagerly false, service interface methods are checked when first called
            // rather than when the service is created.
            Client = build(
                callFactory, baseUrl, Collections.unmodifiableList(converterFactories_),
                Collections.unmodifiableList(callAdapterFactories__), callbackExecutor, false);
        }
        return Client;
    }

    // The backend's base URL; the system property "api.baseUrl" points the app at another server.
    static String baseUrl() {
        return System.getProperty("api.baseUrl", "https://backend.example/api/v1/");
    }

    // Retrofit's builder puts its built-in converter factory first and, after the given call
    // adapter factories, the default one built from the callback executor.
    private static Retrofit build(okhttp3.Call.Factory callFactory, HttpUrl baseUrl,
                                  List<Converter.Factory> converterFactories,
                                  List<CallAdapter.Factory> callAdapterFactories,
                                  Executor callbackExecutor, boolean validateEagerly) {
        Retrofit.Builder builder = new Retrofit.Builder().callFactory(callFactory).baseUrl(baseUrl)
                .callbackExecutor(callbackExecutor).validateEagerly(validateEagerly);
        // forEach keeps list order, and Retrofit asks converter factories in that order, so Gson
        // is asked before any later factory.
        converterFactories.forEach(builder::addConverterFactory);
        callAdapterFactories.forEach(builder::addCallAdapterFactory);
        return builder.build();
    }
    
    // Maps a sign-in error code to a user-facing message.
    public static String getAuthErrorMessage(int code) {
        // Each code from 0 to 11 returns a fixed message; any other value, negative or above 11,
        // throws IllegalArgumentException rather than returning a fallback.
        switch (code) {
          case 0:
            return "Unknown error";
          case 1:
            return "No internet connection";
          case 2:
            return "Play Services update cancelled";
          case 3:
            return "Developer error";
          case 4:
            return "Provider error";
          case 5:
            return "User account merge conflict";
          case 6:
            return "You are are attempting to sign in a different email than previously provided";
          case 7:
            return "You are are attempting to sign in with an invalid email link";
          case 8:
            return "You must open the email link on the same device.";
          case 9:
            return "Please enter your email to continue signing in";
          case 10:
            return "You must determine if you want to continue linking or complete the sign in";
          case 11:
            return "The session associated with this sign-in request has either expired or was cleared";
          default:
            throw new IllegalArgumentException("Unknown code: " + code);
        }
    }
}
