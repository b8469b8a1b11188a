/*
 * Hosts the app's single fragment container and side drawer, swapping screens in and out of it and
 * sometimes showing a full-screen interstitial ad on the way. onCreate seeds default variable
 * lists into shared preferences, loads a banner and an interstitial, puts the main screen in the
 * container when none was restored, then wires the toolbar and drawer. Fragments call back into
 * configureToolBar, configureBanner and the loadFragment overloads. The fields currentFragment,
 * mFirstBackStack and hasInfoCode are the state those calls share with the back stack and the
 * options menu. Drawer, share and ad events are reported to the analytics tracker.
 */
package telvatra.education.karnmap.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import telvatra.education.karnmap.AnalyticsApplication;
import telvatra.education.karnmap.R;
import telvatra.education.karnmap.dialog.RateAppDialog;
import telvatra.education.karnmap.fragments.FragmentAbout;
import telvatra.education.karnmap.fragments.FragmentContact;
import telvatra.education.karnmap.fragments.FragmentHelpList;
import telvatra.education.karnmap.fragments.FragmentHelpPosition;
import telvatra.education.karnmap.fragments.FragmentMain;
import telvatra.education.karnmap.fragments.FragmentParent;
import telvatra.education.karnmap.fragments.FragmentVariables;
import telvatra.education.karnmap.utils.Constants;
import telvatra.education.karnmap.utils.InterstitialUtils;
import telvatra.education.karnmap.utils.SharedPreferencesUtils;

/**
 * Clase principal de toda la aplicación.
 * Es la clase encargada de desplegar el panel izquierdo del menú y de cambiar los fragmentos.
 */
public class MainFragmentActivity extends AppCompatActivity{

    /**
     * Store page address appended after the share text in each of the four share intents.
     */
    private final static String URL_STORE = "https://play.google.com/store/apps/details?id=telvatra.education.karnmap&hl=es";

    /**
     * Added only to the interstitial request in requestNewInterstitial; the banner request in
     * initAds does not carry it.
     */
    private static final String TEST_DEVICE_MOTO_4G = "D7E01AA5C71E4725920730CA681816C7";

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private FrameLayout llLeftDrawer;
    private AdView mBottomBanner;

    //Lateral Menu
    private TextView textViewFirstHalf;
    private TextView textViewSecondHalf;

    private LinearLayout llVariables;
    private LinearLayout llHelp;
    private LinearLayout llAbout;
    private LinearLayout llContact;

    private LinearLayout llWhatsapp;
    private LinearLayout llTwitter;
    private LinearLayout llFacebook;
    private LinearLayout llMail;
    private RelativeLayout rlLateralMenu;

    /**
     * Animation selectors read by loadFragment; NONE still sets pop animations, so only the
     * forward transition is unanimated.
     */
    private static final int TRANSATION_ANIMATION_HORIZONTAL = 0;
    private static final int TRANSATION_ANIMATION_VERTICAL = 1;
    private static final int TRANSATION_ANIMATION_NONE = 2;

    /**
     * Set by configureToolBar and read by the options menu callbacks; NO_INFO_BUTTON hides both
     * menu items, and other values are either the help exit/tutorial codes or a help position.
     */
    private int hasInfoCode = -1;

    private static final int NO_INFO_BUTTON = -1;

    /**
     * Fragment last committed into R.id.flGen; while it is null the next load adds instead of
     * replacing and pushes nothing onto the back stack.
     */
    private FragmentParent currentFragment;

