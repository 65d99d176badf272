/*
 * Hosts the login screen: it inflates a layout, injects the container and places one LoginView
 * inside it, and that view builds its own presenter. A boolean extra set by
 * getCallingIntentClearStack makes onCreate start the "your administrator" login at once rather
 * than waiting for a tap.
 */
package com.jaltazo.tucomunidad.module_login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseActivity;

/**
 * Activity launched until login
 */
public class LoginActivity extends BaseActivity {

    private static final String EXTRA_DEFAULT_ADMINISTRATOR = "default_admin";

    @InjectView(R.id.container) FrameLayout container;
    private LoginView loginView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView so the container exists; otherwise the required lookup in
        // the injector fails.
        ButterKnife.inject(this);
        loginView = new LoginView(this);
        container.addView(loginView);

        /* if the activity was launched as 'your administrator', automatically perform that action */
        if (getIntent().getExtras() != null) {
            // A missing extra defaults to false, so a plain launch just shows the form.
            boolean autoStartWithDefaultAdmin = getIntent().getBooleanExtra(EXTRA_DEFAULT_ADMINISTRATOR, false);
            if (autoStartWithDefaultAdmin) loginView.yourAdminButtonPressed();
        }
    }

    public static Intent getCallingIntentClearStack(Context context, boolean withDefaultAdministrator) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Clearing the task drops every earlier activity, so Back from this screen cannot return
        // to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(EXTRA_DEFAULT_ADMINISTRATOR, withDefaultAdministrator);
        return intent;
    }

}
