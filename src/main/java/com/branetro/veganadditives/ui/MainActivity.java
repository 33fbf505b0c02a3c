package com.branetro.veganadditives.ui;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.branetro.veganadditives.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.branetro.veganadditives.ads.adapter.AdAdapter;
import com.branetro.veganadditives.db.AdditivesDatabase;
import com.branetro.veganadditives.util.FeedbackDialog;
import com.branetro.veganadditives.util.IabBroadcastReceiver;
import com.branetro.veganadditives.util.IabHelper;
import com.branetro.veganadditives.util.Purchase;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * Screen with the additive list. It also starts billing, ads, the drawer and the feedback dialog,
 * and gets purchase broadcasts through receiveBroadcast.
 */
public class MainActivity extends AppCompatActivity implements IabBroadcastReceiver.IabBroadcastListener {
    InterstitialAd interstitialAd;
    // IAP: Is the Google Play Billing service available on this device?
    boolean iabSupported = true;
    // IAP: The helper object
    IabHelper iabHelper;
    // IAP: Provides purchase notification while this app is running
    IabBroadcastReceiver purchaseReceiver;
    private Drawer drawer = null;
    private SearchView searchView;
    private int adCounter;
    private SharedPreferences counterPrefs;
    private String[] supportEmails = {"support@mail.example"};
    private String emailSubject = "Vegan Additives";
    private String emailText = "";
    private boolean useNumericKeyboard;
    Cursor cursor;
    AdditivesAdapter listAdapter;
    private AdAdapter adapter;
    /**
     * Each reader checks this only when it runs. setupList chooses the list adapter once, so
     * changing this afterwards does not swap the adapter.
     */
    boolean adsDisabled = false; // set to true if ads get hidden
    AdditivesDatabase database;


    // IAP: Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryQueryListener(this);
    // Listener that's called when we finish a purchase
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

    /**
     * Setup finishes in a callback. On failure the callback loads the list itself, so the list
     * does not wait on billing that cannot start.
     */
    private void setupBilling() {
        String base64EncodedPublicKey = this.getString(2131624023);

        // IAP: Initialize the helper object
        Log.d("IAP", "Creating IAB helper.");
        iabHelper = new IabHelper(this, base64EncodedPublicKey);
        iabHelper.enableDebugLogging(true);

        // IAP: Start setup. Sets up the billing service.
        Log.d("IAP", "Starting setup.");
        iabHelper.startSetup(result -> {
                Log.d("IAP", "Setup finished.");

                if (!result.isSuccess()) {
                    // IAP: Oh noes, there was a problem.
                    showError("Problem setting up in-app billing: " + result);
                    // A null helper is what onActivityResult and onDestroy test for, so both skip
                    // billing from here on.
                    iabHelper = null;
                    iabSupported = false;
                    setupList();
                    refreshOptionsMenu();
                    Log.d("IAP", "IAB not successful, loading list without IAB");
                    return;
                }

                // At this point, we know that the billing service has been set up successfully.
                // IAP: We're ready to begin queryInventory to gain on-device purchases.
                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // IAP: BroadcastReceiver to monitor purchase status
                purchaseReceiver = new IabBroadcastReceiver(MainActivity.this);
                // Registered only after setup succeeds. onDestroy unregisters only a non-null
                // receiver, which matches this.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(purchaseReceiver, broadcastFilter);

                Log.d("IAP", "Setup successful. Querying inventory.");
                try {
                    // IAP: query all previous purchases to see what it is they have paid for
                    iabHelper.queryInventoryAsync(inventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    showError("Error querying inventory. Another async operation in progress.");
                }
        });
    }

    // Loads list of additives
    final void setupList() {
        // gets the user's preference for search keyboard
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Applied in onCreateOptionsMenu, so it takes effect only when the menu is next created.
        useNumericKeyboard = settings.getBoolean("keyboard_switch", false);


        ListView lv = (ListView) findViewById(2131230876);

        database = new AdditivesDatabase(this);
        listAdapter = new AdditivesAdapter(this, database.getCursor(), 0);

        // If Ads set up. Otherwise just load the list of additives
        if (!adsDisabled) {
            // Setups ads
            MobileAds.initialize(getApplicationContext(), getString(2131623975));

            // Loads interstitial ad
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(2131625641));
            interstitialAd.setAdListener(new InterstitialListener(this));
            AdRequest adIntReq = new AdRequest.Builder().build();
            interstitialAd.loadAd(adIntReq);

            // Loads Banner ad
            AdAdapter.Builder ab = AdAdapter.builder(this);
            // The first banner goes at position 10, then one every 7 rows, with at most 15 banners
            // in all.
            ab.setFirstAdPosition(10);
            ab.setRepeatInterval(7);
            ab.setMaxAds(15);
            ab.setWrappedAdapter(listAdapter);
            ab.setAdSize(AdSize.SMART_BANNER);
            ab.setAdListener(new BannerAdListener(this));
            adapter = ab.build();

            // sets the adapter
            lv.setAdapter(adapter);
        } else {
            // sets the adapter
            lv.setAdapter(listAdapter);
        }

        final MainActivity activity = this;
        // Loads detail view on clicking circle view
        lv.setOnItemClickListener((AdapterView<?> parent, View view,
                                   int position, long id) -> {

            Intent intent = new Intent(activity, MainListDetail.class);

            // The cast expects the clicked item to be a cursor row. The column names below must
            // match the database cursor.
            Cursor cursor = (Cursor) parent.getItemAtPosition(position);

            // Every field is passed as a String extra. MainListDetail reads these same keys.
            intent.putExtra("Code", cursor.getString(cursor.getColumnIndex("Code")));
            intent.putExtra("Name", cursor.getString(cursor.getColumnIndex("Name")));
            intent.putExtra("Type", cursor.getString(cursor.getColumnIndex("Type")));
            intent.putExtra("Description", cursor.getString(cursor.getColumnIndex("Description")));
            intent.putExtra("CatID", cursor.getString(cursor.getColumnIndex("CatID")));
            intent.putExtra("Animal", cursor.getString(cursor.getColumnIndex("Animal")));
            startActivityForResult(intent, 512); // 512 used on seeing which ad should be shown
        });
    }

