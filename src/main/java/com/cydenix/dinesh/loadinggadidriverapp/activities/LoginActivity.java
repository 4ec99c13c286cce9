/*
 * Logs a user in with a ten-digit mobile number and a password, and offers a forgot-password
 * dialog that sends a mobile number to the server. The login button runs validateData, which fills
 * the mob and pass fields. userLogin then sends them with the stored Firebase token and the
 * device's unique id. On status "200" the returned result is saved as the session's auth token and
 * HomeActivity replaces this screen. The forgot-password link opens a non-cancelable dialog whose
 * submit path calls forgotPass, which parses the raw response body as JSON. Each network path
 * shows a progress message before the call and hides it in the callbacks.
 */
package com.cydenix.dinesh.loadinggadidriverapp.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cydenix.dinesh.loadinggadidriverapp.R;
import com.cydenix.dinesh.loadinggadidriverapp.model.UserLoginModel;
import com.cydenix.dinesh.loadinggadidriverapp.model.UserRegisterModel;
import com.cydenix.dinesh.loadinggadidriverapp.rest.AppConfig;
import com.cydenix.dinesh.loadinggadidriverapp.utils.AppConstants;
import com.cydenix.dinesh.loadinggadidriverapp.utils.DataManager;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MyApplication;
import com.cydenix.dinesh.loadinggadidriverapp.utils.MySession;