    /**
     * Kept in step with the drawer by the toggle's open and close callbacks.
     */
    private boolean isDrawerOpenned = false;
    /**
     * Each try method replaces its listener, so onAdClosed runs the action of whichever caller
     * showed the ad last.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Order matters: initViews must run before initAds (the banner view), and initToolbar must
     * install the action bar before initLateralMenu calls getSupportActionBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_main);
        // After a recreation the framework has restored the screens and their back stack.
        currentFragment = (FragmentParent) getFragmentManager().findFragmentById(R.id.flGen);

        initVariables();
        initViews();
        initAds();
        init();
        initToolbar();
        initLateralMenu();
    }

    /**
     * The banner gets a plain request; the interstitial is created once here and reloaded after
     * every close or failed attempt.
     */
    private void initAds(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mBottomBanner.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersticial_ad_unit_id));
        requestNewInterstitial();
    }

    /**
     * Called whenever the current ad was not ready or has just been dismissed, so a fresh ad is
     * loading for the next navigation.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(TEST_DEVICE_MOTO_4G)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Counts the screen, then picks one of three paths: ad not loaded starts the activity at once
     * and reloads; ad loaded and allowed shows it and defers startActivity to onAdClosed; ad
     * loaded but not allowed starts directly.
     */
    public void tryLaunchActivityOrIntersticial(final Intent intent){
        SharedPreferencesUtils.updateNumOfScreensLaunched(this);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                // Only the deferred path checks for a null intent.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });

        if(!mInterstitialAd.isLoaded()){
            Log.d("InterstitialUtils", "not showing interstitial cause is not loaded");
            startActivity(intent);
            requestNewInterstitial();
        } else if(InterstitialUtils.shouldShowFragmentInterstitial(this)){
            Log.d("InterstitialUtils", "showing interstitial");
            InterstitialUtils.interstitialShowed(this);
            trackInterstitialAccess();
            mInterstitialAd.show();
        } else {
            startActivity(intent);
        }
    }

    /**
     * Records the interstitial as a screen view under its own screen name, not as an event.
     */
    private void trackInterstitialAccess(){
        Tracker t = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        t.setScreenName(Constants.TRACK_INTERSTITIAL);
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Seeds the variable lists only when "numitems" is absent (read as "-1"). Three lists are
     * stored with list 1 selected; each list keeps a letter string "varsN" and a count "numvarN"
     * of how many trailing letters are in use, e.g. list 3 uses all 7 of "TUVWXYZ". All values are
     * strings, hence the parseInt.
     */
    private void initVariables() {
        SharedPreferences settings = getSharedPreferences("ListasVariables",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int numitems = Integer.parseInt(settings.getString("numitems", "-1"));
        if (numitems == -1) {
            editor.putString("numitems", "3");
            editor.putString("itemelegido", "1");
            editor.putString("numvar1", "4");
            editor.putString("vars1", "GFEDCBA");
            editor.putString("numvar2", "5");
            editor.putString("vars2", "GFEDCBA");
            editor.putString("numvar3", "7");
            editor.putString("vars3", "TUVWXYZ");
            editor.apply();

            // Shown only on that first run, after apply() has queued the write.
            Toast.makeText(this, getString(R.string.lista_variables_inicializada), Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawerLayout);
        llLeftDrawer = (FrameLayout)findViewById(R.id.llLeftDrawer);
        mBottomBanner = (AdView) findViewById(R.id.av_bottom_banner);
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);

        // Status bar colouring needs API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.notificatioBarBackground));
        }
    }

    private void initLateralMenu(){
        // Makes the toolbar's navigation icon clickable; the toggle below decides whether it acts
        // as the drawer button or as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar,
                R.string.drawer_open,
                R.string.drawer_close){

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpenned = false;
                trackAction(Constants.TRACK_MENU_CATEGORY, Constants.TRACK_MENU_CLOSE_ACTION);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpenned = true;
                updateVariablesSelected();
                trackAction(Constants.TRACK_MENU_CATEGORY, Constants.TRACK_MENU_OPEN_ACTION);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.actionBarBackground));

        // configureToolBar(..., false) disables the drawer indicator, which routes navigation
        // clicks here so the arrow behaves like back.
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Cuando detecto el backClick y el drawerToggle no esta activo llamo al onBackPressed
                if(!drawerToggle.isDrawerIndicatorEnabled())
                    onBackPressed();
            }
        });

        initLateralLayout();
    }

    /**
     * Binds the drawer rows to one shared listener, which tells them apart by view id.
     */
    private void initLateralLayout(){
        textViewFirstHalf = (TextView) findViewById(R.id.textViewFirstHalf);
        textViewSecondHalf = (TextView) findViewById(R.id.textViewSecondHalf);

        llVariables = (LinearLayout) findViewById(R.id.llVariables);
        llHelp = (LinearLayout) findViewById(R.id.llHelp);
        llAbout = (LinearLayout) findViewById(R.id.llAbout);
        llContact = (LinearLayout) findViewById(R.id.llContact);

        llWhatsapp = (LinearLayout) findViewById(R.id.llWhatsapp);
        llTwitter = (LinearLayout) findViewById(R.id.llTwitter);
        llFacebook = (LinearLayout) findViewById(R.id.llFacebook);
        llMail = (LinearLayout) findViewById(R.id.llMail);

        rlLateralMenu = (RelativeLayout) findViewById(R.id.rlLateralMenu);

        llVariables.setOnClickListener(lateralClickListener);
        llHelp.setOnClickListener(lateralClickListener);
        llAbout.setOnClickListener(lateralClickListener);
        llContact.setOnClickListener(lateralClickListener);

        llWhatsapp.setOnClickListener(lateralClickListener);
        llTwitter.setOnClickListener(lateralClickListener);
        llFacebook.setOnClickListener(lateralClickListener);
        llMail.setOnClickListener(lateralClickListener);

        // The container's id matches none of the listener's branches, so an unselected click on it
        // falls through with no action.
        rlLateralMenu.setOnClickListener(lateralClickListener);

        //Muestra las variables de la lista elegida
        updateVariablesSelected();
    }

    /**
     * Splits the selected list so the last numvars letters go to the second view, e.g. "GFEDCBA"
     * with 4 gives "GFE" and "DCBA", and list 3 gives "" and "TUVWXYZ". Requires numvars to be at
     * most the string length, or substring throws.
     */
    private void updateVariablesSelected(){
        SharedPreferences settings = getSharedPreferences("ListasVariables", Context.MODE_PRIVATE);

        int itemelegido = Integer.valueOf(settings.getString("itemelegido", "-1"));
        String vars = settings.getString("vars" + itemelegido, "GFEDCBA");
        int numvars = Integer.valueOf(settings.getString("numvar" + itemelegido, "4"));

        textViewFirstHalf.setText(vars.substring(0,vars.length()-numvars));
        textViewSecondHalf.setText(vars.substring(vars.length() - numvars, vars.length()));
    }

    /**
     * A view already in selected state only closes the drawer. Screen rows close the drawer and
     * replace the content with no forward animation, keeping the back stack. Share rows leave the
     * drawer open.
     */
    View.OnClickListener lateralClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(v.isSelected())
                drawerLayout.closeDrawer(llLeftDrawer);
            else{
                if(v.getId() == R.id.llVariables){
                    Log.d("MainFragmentActivity ", "llVariables");
                    drawerLayout.closeDrawer(llLeftDrawer);
                    loadFragment(FragmentVariables.newInstance(), false,  TRANSATION_ANIMATION_NONE);
                }else if(v.getId() == R.id.llHelp){
                    Log.d("MainFragmentActivity ", "llHelp");
                    drawerLayout.closeDrawer(llLeftDrawer);
                    loadFragment(FragmentHelpList.newInstance(), false, TRANSATION_ANIMATION_NONE);
                }else if(v.getId() == R.id.llAbout){
                    Log.d("MainFragmentActivity ", "llAbout");
                    drawerLayout.closeDrawer(llLeftDrawer);
                    loadFragment(FragmentAbout.newInstance(), false, TRANSATION_ANIMATION_NONE);
                }else if(v.getId() == R.id.llContact){
                    Log.d("MainFragmentActivity ", "llContact");
                    drawerLayout.closeDrawer(llLeftDrawer);
                    loadFragment(FragmentContact.newInstance(), false, TRANSATION_ANIMATION_NONE);
                }else if(v.getId() == R.id.llWhatsapp){
                    Log.d("MainFragmentActivity ", "Share app whatsapp");
                    shareAppWhatsapp();
                }else if(v.getId() == R.id.llTwitter){
                    Log.d("MainFragmentActivity ", "Share app twitter");
                    shareAppTwitter();
                }else if(v.getId() == R.id.llFacebook){
                    Log.d("MainFragmentActivity ", "Share app facebook");
                    shareAppFacebook();
                }else if(v.getId() == R.id.llMail){
                    Log.d("MainFragmentActivity ", "Share app mail");
                    shareAppMail();
                }
            }
        }
    };

    /**
     * ACTION_SENDTO with a "mailto:" URI limits handlers to email apps; resolveActivity avoids
     * ActivityNotFoundException, and the share is tracked only when an activity was started.
     */
    private void shareAppMail(){
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_mail_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + URL_STORE);

        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
            trackAction(Constants.TRACK_SHARE_CATEGORY, Constants.TRACK_SHARE_MAIL_ACTION);
        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.share_mail_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same pattern as the other shares: setPackage pins the intent to one app, so when that app is
     * not installed resolveActivity returns null and a toast explains it.
     */
    private void shareAppFacebook(){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + URL_STORE);
        sendIntent.setPackage("com.facebook.katana");

        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
            trackAction(Constants.TRACK_SHARE_CATEGORY, Constants.TRACK_SHARE_FACEBOOK_ACTION);
        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.share_facebook_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check-then-start flow, tracked under its own share action.
     */
    private void shareAppTwitter(){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + URL_STORE);
        sendIntent.setPackage("com.twitter.android");

        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
            trackAction(Constants.TRACK_SHARE_CATEGORY, Constants.TRACK_SHARE_TWITTER_ACTION);
        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.share_twitter_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same check-then-start flow, tracked under its own share action.
     */
    private void shareAppWhatsapp(){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " " + URL_STORE);
        sendIntent.setPackage("com.whatsapp");

        if (sendIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(sendIntent);
            trackAction(Constants.TRACK_SHARE_CATEGORY, Constants.TRACK_SHARE_WHATSAPP_ACTION);
        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.share_whatsapp_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The main screen is added only when nothing was restored, so a recreated activity keeps its
     * screens. The rate dialog check and the screen counter run on every creation, including
     * recreations.
     */
    private void init(){
        if(currentFragment == null)
            loadFragment(FragmentMain.newInstance());
        RateAppDialog rateAppDialog = new RateAppDialog(this);
        rateAppDialog.tryShowRateApp();

        InterstitialUtils.modifyNumOfScreensLaunched(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is forwarded the activity's lifecycle; the null check covers a view missing
        // from the layout.
        if(mBottomBanner != null)
            mBottomBanner.resume();
        Log.d("MainFragmentActivity", "RESUME: " + getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mBottomBanner != null)
            mBottomBanner.pause();
        Log.d("MainFragmentActivity", "PAUSE: " + getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mBottomBanner != null)
            mBottomBanner.destroy();
        Log.d("MainFragmentActivity", "DESTROY: " + getClass().getSimpleName());
    }

    /*----- CONFIGURE UI ------*/

    public void configureToolBar(String text, boolean showDrawer){
        // Shorthand that hides both options menu items.
        configureToolBar(text, showDrawer, NO_INFO_BUTTON);
    }

    /**
     * Disabling the indicator turns the navigation icon into a back arrow and locks the drawer
     * closed so it can't be swiped open. invalidateOptionsMenu makes onCreateOptionsMenu re-read
     * hasInfoCode.
     */
    public void configureToolBar(String text, boolean showDrawer, int showInfo){
        toolbar.setTitle(text);
        drawerToggle.setDrawerIndicatorEnabled(showDrawer);
        if(showDrawer){
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }else{
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        this.hasInfoCode = showInfo;
        invalidateOptionsMenu();
    }

    public void configureBanner(boolean needed){
        // GONE rather than INVISIBLE, so the content reclaims the banner's space.
        if(needed)
            mBottomBanner.setVisibility(View.VISIBLE);
        else
            mBottomBanner.setVisibility(View.GONE);
    }

    /*----- LOAD FRAGMENT ------*/

    public void loadFragment(FragmentParent newFragment) {
        // Horizontal transition, stack kept, no interstitial.
        loadFragment(newFragment, false, TRANSATION_ANIMATION_HORIZONTAL);
    }

    public void loadFragment(FragmentParent newFragment, boolean cleanStack) {
        // Unlike the one-argument form, this goes through the interstitial check before loading.
        tryLoadFragmentOrIntersticial(newFragment, cleanStack, TRANSATION_ANIMATION_HORIZONTAL);
    }

    /**
     * Simple name of the first entry pushed since the last clean, e.g. Main -> A -> B records
     * "FragmentMain"; popping it inclusively drops every entry pushed after it.
     */
    private String mFirstBackStack = null;
    /**
     * Counts the screen, optionally clears the stack, then adds the first fragment or replaces the
     * current one with the chosen animations, pushing the outgoing screen unless the stack was
     * cleared.
     */
    public void loadFragment(FragmentParent newFragment, boolean cleanStack, int animationType){

        SharedPreferencesUtils.updateNumOfScreensLaunched(this);

        FragmentManager fragmentManager = getFragmentManager();
        //Limpio la pila si asi me lo piden
        if(cleanStack){
            Log.d("MainFragmentActivity", "CLEANING STACK: "+getFragmentManager().getBackStackEntryCount());
            // popBackStack is asynchronous; the pops run before the transaction below because they
            // were queued first.
            fragmentManager.popBackStack(mFirstBackStack, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            mFirstBackStack = null;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();

        //Si no hay fragmentos cargados añado el primero
        if(currentFragment == null){
            for(int i = 0; i < fragmentManager.getBackStackEntryCount(); i++){
                Log.d("MainFragmentActivity", "CLEANING STACK en bucle: "+getFragmentManager().getBackStackEntryCount());
                fragmentManager.popBackStack();
            }
            Log.d("MainFragmentActivity", "ADDING LAYOUT: "+getFragmentManager().getBackStackEntryCount());
            ft.add(R.id.flGen, newFragment);
        }else{
            Log.d("MainFragmentActivity", "REPLACING LAYOUT: "+getFragmentManager().getBackStackEntryCount());
            if(animationType == TRANSATION_ANIMATION_HORIZONTAL)
                setCustomAnimation(this, ft, R.animator.slide_in, R.animator.slide_out,
                        R.animator.exit_in, R.animator.exit_out);
            else if(animationType == TRANSATION_ANIMATION_VERTICAL)
                setCustomAnimation(this, ft, R.animator.slide_in_vertical, R.animator.slide_out_vertical,
                        R.animator.exit_in_vertical, R.animator.exit_out_vertical);
            else
                MainFragmentActivity.setCustomAnimation(this, ft, 0, 0,
                        R.animator.exit_in, R.animator.exit_out);
            ft.replace(R.id.flGen, newFragment);

            //Si no es el primer fragment, añado el anterior a la pila de transacciones
            if(!cleanStack){
                // Entries are named after the outgoing fragment's simple class name, which is what
                // the clean step pops by.
                ft.addToBackStack(currentFragment.getClass().getSimpleName());
                if(mFirstBackStack == null)
                    mFirstBackStack = currentFragment.getClass().getSimpleName();
                Log.d("MainFragmentActivity", "NO CLEAN STACK: "+mFirstBackStack);
            }
        }

        ft.commit();
        // Updated right after commit(), even though the transaction itself runs later on the main
        // thread.
        currentFragment = newFragment;
    }

    /**
     * Unlike tryLaunchActivityOrIntersticial, the fragment is loaded right away in every case; a
     * shown ad simply covers it, and closing it only reloads the next ad.
     */
    public void tryLoadFragmentOrIntersticial(final FragmentParent newFragment, final boolean cleanStack, final int animationType){
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        if(!mInterstitialAd.isLoaded()) {
            Log.d("InterstitialUtils", "not showing interstitial cause is not loaded");
            requestNewInterstitial();
        }
        else if(InterstitialUtils.shouldShowFragmentInterstitial(this)) {
            Log.d("InterstitialUtils", "showing interstitial");
            InterstitialUtils.interstitialShowed(this);
            trackInterstitialAccess();
            mInterstitialAd.show();
        }

        loadFragment(newFragment, cleanStack, animationType);
    }

    /**
     * Skips the animations when battery saver is on. isPowerSaveMode exists from API 21, and the
     * version check short-circuits so older devices never call it.
     */
    public static void setCustomAnimation(Activity activity, FragmentTransaction ft, int enter, int exit, int popEnter, int popExit){
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !powerManager.isPowerSaveMode()) {
            ft.setCustomAnimations(enter, exit, popEnter, popExit);
        }
    }

    /**
     * Same power-saving rule, without pop animations.
     */
    public static void setCustomAnimation(Activity activity, FragmentTransaction ft, int enter, int exit){
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !powerManager.isPowerSaveMode()) {
            ft.setCustomAnimations(enter, exit);
        }
    }

    /*----- DRAWER CALLS ------*/

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // syncState after the drawer's restored state is applied, so the navigation icon matches
        // whether the drawer is open.
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle must see configuration changes to redraw its icon correctly.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /*----- MENU CALLS ------*/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_bar, menu);

        MenuItem info = menu.findItem(R.id.action_individual_info);
        MenuItem exit = menu.findItem(R.id.action_exit);
        if(hasInfoCode == NO_INFO_BUTTON){
            info.setVisible(false);
            exit.setVisible(false);
        }else if (hasInfoCode == FragmentHelpPosition.HELP_EXIT){
            info.setVisible(false);
            exit.setVisible(true);
        }else if (hasInfoCode == FragmentHelpPosition.HELP_TUTORIAL){
            info.setVisible(true);
            exit.setVisible(false);
        }else{
            info.setVisible(true);
            exit.setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item returns true after handling; the exit item goes back and then still falls
        // through to super.
        int id = item.getItemId();
        if(id == R.id.action_individual_info){
            if(hasInfoCode == FragmentHelpPosition.HELP_EXIT){
                onBackPressed();
            }else if(hasInfoCode == FragmentHelpPosition.HELP_TUTORIAL){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.info_tutorial_title));
                builder.setMessage(getString(R.string.ayuda_tutorial));
                builder.setCancelable(true);
                builder.setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }else{
                // Any code other than the two help constants is treated as a help position and
                // opened with a vertical transition onto the back stack.
                FragmentHelpPosition newFragment = FragmentHelpPosition.newInstance();
                newFragment.setPosition(hasInfoCode);
                newFragment.setIndividualHelp(true);
                loadFragment(newFragment, false, TRANSATION_ANIMATION_VERTICAL);
            }
            return true;
        }else if(id == R.id.action_exit){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /*----- ANALYTICS ------*/

    public void trackAction(String category, String action){
        // Sent as non-interaction events, so these hits do not count as user engagement in session
        // metrics.
        Tracker mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setNonInteraction(true)
                .build());
    }
}
