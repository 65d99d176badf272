/*
 * Hosts the main screen: a side drawer whose items swap one of four section views into a single
 * container, and the toolbar title follows the section. onCreate builds the drawer and toolbar
 * first, then init creates the section views and shows the services section. updateMainContainer
 * and currentDisplayedView together skip reloading the section already shown. The style of the
 * services view comes from the stored configuration. The refresh menu action synchronizes data
 * behind a progress dialog, checks for a newer app version and offers a download, and rebuilds the
 * section views.
 */
package com.jaltazo.tucomunidad.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.heinrichreimersoftware.materialdrawer.DrawerFrameLayout;
import com.heinrichreimersoftware.materialdrawer.structure.DrawerItem;
import com.heinrichreimersoftware.materialdrawer.structure.DrawerProfile;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.api.SynchronizeManager;
import com.jaltazo.tucomunidad.api.SynchronizerManagerImpl;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.logger.DebugLogger;
import com.jaltazo.tucomunidad.module_board_messages.BoardMessagesView;
import com.jaltazo.tucomunidad.module_home_categories.HomeCategoriesGridStyleView;
import com.jaltazo.tucomunidad.module_home_categories.HomeCategoriesMetroDesignView;
import com.jaltazo.tucomunidad.module_plus.PlusView;
import com.jaltazo.tucomunidad.module_supplier_categories.SuppliersCategoriesView;

public class MainMenuActivity extends AppCompatActivity {

    /**
     * Names the section held in mainContainer, so updateMainContainer can skip a selection of the
     * section already shown.
     */
    enum MainViews {
        SERVICES,
        MESSAGES,
        SUPPLIERS,
        PLUS
    }


    /**
     * Each constant must match the position the drawer reports for the item added in that order in
     * generateLateralDrawer, which adds a divider after every item. Any other position, such as
     * the version item's, matches no branch in updateMainContainer and leaves the content
     * unchanged.
     */
    private static final int MAIN_POSITION = 0;
    private static final int MESSAGES_POSITION = 2;
    private static final int SUPPLIERS_POSITION = 4;
    private static final int PLUS_POSITION = 6;

    /**
     * Builds an explicit intent that starts this activity; it carries no extras, and onCreate
     * reads none.
     */
    public static Intent getCallingIntent(Context context){
        return new Intent(context, MainMenuActivity.class);
    }