import java.io.IOException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private TextView mForgotPass;
    private EditText mobET, passET;
    String mob, pass;
    MySession mySession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ///// ********** ANALYTICS **********
        MyApplication application = MyApplication.getInstance();
        application.trackScreenView();
        ///// ********** LANGUAGE ***********
        String langselect = DataManager.getInstance().getLanguage();
        // Applied before setContentView so strings in the inflated layout come from the selected
        // language.
        Locale myLocale = new Locale(langselect);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_login);
        initUI();
        mForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link stays disabled while the dialog is open, so a second tap cannot open
                // another dialog.
                mForgotPass.setEnabled(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                LayoutInflater inflater = getLayoutInflater();

                View dialoglayout = inflater.inflate(R.layout.forgot_pass_dailog, null);
                builder.setView(dialoglayout);
                // Not cancelable, so back or an outside tap cannot dismiss it; only the No button,
                // or a submit that reaches the network call, closes it.
                builder.setCancelable(false);

                final EditText number = dialoglayout.findViewById(R.id.number);
                Button submit = dialoglayout.findViewById(R.id.btn_submit);
                Button no = dialoglayout.findViewById(R.id.btn_no);
                final AlertDialog alertDialog = builder.create();
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mForgotPass.setEnabled(true);
                        alertDialog.cancel();
                    }
                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mobile = number.getText().toString();
                        if (mobile.equalsIgnoreCase("")) {
                            Toast.makeText(LoginActivity.this, R.string.forgot_pass_validate_message, Toast.LENGTH_LONG).show();
                        } else if (mobile.length() < 10) {
                            Toast.makeText(LoginActivity.this, R.string.mobile_lessthanten, Toast.LENGTH_LONG).show();
                        } else if (mobile.length() > 10) {
                            Toast.makeText(LoginActivity.this, R.string.mobile_lessthanten, Toast.LENGTH_LONG).show();
                        } else {
                            // Re-enabled before the network check, so with no connection the link
                            // becomes usable again while the dialog stays open for another try.
                            mForgotPass.setEnabled(true);
                            if (AppConstants.isNetworkConnected(LoginActivity.this)) {
                                DataManager.getInstance().showProgressMessage(LoginActivity.this);
                                forgotPass(number.getText().toString());
                                // The dialog closes right after the request is queued; the
                                // progress message started above stays until forgotPass's callback
                                // hides it.
                                alertDialog.cancel();
                            } else {
                                Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                            }


                        }
                    }
                });

                alertDialog.show();
            }
        });

    }

    private void initUI() {
        mySession = new MySession(LoginActivity.this);
        Button login = findViewById(R.id.login_btn);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateData stores the trimmed inputs in mob and pass, so it must run before
                // userLogin reads them.
                if (validateData()) {
                    if (AppConstants.isNetworkConnected(LoginActivity.this)) {
                        DataManager.getInstance().showProgressMessage(LoginActivity.this);
                        userLogin(mob, pass);
                    } else {
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.error_internet), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        mobET = findViewById(R.id.mobile_no);
        passET = findViewById(R.id.password);

        mForgotPass = findViewById(R.id.forgot_pass_text);

        // Reports the login page view with the same unique id that userLogin later sends.
        AppConstants.CustomAnalytics(LoginActivity.this, "", "Login Page", AppConstants.getUniqueId(LoginActivity.this), "User");

    }

    /*user login function call*/
    private void userLogin(String mobile, String password) {
        // May be null when nothing is stored under "regId"; the value is passed to the request as
        // is.
        String firebase_deviceToken = getFirebaseRegId();
        Call<UserLoginModel> call = AppConfig.getLoadInterface().userLogin(mobile, password, firebase_deviceToken, AppConstants.getUniqueId(LoginActivity.this));
        call.enqueue(new Callback<UserLoginModel>() {
            @Override
            public void onResponse(Call<UserLoginModel> call, Response<UserLoginModel> response) {
                UserLoginModel loginModel = response.body();
                // A null body and any status other than "200" both show the invalid-credentials
                // message.
                if (loginModel != null && loginModel.getStatus().equals("200")) {
                    // The result string becomes the auth token that later screens read from
                    // MySession, such as HelpActivity's submitHelp.
                    mySession.setAuthToken(loginModel.getResult());
                    DataManager.getInstance().hideProgressMessage();
                    Intent loginIntent = new Intent(LoginActivity.this, HomeActivity.class);
                    // Marks the intent with "comingfrom" = "login"; finish() then removes this
                    // screen so back does not return to it.
                    loginIntent.putExtra("comingfrom", "login");
                    startActivity(loginIntent);
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, R.string.invalid_credentials, Toast.LENGTH_LONG).show();

                }
                DataManager.getInstance().hideProgressMessage();
            }

            @Override
            public void onFailure(Call<UserLoginModel> call, Throwable t) {
                // A transport failure only hides the progress; no message is shown.
                DataManager.getInstance().hideProgressMessage();
            }
        });
    }
    /*check validation*/
    private boolean validateData() {
        // Both inputs are trimmed, so " 9876543210 " passes as ten digits and a password of only
        // spaces counts as empty.
        mob = mobET.getText().toString().trim();
        pass = passET.getText().toString().trim();

        if (mob.equals("")) {
            mobET.requestFocus();
            Toast.makeText(LoginActivity.this, R.string.mobile_number_input_message, Toast.LENGTH_SHORT).show();

            return false;
        } else if (mob.length() != 10) {
            mobET.requestFocus();
            Toast.makeText(LoginActivity.this, R.string.mobile_lessthanten, Toast.LENGTH_SHORT).show();

            return false;
        } else if (mob.length() > 10) {
            mobET.requestFocus();
            Toast.makeText(LoginActivity.this, R.string.mobile_lessthanten, Toast.LENGTH_SHORT).show();

            return false;
        } else if (pass.equals("")) {
            passET.requestFocus();
            Toast.makeText(LoginActivity.this, R.string.please_enter_pass, Toast.LENGTH_SHORT).show();

            return false;
        } else{
            return true;
        }
    }
    /*validate*/
    public boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;
        // The lookahead requires the whole string to hold no whitespace, and .{6,10} limits it to
        // 6 to 10 characters: "abc123" matches, "abc 1234" fails on the space, and "abcdefghijk"
        // fails at 11.
        final String PASSWORD_PATTERN = "^(?=\\S+$).{6,10}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }
    /*firebase token*/
    private String getFirebaseRegId() {
        // Reads the token from the private preference file "ah_firebase"; the log line records
        // only whether it exists, not its value.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e("Firebase", "Firebase reg id present: " + (regId != null));
        return regId;
    }
    /* forgot password request
    Input:mobile number
    */
    public void forgotPass(String mobile) {

        Call<ResponseBody> call = AppConfig.getLoadInterface().forgotPassword(mobile);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // A response body can be read only once, so it is kept in s and parsed
                        // from there; the status is compared as a string.
                        String s = response.body().string();
                        JSONObject js = new JSONObject(s);
                        if (js.getString("status").equals("200")) {
                            Toast.makeText(LoginActivity.this, R.string.change_pass_message, Toast.LENGTH_LONG).show();
                            UserRegisterModel signUpModel = new Gson().fromJson(s, UserRegisterModel.class);
                            DataManager.getInstance().hideProgressMessage();


                        }
                        // Any status other than "200" and "500" shows the server's "message".
                        else if (js.getString("status").equals("500")) {
                            Toast.makeText(LoginActivity.this, js.get("message").toString(), Toast.LENGTH_LONG).show();

                            DataManager.getInstance().hideProgressMessage();
                        } else {
                            Toast.makeText(LoginActivity.this, js.get("message").toString(), Toast.LENGTH_LONG).show();


                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after the try block in every successful HTTP case, including when
                    // reading or parsing threw, so the progress is hidden even when no toast was
                    // shown.
                    DataManager.getInstance().hideProgressMessage();
                } else {
                    // A non-2xx HTTP response hides the progress without telling the user.
                    DataManager.getInstance().hideProgressMessage();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DataManager.getInstance().hideProgressMessage();
            }
        });
    }

}
