/*
 * Holds one public, non-final static int that is used as a string resource id.
 */
package app.dialog;

public final class GmsResourceIds {
    public static int common_google_play_services_unknown_issue = 2131886287;
}
