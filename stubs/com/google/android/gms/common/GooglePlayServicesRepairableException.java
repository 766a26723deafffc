// Stand-in for Play services' exception of the same name (see AdvertisingIdClient).
package com.google.android.gms.common;

/**
 * Extends Exception directly here, unlike Play services, where it extends
 * UserRecoverableException.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
