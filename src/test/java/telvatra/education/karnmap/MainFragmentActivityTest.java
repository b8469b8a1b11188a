/*
 * Checks the main activity's screens, side drawer, share and contact intents, rate dialog, ads and
 * analytics through the AppTest helpers acting on `main`. Each test starts the app, acts through
 * clicks, toolbar menu items or by opening the drawer, and then checks the fragment shown, the
 * toolbar title, the last toast, the next started intent, the preferences or the log tags. The
 * rate dialog and the interstitial both depend on counters kept in preferences across starts and
 * screen changes. So a test that calls start several times depends on the earlier calls having
 * counted. Ads and analytics are observed only through the "InterstitialAd" and "Tracker" log
 * tags.
 */
package telvatra.education.karnmap;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import telvatra.education.karnmap.fragments.FragmentAbout;
import telvatra.education.karnmap.fragments.FragmentContact;
import telvatra.education.karnmap.fragments.FragmentConversor;
import telvatra.education.karnmap.fragments.FragmentHelpList;
import telvatra.education.karnmap.fragments.FragmentHelpPosition;
import telvatra.education.karnmap.fragments.FragmentMain;
import telvatra.education.karnmap.fragments.FragmentTranslatorVars;
import telvatra.education.karnmap.fragments.FragmentTutorial;
import telvatra.education.karnmap.fragments.FragmentVariables;
import telvatra.education.karnmap.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4 and 18-24: the start, side menu, shares, tutorial, help, about, contact, rate, ads, analytics. */
public class MainFragmentActivityTest extends AppTest {

    @Test
    public void firstStartSeedsThreeListsAndShowsTheMainMenu() {
        start();
        // The toast only shows on the first start, when the three default variable lists are
        // written.
        assertEquals(string(R.string.lista_variables_inicializada), toast());
        assertTrue(screen() instanceof FragmentMain);
        assertEquals("KarnMap", main.getSupportActionBar().getTitle());
        // The list count is stored as a string, so it is compared with "3" rather than 3.
        assertEquals("3", main.getSharedPreferences("ListasVariables", Context.MODE_PRIVATE).getString("numitems", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.av_bottom_banner).getVisibility());
    }

    @Test
    public void sideMenuShowsTheChosenLettersAndOpensItsScreens() {
        start();
        assertEquals("GFE", screenText(R.id.textViewFirstHalf));
        assertEquals("DCBA", screenText(R.id.textViewSecondHalf));
        // The chosen list is written to preferences before the drawer opens, and the drawer texts
        // are checked only after that open.
        main.getSharedPreferences("ListasVariables", Context.MODE_PRIVATE).edit().putString("itemelegido", "3").commit();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        idle();
        // List 3's seven letters all appear in the second half, leaving the first half empty.
        assertEquals("", screenText(R.id.textViewFirstHalf));
        assertEquals("TUVWXYZ", screenText(R.id.textViewSecondHalf));

        click(R.id.llVariables);
        assertTrue(screen() instanceof FragmentVariables);
        click(R.id.llHelp);
        assertTrue(screen() instanceof FragmentHelpList);
        click(R.id.llAbout);
        assertTrue(screen() instanceof FragmentAbout);
        assertEquals("Version 1.0", screenText(R.id.tvVersion));
        click(R.id.llContact);
        assertTrue(screen() instanceof FragmentContact);
    }

