package telvatra.education.karnmap.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import telvatra.education.karnmap.AnalyticsApplication;
import telvatra.education.karnmap.activities.MainFragmentActivity;

/**
 * This is our parent class, the common public class for all the app fragments which defines the common stuff they have in common: logs, tracks, etc.
 */
public abstract class FragmentParent extends Fragment {

    /* Análisis */
    private Tracker mTracker;
    private static final String FRAGMENT_STATS = "FRAG: ";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself; attaching here as well would add it twice.
        return inflater.inflate(getInflateView(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: fillViews uses the view fields that attachViews stores. This sequence
        // runs on every onViewCreated call, so once per inflated view rather than once per
        // instance.
        attachViews(view, view.getContext());
        fillViews(view.getContext());
        configureToolBar();
        configureBanner();
    }

    /* Todos estos pueden ir orientados al análisis */
    @Override
    public void onPause() {
        Log.d("FragmentParent", "PAUSE: " + this.getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The screen hit is sent on every resume, not only the first. It needs the Application to
        // be an AnalyticsApplication, or the cast throws ClassCastException.
        trackScreenAccess();
        Log.d("FragmentParent", "RESUME: " + this.getClass().getSimpleName());
        super.onResume();
    }

    /**
     * Sends a screen view hit for this fragment to Analytics
     */
    protected void trackScreenAccess() {
        // Obtain the project tracker and log individual views
        mTracker = ((AnalyticsApplication) this.getMainActivity().getApplication()).getDefaultTracker();
        // Example: "FRAG: " plus "Karnauto menú" gives "FRAG: Karnauto menú".
        mTracker.setScreenName(FRAGMENT_STATS + getScreenNameForAnalytics());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onAttach(Activity activity) {
        Log.d("FragmentParent", "ATTACH: " + this.getClass().getSimpleName());
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        Log.d("FragmentParent", "DETACH: " + this.getClass().getSimpleName());
        super.onDetach();
    }

    /**
     * Provides the layout to be inflated for this fragment.
     * @return The layout resource ID for this fragment.
     */
    public abstract int getInflateView();
    /**
     * After loading the layout, this should take care of searching the views within it and storing them as instance data, so you can work with them thereafter.
     * @param v The inflated fragment view
     * @param context The view's context
     */
    public abstract void attachViews(View v, Context context);
    /**
     * Use this to fill your views with the data they usually need. It is called once per fragment creation.
     * @param context The view's context
     */
    public abstract void fillViews(Context context);
    /**
     * Call this in your implementation to provide the action bar with this screen's title and, optionally, the help key used by this screen.
     */
    public abstract void configureToolBar();
    /**
     * Call this in your implementation to either show or not the banner
     */
    public abstract void configureBanner();
    /**
     * It should return a friendly name for the current fragment, to be used in Analytics for stats
     * @return The screen name for Analytics
     */
    public abstract String getScreenNameForAnalytics();
    public MainFragmentActivity getMainActivity() {
        // The cast requires the host activity to be a MainFragmentActivity. It returns null while
        // the fragment is not attached, so calls made through it then throw NullPointerException.
        return (MainFragmentActivity) getActivity();
    }
}