    /**
     * The counter is stored in preferences, so it carries across launches. Every third call tries
     * to show the interstitial and resets to 0. For example, a stored 2 becomes 3, an ad is
     * attempted, and 0 is stored.
     */
    public void maybeShowAd() {
        /* The 'Counter' keeps track of actions where ads could be shown.
        * Everytime an action for showing an ad is fired 'counter' increases*/
        adCounter = counterPrefs.getInt("adCounterPrefs", adCounter); //retrieve the last value of 'counter' saved, the current value if not yet saved
        adCounter++; // then increase the counter by one

        // shows the ad if the counter hit on certain numbers
        if (adCounter % 3 == 0) {
            // Shows the ad if ready
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
            // The reset happens even when no ad was loaded, so a missed ad is not retried on the
            // next call.
            adCounter = 0; // then reset.
        }

        // save the the number value of 'counter'
        SharedPreferences.Editor counterEditor = counterPrefs.edit();
        counterEditor.putInt("adCounterPrefs", adCounter);
        // apply updates the in-memory preferences at once, so the next getInt sees the new value
        // before the disk write ends.
        counterEditor.apply();
    }

    // IAP: Enables user to purchase add free
    public void purchaseRemoveAds() {
        Log.d("IAP", "Upgrade button clicked; launching purchase flow for upgrade.");
        try {
            // 10001 is the request code that comes back through onActivityResult to
            // handleActivityResult. The empty string is the extra payload argument.
            iabHelper.launchPurchaseFlow(this, "removeads", 10001, purchaseListener, "");
        } catch (IabHelper.IabAsyncInProgressException e) {
            showError("Error launching purchase flow. Another async operation in progress.");
        }
    }

    public void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.d("IAP", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling; without billing, handle it here
        if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("IAP", "onActivityResult handled by IABUtil.");
        }

        // 530 is the request code used to open settings. Recreating the activity applies a theme
        // chosen there.
        if (requestCode == 530) {
            recreate();
        }

