/*
 * Entry screen with two buttons: one opens LoginActivity and the other opens SignUpActivity. After
 * the saved language is applied and the layout inflated, initUI attaches the two listeners. This
 * activity is not finished, so pressing back from either screen returns here.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;

import java.util.Locale;

public class LoignSignUpActivity extends AppCompatActivity {
    private Button mLogin,mSignUp;
    /**
     * The listeners are fields created with the instance, so they exist before initUI attaches
     * them.
     */
    View.OnClickListener mloginClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent loginIntent=new Intent(LoignSignUpActivity.this,LoginActivity.class);
            startActivity(loginIntent);
        }
    };
    View.OnClickListener mSignUpClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent signupIntent=new Intent(LoignSignUpActivity.this,SignUpActivity.class);
            startActivity(signupIntent);
        }
    };
    /**
     * Must run after setContentView, since the buttons are looked up in the inflated layout.
     */
    void initUI(){
        mSignUp=findViewById(R.id.singup);
        mLogin=findViewById(R.id.login);

        /*LOGIN BUTTON*/
        mLogin.setOnClickListener(mloginClickListener);

        /*SIGNUP BUTTON*/
        mSignUp.setOnClickListener(mSignUpClickListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ///// ********** ANALYTICS **********
        MyApplication application = MyApplication.getInstance();
        application.trackScreenView();
        //////  ******** LANGUAGE ***********
        String langselect= DataManager.getInstance().getLanguage();
        // Set before setContentView so the button labels come from the chosen language.
        Locale myLocale = new Locale(langselect);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_loign_sign_up);
        initUI();
    }
}
