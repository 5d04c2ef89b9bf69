/*
 * Decides from the publisher key saved in OfferwallPrefs whether the host app falls in one of
 * several fixed ID groups, and combines those tests with user info flags into one eligibility
 * check. Each group method returns false for a null context and otherwise ORs exact string matches
 * of the stored key against one or more ID constants through matchesEltetecKey. isEligible and
 * isAnyAppGroupInstalled are built only from these group tests plus the user info checks, so every
 * answer depends on a key having been saved through OfferwallPrefs.setPubKey first.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

/**
 * Matches the host app against fixed EltetecInsetsListener app IDs. Several checks group more than
 * one ID under the first ID's name.
 */
public class AdNetworkChecker {

    // Publisher-specific list rules; the publisher groups they apply to were not recovered, so they
    // apply to none.
    public static boolean usesFixedThemeColor(Context context) { return false; }
    /**
     * Like usesFixedThemeColor, these ignore the context and return false, so any caller branching
     * on them takes the false path.
     */
    public static boolean isEventRewardEnabled(Context context) { return false; }
    public static boolean hidesBottomUrl(Context context) { return false; }
    public static boolean excludesSimpleAds(Context context) { return false; }

    /** Whether the stored publisher key is this app id. */
    static boolean matchesEltetecKey(Context context, String appId) {
        // The key is read from SharedPreferences again on every call, so a three-ID group may read
        // it three times. equals is called on the constant ID, so a null stored value gives false
        // instead of throwing, and the match is exact and case-sensitive.
        return appId.equals(OfferwallPrefs.getInstance().getPubKey(context));
    }

    /**
     * Compared with String.equals, so the stored key must equal one of these character for
     * character; a group matches if it equals any ID the group lists.
     */
    public static final String APP_ID_910889 = "910889";
    public static final String APP_ID_911088 = "911088";
    public static final String APP_ID_910620 = "910620";
    public static final String APP_ID_910676 = "910676";
    public static final String APP_ID_910693 = "910693";
    public static final String APP_ID_910913 = "910913";
    public static final String APP_ID_911151 = "911151";
    public static final String APP_ID_911168 = "911168";
    public static final String APP_ID_911608 = "911608";
    public static final String APP_ID_911566 = "911566";
    public static final String APP_ID_911610 = "911610";
    public static final String APP_ID_911585 = "911585";
    public static final String APP_ID_911606 = "911606";
    public static final String APP_ID_911403 = "911403";
    public static final String APP_ID_911847 = "911847";
    public static final String APP_ID_911931 = "911931";
    public static final String APP_ID_911873 = "911873";
    public static final String APP_ID_911899 = "911899";
    public static final String APP_ID_911896 = "911896";
    public static final String APP_ID_911917 = "911917";
    public static final String APP_ID_911915 = "911915";
    public static final String APP_ID_912021 = "912021";
    public static final String APP_ID_911988 = "911988";
    public static final String APP_ID_912072 = "912072";
    public static final String APP_ID_912070 = "912070";
    public static final String APP_ID_912076 = "912076";

    /**
     * Example: a stored key of "912070" fails the first comparison and passes the second, so this
     * returns true.
     */
    public static boolean isAppGroup912072(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_912072)
            || matchesEltetecKey(context, APP_ID_912070);
    }

    /**
     * Requires every one of: status and info present according to OfferwallUtils, the view info
     * tab enabled, a simple offerwall publisher, and a stored key outside the excluded groups. The
     * && chain short-circuits, so getViewInfo and getPublisher run only after hasStatus and
     * hasInfo pass, and the group tests run only after all user info checks succeed. Groups
     * 911873, 911847, 912021 and 910693 are not excluded here. Example: valid user info with
     * stored key "911606" makes isAppGroup911585 true, so the result is false.
     */
    public static boolean isEligible(Context context, UserInfo2 userInfo) {
        if (context == null) {
            return false;
        }
        return OfferwallUtils.hasStatus(userInfo)
                && OfferwallUtils.hasInfo(userInfo)
                && userInfo.getViewInfo().isEnableTab()
                && userInfo.getPublisher().isSimpleOfferwall()
                && !(isAppGroup911088(context))
                && !(isAppGroup911585(context))
                && !(isAppGroup910913(context))
                && !(isAppGroup910676(context))
                && !(isAnyAppGroupInstalled(context))
                && !(isAppGroup912076(context))
                && !(isAppGroup912072(context));
    }

    /**
     * True if the stored key falls in any of six groups covering twelve IDs, stopping at the first
     * match. It looks only at the saved key; nothing here queries installed packages.
     */
    public static boolean isAnyAppGroupInstalled(Context context) {
        if (context == null) {
            return false;
        }
        return isAppGroup911151(context)
                || isAppGroup911403(context)
                || isAppGroup911896(context)
                || isAppGroup911608(context)
                || isAppGroup912076(context)
                || isAppGroup912072(context);
    }

    public static boolean isAppGroup910676(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_910676);
    }

    public static boolean isAppGroup911403(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_911403);
    }

    public static boolean isAppGroup911151(Context context) {
        if (context == null) {
            return false;
        }
        // Example: a stored key of "911168" returns true even though the method is named after
        // 911151.
        return matchesEltetecKey(context, APP_ID_911151)
            || matchesEltetecKey(context, APP_ID_911168);
    }

    public static boolean isAppGroup911585(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_911585)
            || matchesEltetecKey(context, APP_ID_911606);
    }

    public static boolean isAppGroup911608(Context context) {
        if (context == null) {
            return false;
        }
        // Three IDs share this group; a key matching any one of them is enough.
        return matchesEltetecKey(context, APP_ID_911608)
            || matchesEltetecKey(context, APP_ID_911566)
            || matchesEltetecKey(context, APP_ID_911610);
    }

    public static boolean isAppGroup910913(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_910913);
    }

    public static boolean isAppGroup911088(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_911088);
    }

    public static boolean isAppGroup912021(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_912021)
            || matchesEltetecKey(context, APP_ID_911988);
    }

    public static boolean isAppGroup912076(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_912076);
    }

    public static boolean isAppGroup911896(Context context) {
        if (context == null) {
            return false;
        }
        // Same three-way OR as isAppGroup911608, here for 911896, 911915 and 911917.
        return matchesEltetecKey(context, APP_ID_911896)
            || matchesEltetecKey(context, APP_ID_911915)
            || matchesEltetecKey(context, APP_ID_911917);
    }

    public static boolean isAppGroup911873(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_911873)
            || matchesEltetecKey(context, APP_ID_911899);
    }

    public static boolean isAppGroup911847(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_911847)
            || matchesEltetecKey(context, APP_ID_911931);
    }

    public static boolean isAppGroup910693(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_910693);
    }

    /**
     * True exactly when isAppGroup910693 or isAppGroup910913 would be true, since it checks the
     * same two IDs.
     */
    public static boolean isAppGroup910693Or910913(Context context) {
        if (context == null) {
            return false;
        }
        return matchesEltetecKey(context, APP_ID_910693)
            || matchesEltetecKey(context, APP_ID_910913);
    }
}
