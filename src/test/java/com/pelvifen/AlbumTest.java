/*
 * Robolectric tests of the album screen. Before each test, two real images and a text file are
 * written into DCIM with rising modification times, and the album is opened from the main screen.
 * The tests check the grid's filtering and order, that each checkbox tap toggles both the check
 * and the thumbnail border, and that a thumbnail tap opens the preview at that cell, where a drag
 * changes the page.
 */
package com.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.melbevio.animemangacamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private GridView grid;
    private PhotoAlbumActivity album;

    /** Two photos, the newer one written last, and a file that is no image; then the album. */
    @Before
    public void openAlbum() throws Exception {
        // Points the public directories at the emulated external storage, so DCIM is a real folder
        // that loadPhotos lists.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String[] names = {"older.jpg", "notes.txt", "newer.png"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(dcim, names[i]);
            // The last three letters pick the ImageIO format. "jpg" and "png" encode a 640x480
            // image, but "txt" has no writer, so write returns false and an empty file is made
            // instead.
            String type = names[i].substring(names[i].length() - 3);
            if (!ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), type, file)) {
                file.createNewFile();
            }
            // Times rise one minute per name: older.jpg at i=0, notes.txt at i=1, newer.png at
            // i=2.
            file.setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        MainActivity main = AppStart.main();
        main.findViewById(R.id.ivListAlbum).performClick();
        album = AppStart.next(main, PhotoAlbumActivity.class);
        grid = album.findViewById(R.id.gvAlbum);
        // Runs the work queued on the main thread, so the grid has laid out its cells before
        // getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void albumShowsDcimPhotosNewestFirst() {
        // There are two cells, not three, because notes.txt fails the extension check. newer.png
        // comes first because it has the latest modification time.
        assertEquals(2, grid.getChildCount());
        assertEquals("newer.png", ((TextView) grid.getChildAt(0).findViewById(R.id.tvGriditemFolderName)).getText());
        assertEquals("older.jpg", ((TextView) grid.getChildAt(1).findViewById(R.id.tvGriditemFolderName)).getText());
    }

    @Test
    public void eachCheckboxTapFlipsTheCheckAndBorder() {
        // The thumbnail's background resource shows the state: paper1_shadow when unchecked,
        // paper_shadow4 when checked.
        assertCheck(false, R.drawable.paper1_shadow);
        grid.getChildAt(0).findViewById(R.id.cbImage).performClick();
        assertCheck(true, R.drawable.paper_shadow4);
        // A second tap must flip the check back, not set it again.
        grid.getChildAt(0).findViewById(R.id.cbImage).performClick();
        assertCheck(false, R.drawable.paper1_shadow);
    }

    private void assertCheck(boolean checked, int border) {
        // Idles first, so the rebinding after the click has run before the cell is read.
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getChildAt(0);
        assertEquals(checked, ((CheckBox) cell.findViewById(R.id.cbImage)).isChecked());
        // getCreatedFromResId gives the resource the background drawable was inflated from.
        assertEquals(border, shadowOf(cell.findViewById(R.id.ivGriditemImageThumb).getBackground()).getCreatedFromResId());
    }

    @Test
    public void thumbnailOpensPreviewThatPagesOnADrag() {
        // Cell 1 is older.jpg, the second-newest photo.
        grid.getChildAt(1).findViewById(R.id.ivGriditemImageThumb).performClick();
        ShadowActivity.IntentForResult started = shadowOf(album).getNextStartedActivityForResult();
        // The default of -1 makes a missing extra fail here instead of passing as 0.
        assertEquals(1, started.intent.getIntExtra("position", -1));
        PhotoPreviewpagerActivity preview = Robolectric.buildActivity(PhotoPreviewpagerActivity.class, started.intent)
                .setup().get();
        MyViewPager pager = preview.findViewById(R.id.vpPreview);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager opens on the position passed, 1.
        assertEquals(1, pager.getCurrentItem());

        // The unzoomed image cannot scroll, so the pager takes a drag to the right: the newer photo.
        long down = SystemClock.uptimeMillis();
        // The finger goes from x=20 to x=300 in 20-pixel steps. The event times rise from 4 to 30
        // ms, and the up comes at 40 ms. The pager takes this fast 280-pixel drag as a page
        // change.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 100, 0));
        for (int x = 40; x <= 300; x += 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + x / 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 300, 100, 0));
        // Page 0 is newer.png.
        assertEquals(0, pager.getCurrentItem());
    }
}
