/*
 * Checks that a file saved in the app's external Downloads folder can be read through the
 * provider's content URI, whose download path segment maps to that folder. It also checks that the
 * provider reports the apk MIME type and a row with the file's name and size.
 */
package com.meta.android.mpg.shared.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MpgDownloadFileProviderTest {

    private static final String AUTHORITY = "org.cocos2dx.javascript.mpg.fileprovider";

    @Test
    public void downloadedFileIsReadThroughContentUri() throws Exception {
        // Registers the provider under its authority so the resolver below routes these content
        // URIs to it.
        Robolectric.buildContentProvider(MpgDownloadFileProvider.class).create();
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        FileOutputStream out = new FileOutputStream(file);
        out.write("apk-bytes".getBytes("UTF-8"));
        out.close();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://" + AUTHORITY + "/download/game.apk");

        InputStream in = resolver.openInputStream(uri);
        byte[] buffer = new byte[64];
        int read = in.read(buffer);
        in.close();
        assertEquals("apk-bytes", new String(buffer, 0, read, "UTF-8"));
        assertEquals("application/vnd.android.package-archive", resolver.getType(uri));
        Cursor cursor = resolver.query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("game.apk", cursor.getString(0));
        // apk-bytes is 9 bytes in UTF-8, so column 1 holds the size and column 0 the file name.
        assertEquals(9, cursor.getLong(1));

        try {
            // A name with no file behind it must raise FileNotFoundException instead of returning
            // a stream.
            resolver.openInputStream(Uri.parse("content://" + AUTHORITY + "/download/missing.apk"));
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}
