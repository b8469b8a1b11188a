/*
 * Shows the installed package's version name on an about screen and tells the main activity which
 * title, banner setting, analytics name and layout to use. fillViews writes into the TextView that
 * attachViews looked up, so it relies on attachViews having run first.
 */
package telvatra.education.karnmap.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import telvatra.education.karnmap.R;

/**
 * Pantalla "Acerca de": nombre y versión de la aplicación.
 */
public class FragmentAbout extends FragmentParent {

    private static final String SCREEN_NAME = "About";

    private TextView tvVersion;

    public static FragmentAbout newInstance() {
        return new FragmentAbout();
    }

    @Override
    public void attachViews(View v, Context context) {
        tvVersion = v.findViewById(R.id.tvVersion);
    }

    @Override
    public void fillViews(Context context) {
        try {
            // Flags 0 ask the package manager only for the basic package data, which already
            // includes versionName.
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            tvVersion.setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText("");
        }
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.about), false);
    }

    @Override
    public void configureBanner() {
        // This screen passes true, where the translator screens pass false.
        getMainActivity().configureBanner(true);
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }

    @Override
    public int getInflateView() {
        return R.layout.frag_about;
    }
}
