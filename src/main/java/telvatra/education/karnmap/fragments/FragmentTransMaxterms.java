/*
 * Reuses the minterm translator for a product of maxterms. The listed rows are marked '0' and
 * every other row '1', the entry is shown with the ΠM sign, and the text is saved under its own
 * key, so each screen keeps its own input.
 */
package telvatra.education.karnmap.fragments;

import telvatra.education.karnmap.R;

/**
 * Traductor desde un producto de maxiterminos: los números de las filas que valen 0.
 */
public class FragmentTransMaxterms extends FragmentTransMiniterms {

    private static final String SCREEN_NAME = "Traductor maxiterminos";

    public static FragmentTransMaxterms newInstance() {
        return new FragmentTransMaxterms();
    }

    @Override
    protected char getValorListado() {
        // This makes the parent's resolver fill every unlisted row with '1'.
        return '0';
    }

    @Override
    protected String getSimbolo() {
        return "\u03A0M";
    }

    @Override
    protected String getClave() {
        return "producto_maxiterminos";
    }

    @Override
    public void configureToolBar() {
        getMainActivity().configureToolBar(getResources().getString(R.string.trans_maxiterminos), false, FragmentHelpPosition.HELP_TRADUCTOR2_KEY);
    }

    @Override
    public String getScreenNameForAnalytics() {
        return SCREEN_NAME;
    }
}
