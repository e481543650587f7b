/*
 * Collects an email, sends it in a forgot-password request, and on success opens VerifyOtpActivity
 * with that email and a "forgotPassword" type, then finishes. A click with a non-empty email field
 * starts the request. The EProgressDialog is shown before subscribing and dismissed in both onNext
 * and onError, and the subscription goes into the inherited subscriptions collection. Pressing
 * back runs the default handling and then opens LoginActivity.
 */
package com.jalranor.unleash.UI.LoginRegisterFlow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalranor.unleash.R;
import com.jalranor.unleash.Retrofit.Model.ForgotPassword.ForgotPassword;
import com.jalranor.unleash.Retrofit.Model.Message;
import com.jalranor.unleash.Retrofit.RetofitUtil.RequestMaker;
import com.jalranor.unleash.Retrofit.RetofitUtil.RetrofitUtils;
import com.jalranor.unleash.UI.Base.BaseActivity;
import com.jalranor.unleash.UI.Dialog.EProgressDialog;
import com.jalranor.unleash.Util.Constants;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class ForgotPasswordActivity extends BaseActivity {
    EditText et_email;
    Button btn_reset_password;

    /**
     * One instance is reused for every attempt; its shown flag stops repeated taps from adding it
     * twice while a request is running.
     */
    EProgressDialog eProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);


        eProgressDialog = new EProgressDialog();

        et_email = (EditText) findViewById(R.id.et_email);
        btn_reset_password = (Button) findViewById(R.id.btn_reset_password);

        btn_reset_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only emptiness is checked and the text is not trimmed, so an entry of a single
                // space still sends a request.
                if (et_email.getText().toString().length()>0) {

                    forgotPassword();

                }
            }
        });
    }










   /* ******************************************************************************
    *************************** Api Calling Start *********************************
    ****************************************************************************** */




    private void forgotPassword() {

        // The email sent here is read from the field at click time; onNext reads the field again
        // when it builds the intent extra.
        final ForgotPassword forgotPassword = new ForgotPassword();
        forgotPassword.setEmail(et_email.getText().toString());

        // This is shown before the request is built, so the spinner covers the whole call until a
        // callback dismisses it.
        eProgressDialog.show(getSupportFragmentManager(), Constants.E_PROGRESS_DIALOG);

        // The request runs on the scheduler given to subscribeOn and delivers results through the
        // one given to observeOn, where the toasts and navigation in the callbacks run.
        subscriptions.add(new RequestMaker().ForgotPassword(forgotPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        eProgressDialog.dismiss();
                        // RetrofitUtils.getErrorMessage turns the Throwable into the text shown in
                        // the toast.
                        Toast.makeText(getApplicationContext(), RetrofitUtils.getErrorMessage(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Message message) {
                        eProgressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), message.getMessage(), Toast.LENGTH_SHORT).show();

                        // VerifyOtpActivity receives the email and the type "forgotPassword" as
                        // string extras. finish removes this screen, so going back from there does
                        // not return here.
                        Intent intent = new Intent(ForgotPasswordActivity.this,VerifyOtpActivity.class);
                        intent.putExtra("email",et_email.getText().toString());
                        intent.putExtra("type","forgotPassword");
                        startActivity(intent);
                        finish();



                    }

                }));
    }



   /* ******************************************************************************
    *************************** Api Calling End *********************************
    ****************************************************************************** */

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // A new LoginActivity is started because LoginActivity finishes itself when it opens this
        // screen, so none is left to return to.
        startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));
    }
}
