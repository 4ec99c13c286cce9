/*
 * Shows a help form where a logged-in user enters a phone number and a query, which are sent with
 * the session's auth token to the help endpoint. A banner pager above the form cycles through
 * advertisement images. onCreate applies the saved language, inflates the layout, binds views
 * through initUI, starts the banner through showADD and wires the back and submit buttons. Submit
 * validates the input and shows a progress message, which both submitHelp callbacks hide.
 * onDestroy cancels the banner timer that showADD starts.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.adapter.SlidingImage_AdapterLargeImage;
import com.cydenix.dinesh.loadinggadidriverapp.model.AddBarModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.HelpModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpActivity extends AppCompatActivity {
    private Button mSubmit;
    private EditText mPhone,mQuery;
    MySession mySession;
    private ViewPager mAddBanner;
    /**
     * Static, so the page count and current page are shared by every instance and survive
     * recreation; a new instance continues the rotation from the page the last one reached.
     */
    private static int NUM_PAGES;
    private Timer swipeTimer;
    private static int currentPage;
    private AddBarModel mAddBarModel=new AddBarModel();
    /**
     * Must run after setContentView, since each findViewById lookup needs the inflated layout.
     */
    void initUI(){
        mySession=new MySession(HelpActivity.this);
        mSubmit=findViewById(R.id.submit_help);
        mPhone=findViewById(R.id.phone_help);
        mQuery=findViewById(R.id.query_help);
        mAddBanner=findViewById(R.id.addBanner);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ///// ********** ANALYTICS **********
        MyApplication application = MyApplication.getInstance();
        application.trackScreenView();
        //////  ******** LANGUAGE ***********
        String langselect= DataManager.getInstance().getLanguage();
        // The language is applied before setContentView so the layout and string resources
        // inflated afterwards use the chosen locale.
        Locale myLocale = new Locale(langselect);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_help);
        initUI();
        showADD();
        RelativeLayout backBtn = findViewById(R.id.exit_btn);
        TextView title= findViewById(R.id.titletext);
        title.setText(R.string.help);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only exact emptiness is rejected; the text is not trimmed, so a field holding
                // only spaces passes and is sent.
                if(mPhone.getText().toString().equals("")){
                    Toast.makeText(HelpActivity.this,R.string.input_reqired_message, Toast.LENGTH_LONG).show();
                }else if( mQuery.getText().toString().equals("")){
                    Toast.makeText(HelpActivity.this,R.string.input_reqired_message, Toast.LENGTH_LONG).show();
                }else if( AppConstants.isNetworkConnected(HelpActivity.this)){
                    DataManager.getInstance().showProgressMessage(HelpActivity.this);
                    submitHelp();
                }else {
                    Toast.makeText(HelpActivity.this,getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();

                }

            }
        });
    }
    /*Help form call*/
    private void submitHelp() {
        String mobile=mPhone.getText().toString();
        String message=mQuery.getText().toString();
        Call<HelpModel> call = AppConfig.getLoadInterface().user_help(mySession.getAuthToken(),mobile,message);
        call.enqueue(new Callback<HelpModel>() {
            @Override
            public void onResponse(Call<HelpModel> call, Response<HelpModel> response) {
                HelpModel res = response.body();
                // A null body or any status other than the string "200" shows no message and keeps
                // the entered text.
                if (res != null && res.getStatus().equals("200")) {
                    Toast.makeText(HelpActivity.this,R.string.request_success, Toast.LENGTH_LONG).show();
                    // Fields are reset to empty, so the next submit needs them filled again.
                    mQuery.setText("");
                    mPhone.setText("");
                }
                DataManager.getInstance().hideProgressMessage();
            }
            @Override
            public void onFailure(Call<HelpModel> call, Throwable t) {
                DataManager.getInstance().hideProgressMessage();
            }
        });
    }
    /*ADD BARNER*/
    public void showADD() {
        mAddBarModel= DataManager.getInstance().getAddBarModel();
        // With no pager or no ad list, no adapter or timer is set up and swipeTimer stays null,
        // which is why onDestroy checks it.
        if(mAddBanner==null||mAddBarModel.getAddBar()==null){

        } else {
            mAddBanner.setAdapter(new SlidingImage_AdapterLargeImage(HelpActivity.this,(ArrayList) mAddBarModel.getAddBar()));
            // An empty ad list gives NUM_PAGES 0; currentPage then goes back to 0 at every step.
            NUM_PAGES=mAddBarModel.getAddBar().size();

            // Auto start of viewpager
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    if (currentPage >= NUM_PAGES) {
                        currentPage = 0;
                    }
                    // Post-increment shows the current page, then advances: with 3 ads the ticks
                    // show pages 0, 1 and 2, and on the next tick currentPage is 3, so it resets
                    // and page 0 is shown again.
                    mAddBanner.setCurrentItem(currentPage++, true);
                }
            };
            swipeTimer = new Timer();
            // The first tick comes after 8000 ms and later ticks every 8000 ms; the TimerTask runs
            // off the main thread and only posts to the handler.
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 8000, 8000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further posts once the activity is gone; without it the timer keeps
        // posting page changes to a destroyed pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
