/*
 * Runs the driver sign-up screen: it applies the saved app language, inflates the layout and
 * places SignUpUserFragment in the container. Document images come back through onActivityResult,
 * keyed by request code. Each camera or gallery result is sent on to CropActivity with a crop
 * request code for the same document, and each crop result is stored in a public static path
 * field. The camera codes are 11–15, the gallery codes 21–25 and the crop codes 31–35, and the
 * last digit names the document in all three. Codes 1 and 2 form a separate pair that both crop
 * under 10002.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.fragment.SignUpUserFragment;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class SignUpActivity extends AppCompatActivity{


    /**
     * These are filled only when a crop result arrives, so each stays null until its document has
     * been cropped. Being static, they outlive this activity instance for as long as the process
     * lives. Code 10002 writes DLlicencePath, while DRIVING_LICENCE_CROP writes
     * drivinglicencePath, so these are two separate slots.
     */
    public static String aadharPath, DLlicencePath, vehicleRegPath, vehiclePicPath, drivinglicencePath, ownerAadharParh;
    /**
     * The last digit names the document: 1 is Aadhar, 2 driving licence, 3 vehicle registration, 4
     * vehicle picture and 5 owner Aadhar. For example, 21 (gallery) and 11 (camera) both lead to
     * crop code 31.
     */
    public static final int AADHAR_GAL = 21;
    public static final int DRIVING_LICENCE_GAL = 22;
    public static final int VEHICLE_REG_GAL = 23;
    public static final int VEHICLE_GAL = 24;
    public static final int OWNER_AADHAR_GAL = 25;

//    ---End of Gallery---
public static final int AADHAR_CAM = 11;
    public static final int DRIVING_LICENCE_CAM = 12;
    public static final int VEHICLE_REG_CAM = 13;
    public static final int VEHICLE_CAM = 14;
    public static final int OWNER_AADHAR_CAM = 15;
//    ---End of Camera---

    public static final int AADHAR_CROP = 31;
    /**
     * A crop result's request code alone decides which static path field it fills, so each crop
     * code must stay unique and different from the camera and gallery codes.
     */
    public static final int DRIVING_LICENCE_CROP = 32;
    public static final int VEHICLE_REG_CROP = 33;
    public static final int VEHICLE_CROP = 34;
    public static final int OWNER_AADHAR_CROP = 35;
