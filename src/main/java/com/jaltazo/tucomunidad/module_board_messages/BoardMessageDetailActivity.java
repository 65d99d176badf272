/*
 * Shows one board message passed inside its starting Intent. getCallingIntent stores the message
 * under a private key. onCreate inflates the layout, binds the views and sets the Toolbar as
 * action bar with an Up arrow. It then reads the message back, fills the three text views and
 * appends one image view per URL, each loaded in the background.
 */
package com.jaltazo.tucomunidad.module_board_messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseActivity;
import com.jaltazo.tucomunidad.entities.BoardMessage;
import com.jaltazo.tucomunidad.image.ImageLoader;

/**
 * One board message: title, subtitle, body and its photos. The push Receiver opens it too, with a
 * message that has no photos.
 */
public class BoardMessageDetailActivity extends BaseActivity {

    /**
     * getCallingIntent and onCreate must both use this key for the message to be found.
     */
    private static final String PARAM_BOARD_MESSAGE = "board_message";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.title_text_view)
    TextView titleTextView;
    @InjectView(R.id.subtitle_text_view)
    TextView subtitleTextView;
    @InjectView(R.id.body_text_view)
    TextView bodyTextView;
    @InjectView(R.id.photos_container)
    LinearLayout photosContainer;

    public static Intent getCallingIntent(Context context, BoardMessage boardMessage) {
        Intent intent = new Intent(context, BoardMessageDetailActivity.class);
        // The message travels as a Serializable extra, so all its fields, including the images
        // list, must be serializable.
        intent.putExtra(PARAM_BOARD_MESSAGE, boardMessage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_message_detail);
        // Must follow setContentView, since the views are looked up in the inflated layout; until
        // then the fields are null.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar. BaseActivity
        // handles the Up press by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The activity must be started through getCallingIntent; the code assumes the message is
        // present.
        BoardMessage boardMessage = (BoardMessage) getIntent().getSerializableExtra(PARAM_BOARD_MESSAGE);
        titleTextView.setText(boardMessage.getTitle());
        subtitleTextView.setText(boardMessage.getSubTitle());
        bodyTextView.setText(boardMessage.getBody());
        // A null list shows no photos, and an empty list adds none either.
        if (boardMessage.getImages() != null) {
            for (String url : boardMessage.getImages()) {
                ImageView photo = new ImageView(this);
                // Keeps each photo's aspect ratio when it is scaled to fit the container.
                photo.setAdjustViewBounds(true);
                // Each view is added before its load starts; ImageLoader leaves it empty when the
                // URL is null.
                photosContainer.addView(photo);
                ImageLoader.load(this, url, photo);
            }
        }
    }
}
