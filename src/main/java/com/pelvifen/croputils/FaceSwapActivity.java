/*
 * Loads the image file named by the "url" extra into the screen's one image view, through
 * ImageLoader with the shared display options.
 */
package com.pelvifen.croputils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.melbevio.animemangacamera.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvifen.Utils.Utils;

/**
 * Shows the picture whose file path comes in the "url" extra.
 */
public class FaceSwapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_swap);

        ImageView image = findViewById(R.id.ivFaceSwap);
        ImageLoader.getInstance().displayImage("file://" + getIntent().getStringExtra("url"), image, Utils.options);
    }
}
