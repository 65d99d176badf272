/*
 * Provides the login form as a custom view that owns its LoginPresenter and forwards button taps
 * to it. It also offers the display operations the presenter calls back: switching between form
 * and loading views, showing field errors, listing saved communities in a dialog, and finishing
 * the hosting activity. The constructor must inflate and inject before calling onViewReady,
 * because the presenter may use these views or open another screen at once. Push subscriptions and
 * the statistics record go to Parse in the background and report only through the debug log.
 */
package com.jaltazo.tucomunidad.module_login;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.SaveCallback;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.logger.DebugLogger;

/**
 * View which enables the user to type his community code and login
 */
public class LoginView extends BaseCustomView {

    /**
     * Kept so the presenter can close the hosting screen and so dialogs get an activity context.
     */
    private final Activity activity;
    @InjectView(R.id.your_admin_button) TextView yourAdminButton;
    @InjectView(R.id.login_button) Button loginButton;
    @InjectView(R.id.loading_view) View loadingView;
    @InjectView(R.id.data_form_view) View dataFormView;
    @InjectView(R.id.community_code_text_view) EditText codeEditText;

    LoginPresenter presenter;

    public LoginView(final Activity activity) {
        super(activity);
        this.activity = activity;
        presenter = new LoginPresenter();
        setContentView(R.layout.view_login);
        ButterKnife.inject(this);
        enableYourAdminWhenAvailable();
        // Starts on the form; the presenter switches to loading only when a sync begins.
        showDataFormView();

        // Called last because the presenter may read preferences through getContext(), start the
        // main menu, or call finish on the activity right away.
        presenter.onViewReady(this);
    }


    @OnClick(R.id.login_button) public void loginButtonPressed() {
        presenter.onLoginButtonPressed(codeEditText.getText().toString());
    }

    @OnClick(R.id.my_communities_button) public void onMyCommunitiesButtonPressed() {
        presenter.onMyCommunitiesButtonPressed();
    }

    @OnClick(R.id.your_admin_button) public void yourAdminButtonPressed() {
        presenter.onYourAdminButtonPressed();
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Notifies the presenter on detach, the counterpart of onViewReady in the constructor.
        presenter.onDetachedView();
    }

    protected void setLoginEditTextError() {
        codeEditText.setError(getContext().getString(R.string.must_be_not_empty));
    }

    private void  enableYourAdminWhenAvailable() {
            yourAdminButton.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        dataFormView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showDataFormView() {
        dataFormView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * The channel name is the prefix plus the raw id: id "abc" subscribes to "comunidad_abc", and
     * a null id gives "comunidad_null".
     */
    public void subscribePushToCommunityId(final String codigoIdentificativoComunidad) {
        ParsePush.subscribeInBackground("comunidad_" + codigoIdentificativoComunidad, new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // Both outcomes are written with logError, so successes also appear in the error
                // log.
                if (e == null) {
                    DebugLogger.logError("subscribeInBackground to comunidad_" + codigoIdentificativoComunidad + " OK");
                } else {
                    DebugLogger.logError("subscribeInBackground to comunidad_" + codigoIdentificativoComunidad + " FAILED: [" + e.getMessage() + "]");
                }
            }
        });
    }
    public void subscribePushToLocalidad(final String localidad) {
        ParsePush.subscribeInBackground("localidad_" + localidad, new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    DebugLogger.logError("subscribeInBackground to localidad_" + localidad + " OK");
                } else {
                    DebugLogger.logError("subscribeInBackground to localidad_" + localidad + " FAILED: [" + e.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Creates one Estadisticas row per call and links the Configuracion and Aplicacion objects by
     * id as pointers, without fetching them.
     */
    public void subscribeToEstadisticas(String codigoIdentificativoComunidad, String codigoIdentificativoAplicacion) {

        ParseObject estadistica = new ParseObject("Estadisticas");
        estadistica.put("activa", true);
        estadistica.put("so", "android");
        estadistica.put("dispositivo", getDeviceName());
        estadistica.put("configuracion", ParseObject.createWithoutData("Configuracion", codigoIdentificativoComunidad));
        estadistica.put("aplicacion", ParseObject.createWithoutData("Aplicacion", codigoIdentificativoAplicacion));

        try {
            // The try only catches exceptions thrown while scheduling the save; a failure of the
            // background save itself is not reported here.
            estadistica.saveInBackground();
        }catch(Exception e) {
            DebugLogger.logError("subscribe Estadisticas failled" + e.getMessage() + "]");
        }


    }

    public void finish() {
        activity.finish();
    }

    public void renderMyCommunities(final String[] communities) {
        AlertDialog.Builder adb=new AlertDialog.Builder(activity);
        adb.setItems(communities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index into communities, so tapping a saved code
                // repeats the normal login with that code.
                String code = communities[which];
                presenter.onLoginButtonPressed(code);
            }
        });
        adb.show();
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The case-sensitive check avoids repeating the maker: "Google" with model "Google Pixel"
        // gives "Google Pixel", while "samsung" with "SM-G900" gives "Samsung SM-G900".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases only the first character and leaves the rest as it is; null or empty input gives
     * an empty string.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
}