        // shows an ad when some item in list is clicked on (except ones on the drawer.)
        if (requestCode == 512) {
            if(!adsDisabled) {
                maybeShowAd();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // closes the drawer if it's opened when the back button of a device is tapped.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // retrieves the last used theme and sets it
        SharedPreferences themeSharedPref = getSharedPreferences("com.branetro.themepref", Context.MODE_PRIVATE);
        String newTheme = themeSharedPref.getString("com.branetro.savedtheme", "com.branetro.lighttheme");
        if(newTheme.equals("com.branetro.lighttheme")) {
            setTheme(2131689483);
        } else {
            setTheme(2131689482);
        }

        super.onCreate(savedInstanceState);
        setContentView(2131427357);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // sets up In-App Billing
        setupBilling();
        // gets counter for number of views on items in list.
        counterPrefs = getSharedPreferences("adCounterPrefs", adCounter);


        // sets up the hamburger menu
        DrawerBuilder drawerBuilder = new DrawerBuilder();

        drawerBuilder.withActivity(this);
        drawerBuilder.withRootView(2131230826);
        drawerBuilder.withActionBarDrawerToggleAnimated(true);
        drawerBuilder.withDisplayBelowStatusBar(false);
        drawerBuilder.withTranslucentStatusBar(true);
        drawerBuilder.withToolbar(toolbar);

        // adds to hamburger menu
        drawerBuilder.addDrawerItems(
                new PrimaryDrawerItem().withIdentifier(1L).withName(2131624016).withIcon(GoogleMaterial.Icon.gmd_home),
                new DividerDrawerItem(),
                new PrimaryDrawerItem().withIdentifier(2L).withName(2131624022).withIcon(GoogleMaterial.Icon.gmd_share).withSelectable(false),
                new PrimaryDrawerItem().withIdentifier(3L).withName(2131624019).withIcon(FontAwesome.Icon.faw_smile_o).withSelectable(false),
                (new PrimaryDrawerItem()).withIdentifier(4L).withName(2131624014).withIcon(GoogleMaterial.Icon.gmd_mail_outline).withSelectable(false),
                new DividerDrawerItem(),
                (new PrimaryDrawerItem()).withIdentifier(5L).withName(2131624021).withIcon(GoogleMaterial.Icon.gmd_settings).withSelectable(false),
                new PrimaryDrawerItem().withIdentifier(6L).withName(2131624020).withIcon(GoogleMaterial.Icon.gmd_block).withSelectable(false)
        );

        final MainActivity activity = this;
        // sets up onclick for hamburger menu items
        drawerBuilder.withOnDrawerItemClickListener((view, i, clickedItem) -> {
            if (clickedItem != null) {
                // goes to main page
                if (clickedItem.getIdentifier() == 1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);

                    // share app
                } else if (clickedItem.getIdentifier() == 2) {
                    String shareBodyText = "Download it now on Google Play: https://play.google.com/store/apps/details?id=com.branetro.veganadditives";
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Vegan Additives");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                    startActivity(Intent.createChooser(shareIntent, "Share via"));

                    // leave review
                } else if (clickedItem.getIdentifier() == 3) {
                    FeedbackDialog.Builder fBuilder = new FeedbackDialog.Builder(activity);
                    fBuilder.setRating(4.0F);
                    fBuilder.setTitle(2131034577);
                    String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    fBuilder.setUrl(url);
                    fBuilder.setEmailListener(emailText -> sendEmail(supportEmails, emailSubject, emailText));
                    FeedbackDialog fd = fBuilder.build();
                    fd.show();

                    // email developer
                } else if (clickedItem.getIdentifier() == 4) {
                    sendEmail(supportEmails, emailSubject, emailText);

                    // open settings
                } else if (clickedItem.getIdentifier() == 5) {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    // Opened with request code 530 so that onActivityResult recreates this
                    // activity when settings close.
                    if (drawer != null && drawer.isDrawerOpen()) {
                        drawer.closeDrawer();
                    }
                    startActivityForResult(intent, 530);

                    // remove ads IAP
                } else if (clickedItem.getIdentifier() == 6) {
                    purchaseRemoveAds();
                }
            }
            return false;
        });
        drawer = drawerBuilder.build();

        // disables ad free option if purchased already or it IAB is not supported
        if (adsDisabled || !iabSupported) {
            drawer.removeItem(6L);
        }

        // Sets up feedback dialog
        FeedbackDialog.Builder builder = new FeedbackDialog.Builder(this);
        builder.setRating(4.0F);
        builder.setLimit(7);

        //set email listener
        builder.setEmailListener(emailText -> sendEmail(supportEmails, emailSubject, emailText));
        FeedbackDialog dialog = builder.build();
        dialog.show(); // shows the feedback dialog when the activity is created
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131492864, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(2131230975);
        searchView = (SearchView) searchItem.getActionView();
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        // toggles between default and always numeric search keyboard
        if (useNumericKeyboard) {
            // useNumericKeyboard is false until setupList has run, so a menu created earlier gets
            // the text keyboard.
            searchView.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(!adsDisabled) {
            if (adapter != null) {
                adapter.destroy();
            }
        }

        // closes the list's cursor and the database opened by setupList
        if (listAdapter != null) {
            listAdapter.changeCursor(null);
        }
        if (database != null) {
            database.close();
        }

        // Set only after billing setup succeeded, so this check covers the failure path.
        if (purchaseReceiver != null) {
            unregisterReceiver(purchaseReceiver);
        }

        // IAP: dispose of helper object, so it can be created again
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Relies on the options menu already existing, because searchView is assigned only in
        // onCreateOptionsMenu.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            searchView.setQuery(String.valueOf(query), false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!adsDisabled) {
            // pause ad if it is visible
            if (adapter != null) {
                adapter.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!adsDisabled) {
            // Resume ad if it had been paused earlier
            if (adapter != null) {
                adapter.resume();
            }
        }
    }

    // IAP: check for purchases
    @Override
    public void receiveBroadcast() {
        Log.d("IAP", "Received broadcast notification. Querying inventory.");
        try {
            // The receiver is registered only after setup succeeds, and onDestroy unregisters it
            // before clearing the helper. So iabHelper is expected to be set here.
            iabHelper.queryInventoryAsync(inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            showError("Error querying inventory. Another async operation in progress.");
        }
    }

    void showError(String message) {
        Log.e("IAP", "**** Vegan Additives Error: " + message);
        showAlert("Error: " + message);
    }

    // IAP: handles purchase
    boolean handlePurchase(Purchase p) {
        boolean result;
        p.consume();
        result = true;

        return result;
    }

    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        // A null listener on the neutral button just dismisses the dialog.
        bld.setNeutralButton("OK", null);
        Log.d("IAP", "Showing alert dialog: " + message);
        bld.create().show();
    }

    // Opens an email app addressed to the developer
    public void sendEmail(String[] emails, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, emails);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        // checks  email app is available
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
