// Stand-in for Play services' advertising id, an ad service that is not rebuilt here: the device
// keeps one random id, made on first use and the same on every later call.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    /**
     * Never throws here and keeps a random id per app, unlike Play services, which reads the
     * device-wide advertising id.
     */
    public static synchronized Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        SharedPreferences device = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        if (!device.contains("id")) {
            device.edit().putString("id", UUID.randomUUID().toString()).commit();
        }
        return new Info(device.getString("id", null));
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
