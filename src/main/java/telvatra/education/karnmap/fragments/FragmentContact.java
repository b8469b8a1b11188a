/*
 * Contact screen whose three text links open an email draft, a social profile in its native app or
 * in the browser, or a page in its app or on the web. attachViews finds the views and fillViews
 * then wires them to one shared click listener, so attachViews must run first. The listener picks
 * the action by view id, and each action builds an intent through the host activity returned by
 * getMainActivity. Analytics is sent through that activity's trackAction under the contact
 * category.
 */
package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import telvatra.education.karnmap.R;
import telvatra.education.karnmap.utils.Constants;

public class FragmentContact extends FragmentParent
{
    private static final String SCREEN_NAME = "Contact";
    private TextView tvMailMail;
    private TextView tvTwitterTwitter;
    private TextView tvFacebookFacebook;

    /**
     * A single listener serves all three links and tells them apart by view id. Views with any
     * other id are ignored.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tvMailMail:
                    sendEmail();
                    break;
                case R.id.tvTwitterTwitter:
                    openTwitter();
                    break;
                case R.id.tvFacebookFacebook:
                    openFacebook();
                    break;

            }
        }
    };


    public static FragmentContact newInstance() {
        return new FragmentContact();
    }


    @Override
    public void attachViews(View view, Context context) {
        tvMailMail = (TextView) view.findViewById(R.id.tvMailMail);
        tvTwitterTwitter = (TextView) view.findViewById(R.id.tvTwitterTwitter);
        tvFacebookFacebook = (TextView) view.findViewById(R.id.tvFacebookFacebook);
    }

    @Override
    public void fillViews(Context context) {
        tvMailMail.setOnClickListener(clickListener);
        tvTwitterTwitter.setOnClickListener(clickListener);
        tvFacebookFacebook.setOnClickListener(clickListener);
    }

    private void sendEmail(){
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        // Sends to the app's contact address with the app name as the subject and an empty body.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.KARN_MAP_MAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, getMainActivity().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "");

        // The mail event is tracked only when an email app exists and has been started. Otherwise
        // the user sees a toast.
        if (intent.resolveActivity(getMainActivity().getPackageManager()) != null) {
            getMainActivity().startActivity(intent);
            getMainActivity().trackAction(Constants.TRACK_CONTACT_CATEGORY, Constants.TRACK_CONTACT_MAIL_ACTION);
        } else {
            Toast.makeText(getMainActivity(), getMainActivity().getString(R.string.share_mail_not_found), Toast.LENGTH_SHORT).show();
        }
    }
    private void openTwitter(){
        Intent intent;
        try {
            // getPackageInfo throws when the package is not installed, so the catch switches to
            // the web profile URL.
            getMainActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1234567890"));
            // NEW_TASK is added only on the native-app path.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/exampleapp"));
        }
        // Both the app URI and the web URI are checked against the package manager before
        // starting, and tracking happens only on success.
        if (intent.resolveActivity(getMainActivity().getPackageManager()) != null) {
            startActivity(intent);
            getMainActivity().trackAction(Constants.TRACK_CONTACT_CATEGORY, Constants.TRACK_CONTACT_TWITTER_ACTION);
        } else {
            Toast.makeText(getMainActivity().getApplicationContext(), getString(R.string.share_twitter_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    private void openFacebook(){
        Intent intent;
        // The web page is the default. It is replaced only when the app package is both found and
        // enabled.
        Uri uri = Uri.parse("https://www.facebook.com/Example-Page-1000000000000000/");
        try {
            ApplicationInfo applicationInfo = getMainActivity().getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if(applicationInfo.enabled){
                uri = Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/Example-Page-1000000000000000/");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        intent = new Intent(Intent.ACTION_VIEW, uri);
        // The event is tracked before the activity starts, whichever URI was chosen.
        getMainActivity().trackAction(Constants.TRACK_CONTACT_CATEGORY, Constants.TRACK_CONTACT_FACEBOOK_ACTION);
        startActivity(intent);

    }
    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.contact), false);
    }

    @Override
    public void configureBanner() {
        // Shows the banner on this screen. The converter screen passes false.
        getMainActivity().configureBanner(true);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.d("FragmentContact","RESUME: "+this.getClass().getSimpleName());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.d("FragmentContact","PAUSE: "+this.getClass().getSimpleName());
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Log.d("FragmentContact","ATTACH: "+this.getClass().getSimpleName());
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Log.d("FragmentContact","DETACH: "+this.getClass().getSimpleName());
    }

    @Override
    public int getInflateView() {
        return R.layout.frag_contact;

    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }

}