//    ---End of Crop---


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        // The stored language code is applied to the base context's resources before
        // setContentView, so strings resolved when the layout is inflated come from that locale.
        Locale locale = new Locale(DataManager.getInstance().getLanguage());
        // setDefault changes the JVM-wide default, which also affects locale-sensitive formatting
        // outside this activity.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext()
                .getResources()
                .updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        // The layout has to be set before initFragment, because the transaction targets
        // fragment_container inside it.
        setContentView(R.layout.activity_sign_up);
        initUI();
        initFragment();
    }


    private void initUI() {


    }


    private void initFragment() {
        // replace swaps out any fragment already in the container, so a recreated activity ends up
        // with one SignUpUserFragment and not a stack of them.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SignUpUserFragment()).commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Calling super first lets the FragmentActivity base hand results for requests started by
        // fragments on to those fragments.
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored and data is not read, so no path field changes.
        if (resultCode == RESULT_OK) {

            String path="";

            switch (requestCode) {

                // This generic gallery pick crops under 10002, so its result ends up in
                // DLlicencePath.
                case 1:
                    Uri selectedImage = data.getData();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    // With no row or no data column the path stays null. A null cursor from query
                    // makes the next line throw.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // This DATA-column value is only logged. CropActivity receives the path from
                    // getPath instead, which takes a different lookup route.
                    String selectedImagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    Log.e("PATH From Gallery", "" + selectedImagePath);
                    Log.e("PATH Get Gallery", "" + getPath(selectedImage));

                    // Every case sends the same "number" extra, "2", so the return request code is
                    // the only thing that tells the crops apart.
                    Intent crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", getPath(selectedImage));
                    crop.putExtra("number", "2");


                    startActivityForResult(crop, 10002);


                    break;

                // The camera result is read as a Bitmap under the "data" extra and written to a
                // file, because CropActivity takes a file path and not a bitmap.
                case 2:
                    Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

                    // Every camera capture writes the same file, profile.JPEG, so each one
                    // replaces the previous image on disk.
                    path = saveToInternalStorage(thumbnail);
                    Log.e("PATH Camera", "" + path);


                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", path);
                    crop.putExtra("number", "2");
                    startActivityForResult(crop, 10002);


                    break;
                // The named gallery cases follow the same steps as case 1 and differ only in the
                // crop request code they start.
                case AADHAR_GAL:
                    selectedImage = data.getData();

                    filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    Log.e("PATH From Gallery", "" + selectedImagePath);
                    Log.e("PATH Get Gallery", "" + getPath(selectedImage));

                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", getPath(selectedImage));
                    crop.putExtra("number", "2");


                    startActivityForResult(crop, AADHAR_CROP);


                    break;

                // The named camera cases follow case 2 and differ only in the crop request code.
                case AADHAR_CAM:
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    path = saveToInternalStorage(thumbnail);
                    Log.e("PATH Camera", "" + path);
                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", path);
                    crop.putExtra("number", "2");
                    startActivityForResult(crop, AADHAR_CROP);
                    break;

                case DRIVING_LICENCE_GAL:
                    selectedImage = data.getData();

                    filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    Log.e("PATH From Gallery", "" + selectedImagePath);
                    Log.e("PATH Get Gallery", "" + getPath(selectedImage));

                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", getPath(selectedImage));
                    crop.putExtra("number", "2");


                    startActivityForResult(crop, DRIVING_LICENCE_CROP);


                    break;

                case DRIVING_LICENCE_CAM:
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    path = saveToInternalStorage(thumbnail);
                    Log.e("PATH Camera", "" + path);
                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", path);
                    crop.putExtra("number", "2");
                    startActivityForResult(crop, DRIVING_LICENCE_CROP);
                    break;

                case VEHICLE_REG_GAL:
                    selectedImage = data.getData();

                    filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    Log.e("PATH From Gallery", "" + selectedImagePath);
                    Log.e("PATH Get Gallery", "" + getPath(selectedImage));

                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", getPath(selectedImage));
                    crop.putExtra("number", "2");


                    startActivityForResult(crop, VEHICLE_REG_CROP);


                    break;

                case VEHICLE_REG_CAM:
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    path = saveToInternalStorage(thumbnail);
                    Log.e("PATH Camera", "" + path);
                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", path);
                    crop.putExtra("number", "2");
                    startActivityForResult(crop, VEHICLE_REG_CROP);
                    break;

                case VEHICLE_GAL:
                    selectedImage = data.getData();

                    filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    Log.e("PATH From Gallery", "" + selectedImagePath);
                    Log.e("PATH Get Gallery", "" + getPath(selectedImage));

                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", getPath(selectedImage));
                    crop.putExtra("number", "2");


                    startActivityForResult(crop, VEHICLE_CROP);


                    break;

                case VEHICLE_CAM:
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    path = saveToInternalStorage(thumbnail);
                    Log.e("PATH Camera", "" + path);
                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", path);
                    crop.putExtra("number", "2");
                    startActivityForResult(crop, VEHICLE_CROP);
                    break;

                case OWNER_AADHAR_GAL:
                    selectedImage = data.getData();

                    filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                    cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    Log.e("PATH From Gallery", "" + selectedImagePath);
                    Log.e("PATH Get Gallery", "" + getPath(selectedImage));

                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", getPath(selectedImage));
                    crop.putExtra("number", "2");


                    startActivityForResult(crop, OWNER_AADHAR_CROP);


                    break;

                case OWNER_AADHAR_CAM:
                    thumbnail = (Bitmap) data.getExtras().get("data");
                    path = saveToInternalStorage(thumbnail);
                    Log.e("PATH Camera", "" + path);
                    crop = new Intent(SignUpActivity.this, CropActivity.class);
                    crop.putExtra("ImagePath", path);
                    crop.putExtra("number", "2");
                    startActivityForResult(crop, OWNER_AADHAR_CROP);
                    break;

                case AADHAR_CROP:
                     // The chained assignment stores the cropped path in the static field and in
                     // the local path at once. The field is set before decoding, so it keeps the
                     // path even if decodeFile throws.
                     path = aadharPath = data.getExtras().getString("CroppedImage");

                    try {
                        // Any exception from decoding is caught and printed, so a bad image file
                        // does not stop onActivityResult.
                        decodeFile(path);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case DRIVING_LICENCE_CROP:
                     path = drivinglicencePath = data.getExtras().getString("CroppedImage");
                    try {
                        decodeFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case VEHICLE_REG_CROP:
                     path = vehicleRegPath = data.getExtras().getString("CroppedImage");
                    try {
                        decodeFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case VEHICLE_CROP:
                         path = vehiclePicPath = data.getExtras().getString("CroppedImage");
                    try {
                        decodeFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case OWNER_AADHAR_CROP:
                         path = ownerAadharParh = data.getExtras().getString("CroppedImage");
                    try {
                        decodeFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 10002:
                         // This is reached from the generic codes 1 and 2 above.
                         path = DLlicencePath = data.getExtras().getString("CroppedImage");
                    try {
                        decodeFile(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    }


    /**
     * The lookup takes two queries. The first reads column 0 of the given URI's first row and
     * keeps only the text after the last colon as an id. The second looks that id up as _ID in the
     * external MediaStore images table and returns its DATA column. The result is null if either
     * query returns no row.
     */
    public String getPath(Uri uri) {
        // A null projection returns every column, so column 0 is whatever the provider lists
        // first.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String document_id = cursor.getString(0);
        // Given "image:1234", lastIndexOf finds the colon at index 5, so substring(6) gives
        // "1234". With no colon, lastIndexOf gives -1 and substring(0) keeps the whole string.
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        // The id is passed as a bound selection argument, not joined into the SQL text.
        cursor = getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        String path = null;
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        cursor.close();

        return path;
    }

    /**
     * The bitmap is written as a JPEG to the app's private "imageDir" directory, which getDir
     * creates if needed, and the absolute path is returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // With a fixed file name, each call overwrites the file from the last call.
        File mypath = new File(directory, "profile.JPEG");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Quality 100 is the highest JPEG quality setting, so it gives the least compression
            // loss and the largest file.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing mypath on failure is how the return statement below signals the error to
            // the caller.
            mypath = null;
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A failed write gives null, which CropActivity refuses.
        return mypath == null ? null : mypath.getAbsolutePath();
    }


    /**
     * Decoding runs in two passes. The first reads only the image's dimensions; the second decodes
     * with a power-of-two sample size chosen so that both sides fall below 1024.
     */
    public void decodeFile(String filePath) {
        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder fills outWidth and outHeight without allocating
        // pixels. If decoding fails, it sets them to -1.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // For a 3000×2000 image: 3000 ≥ 1024 gives 1500×1000 with scale 2, and 1500 ≥ 1024 gives
        // 750×500 with scale 4, where the loop stops. The test is ≥, so a 1024-wide image still
        // halves to 512. A failed bounds read gives -1 and leaves the scale at 1.
        while (width_tmp >= 1024 || height_tmp >= 1024) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // inSampleSize of N makes the decoder keep about one pixel in N along each axis, so a
        // scale of 4 cuts the pixel count by about 16.
        o2.inSampleSize = scale;
        BitmapFactory.decodeFile(filePath, o2);

    }
}
