/*
 * Registers a content provider under the media authority whose call method always answers with one
 * fixed image content Uri. Code that asks the media provider to scan a file therefore gets a Uri
 * back. Every other provider operation returns null, zero or true and does nothing.
 */
package com.jalvadex.driver;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.content.Intent;
import org.robolectric.Robolectric;

/**
 * The device's media provider, as far as starting a camera Intent needs it: Android turns the file:// EXTRA_OUTPUT of an
 * IMAGE_CAPTURE Intent into a content Uri by asking the "media" provider to scan the file; the app still reads its file.
 */
public final class MediaStoreScan extends ContentProvider {
    public static void install() {
        // Robolectric creates the provider and binds it to the authority; this must run before
        // anything that reaches the provider is started.
        Robolectric.setupContentProvider(MediaStoreScan.class, "media");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        // The same Uri comes back for every method and argument, and the file itself is never
        // touched.
        out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
        return out;
    }

    /**
     * Returning true marks the provider as created successfully.
     */
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
