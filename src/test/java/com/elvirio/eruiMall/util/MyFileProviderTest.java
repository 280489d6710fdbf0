package com.elvirio.eruiMall.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The camera hand-off (J48) shares its photo file through the manifest's MyFileProvider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFileProviderTest {

    @Test
    public void photoFileInExternalStorageGetsAContentUri() {
        File photo = new File(Environment.getExternalStorageDirectory(), "ERuiMall/img/photo.jpg");
        Uri uri = MyFileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.elvirio.eruiMall.fileprovider", photo);
        assertEquals("content://com.elvirio.eruiMall.fileprovider/external/ERuiMall/img/photo.jpg", uri.toString());
    }
}
