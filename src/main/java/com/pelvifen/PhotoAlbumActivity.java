package com.pelvifen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;

import com.melbevio.animemangacamera.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Album screen: a grid of the photos in the public DCIM folder, newest first.
 */
public class PhotoAlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);

        final List<Photo_Grid_item> photos = loadPhotos();
        AlbumGridAdapter adapter = new AlbumGridAdapter(this, photos);
        // A tap on an item's checkbox flips its check flag; the adapter then rebinds the cells.
        adapter.setOnChekedItemChangeListner(new AlbumGridAdapter.OnChekedItemChangeListner() {
            @Override
            public void onCheckedItemUpdate(int position) {
                Photo_Grid_item item = photos.get(position);
                item.setCheck(!item.isCheck());
            }
        });
        ((GridView) findViewById(R.id.gvAlbum)).setAdapter(adapter);
    }

    /**
     * The image files in the public DCIM folder, newest first. The preview pages through the same
     * list, so a position means the same photo on both screens.
     */
    static List<Photo_Grid_item> loadPhotos() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File[] files = dir.listFiles();
        List<Photo_Grid_item> photos = new ArrayList<>();
        if (files == null) {
            return photos;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                photos.add(new Photo_Grid_item(file.getAbsolutePath(), file.getName(),
                        format.format(new Date(file.lastModified()))));
            }
        }
        return photos;
    }
}
