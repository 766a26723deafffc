package app.network;

import c.g.c.i;

import f.s;
import f.w;

import h.l;
import h.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds one lazily built client for the whole app; this static field is the only place it is kept.
 */
public final class ApiClient {
    public static o Client = null;

    // Builds the shared API client on first use.
    public static o getClient() {
        // The build runs only while Client is null, so every later call returns the same instance.
        if (Client == null) {
            l platform = l.a;
            List callAdapterFactories = new ArrayList<>();
            List converterFactories = new ArrayList<>();
            
            s baseUrl;
            w.b_2 okhttpClient = new w.b_2();
            
            // A parse failure becomes null here, so both failure paths end in the single "Illegal
            // URL" exception below.
            try {
                s.a_2 getParsedUrl = new s.a_2();
                getParsedUrl.d(null, "https://backend.example/api/v1/");
                s parsedUrl = getParsedUrl.b();
                
                baseUrl = parsedUrl;
            } catch (IllegalArgumentException e) {
                baseUrl = null;
            }
            if (baseUrl == null) {
                throw new IllegalArgumentException("Illegal URL: " + "https://backend.example/api/v1/");
            }
            List<String> pathSegments = baseUrl.f_3;
            // The base URL must end in "/": the last entry of f_3 has to be empty, otherwise
            // construction throws.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            w callFactory = new w(okhttpClient);
            
            Executor callbackExecutor = platform.b();
            List callAdapterFactories__ = new ArrayList<>(callAdapterFactories);
            
            // The adapter factory built from the callback executor goes after any caller-supplied
            // ones; that list is empty here.
            callAdapterFactories__.add(platform.a(callbackExecutor));
            
            // Capacity covers the built-in factory plus the extras; adding the gson-backed one
            // grows the list past it.
            List converterFactories_ = new ArrayList<>(
            /* plus the built-in converter factory. */ 1 + converterFactories.size());
                        
            // Order is built-in factory, then the one wrapping gson, then any extras.
            converterFactories_.add(new h.a_2()); 
            
            i gson = new i();
            converterFactories_.add(new h.r.a.a_2(gson));
            converterFactories_.addAll(converterFactories);
            
            // Both lists are handed over unmodifiable, so they cannot be changed through these
            // references.
            Client = new o(
                callFactory, baseUrl, Collections.unmodifiableList(converterFactories_),
                Collections.unmodifiableList(callAdapterFactories__), callbackExecutor, false);
        }
        return Client;
    }
    
    // Maps a sign-in error code to a user-facing message.
    public static String getAuthErrorMessage(int code) {
        // Only codes 0 to 11 have a message; any other code throws IllegalArgumentException.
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
