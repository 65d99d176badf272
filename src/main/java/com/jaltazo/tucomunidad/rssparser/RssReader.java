/*
 * Fetches the feed at the given URL and turns it into RssItem objects. getItems runs download on a
 * new thread, which opens an HTTP connection, requires a 200 answer and pull-parses the body. The
 * result, or any exception, is then posted to a Handler on the main looper, so the callback runs
 * on the UI thread. Each call starts its own thread and connection, and nothing is kept between
 * calls.
 */
package com.jaltazo.tucomunidad.rssparser;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import com.jaltazo.tucomunidad.common.Callback;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads an RSS 2.0 feed off the main thread and answers its items on the main thread.
 */
public class RssReader {

    /**
     * Fixed at construction; each getItems call downloads it again.
     */
    private final String url;

    public RssReader(String url) {
        this.url = url;
    }

    public void getItems(final Callback<List<RssItem>> callback) {
        // Created on the calling thread but bound to the main looper, so posts reach the UI thread
        // whichever thread called getItems.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure, whether from the connection, a non-200 status or the parser,
                    // goes to onFailure instead.
                    final List<RssItem> items = download();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(items);
                        }
                    });
                } catch (final Exception e) {
                    // e is final so the posted Runnable can capture it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }

    private List<RssItem> download() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status but 200 becomes an IOException; a 404, for example, gives the message
            // "HTTP 404 " followed by the URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                XmlPullParser parser = Xml.newPullParser();
                // A null encoding lets the parser work it out from the XML declaration or the
                // stream itself.
                parser.setInput(in, null);
                return parse(parser);
            } finally {
                // The stream is closed and the connection disconnected even when parsing throws.
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads each item's title, link and description; its image is the url of an enclosure,
     * media:content or media:thumbnail, the first one that has a url.
     */
    private static List<RssItem> parse(XmlPullParser parser) throws Exception {
        List<RssItem> items = new ArrayList<>();
        // The item being filled. It is null outside an item element, so the channel's own title,
        // link and description are skipped.
        RssItem item = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("item")) {
                    item = new RssItem();
                } else if (item != null) {
                    // Read while the parser still sits on this start tag, before nextText moves it
                    // on.
                    String imageUrl = parser.getAttributeValue(null, "url");
                    if (name.equals("title")) {
                        // nextText returns the element's text and leaves the parser on its end
                        // tag, so the loop's next() moves past it; trim drops surrounding
                        // whitespace.
                        item.setTitle(parser.nextText().trim());
                    } else if (name.equals("link")) {
                        item.setLink(parser.nextText().trim());
                    } else if (name.equals("description")) {
                        item.setDescription(parser.nextText().trim());
                    } else if (imageUrl != null && item.getImageUrl() == null && (name.equals("enclosure")
                            || name.equals("media:content") || name.equals("media:thumbnail"))) {
                        item.setImageUrl(imageUrl);
                    }
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                // The item's end tag completes it, and clearing item stops tags between items from
                // being read into it.
                items.add(item);
                item = null;
            }
        }
        return items;
    }
}
