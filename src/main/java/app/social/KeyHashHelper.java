/*
 * Derives short hashes from the app's own package name and signing signatures. getKeyHashes reads
 * the signatures through the PackageManager of the wrapped Context and runs computeKeyHash on each
 * one. computeKeyHash hashes the package name and signature with SHA-256 and shortens the result
 * to 11 Base64 characters. Failures are logged and give fewer or no hashes instead of exceptions.
 */
package app.social;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class KeyHashHelper extends ContextWrapper {
    public static final String TAG = KeyHashHelper.class.getSimpleName();

    public static String computeKeyHash(String pkgName, String signature) {
        // The single space between the package name and the signature is part of the hashed input,
        // so changing it changes every hash.
        String signatureToHash = pkgName + " " + signature;
        String keyHash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(signatureToHash.getBytes(StandardCharsets.UTF_8));
            /*
             * truncate the hash to 72 bits (9 bytes)
             * encode those 9 bytes as base64
             * no wrap, no padding
             * finally, keep the first 11 characters
             */
            keyHash =
                    Base64
                            .encodeToString(
                                    Arrays.copyOfRange(md.digest(), 0, 9),
                                    Base64.NO_PADDING |
                                            Base64.NO_WRAP
                            )
                            .substring(0, 11);
            // keyHash now has 11 characters: 9 bytes encode to exactly 12 Base64 characters with
            // no padding, and substring(0, 11) drops the last one.
            Log.d(TAG, String.format("pkg: %s -- hash: %s", pkgName, keyHash));
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        // Returns null if SHA-256 is unavailable, so callers must check, as getKeyHashes does.
        return keyHash;
    }

    public KeyHashHelper(Context base) {
        super(base);
    }


    public ArrayList<String> getKeyHashes() {
        ArrayList<String> keyHashes = new ArrayList<>();
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
            );

            // Adds one hash for each signature the package reports, so an app signed with several
            // keys gets several entries. A package that is not found gives an empty list.
            for (Signature signature : packageInfo.signatures) {
                String signatureCharString = signature.toCharsString();
                String keyHash = computeKeyHash(packageName, signatureCharString);
                if (keyHash != null) {
                    keyHashes.add(String.format("%s", keyHash));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Unable to find package to obtain hash.", e);
        }

        return keyHashes;
    }

}
