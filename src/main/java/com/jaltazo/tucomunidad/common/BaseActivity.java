package com.jaltazo.tucomunidad.common;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Activity that the app's screens extend; each one sets its own Toolbar as action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
