package telvatra.education.karnmap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Se encarga de todo lo relacionado a guardar SharedPreferences para que la app funcione
 * correctamente. Esta clase está hecha para que otras interacciones con SharedPrefernces no se
 * implementen, se guardan únicamente estructuras guardadas a lo largo del tiempo, como número de
 * veces que ha entrado el usuario a un punto de la aplicación.
 */
public final class SharedPreferencesUtils {

    /**
     * Grupo del SharedPreferences que contiene el número de veces que se ha iniciado una pantalla.
     */
    private static final String SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES = "SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES";

    /**
     * Objeto del SharedPreferences que contiene el número de veces que se han lanzado pantallas
     * desde el último interstitial.
     */
    private static final String SHARED_PREF_LAUNCHES_FOR_INTERSTITIAL = "SHARED_PREF_LAUNCHES_FOR_INTERSTITIAL";

    /**
     * Objeto del SharedPreferences que contiene la última vez que se lanzó un interstitial.
     */
    private static final String SHARED_PREF_DATE_LAST_INTERSTITIAL = "SHARED_PREF_DATE_LAST_INTERSTITIAL";

    /**
     * Grupo del SharedPreferences para la info del rate the App.
     */
    private static final String SHARED_PREF_GROUP_RATE_APP = "SHARED_PREF_GROUP_RATE_APP";

    /**
     * Objeto del SharedPreferences que contiene el número de veces que se han abierto la aplicación.
     */
    private static final String SHARED_PREF_NUM_APP_LAUNCHED = "SHARED_PREF_NUM_APP_LAUNCHED";

    /**
     * Objeto del SharedPreferences que contiene si se le debe mostrar o no el rate de la app.
     */
    private static final String SHARED_PREF_NEVER_RATE_APP = "SHARED_PREF_NEVER_RATE_APP";

    /**
     * Private constructor.
     */
    private SharedPreferencesUtils() {
    }

