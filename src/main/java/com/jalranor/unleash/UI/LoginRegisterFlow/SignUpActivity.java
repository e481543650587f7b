/*
 * Collects name, email, password and mobile number, registers the user with the server and, on
 * success, stores the returned user id and moves to OTP verification. It passes that screen the
 * email and a type of signup. The progress dialog spans the request, and the request is added to
 * subscriptions. Back always leads to the login screen, and on API 21 and above the window slides
 * out to the left.
 */
package com.jalranor.unleash.UI.LoginRegisterFlow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalranor.unleash.Application.UnleashApplication;
import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.SignUp.SignUp;
import com.jalranor.unleash.Retrofit.Model.SignUp.SignUpResponse;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import com.jalranor.unleash.Util.PrefUtil;

import java.util.Random;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


@SuppressWarnings({"unused", "SameParameterValue", "deprecation"})
public class SignUpActivity extends BaseActivity {
    private ObjectAnimator animation1;
    private int width, height;
    private Random random;
    private AnimatorSet set;
    private ObjectAnimator animation2;
    Button email_sign_in_button;
    EditText et_name, et_email, et_password, mobile_number;
    EProgressDialog eProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        eProgressDialog = new EProgressDialog();
        email_sign_in_button = (Button) findViewById(R.id.email_sign_in_button);
        et_name = (EditText) findViewById(R.id.et_name);
        et_email = (EditText) findViewById(R.id.et_email);
        et_password = (EditText) findViewById(R.id.et_password);
        mobile_number = (EditText) findViewById(R.id.mobile_number);
        // set the window transitions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupWindowAnimations();
        }

        // Screen size in pixels from the default display, read with calls deprecated on newer
        // APIs, which the class-level suppression covers.
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        random = new Random();

        email_sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUp();
            }
        });
    }

    private void signUp() {
        // No field is checked before sending; each value is trimmed, so an empty or blank field is
        // sent as an empty string.
        SignUp signUp = new SignUp();
        signUp.setEmail(et_email.getText().toString().trim());
        signUp.setName(et_name.getText().toString().trim());
        // A fixed 91 is put ahead of the typed digits, so 9876543210 is sent as 919876543210.
        signUp.setNumber("91" + mobile_number.getText().toString().trim());
        signUp.setOsType("Android");
        signUp.setPassword(et_password.getText().toString().trim());
        // The token comes from the application object rather than from this screen.
        signUp.setToken(UnleashApplication.getTokenId());
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);
        // The call runs on the IO scheduler and reports on the main thread for the dialog, toast
        // and navigation.
        subscriptions.add(new RequestMaker().Register(signUp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SignUpResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                eProgressDialog.dismiss();
                Toast.makeText(getApplicationContext(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(SignUpResponse signUpResponse) {
                eProgressDialog.dismiss();
                new PrefUtil(SignUpActivity.this).setBooleanPref(Constants.REG_CHECK, true);
                // In this reply the user id sits under data.params, a different path from the
                // sign-in reply.
                new PrefUtil(SignUpActivity.this).setStringPref(Constants.USER_ID, signUpResponse.getData().getParams().getUserId());
                Intent intent = new Intent(SignUpActivity.this, VerifyOtpActivity.class);
                intent.putExtra("email", et_email.getText().toString());
                // VerifyOtpActivity sends any type other than forgotPassword to the navigation
                // screen after a correct OTP.
                intent.putExtra("type", "signup");
                startActivity(intent);
                // finish() removes the sign-up form, so Back from OTP entry does not return to it.
                finish();
            }
        }));

    }

    @Override
    public void onBackPressed() {
        // The login screen is started before super.onBackPressed finishes this one, so Back always
        // leads to login.
        startActivity(new Intent(this, LoginActivity.class));
        super.onBackPressed();
    }

    @TargetApi(21)
    private void setupWindowAnimations() {
        // Called only on API 21 and above, where Slide exists; the same two-second slide from the
        // left edge is used when this window exits and when it comes back.
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.LEFT);
        slide.setDuration(2000);
        getWindow().setReenterTransition(slide);
        getWindow().setExitTransition(slide);
    }

    private AnimatorSet createAnimation() {
        animation1 = ObjectAnimator.ofFloat(email_sign_in_button, "x", 200);
        animation1.setDuration(800);
        animation1.start();

        return set;
    }
}
