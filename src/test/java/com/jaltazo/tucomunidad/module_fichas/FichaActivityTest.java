/*
 * Logs in before every test so the store holds the seeded fichas, then opens each ficha type
 * through the intent the app itself builds. It checks what FichaActivity shows for each: HTML in a
 * WebView, gallery pages, a loaded URL, a PDF viewer or the WebView, a map with a marker, an RSS
 * list, the incident form, or a toast and finish for an unknown type. Some tests take a stored
 * ficha, change its type or URL in memory and open it again, to reach branches the seeded data
 * does not cover.
 */
package com.jaltazo.tucomunidad.module_fichas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.rssparser.RssItem;
import com.jaltazo.tucomunidad.ui.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Each kind of ficha of the synchronised community, opened as its category opens it.
 */
public class FichaActivityTest extends AppTestCase {

    @Before
    public void logInToTheSeededCommunity() throws Exception {
        // The login fills the store that the ficha lookups below read from.
        logIn("jardines");
    }

    @Test
    public void htmlGalleryAndWebFichasShowTheirContent() throws Exception {
        // The stored Normas ficha opens with its seeded type, and only a fragment of the loaded
        // HTML is checked.
        assertTrue(loadedHtml(open("fichaNormas")).contains("<h1>Normas</h1>"));

        FichaActivity textoGaleria = open("fichaTextoGaleria");
        // The text-with-gallery ficha gives both a two-page pager and its HTML.
        assertEquals(2, pager(textoGaleria).getAdapter().getCount());
        assertTrue(loadedHtml(textoGaleria).contains("Nuestra comunidad."));

        assertEquals(3, pager(open("fichaGaleria")).getAdapter().getCount());

        assertEquals("http://127.0.0.1:1337/parse/health", shadowOf(webView(open("fichaWeb"))).getLastLoadedUrl());

        // The same ficha is given other types: as TYPE_FINAL_1 it loads exactly its HTML, and as a
        // gallery without images its pager has no pages.
        Ficha plain = ficha("fichaNormas");
        plain.setType(Ficha.TYPE_FINAL_1);
        assertEquals("<h1>Normas</h1><p>Silencio de 22:00 a 8:00.</p>", loadedHtml(open(plain)));

        plain.setType(Ficha.TYPE_GALERIA);
        assertEquals(0, pager(open(plain)).getAdapter().getCount());
    }