    /**
     * Incrementa en uno el número de pantallas lanzadas desde el último interstitial.
     */
    public static void updateNumOfScreensLaunched(Context context) {
        // The interstitial counter and the last-interstitial date share this file. Rate-app data
        // uses SHARED_PREF_GROUP_RATE_APP instead.
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES, Context.MODE_PRIVATE);
        // Reading and writing are separate steps, so two concurrent callers can both store the
        // same incremented value.
        int currentValue = getNumOfScreensLaunched(context) + 1;
        updateNumOfScreenLauched(sharedPreferences, SHARED_PREF_LAUNCHES_FOR_INTERSTITIAL, currentValue);
    }

    /**
     * Fija el número de pantallas lanzadas desde el último interstitial al valor indicado.
     */
    public static void updateNumOfScreensLaunched(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES, Context.MODE_PRIVATE);
        // This overwrites without reading. InterstitialUtils.modifyNumOfScreensLaunched uses it to
        // set the count to 1.
        updateNumOfScreenLauched(sharedPreferences, SHARED_PREF_LAUNCHES_FOR_INTERSTITIAL, value);
    }

    /**
     * Devuelve el número de veces que se ha iniciado una pantalla desde el último Interstitial.
     *
     * @return el número de veces.
     */
    public static int getNumOfScreensLaunched(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES, Context.MODE_PRIVATE);
        // The count is 0 before the first write and after a reset.
        return sharedPreferences.getInt(SHARED_PREF_LAUNCHES_FOR_INTERSTITIAL, 0);
    }

    /**
     * Elimina el número de veces que el usuario ha cambiado de pantalla puesto que ya se le ha
     * mostrado el interstitial.
     */
    public static void resetNumOfScreensLaunchedForInterstitial(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES, Context.MODE_PRIVATE);
        updateNumOfScreenLauched(sharedPreferences, SHARED_PREF_LAUNCHES_FOR_INTERSTITIAL, 0);
    }

    /**
     * Según el nombre del campo de SharedPreferences que se quiere actualizar, cambia su valor por
     * el que se está pasando como parámetro.
     *
     * @param tag el nombre del campo de SharedPreferences que se quiere actualizar.
     */
    private static void updateNumOfScreenLauched(SharedPreferences sharedPreferences, String tag, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.d("SharedPreferencesUtils", "updateNumOfScreensLaunched of tag " + tag + " to: " + value);
        editor.putInt(tag, value);
        // apply updates the in-memory values at once and writes to disk asynchronously. A getter
        // called right after sees the new value, but a process crash before the write can lose it.
        editor.apply();
    }

    /**
     * Obtener la fecha en la que se lanzó un interstitial, si no ha habido nunca ninguna será una
     * cadena vacía.
     */
    public static String getDateLastInterstitial(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES, Context.MODE_PRIVATE);
        // An empty string means none has been shown. InterstitialUtils treats that as enough time
        // having passed.
        return sharedPreferences.getString(SHARED_PREF_DATE_LAST_INTERSTITIAL, "");
    }

    /**
     * Actualizar la fecha del último interstitial.
     */
    public static void updateDateLastInterstitial(Context context) {
        // The time is stored as the text of epoch millis and read back with Long.valueOf.
        String currentDate = String.valueOf(System.currentTimeMillis());
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_NUMBER_OF_LAUNCHES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.d("SharedPreferencesUtils", "updateDateLastInterstitial to: " + currentDate);
        editor.putString(SHARED_PREF_DATE_LAST_INTERSTITIAL, currentDate);
        editor.apply();
    }

    /*
     * ****************************************************************
     * Métodos de actualización del tag SHARED_PREF_NUM_APP_LAUNCHED
     * ****************************************************************
     */

    /**
     * Incrementa en uno el número de veces que se ha abierto la aplicación.
     */
    public static void updateNumOfAppOpened(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_RATE_APP, Context.MODE_PRIVATE);
        // This uses the same separate read and write as the screen counter.
        int currentValue = getNumOfAppOpened(context) + 1;
        updateNumOfAppOpened(sharedPreferences, SHARED_PREF_NUM_APP_LAUNCHED, currentValue);
    }

    /**
     * Devuelve el número de veces que se ha abierto la aplicación.
     *
     * @return el número de veces.
     */
    public static int getNumOfAppOpened(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_RATE_APP, Context.MODE_PRIVATE);
        // The count is 0 until the first open is recorded.
        return sharedPreferences.getInt(SHARED_PREF_NUM_APP_LAUNCHED, 0);
    }

    /**
     * Elimina la cuenta de las veces que se ha visto la aplicación puesto que ya se le ha mostrada
     * esta.
     */
    public static void resetNumOfAppOpened(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_RATE_APP, Context.MODE_PRIVATE);
        // This writes 0 rather than removing the key; a reader sees the same value either way.
        updateNumOfAppOpened(sharedPreferences, SHARED_PREF_NUM_APP_LAUNCHED, 0);
    }

    /**
     * Cambia el valor del campo indicado por el que se pasa como parámetro.
     *
     * @param tag el nombre del campo de SharedPreferences que se quiere actualizar.
     */
    private static void updateNumOfAppOpened(SharedPreferences sharedPreferences, String tag, int value) {
        // This has the same body as updateNumOfScreenLauched. Each counter stays in its own file
        // only because the caller passes the matching SharedPreferences.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Log.d("SharedPreferencesUtils", "updateNumOfAppOpened of tag " + tag + " to: " + value);
        editor.putInt(tag, value);
        editor.apply();
    }

    /*
     * ****************************************************************
     * Métodos de actualización del tag SHARED_PREF_NEVER_RATE_APP
     * ****************************************************************
     */

    /**
     * Indica si se debe volver a mostrar el rate de la app.
     */
    public static boolean getShowRateAppAgain(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_RATE_APP, Context.MODE_PRIVATE);
        // The stored value means "show again": it is true by default until
        // setNeverShowRateAppAgain writes false.
        return sharedPreferences.getBoolean(SHARED_PREF_NEVER_RATE_APP, true);
    }

    /**
     * Marcar que el usuario no volverá a ver el rate the app nunca más.
     */
    public static void setNeverShowRateAppAgain(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREF_GROUP_RATE_APP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // getShowRateAppAgain reads false here as "never show again".
        editor.putBoolean(SHARED_PREF_NEVER_RATE_APP, false);
        editor.apply();
    }
}
