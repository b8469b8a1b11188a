/*
 * Holds analytics category and action names plus contact identifiers. Each action is its category
 * with a suffix added, so TRACK_SHARE_MAIL_ACTION is "Compartir Mail". Renaming a category
 * therefore renames all of its actions. All values are compile-time constants, so Java inlines
 * them into the classes that use them, and those classes must be recompiled after a change.
 */
package telvatra.education.karnmap.utils;

/**
 * Constantes del proyecto.
 */
public class Constants {

    /**
     * A category must stay a prefix of its actions, because each action string is built by
     * appending a suffix to it.
     */
    public static final String TRACK_CONTACT_CATEGORY = "Contacta";
    public static final String TRACK_CONTACT_FACEBOOK_ACTION = TRACK_CONTACT_CATEGORY + " Facebook";
    public static final String TRACK_CONTACT_MAIL_ACTION = TRACK_CONTACT_CATEGORY + " Mail";
    public static final String TRACK_CONTACT_TWITTER_ACTION = TRACK_CONTACT_CATEGORY + " Twitter";

    public static final String TRACK_SHARE_CATEGORY = "Compartir";
    public static final String TRACK_SHARE_MAIL_ACTION = TRACK_SHARE_CATEGORY + " Mail";
    public static final String TRACK_SHARE_WHATSAPP_ACTION = TRACK_SHARE_CATEGORY + " WhatsApp";
    public static final String TRACK_SHARE_TWITTER_ACTION = TRACK_SHARE_CATEGORY + " Twitter";
    public static final String TRACK_SHARE_FACEBOOK_ACTION = TRACK_SHARE_CATEGORY + " Facebook";

    public static final String TRACK_MENU_CATEGORY = "MenuLateral";
    public static final String TRACK_MENU_OPEN_ACTION = TRACK_MENU_CATEGORY + " abrir";
    public static final String TRACK_MENU_CLOSE_ACTION = TRACK_MENU_CATEGORY + " cerrar";

    public static final String TRACK_RATE_CATEGORY = "Rate";
    public static final String TRACK_RATE_LATER_ACTION = TRACK_RATE_CATEGORY + " later";
    public static final String TRACK_RATE_NEVER_ACTION = TRACK_RATE_CATEGORY + " never";
    public static final String TRACK_RATE_GOOD_ACTION = TRACK_RATE_CATEGORY + " bien";
    public static final String TRACK_RATE_BAD_ACTION = TRACK_RATE_CATEGORY + " mal";

    /**
     * Stands alone, with no category prefix or derived actions.
     */
    public static final String TRACK_INTERSTITIAL = "Interstitial";

    /**
     * Contact identifiers. Unlike the tracking strings above, they are not built from a category.
     */
    public static final String KARN_MAP_MAIL = "contact@mail.example";
    public static final String KARN_MAP_TWITTER_ID = "TWITTER_USER_ID";
}
