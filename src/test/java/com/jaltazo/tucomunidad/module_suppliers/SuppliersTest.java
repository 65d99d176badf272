/*
 * Walks the services section of the main menu down to one supplier's detail page for the
 * "jardines" community. Clicking a category opens SupplierListActivity. The test expects that list
 * to hold only suppliers in the community's city, to show the error_loading_data toast for a
 * category gone from the server, and to finish and open the no-content asset page in
 * WebViewActivity when no supplier matches. The no-content path runs under the default and the
 * English locale, checking both the category names and the asset chosen.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.ui.MainMenuActivity;
import com.jaltazo.tucomunidad.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class SuppliersTest extends AppTestCase {

    @Test
    public void aSupplierListsItsRowsInTheCommunityCityAndARowOpensItsDetail() throws Exception {
        // services waits for the recycler to appear before laying it out, because the section is
        // not assumed to fill it at once.
        RecyclerView suppliers = services(logIn("jardines"));
        assertEquals("Electricistas Fontaneros Jardinería ", titles(suppliers));

        click(suppliers.getChildAt(1));
        SupplierListActivity fontaneros = launch(SupplierListActivity.class, nextStartedActivity());
        RecyclerView rows = list(fontaneros);
        String names = titles(rows);
        // contains checks both names in either order; the item count then makes sure no third row,
        // such as a supplier from another city, is listed.
        assertTrue(names.contains("Fontanería Pérez ") && names.contains("Fontanería Gómez "));
        assertEquals(2, rows.getAdapter().getItemCount());

        // Picks whichever row holds "Fontanería Pérez", using the order just read from titles.
        click(rows.getChildAt(names.startsWith("Fontanería Pérez") ? 0 : 1));
        SupplierDetailActivity detail = launch(SupplierDetailActivity.class, nextStartedActivity());
        // The detail is loaded as HTML data with a base URL rather than as a page URL, so the
        // shadow's last loadDataWithBaseURL call is read.
        assertEquals("<p>Urgencias 24 horas. Tel. 600 000 001</p>",
                shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aSupplierGoneFromTheServerShowsTheLoadError() throws Exception {
        logIn("jardines");
        // getCallingIntent builds the Intent directly for the category id "proveedorBorrado",
        // skipping the menu.
        SupplierListActivity list = launch(SupplierListActivity.class, SupplierListActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "proveedorBorrado"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(list.getString(R.string.error_loading_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSupplierWithNoneInTheCityOpensTheNoContentPage() throws Exception {
        // Without a locale qualifier, the test expects the Spanish page.
        assertEquals("file:///android_asset/no_hay_contenido_es.html", noContentPageOfTheGardeners());
    }

    @Test
    @Config(qualifiers = "en")
    public void anEnglishDeviceReadsTheEnglishNamesAndPage() throws Exception {
        assertEquals("file:///android_asset/no_hay_contenido_en.html", noContentPageOfTheGardeners());
    }

    private String noContentPageOfTheGardeners() throws Exception {
        RecyclerView suppliers = services(logIn("jardines"));
        // The expected names are chosen from the running locale, so one helper serves both tests.
        String expected = java.util.Locale.getDefault().getLanguage().equals("es") ? "Electricistas Fontaneros Jardinería " : "Electricians Plumbers Gardeners ";
        assertEquals(expected, titles(suppliers));
        // Child 2 is the gardeners' category, which the seeded data leaves with no supplier in the
        // city.
        click(suppliers.getChildAt(2));
        Activity list = launch(SupplierListActivity.class, nextStartedActivity());
        Intent page = nextStartedActivity();
        assertTrue(list.isFinishing());
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("param_url");
        // Opening the asset named in the URL proves the file exists; an absent asset throws an
        // IOException and fails the test.
        list.getAssets().open(url.substring("file:///android_asset/".length())).close();
        WebViewActivity webPage = launch(WebViewActivity.class, page);
        assertEquals(url, shadowOf((WebView) webPage.findViewById(R.id.webView)).getLastLoadedUrl());
        return url;
    }

    private static RecyclerView services(MainMenuActivity menu) throws Exception {
        openSection(menu, R.string.services);
        waitFor(() -> menu.findViewById(R.id.recycler_view) != null);
        return layOut((RecyclerView) menu.findViewById(R.id.recycler_view));
    }

    private static RecyclerView list(Activity activity) throws Exception {
        waitFor(() -> activity.findViewById(R.id.recycler_view) != null);
        return layOut((RecyclerView) activity.findViewById(R.id.recycler_view));
    }

    /**
     * Uses the same fixed 480 by 2000 px pass as the home tests and returns the list so calls can
     * be chained.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Only laid-out children are read, so rows below the 2000 px height would be missing.
     */
    private static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.title_text_view)).getText()).append(' ');
        }
        return titles.toString();
    }
}
