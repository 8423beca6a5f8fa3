package com.fennovik.lib.crypto;

/**
 * Stand-in for the beacon library's string cipher (not in the tree), which hides the library's
 * stored values (geofence ids and coordinates). It is NOT a decoder: encrypt and decrypt both
 * return their input unchanged, so values written through it are stored as given and nothing
 * the real cipher encrypted is revealed.
 */
public final class StringCrypto {

    private StringCrypto() {
    }

    public static String encrypt(String value) {
        return value;
    }

    public static String decrypt(String value) {
        return value;
    }
}
