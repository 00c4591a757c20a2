package com.pelvifen;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melbevio.animemangacamera.R;
import com.pelvifen.Utils.PermissionModelUtil;
import com.pelvifen.Utils.Utils;
import com.pelvifen.croputils.FaceSwapActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Main screen class.
 * It hold the all the views on content and to it click lisner.
 * show load the ads and to start other activity
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private String path;

    /**
     * hold the image path for latter use
     */
    private String mCurrentPhotoPath;

    /**
     * Request codes tell camera and gallery results apart in onActivityResult.
     */
    private final int REQUEST_CAMERA = 0;
    private final int REQUEST_GALLERY = 1;

    /**
     * hold the transtial to show when tab other button
     */
    private InterstitialAd interstitial;

    private String tag;
    /**
     * Remembers the last tapped button, so onAdClosed can open the matching screen once the ad is
     * dismissed. The gallery id falls into the default case.
     */
    private int id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PermissionModelUtil.checkPermission(this); // permission checker

        addListner(); //all the view click lisner added
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Each run requests a new banner and replaces the interstitial with
        // a fresh instance.
        loadAd(); //to load the ads
    }

    /**
     * load the bunner and interstial ads
     */
    private void loadAd() {

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(getString(R.string.admob_inter));

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);


        interstitial.setAdListener(new AdListener() {

            // Navigation continues only after the ad closes. A new ad is then requested so the
            // next tap can show one.
            public void onAdClosed() {
                switch (id) {
                    case R.id.ivSetting:
                        loadSetting();
                        break;
                    case R.id.ivListAlbum:
                        loadPhotoActivity();
                        break;
                    default:
                        break;
                }
                requestNewInterstial();
            }
        });
    }

    private void requestNewInterstial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    private File createImageFile() throws IOException {
        // generate unique file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "Photo_" + timeStamp + "_";
        File image = File.createTempFile(imageFileName, /* prefix */ ".jpg", /* suffix */ Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)/* directory */);


        // store the file path for later use
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * add all the click lisner to the view
     */
    private void addListner() {
        findViewById(R.id.ivCamera).setOnClickListener(this);

        findViewById(R.id.ivSetting).setOnClickListener(this);
        findViewById(R.id.ivGallery).setOnClickListener(this);

        findViewById(R.id.ivListAlbum).setOnClickListener(this);


        findViewById(R.id.imgGetMore).setOnClickListener(this);
        findViewById(R.id.btnRateUs).setOnClickListener(this);
        findViewById(R.id.tvPolicy).setOnClickListener(this);

        findViewById(R.id.imgApp1).setOnClickListener(this);
        findViewById(R.id.imgApp2).setOnClickListener(this);
        findViewById(R.id.imgApp3).setOnClickListener(this);
        findViewById(R.id.imgApp4).setOnClickListener(this);

    }

    /**
     * function to open camera
     *
     * @throws IOException
     */
    private void openCamera() throws IOException {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = createImageFile();

            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri mImageCaptureUri;
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
                    mImageCaptureUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() +
                            ".provider", photoFile);
                } else {
                    mImageCaptureUri = Uri.fromFile(photoFile);
                }

                // With EXTRA_OUTPUT the camera saves the full image into photoFile.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);

                startActivityForResult(cameraIntent, REQUEST_CAMERA);

            }

        }
    }


    /**
     * to open the gallery
     */
    private void openGallery() {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_PICK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Asks the picker for images already on the device.
            i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        }
        startActivityForResult(Intent.createChooser(i, getString(R.string.select_picture)), REQUEST_GALLERY);
    }

    /**
     * click evce listner
     * all the view button evce handle here
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCamera:
                try {
                    openCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ivGallery:
                id = R.id.ivGallery;
                openGallery();
                break;

            case R.id.ivSetting:
                id = R.id.ivSetting;
                // Shows the ad if one has loaded; otherwise opens the screen directly, so
                // navigation never waits on the ad.
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    loadSetting();
                }
                break;
            case R.id.ivListAlbum:
                id = R.id.ivListAlbum;
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    loadPhotoActivity();
                }

                break;
            case R.id.btnRateUs:
                loadRateUs();
                break;
            case R.id.tvPolicy:
                loadPrivacy();
                break;
            case R.id.imgGetMore:
                loadGetMore();
                break;
            // The four app buttons fall through to shared handling. Each view's tag from the
            // layout is the package id placed in the store link.
            case R.id.imgApp1:

            case R.id.imgApp2:


            case R.id.imgApp3:


            case R.id.imgApp4:
                // A view without a String tag produces an id of "null" in the link.
                tag = (String) v.getTag(); //to get the app tag from the xml's button

                Intent intentR = new Intent(Intent.ACTION_VIEW);
                String url = "market://details?id=" + tag; //link to palystore page **very important**
                intentR.setData(Uri.parse(url));
                startActivity(intentR);
                break;
        }
    }

    private void loadPrivacy() {
        Intent intentR = new Intent(Intent.ACTION_VIEW);
        String url = "https://docs.google.com/document/d/e/EXAMPLE_DOCUMENT_ID/pub";
        intentR.setData(Uri.parse(url));
        startActivity(intentR);
    }

    /**
     * open more app which publish by the developer account
     */
    private void loadGetMore() {
        Intent intentG = new Intent(Intent.ACTION_VIEW);
        String url = "market://search?q=pub:" + Utils.DEV_ACC_NAME; //senders account name  //**very important**
        intentG.setData(Uri.parse(url));
        startActivity(intentG);
    }

    /**
     * link to rate us the app on playstore
     */
    private void loadRateUs() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "market://details?id=" + getPackageName();
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * move to other activity called setting
     */
    private void loadSetting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }

    /**
     * move to next activity called PhotoAlbumActivity
     * which have the all image list in grid view
     */
    private void loadPhotoActivity() {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        startActivity(intent);
    }

    /**
     * this method call when the user selct or camera clicked image
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CAMERA:
                // mCurrentPhotoPath lives only in a field, so a recreated activity has none; then
                // the result is dropped.
                if (mCurrentPhotoPath != null) {
                    galleryAddPic();
                    loadFaceSwap(mCurrentPhotoPath);
                }

                break;

            case REQUEST_GALLERY:

                if (data != null) {
                    Cursor cursor = null;
                    try {
                        Uri uri = data.getData();
                        // DATA holds the file path of the picked image. Any failure here, such as
                        // a null cursor or a missing column, is caught and only printed, so
                        // FaceSwapActivity is not opened.
                        String[] projection = {MediaStore.Images.Media.DATA};
                        cursor = getContentResolver().query(uri, projection, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        path = cursor.getString(columnIndex);

                        loadFaceSwap(path);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                }

                break;
        }
    }

    /**
     * go to FaceSwapActivity with the image path
     *
     * @param imagePath
     */
    private void loadFaceSwap(String imagePath) {
        Intent intentFaceswap = new Intent();
        intentFaceswap.setClass(this, FaceSwapActivity.class);
        // FaceSwapActivity reads the file path from the "url" extra.
        intentFaceswap.putExtra("url", imagePath);
        startActivity(intentFaceswap);
    }

    /**
     * call when add image in gallery after camera click
     */
    private void galleryAddPic() {
        // The scan broadcast makes the new photo appear in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }
}
