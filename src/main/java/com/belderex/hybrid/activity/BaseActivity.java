/*
 * Registers each screen on the SDEventManager bus before handing over to init, unregisters it on
 * destroy, and keeps one reusable progress dialog per screen.
 */
package com.belderex.hybrid.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sunday.eventbus.SDEventManager;

/**
 * Base of the live screens: subscribes the screen to the event bus and offers a progress dialog.
 */
public class BaseActivity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before init, so events posted while a subclass sets itself up already
        // reach it.
        SDEventManager.register(this);
        init(savedInstanceState);
    }

    protected void init(Bundle savedInstanceState) {
    }

    public void showProgressDialog(String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away, and unregistering stops events from
        // reaching a destroyed screen.
        dismissProgressDialog();
        SDEventManager.unregister(this);
        super.onDestroy();
    }
}