    @Test
    public void pdfGoesToAViewerAppWhereOneResolvesElseToTheWebView() throws Exception {
        Ficha pdf = ficha("fichaPdf");
        assertTrue(pdf.getPdfUrl().endsWith("estatutos.pdf"));
        // With no app able to show a PDF, the PDF URL is loaded into the WebView.
        assertEquals(pdf.getPdfUrl(), shadowOf(webView(open(pdf))).getLastLoadedUrl());

        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.parse(pdf.getPdfUrl()), "application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "org.example.pdf";
        viewer.activityInfo.name = "org.example.pdf.Viewer";
        // Registering a resolver for that exact view intent makes the next open hand the PDF to
        // that app. The WebView then loads nothing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, viewer);
        FichaActivity activity = open(pdf);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", started.getType());
        assertEquals(pdf.getPdfUrl(), started.getDataString());
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void mapIsCentredOnTheFichaWithOneMarker() throws Exception {
        FichaActivity activity = open("fichaMapa");
        MapView map = (MapView) activity.findViewById(R.id.mapview);
        // The centre is applied later on the looper, so the test waits until the latitude is
        // within 1e-3 and only then checks the longitude.
        waitFor(() -> Math.abs(map.getMapCenter().getLatitude() - 40.4168) < 1e-3);
        IGeoPoint center = map.getMapCenter();
        assertEquals(-3.7038, center.getLongitude(), 1e-3);
        // The first overlay holds exactly one marker item.
        assertEquals(1, ((ItemizedIconOverlay) map.getOverlays().get(0)).size());
    }

    @Test
    public void rssListsTheFeedArticlesAndOpensOneInTheWebPageScreen() throws Exception {
        FichaActivity activity = open("fichaRss");
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.container);
        View feed = container.getChildAt(0);
        // Detaching and re-attaching the feed view runs its window detach and attach callbacks
        // again before the test waits for the article list.
        container.removeView(feed);
        container.addView(feed);
        waitFor(() -> activity.findViewById(R.id.recycler_view) != null);
        RecyclerView articles = (RecyclerView) activity.findViewById(R.id.recycler_view);
        articles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        articles.layout(0, 0, 480, 2000);
        // Three articles are parsed: the first has an image URL ending in noticia1.png, the second
        // has none.
        List<RssItem> items = ((RssArticleAdapter) articles.getAdapter()).getArticles();
        assertEquals(3, items.size());
        assertTrue(items.get(0).getImageUrl().endsWith("noticia1.png"));
        assertNull(items.get(1).getImageUrl());
        assertEquals(items.get(1).getTitle(), ((TextView) articles.getChildAt(1).findViewById(R.id.header_text_view)).getText().toString());
        assertEquals(items.get(1).getDescription(), ((TextView) articles.getChildAt(1).findViewById(R.id.subtitle_text_view)).getText().toString());

        RssArticleAdapter.ViewHolder row = (RssArticleAdapter.ViewHolder) articles.getChildViewHolder(articles.getChildAt(0));
        ImageView image = (ImageView) row.itemView.findViewById(R.id.image_view);
        image.setImageDrawable(new ColorDrawable(Color.BLUE)); // the first article's picture, as Picasso sets it
        ((RssArticleAdapter) articles.getAdapter()).onBindViewHolder(row, 1);
        assertNull(image.getDrawable());

        // Clicking the second row starts WebViewActivity, which loads that article's link.
        click(articles.getChildAt(1));
        Intent page = nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity webPage = launch(WebViewActivity.class, page);
        assertEquals("http://127.0.0.1:1337/noticias/2", shadowOf((android.webkit.WebView) webPage.findViewById(R.id.webView)).getLastLoadedUrl());

        Ficha broken = ficha("fichaRss");
        // A feed file that does not exist makes the load fail, and the error is shown as a toast
        // beginning with the HTTP status.
        broken.setRssFeedUrl("http://127.0.0.1:1337/parse/files/tucomunidad/no-existe.xml");
        open(broken);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 404"));
    }

    @Test
    public void incidentFichaOpensItsFormAndAnUnknownTypeCloses() throws Exception {
        FichaActivity incidencia = open("fichaIncidencia");
        // For the incident type, the container's only child is the incident form view.
        assertTrue(((FrameLayout) incidencia.findViewById(R.id.container)).getChildAt(0) instanceof FichaIncidenciaView);

        Ficha unknown = ficha("fichaNormas");
        // Type 0 matches no ficha type, so the activity shows the not-available toast and finishes
        // itself.
        unknown.setType(0);
        FichaActivity activity = open(unknown);
        assertEquals(activity.getString(R.string.ficha_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * A linear search of the store; an unknown id fails the test with an AssertionError naming
     * that id.
     */
    private static Ficha ficha(String id) {
        for (Ficha ficha : DatabaseHelper.getInstance().getFichas()) {
            if (ficha.getId().equals(id)) {
                return ficha;
            }
        }
        throw new AssertionError(id + " not in the store");
    }

    private static FichaActivity open(String id) {
        return open(ficha(id));
    }

    private static FichaActivity open(Ficha ficha) {
        // Going through getCallingIntent gives the same extras the app passes when it opens a
        // ficha.
        return launch(FichaActivity.class, FichaActivity.getCallingIntent(RuntimeEnvironment.getApplication(), ficha));
    }

    private static android.webkit.WebView webView(FichaActivity activity) {
        return (android.webkit.WebView) activity.findViewById(R.id.webView);
    }

    private static String loadedHtml(FichaActivity activity) {
        return shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data;
    }

    private static ViewPager pager(FichaActivity activity) {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }
}
