/*
 * Logs in with the "jardines" code and drives the messages section; a second test sends the app a
 * Parse push broadcast instead. The first test lays out the list by hand, checks the two rows in
 * order, clicks the second row and launches the detail screen it asks for. The second test waits
 * for the notification the push posts and launches the detail screen from that notification's
 * saved intent.
 */
package com.jaltazo.tucomunidad.module_board_messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltazo.tucomunidad.AppTestCase;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.ui.MainMenuActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BoardMessagesTest extends AppTestCase {

    @Test
    public void messagesListsTheUnexpiredOnesNewestFirstAndOpensTheirDetail() throws Exception {
        MainMenuActivity menu = logIn("jardines");
        openSection(menu, R.string.messages);
        // The list view only exists once the section has loaded, so the test polls for it.
        waitFor(() -> menu.findViewById(R.id.recycler_view) != null);
        RecyclerView list = (RecyclerView) menu.findViewById(R.id.recycler_view);
        // A fixed 480 by 2000 measure and layout makes the RecyclerView create its row views.
        // Without it, getChildAt would find no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Junta de vecinos", text(list.getChildAt(0), R.id.header_text_view));
        assertEquals("Corte de agua", text(list.getChildAt(1), R.id.header_text_view));

        click(list.getChildAt(1));
        BoardMessageDetailActivity detail = launch(BoardMessageDetailActivity.class, nextStartedActivity());
        assertEquals("Corte de agua", text(detail.getWindow().getDecorView(), R.id.title_text_view));
        assertEquals("Mañana no habrá agua de 9:00 a 12:00.", text(detail.getWindow().getDecorView(), R.id.body_text_view));
        // The clicked message has two photos, each added as a child of the container.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.photos_container)).getChildCount());
    }

    @Test
    public void aPushPostsTheNotificationThatOpensTheMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Builds what Parse's push receiver gets: the receive action, limited to the app's
        // package, with a JSON payload that holds only an alert text.
        Intent push = new Intent("com.parse.push.intent.RECEIVE")
                .setPackage(context.getPackageName())
                .putExtra("com.parse.Data", "{\"alert\":\"Mañana se corta la luz\"}");

        context.sendBroadcast(push);
        // The receiver posts on the main looper, so the test polls until a notification with id 1
        // exists.
        waitFor(() -> shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1) != null);

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        BoardMessageDetailActivity detail = launch(BoardMessageDetailActivity.class, open);
        assertEquals("Mañana se corta la luz", text(detail.getWindow().getDecorView(), R.id.body_text_view));
        // With no title in the payload, the detail screen shows the app name; with no photos, the
        // container stays empty.
        assertEquals(context.getString(R.string.app_name), text(detail.getWindow().getDecorView(), R.id.title_text_view));
        assertEquals(0, ((LinearLayout) detail.findViewById(R.id.photos_container)).getChildCount());
    }

    /**
     * Throws if the id is not found under the parent or is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
