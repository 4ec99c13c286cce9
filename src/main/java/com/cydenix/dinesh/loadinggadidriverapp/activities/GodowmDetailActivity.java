/*
 * Fills a detail screen from a godown object carried in the launching Intent, with the name shown
 * both as screen title and as heading.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.model.GordonListModel;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

/**
 * Shows the godown passed as the "model_godown" extra.
 */
public class GodowmDetailActivity extends AppCompatActivity {

    /**
     * Tracks the screen view before inflating, and never sets a result for the caller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().trackScreenView();
        setContentView(R.layout.activity_godown_detail);
        // The launcher must put a GordonListModel.Result under "model_godown", because every view
        // below is filled from it.
        GordonListModel.Result godown = (GordonListModel.Result) getIntent().getSerializableExtra("model_godown");
        ((TextView) findViewById(R.id.titletext)).setText(godown.getGodownName());
        ((TextView) findViewById(R.id.titleTV)).setText(godown.getGodownName());
        ((TextView) findViewById(R.id.address)).setText(godown.getAddress());
        ((TextView) findViewById(R.id.phone)).setText(godown.getMobileNo());
        // Exit only finishes this screen, which returns to whichever screen launched it.
        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