    @Test
    public void recreatedActivityKeepsItsScreenAndBackStack() {
        start();
        click(R.id.llVariables);
        // `main` is replaced so that later helper calls act on the recreated instance and not the
        // destroyed one.
        main = app.recreate().get();
        idle();
        assertTrue(screen() instanceof FragmentVariables);
        // Exactly one child in the container shows that recreation did not add a second copy of
        // the fragment.
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.flGen)).getChildCount());
        back();
        assertTrue(screen() instanceof FragmentMain);
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.flGen)).getChildCount());
    }

    @Test
    public void shareStartsTheAppOrSaysItIsMissing() {
        start();
        click(R.id.llWhatsapp);
        // With no WhatsApp activity installed, the share shows a toast and starts nothing.
        assertEquals(string(R.string.share_whatsapp_not_found), toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // Registers an activity that accepts SENDTO with a mailto scheme, so the mail share has
        // somewhere to resolve and is not refused as missing.
        pm.addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        pm.addIntentFilterForActivity(mail, filter);
        click(R.id.llMail);
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(string(R.string.share_text)));
    }

    @Test
    public void tutorialShowsItsPagesAndItsInfoDialog() {
        start();
        click(R.id.rlButtonTutorial);
        assertTrue(screen() instanceof FragmentTutorial);
        Gallery gallery = main.findViewById(R.id.my_gallery);
        assertEquals(25, gallery.getAdapter().getCount());
        // Position 24 is the last of the 25 pages; a non-null drawable shows the final page still
        // has an image.
        ImageView page = (ImageView) gallery.getAdapter().getView(24, null, gallery);
        assertTrue(page.getDrawable() != null);

        shadowOf(main).clickMenuItem(R.id.action_individual_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.ayuda_tutorial), shadowOf(dialog).getMessage());
    }

    @Test
    public void helpListsSixTopicsAndOpensEach() {
        start();
        click(R.id.llHelp);
        ListView topics = main.findViewById(R.id.ListView1);
        assertEquals(6, topics.getAdapter().getCount());
        // The help key constant doubles as the topic's list position.
        shadowOf(topics).performItemClick(FragmentHelpPosition.HELP_CONVERSOR_KEY);
        idle();
        assertTrue(screen() instanceof FragmentHelpPosition);
        assertEquals(string(R.string.ayuda_conversor), main.getSupportActionBar().getTitle());
        assertEquals(1, ((android.view.ViewGroup) main.findViewById(R.id.flContainer)).getChildCount());
    }

    @Test
    public void infoButtonOpensTheScreensOwnHelpWithAnExit() {
        start();
        click(R.id.rlButtonConverter);
        shadowOf(main).clickMenuItem(R.id.action_individual_info);
        idle();
        assertTrue(screen() instanceof FragmentHelpPosition);
        assertEquals(string(R.string.ayuda_conversor), main.getSupportActionBar().getTitle());
        // The toolbar menu is checked only after 100 ms of main looper time, so work posted with a
        // delay has run before the visibility asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_exit).isVisible());
        assertFalse(menu.findItem(R.id.action_individual_info).isVisible());
        back();
        // Back leaves the help screen and returns to the converter it was opened from.
        assertTrue(screen() instanceof FragmentConversor);
    }

    @Test
    public void contactOpensFacebookAndSaysWhenMailIsMissing() {
        start();
        click(R.id.llContact);
        // No mail app is registered in this test, so the mail link falls back to the toast.
        click(R.id.tvMailMail);
        assertEquals(string(R.string.share_mail_not_found), toast());
        click(R.id.tvFacebookFacebook);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().startsWith("https://www.facebook.com/"));
    }

    @Test
    public void rateDialogShowsOnTheThirdStartAndSendsGoodMarksToTheStore() {
        start();
        start();
        // Two starts are not enough for the dialog; the third start shows it.
        assertNull(ShadowDialog.getLatestDialog());
        start();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=telvatra.education.karnmap", store.getDataString());
        assertFalse(SharedPreferencesUtils.getShowRateAppAgain(main));
    }

    @Test
    public void rateDialogSendsPoorMarksToAMail() {
        start();
        start();
        start();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        // A low mark needs the positive button. Because no mail app is registered, it ends with
        // the not-found toast, yet it still turns the dialog off.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(string(R.string.share_mail_not_found), toast());
        assertFalse(SharedPreferencesUtils.getShowRateAppAgain(main));
    }

    @Test
    public void interstitialShowsFromTheFourthScreenAndTheBannerFollowsTheScreen() {
        start();
        click(R.id.rlButtonTranslator);
        assertTrue(screen() instanceof FragmentTranslatorVars);
        // The banner is hidden on the translator screen and shown again on return to the main
        // menu.
        assertEquals(View.GONE, main.findViewById(R.id.av_bottom_banner).getVisibility());
        // No interstitial is logged on these early screens.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        back();
        assertEquals(View.VISIBLE, main.findViewById(R.id.av_bottom_banner).getVisibility());
        click(R.id.rlButtonKarnauto);
        click(R.id.rlButtonKarnauto3v);
        // The interstitial is logged once when the game is chosen, and the screen counter is reset
        // to zero.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertEquals(0, SharedPreferencesUtils.getNumOfScreensLaunched(main));
        // The game starts once the interstitial closes.
        assertEquals(TresVariables.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trackerReceivesScreensAndEvents() {
        start();
        click(R.id.llWhatsapp);
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        idle();
        String hits = ShadowLog.getLogsForTag("Tracker").toString();
        // Screen hits and drawer events are both found in the Tracker log text.
        assertTrue(hits, hits.contains("screen=FRAG: Pantalla principal"));
        assertTrue(hits, hits.contains("action=MenuLateral abrir"));
    }
}
