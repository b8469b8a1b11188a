package telvatra.education.karnmap.utils;

import android.content.Context;
import android.util.Log;

/**
 * Esta clase se encarga de contener métodos estáticos necesarios para las funcionalidades de los
 * interstitials.
 */
public final class InterstitialUtils {

    /**
     * Número de veces de cuando el usuario debe volver a ver un interstitial.
     */
    private static final int NUM_OF_LAUNCHES_FOR_INTERSTITIAL = 3;

    /**
     * Número de veces de cuando el usuario debe volver a ver un interstitial si en la misma
     * interaction ha visto uno.
     */
    private static final int NUM_OF_LAUNCHES_FOR_INTERSTITIAL_SINCE_NEW_OPEN = 2;

    /**
     * Número de minutos entre 2 interstitials.
     */
    private static final int NUM_OF_MINUTES_BETWEEN_INTERSTITIAL = 4;

    /**
     * Versión "es" para España.
     */
    private static final String COUNTRY_CODE_ISO = "es";

    /**
     * Versión "ES" para España.
     */
    private static final String COUNTRY_CODE_LOCALE = "ES";

    /**
     * Private constructor.
     */
    private InterstitialUtils() {
    }

    /**
     * Determina si se muestra un interstitial: deben haberse lanzado más pantallas que el mínimo,
     * haber pasado suficiente tiempo desde el último y ser un país que permita mostrarlos.
     *
     * @return true si efectivamente se debe presentar un interstitial.
     */
    public static boolean shouldShowFragmentInterstitial(Context context) {

        int numOfScreens = SharedPreferencesUtils.getNumOfScreensLaunched(context);

        // More than 3 screens are needed, so the fourth screen is the first that can show one.
        if (numOfScreens <= NUM_OF_LAUNCHES_FOR_INTERSTITIAL) {//Pocas pantallas lanzadas
            Log.d("InterstitialUtils", "not showing interstitial cause count of launches= " + numOfScreens);
            return false;
        } else if (!isEnoughTimeSinceLastInterstitial(context)) {//Poco tiempo desde el último interstitial
            Log.d("InterstitialUtils", "not showing interstitial cause not enough time since last Intersticial");
            return false;
        } else if (!isCountryWithInterstitial(context)) { //Si no es un país que pueda mostrar adds
            Log.d("InterstitialUtils", "not showing interstitial cause is country without Intersticial");
            return false;
        }
        return true;
    }

    /**
     * Actualizar el número de veces que salimos de una pantalla.
     */
    public static void modifyNumOfScreensLaunched(Context context) {
        int numOfTimes = SharedPreferencesUtils.getNumOfScreensLaunched(context);
        // With the constant at 2, any count above 1 is set to 2 - 1 = 1. Counts of 0 or 1 are left
        // unchanged. From 1, three more increments reach 4 and pass the check in
        // shouldShowFragmentInterstitial.
        if (numOfTimes > 1) {
            SharedPreferencesUtils.updateNumOfScreensLaunched(context, NUM_OF_LAUNCHES_FOR_INTERSTITIAL_SINCE_NEW_OPEN - 1);
        }
    }

    /**
     * Actualizar la fecha de la última vez que se mostró un interstitial y su nun mero de lunches
     * para poder mostrarlo.
     */
    public static void interstitialShowed(Context context) {
        // The count goes back to 0 and the current time is stored, so the next interstitial needs
        // both more than 3 screens and 4 minutes.
        SharedPreferencesUtils.resetNumOfScreensLaunchedForInterstitial(context);
        SharedPreferencesUtils.updateDateLastInterstitial(context);
    }

    /**
     * Indica si han pasado suficientes minutos desde el último interstitial, o si nunca se ha
     * mostrado ninguno.
     */
    public static boolean isEnoughTimeSinceLastInterstitial(Context context) {

        String currentStringDate = SharedPreferencesUtils.getDateLastInterstitial(context);
        // An empty string is the stored default before any interstitial, so the first one is never
        // held back by time.
        if (currentStringDate == null || currentStringDate.isEmpty()) {
            return true;
        }
        long currentDateMillis = System.currentTimeMillis();
        // The date is stored as epoch millis text. A non-numeric value throws
        // NumberFormatException.
        long lastDateMillis = Long.valueOf(currentStringDate);
        long elapsedMillis = currentDateMillis - lastDateMillis;
        long minBetweenInterstitial = convertMinToMillis(NUM_OF_MINUTES_BETWEEN_INTERSTITIAL);
        // 4 minutes is 240000 ms. If the clock moved backwards, elapsed is negative and this stays
        // false.
        return elapsedMillis >= minBetweenInterstitial;
    }

    /**
     * Covnierte los min a milis.
     *
     * @param min los minutos a convertir.
     * @return el número de milis que contiene la cantidad de minutos pasada por parámetro.
     */
    public static long convertMinToMillis(long min) {
        // The math is done in long. For example, 4 gives 4 * 60 * 1000 = 240000.
        return min * 60 * 1000;
    }

    /**
     * Indica si en el país actual se pueden mostrar interstitials. Actualmente se muestran en
     * todos.
     *
     * @return siempre true.
     */
    private static boolean isCountryWithInterstitial(Context context) {
        return true;
    }
}
