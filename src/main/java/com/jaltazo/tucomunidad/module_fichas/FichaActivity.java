/*
 * Shows one ficha full screen. The caller builds the launching intent with the ficha serialized as
 * an extra. onCreate reads it back, picks a view class from the ficha's type and adds that view to
 * the container. The chosen view is kept so activity results can be passed on to it, though only
 * the incidence view receives them. The toolbar's home button closes the activity.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseActivity;
import com.jaltazo.tucomunidad.entities.Ficha;

public class FichaActivity extends BaseActivity {

    /**
     * Extra key shared by getCallingIntent and onCreate; both must use the same key for the ficha
     * to arrive.
     */
    private static final String PARAM_FICHA = "param_ficha_id";
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.container)
    FrameLayout container;
    private Ficha ficha;
    /**
     * Set only when a view was created; it stays null when the type is unknown or no ficha was
     * received.
     */
    private View currentFichaView;

    public static Intent getCallingIntent(Context context, final Ficha ficha) {
        // A null ficha is rejected here, so this path never starts the activity without one.
        if (ficha == null) {
            throw new IllegalArgumentException("ficha not specified");
        }
        final Intent intent = new Intent(context, FichaActivity.class);
        // Stored with putExtra as a Serializable, which matches the getSerializable read in
        // onCreate.
        intent.putExtra(PARAM_FICHA, ficha);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha);
        // Injection must follow setContentView so toolbar and container exist, and
        // setSupportActionBar below needs the injected toolbar.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);

        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    // A failed read or cast of the extra is rethrown as IllegalArgumentException,
                    // which ends the launch instead of showing the toast.
                    ficha = (Ficha) bundle.getSerializable(PARAM_FICHA);
                } catch (Exception e) {
                    throw new IllegalArgumentException("Intent or bundle is null");
                }
            } else {
                showToast(getString(R.string.ficha_not_available));
                // finish() does not end onCreate, so the action bar setup at the end still runs.
                finish();
            }
        }

        if (ficha != null) {
            getSupportActionBar().setTitle(ficha.getTitle());
            View fichaToRender = null;
            // The ficha type code selects which view renders it
            switch (ficha.getType()) {
                case Ficha.TYPE_FINAL_1:
                    fichaToRender = new FichaFinal1View(this, ficha);
                    break;
                case Ficha.TYPE_FINAL_2:
                    fichaToRender = new FichaFinal2View(this, ficha);
                    break;
                case Ficha.TYPE_TEXTO_GALERIA:
                    fichaToRender = new FichaTextoGaleriaView(this, ficha);
                    break;
                case Ficha.TYPE_GALERIA:
                    fichaToRender = new FichaPictureGalleryView(this, ficha);
                    break;
                case Ficha.TYPE_PDF:
                    fichaToRender = new FichaPDFView(this, ficha);
                    break;
                case Ficha.TYPE_INCIDENCIA:
                    fichaToRender = new FichaIncidenciaView(this, ficha);
                    break;
                case Ficha.TYPE_WEB:
                    fichaToRender = new FichaWebView(this, ficha);
                    break;
                case Ficha.TYPE_RSS:
                    fichaToRender = new FichaRSSView(this, ficha);
                    break;
                case Ficha.TYPE_MAP:
                    fichaToRender = new FichaMapView(this, ficha);
                    break;
                // An unknown type leaves fichaToRender null, so nothing is added and the activity
                // closes.
                default:
                    showToast(getString(R.string.ficha_not_available));
                    finish();
                    break;
            }
            if (fichaToRender != null) {
                currentFichaView = fichaToRender;
                container.addView(fichaToRender);
            }
        }


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (currentFichaView != null) {
            // Only FichaIncidenciaView receives activity results; every other ficha view ignores
            // them.
            if (currentFichaView instanceof FichaIncidenciaView) {
                ((FichaIncidenciaView) currentFichaView).onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate finishes the activity rather than navigating to a
            // parent screen.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
