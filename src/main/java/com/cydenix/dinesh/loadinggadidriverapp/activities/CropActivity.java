/*
 * The bitmap loaded in onCreate stays in a field until the crop button uses it, so the square is
 * always cut from the image on screen. An unreadable input or a failed write both end the screen
 * with RESULT_CANCELED and a toast.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.utils.BitmapUtils;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image at the "ImagePath" extra; the crop button cuts out its centred square, writes it
 * to a new JPEG file and returns that file's path as "CroppedImage".
 */
public class CropActivity extends AppCompatActivity {
    /**
     * Set only when loading succeeds; cropAndReturn runs only after that, from the button.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        mBitmap = BitmapUtils.loadBitmapFromFile(getIntent().getStringExtra("ImagePath"));
        // Stops before setContentView, so the crop button never exists without a bitmap.
        if (mBitmap == null) {
            Toast.makeText(this, R.string.image_not_readable, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_crop);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(mBitmap);
        findViewById(R.id.crop_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropAndReturn();
            }
        });
    }

    private void cropAndReturn() {
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        // The offsets centre the square: a 400x300 bitmap gives side 300 at (50, 0). For 401x300,
        // integer division also gives 50, which leaves the odd column on the right.
        Bitmap cropped = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2, (mBitmap.getHeight() - side) / 2, side, side);
        // The millisecond timestamp gives each crop its own file in app storage.
        File file = new File(getFilesDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.image_not_readable, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The caller reads the saved file's absolute path from the "CroppedImage" extra.
        setResult(RESULT_OK, new Intent().putExtra("CroppedImage", file.getAbsolutePath()));
        finish();
    }
}
