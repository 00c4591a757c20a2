/*
 * Shows the album's photos full screen, one page per photo, each in a zoomable image view. The
 * list is rebuilt with PhotoAlbumActivity.loadPhotos, and the pager opens at the page given by the
 * "position" extra. Each page's file is loaded through ImageLoader with the shared display
 * options. Whichever page the pager makes primary, its image view is handed to the pager.
 */
package com.pelvifen;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melbevio.animemangacamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvifen.Utils.Utils;

import java.util.List;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Full-screen preview: pages through the album's photos, each zoomable, opening at the "position"
 * extra.
 */
public class PhotoPreviewpagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);

        final List<Photo_Grid_item> photos = PhotoAlbumActivity.loadPhotos();
        final MyViewPager pager = findViewById(R.id.vpPreview);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the page object, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageViewTouch image = new ImageViewTouch(container.getContext(), null);
                ImageLoader.getInstance().displayImage("file://" + photos.get(position).getPath(), image, Utils.options);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This undoes the addView in instantiateItem, so only the pages the pager keeps
                // stay attached.
                container.removeView((View) object);
            }

            // The pager calls this for the page it shows before it lays out, so the current image
            // is set before any touch reaches MyViewPager.
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                pager.setImage((ImageViewTouch) object);
            }
        });
        // With no extra the preview opens on the first photo, position 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
