/*
 * Shows a fixed owner-information screen: it applies the saved language, inflates the layout, sets
 * the header title to the owner-info string and makes the back button close the activity.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.util.Locale;

public class OwnerDetail extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ///// ********** ANALYTICS **********
        MyApplication application = MyApplication.getInstance();
        application.trackScreenView();
        //////  ******** LANGUAGE ***********
        String langselect= DataManager.getInstance().getLanguage();
        // The locale is set before setContentView so the layout and the title string use the
        // selected language.
        Locale myLocale = new Locale(langselect);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_owner_detail);
        RelativeLayout backBtn = findViewById(R.id.exit_btn);
        TextView title= findViewById(R.id.titletext);
        title.setText(R.string.owner_info);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() returns to whichever screen started this one.
                finish();

            }
        });
        initUI();
    }

    private void initUI() {

    }
}
