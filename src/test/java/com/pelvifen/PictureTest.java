/*
 * Robolectric tests of how a picture reaches the face screen: taken with the camera, picked from
 * the gallery, or missing from a result. A fourth test covers the face screen's own loading of a
 * file. MediaProvider answers the gallery's content uri with a fixed file path. This lets the test
 * check that the app passes on the resolved path, not the uri.
 */
package com.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melbevio.animemangacamera.R;
import com.pelvifen.croputils.FaceSwapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    /** The device's media provider: answers the DATA column of any picked image. */
    public static class MediaProvider extends ContentProvider {
        static final String PATH = "/storage/DCIM/picked.jpg";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor is built on the caller's projection, so the single value lands in
            // whatever single column is asked for. MatrixCursor rejects the row if the projection
            // has another number of columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{PATH});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider started.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The other operations change nothing and answer null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void cameraSavesPhotoInDcimScansItAndOpensIt() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Registers a camera app for ACTION_IMAGE_CAPTURE, so the capture intent resolves to an
        // activity.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainActivity main = AppStart.main();

        main.findViewById(R.id.ivCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The target file must already exist when the camera starts: exactly one file in DCIM,
        // named Photo_ plus something plus .jpg.
        File[] photos = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, photos.length);
        File photo = photos[0];
        assertTrue(photo.getName().startsWith("Photo_") && photo.getName().endsWith(".jpg"));
        // The camera gets a content uri under the app's own provider authority, not a file uri.
        // Its last segment is the file's name.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.melbevio.animemangacamera.provider", output.getAuthority());
        assertEquals(photo.getName(), output.getLastPathSegment());

        // The result carries no data, so the app must use the file path it kept when it started
        // the camera.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must ask the media scanner to index the new file, given as a file
        // uri.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(photo), scan.getData());
        // The face screen then opens with the same file's absolute path as "url".
        Intent faceSwap = shadowOf(main).getNextStartedActivity();
        assertEquals(FaceSwapActivity.class.getName(), faceSwap.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), faceSwap.getStringExtra("url"));
    }

    @Test
    public void galleryPickOpensThePickedPath() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MainActivity main = AppStart.main();

        main.findViewById(R.id.ivGallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // The gallery is opened through a chooser. The pick intent itself sits inside the chooser
        // as EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Id 7 is arbitrary, because the provider returns PATH for any query.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent faceSwap = shadowOf(main).getNextStartedActivity();
        assertEquals(FaceSwapActivity.class.getName(), faceSwap.getComponent().getClassName());
        assertEquals(MediaProvider.PATH, faceSwap.getStringExtra("url"));
    }

    @Test
    public void resultsWithoutAPictureOpenNothing() {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.ivGallery).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities(); // the permission request

        // A cancelled pick.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // An OK result with no data intent.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        // No provider answers this uri.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        // A camera result reaching a recreated MainActivity, which has no photo path.
        shadowOf(main).callOnActivityResult(0, Activity.RESULT_OK, null);

        // None of the four results may start a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void faceSwapShowsThePictureAtUrl() throws Exception {
        // A 4x3 PNG in the app's cache directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", picture);

        FaceSwapActivity faceSwap = Robolectric.buildActivity(FaceSwapActivity.class,
                new Intent().putExtra("url", picture.getAbsolutePath())).setup().get();

        ImageView image = faceSwap.findViewById(R.id.ivFaceSwap);
        // ImageLoader decodes off the main thread and delivers on it. So the loop sleeps and runs
        // the main looper up to 100 times, 20 ms each, about 2 s in all, until a drawable is set.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        // A width of 4 matches the 4x3 file written above.
        assertEquals(4, image.getDrawable().getIntrinsicWidth());
    }
}