    /**
     * ButterKnife.inject fills these in onCreate from the layout set just before it, so they are
     * null until then.
     */
    @InjectView(R.id.drawer) DrawerFrameLayout drawerView;
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.container) FrameLayout mainContainer;

    /**
     * Ties the drawer to the toolbar's home button. It is created in generateLateralDrawer, so the
     * lifecycle and menu callbacks below rely on onCreate having run that method.
     */
    private ActionBarDrawerToggle drawerToggle;

    // Views
    private View servicesView;
    /**
     * init builds these section views and switching sections reuses them: the same instance is
     * attached again, so a section keeps its state until the next init replaces it.
     */
    private BoardMessagesView boardMessagesView;
    private SuppliersCategoriesView supplierCategoriesView;
    private PlusView plusView;

    /**
     * Null until the first updateMainContainer call, and again at each init, so the first
     * selection after it always attaches a view.
     */
    private MainViews currentDisplayedView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up the drawer, toolbar and
        // container in it.
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        // generateLateralDrawer must come before init. It installs the toolbar as the action bar
        // and fills the drawer, and init then selects drawer position 0 and sets the action bar
        // title.
        generateLateralDrawer();
        init();
        Log.i("AndroidInfo", "mainmenuactivity");

    }

    private void init() {
        // Stays "iconos" (metro layout) when the configuration lookup throws. "fotos" and any
        // other value, null included, use the grid layout.
        String categoriesViewType = "iconos";
        try{
            // Any exception from this lookup, including a null configuration that makes the getter
            // throw, leaves the default in place.
            categoriesViewType = DatabaseHelper.getInstance().getConfiguration().getTipoVistaCategorias();
        }
        catch(Exception ex){
            DebugLogger.logError(ex.getMessage());
        }



        if("iconos".equals(categoriesViewType)){ //metrovista
            servicesView = new HomeCategoriesMetroDesignView(this);

        }else if("fotos".equals(categoriesViewType)){ //grid
            servicesView =  new HomeCategoriesGridStyleView(this);
        }
        else{
            servicesView =  new HomeCategoriesGridStyleView(this);
        }
        // The other three views do not depend on the configuration.
        boardMessagesView = new BoardMessagesView(this);
        supplierCategoriesView = new SuppliersCategoriesView(this);
        plusView = new PlusView(this);

        // Forgets the shown section, so the new services view replaces the old one.
        currentDisplayedView = null;
        // Highlights the home item so the drawer matches the section shown, because
        // updateMainContainer never touches the drawer selection.
        drawerView.selectItem(MAIN_POSITION);
        updateMainContainer(MAIN_POSITION);
    }


    /**
     * Swaps the container to the section for a drawer position and sets the title. A position that
     * matches no constant, or that names the section already shown, changes nothing. For example,
     * with MESSAGES shown, position 2 is ignored, while position 0 attaches servicesView and
     * retitles the bar.
     */
    private void updateMainContainer(int chosenPosition){
        if(chosenPosition == MAIN_POSITION && currentDisplayedView != MainViews.SERVICES){
            // services
            replaceContentView(servicesView);
            currentDisplayedView = MainViews.SERVICES;

            try{
                // Titles the services section with the stored community name. A null name, or a
                // lookup that throws, as on a null configuration, falls back to the fixed title.
                Configuration config = DatabaseHelper.getInstance().getConfiguration();
                if(config.getCommunityName() != null)
                    getSupportActionBar().setTitle(config.getCommunityName());
                else
                    getSupportActionBar().setTitle("Tu Comunidad");
            } catch(Exception ex){
                getSupportActionBar().setTitle("Tu Comunidad");
            }
        }
        else if(chosenPosition == MESSAGES_POSITION && currentDisplayedView != MainViews.MESSAGES){
            // messages
            replaceContentView(boardMessagesView);
            currentDisplayedView = MainViews.MESSAGES;
            getSupportActionBar().setTitle(getString(R.string.messages));

        }
        else if(chosenPosition == SUPPLIERS_POSITION && currentDisplayedView != MainViews.SUPPLIERS){
            // suppliers
            replaceContentView(supplierCategoriesView);
            currentDisplayedView = MainViews.SUPPLIERS;
            getSupportActionBar().setTitle(getString(R.string.services));

        }
        else if(chosenPosition == PLUS_POSITION && currentDisplayedView != MainViews.PLUS){
            // plus
            replaceContentView(plusView);
            currentDisplayedView = MainViews.PLUS;
            getSupportActionBar().setTitle(getString(R.string.plus));
        }
    }


    private void replaceContentView(View view){
        // Clearing comes first because each section view is reused. A view still attached to a
        // parent cannot be added again, and removing every child also detaches the previous
        // section.
        mainContainer.removeAllViews();
        mainContainer.addView(view);

        // The new section fades in over 300 ms each time it is attached.
        CustomAnimations.applyAlphaAppearAnimation(view);
    }


    private void generateLateralDrawer(){
        // Stays empty when no configuration is stored; a stored configuration with a null name
        // passes null to the profile.
        String communityName = "";
        if(DatabaseHelper.getInstance().getConfiguration() != null)
            communityName = DatabaseHelper.getInstance().getConfiguration().getCommunityName();

        // Installs the toolbar as the support action bar; the getSupportActionBar calls below and
        // in updateMainContainer depend on this.
        setSupportActionBar(toolbar);

        // Stops the drawer's descendants from taking focus.
        drawerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        drawerView.setProfile(new DrawerProfile()
                .setAvatar(getResources().getDrawable(R.mipmap.ic_launcher))
                .setBackground(getResources().getDrawable(R.drawable.bg_building_drawer))
                .setName(communityName)
                .setDescription(getString(R.string.app_name))
        );

        // Items and dividers are added in the order the position constants expect, so inserting or
        // reordering an entry shifts the positions that updateMainContainer matches.
        drawerView.addItem(new DrawerItem()
                        .setTextPrimary(getString(R.string.home))
                        .setImage(getResources().getDrawable(R.drawable.ic_menu_categories))
        );
        drawerView.addDivider();
        drawerView.addItem(new DrawerItem()
                        .setTextPrimary(getString(R.string.messages))
                        .setImage(getResources().getDrawable(R.drawable.ic_menu_messages))
        );
        drawerView.addDivider();
        drawerView.addItem(new DrawerItem()
                        .setTextPrimary(getString(R.string.services))
                        .setImage(getResources().getDrawable(R.drawable.ic_menu_services))
        );
        drawerView.addDivider();
        drawerView.addItem(new DrawerItem()
                        .setTextPrimary(getString(R.string.plus))
                        .setImage(getResources().getDrawable(R.drawable.ic_menu_plus))
        );
        drawerView.addDivider();
        // Version text shown as the last entry; a click on it selects it in the drawer but matches
        // no section.
        drawerView.addItem(new DrawerItem()
                        .setTextPrimary("v2.5.2")
        );


        // Each time the drawer settles open or closed, the toggle re-prepares the options menu and
        // brings its indicator in line with the drawer state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerView, R.string.drawer_open,
                R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                drawerToggle.syncState();
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                drawerToggle.syncState();
            }
        };

        // Set the drawer toggle as the DrawerListener
        drawerView.setDrawerListener(drawerToggle);

        // Starts with the drawer closed, so the first screen shows the section content.
        drawerView.closeDrawer();

        drawerView.setOnItemClickListener(new DrawerItem.OnItemClickListener() {
            @Override
            public void onClick(DrawerItem drawerItem, int id, int position) {
                // Selects and closes before updating, so the highlight follows every click,
                // including a click on the section already shown, which updateMainContainer then
                // ignores.
                drawerView.selectItem(position);
                drawerView.closeDrawer();

                updateMainContainer(position);
            }
        });

        // Shows the home button that the drawer toggle drives; onOptionsItemSelected passes its
        // clicks to drawerToggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setShowHideAnimationEnabled(true);
        drawerToggle.syncState();
    }


    /**
     * Shows a progress dialog and synchronizes data. On success it dismisses the dialog, asks for
     * the latest version and rebuilds the sections; on failure it only dismisses the dialog and
     * logs.
     */
    private void onRefreshPressed(){

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();


        // The version dialog is only built here; it appears only when checkLastVersion reports
        // completion.
        final MaterialDialog.Builder dialogVersion = new MaterialDialog.Builder(this)
                .title(R.string.app_name)
                .content(R.string.new_version)
                .positiveText(R.string.download)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        try {
                            // Opens the store app through a market: URI. If no app handles it, the
                            // ActivityNotFoundException branch opens the same page over https
                            // instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jaltazo.t1.apps.soges")));
                        } catch (ActivityNotFoundException anfe) {//en caso de que no tenga instalado google play
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaltazo.t1.apps.soges")));
                        }

                    }

                });

          final SynchronizeManager synchronizeManager = new SynchronizerManagerImpl();

          synchronizeManager.startUpdatesSynchronization(new SynchronizeManager.SynchronizeManagerStatusListener() {
            @Override
            public void onSynchronizationComplete() {
                DebugLogger.logError("Updated OK");
                if(dialog!=null && dialog.isShowing())
                    dialog.dismiss();

                synchronizeManager.checkLastVersion("gTyYhnHQDP", new SynchronizeManager.SynchronizeManagerStatusListener() {
                    @Override
                    public void onSynchronizationComplete() {
                        DebugLogger.logError("onSynchronizationComplete OK");
                        dialogVersion.show();
                    }

                    @Override
                    public void onSynchronizationFailed(Throwable throwable) {
                        DebugLogger.logError("onSynchronizationFailed OK");
                    }
                });
                // Runs right after the version check starts, without waiting for it. It rebuilds
                // every section view so each reloads its data, and it shows the services section
                // again whatever was shown before.
                MainMenuActivity.this.init();

            }

            @Override
            public void onSynchronizationFailed(Throwable throwable) {
                // The dismissal goes through runOnUiThread, so the dialog is touched on the main
                // thread whatever thread delivers the failure.
                if(dialog!=null && dialog.isShowing())
                    MainMenuActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    });

                DebugLogger.logError("ERROR While updating: " + throwable.getMessage());
            }
        });

    }






    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Brings the toggle's indicator in line with the drawer state once creation has finished.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle update itself for the new configuration, such as after a rotation.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Refresh is checked first. Otherwise the toggle handles the home button by opening or
        // closing the drawer, and anything left goes to the superclass.
        if (item.getItemId() == R.id.action_refresh) {
            onRefreshPressed();
            result = true;
        }
        else if (drawerToggle.onOptionsItemSelected(item)) {
            result = true;
        }
        else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
