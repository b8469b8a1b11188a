/*
 * Shows a rate-this-app dialog once the app has been opened enough times, and turns the user's
 * choice into a store visit, a feedback email or a later reminder. tryShowRateApp checks the
 * stored preferences and the open counter, then show builds a new dialog and displays it. The
 * dialog's three buttons and its star bar both lead to onClick or rateNow, which update the same
 * preferences, so later calls to tryShowRateApp see the result. Each step also sends an analytics
 * event through the application's default tracker.
 */
package telvatra.education.karnmap.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import telvatra.education.karnmap.AnalyticsApplication;
import telvatra.education.karnmap.R;
import telvatra.education.karnmap.utils.Constants;
import telvatra.education.karnmap.utils.SharedPreferencesUtils;

public class RateAppDialog implements DialogInterface.OnClickListener
{
    /**
     * A rating at or above this opens the store; a non-zero rating below it opens the feedback
     * email instead.
     */
    private final static int MIN_STARS_TO_STORE = 4;
    /**
     * The dialog appears only when the open count, after it has been incremented, is greater than
     * this value.
     */
    private final static int MIN_APP_OPENED_TO_RATE_APP = 2;
    private final static String RATE_APP_DIALOG = "Rate app dialog";

    private final Context context;
    /**
     * Both fields stay null until build runs, so onClick and rateNow work only on a dialog that
     * show has created.
     */
    private AlertDialog alertDialog;
    private RatingBar ratingBar;

    public RateAppDialog(Context context) {
        this.context = context;
    }

    /**
     * Runs on every show, so each display gets a new dialog and RatingBar and logs a new screen
     * view.
     */
    private void build()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_rate_app, null);

        String dialogTitle = context.getString(R.string.rate_app_title);
        String notNowBtLabel = context.getString(R.string.rate_app_bt_not_now);
        String laterBtLabel = context.getString(R.string.rate_app_bt_later);
        String okBtLabel = context.getString(R.string.rate_app_bt_rate_now);

        alertDialog = builder.setTitle(dialogTitle)
                .setView(layoutView)
                .setNegativeButton(laterBtLabel, this)
                .setPositiveButton(okBtLabel, this)
                .setNeutralButton(notNowBtLabel, this)
                .create();

        ratingBar = (RatingBar) layoutView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Reaching 4 or 5 stars acts at once, without a button press. Lower ratings only
                // stay on the bar until a button is pressed. fromUser is not checked.
                if (rating >= MIN_STARS_TO_STORE) {
                    rateNow();
                    alertDialog.dismiss();
                }
            }
        });

        trackRateDialogScreenAccess();
    }

    private void trackRateDialogScreenAccess() {
        AnalyticsApplication application = (AnalyticsApplication) context.getApplicationContext();
        Tracker tracker = application.getDefaultTracker();
        tracker.setScreenName(RATE_APP_DIALOG);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Sends a non-interaction event in the rate category, so these events are kept separate from
     * user-engagement metrics.
     */
    public void trackAction(String action) {
        AnalyticsApplication application = (AnalyticsApplication) context.getApplicationContext();
        Tracker tracker = application.getDefaultTracker();

        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(Constants.TRACK_RATE_CATEGORY)
                .setAction(action)
                .setNonInteraction(true)
                .build()
        );
    }

    private void show()
    {
        build();
        alertDialog.show();
    }

    public void tryShowRateApp()
    {
        // Once the user has chosen "not now" or has rated, the preference blocks the dialog for
        // good, and the open counter is no longer advanced.
        if (!SharedPreferencesUtils.getShowRateAppAgain(context)) {
            Log.d("Rate App Dialog Utils", "not showing rate app cause never show again");
            return;
        }

        // The counter is incremented before it is read. For example, a stored count of 2 becomes
        // 3, which passes the check, so the dialog shows.
        SharedPreferencesUtils.updateNumOfAppOpened(context);
        int numOfAppOpened = SharedPreferencesUtils.getNumOfAppOpened(context);
        if (numOfAppOpened <= MIN_APP_OPENED_TO_RATE_APP){
            Log.d("Rate App Dialog Utils", "not showing rate app cause only opened: "+numOfAppOpened);
            return;
        }

        Log.d("Rate App Dialog Utils", "showing rate app");
        show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton)
    {
        // Only one of the three checks matches a given button. The dialog is hidden in every case
        // afterwards.
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            rateNow();
        }
        if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
            trackAction(Constants.TRACK_RATE_NEVER_ACTION);
            notShowAgain();
        }
        if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            showLater();
        }

        alertDialog.hide();
    }

    private void rateNow() {
        // With 0 stars, "rate now" still sends the user to the store. With 1 to 3 stars it sends
        // an email, and with 4 or 5 it opens the store.
        if(ratingBar.getRating() == 0){
            openMarket();
        }else {
            if (ratingBar.getRating() < MIN_STARS_TO_STORE) {
                sendEmail(ratingBar.getRating());
            } else {
                openMarket();
            }
        }
        // Any rating path turns the dialog off for good, whether it ended at the store or in the
        // email.
        notShowAgain();
    }

    private void showLater() {
        trackAction(Constants.TRACK_RATE_LATER_ACTION);
        // Resetting the counter makes tryShowRateApp wait for more opens before the dialog appears
        // again.
        SharedPreferencesUtils.resetNumOfAppOpened(context);
    }

    private void notShowAgain() {
        SharedPreferencesUtils.setNeverShowRateAppAgain(context);
    }

    private void openMarket(){
        trackAction(Constants.TRACK_RATE_GOOD_ACTION);
        String appPackageName = context.getPackageName();
        try {
            // Tries the market: URI first. If no app handles it, ActivityNotFoundException falls
            // back to the web page for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void sendEmail(float mark){
        trackAction(Constants.TRACK_RATE_BAD_ACTION);
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. The address comes
        // from the EXTRA_EMAIL array.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.KARN_MAP_MAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.rate_app_mail_subject) + " " + context.getString(R.string.app_name));
        // The cast drops any fractional part of the rating, so 2.5 is sent as 2.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.rate_app_mail_text, (int) mark));

        // When no email app is installed, a toast is shown instead of letting startActivity fail.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, context.getString(R.string.share_mail_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
