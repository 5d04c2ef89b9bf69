/*
 * Holds every user-facing text of the offerwall screens as public String fields on one shared,
 * lazily built object, filled according to the JVM default locale. The first getInstance call runs
 * the constructor, which calls loadStrings. loadStrings reads the default locale's language code
 * and always fills every field from loadKoreanStrings. When the code does not contain "ko", it
 * then reassigns most fields from loadEnglishStrings. Fields the second loader does not touch keep
 * the first set's values, so the order of the two calls matters. Callers read the fields directly,
 * and loadStrings is public, so calling it again re-applies whatever default locale is current
 * then.
 */
package com.igaworks.adpopcorn;

import java.util.Locale;

/**
 * Singleton class to manage localized strings of the Offerwall.
 */
public class OfferwallStrings {

    /**
     * Set on the first getInstance call and kept for the life of the class. Every later call
     * returns this same object, so a field that any caller reassigns is seen by every other caller
     * too.
     */
    private static OfferwallStrings instance;

    /**
     * The fields from here down are public and not final, so callers read them directly and may
     * overwrite them; the next loadStrings call replaces any such change. After construction none
     * is null, because loadKoreanStrings assigns every one of them except
     * pointFreeChargingStationTitle, and loadStrings assigns that one itself.
     */
    public String refreshLabel;
    public String offerwallTitle;
    public String loadingEventsMessage;
    public String pleaseWaitMessage;
    public String seeDetailsLabel;
    public String participationCompleteMessage;
    public String problemOccurredMessage;
    public String noCampaignsMessage;
    public String networkErrorMessage;
    /**
     * Gets the same text as closeButtonLabel in both loaders, yet the two stay separate fields.
     * Editing the value of one leaves the other unchanged, so both must be updated to keep them
     * matching.
     */
    public String closeLabel;
    public String alreadyParticipatedMessage;
    public String emailHint;
    public String questionHint;
    public String submitLabel;
    public String invalidEmailMessage;
    public String enterMessageMessage;
    public String inquiryReceivedMessage;
    public String errorTitle;
    public String checkLabel;
    public String notParticipatedMessage;
    public String loadingLabel;
    public String alreadyInstalledMessage;
    public String tryAgainLabel;
    public String participateAgainLabel;
    public String wrongParticipationUrlMessage;
    public String serverErrorMessage;
    /**
     * participateLabel, participateButtonLabel and participateActionLabel receive equal text
     * within each loader. A screen reading one of them is not affected by edits to the other two.
     */
    public String participateLabel;
    public String closeButtonLabel;
    public String rewardDeliveredMessage;
    public String okLabel;
    public String selectCampaignHint;
    public String historyLoadingMessage;
    /**
     * In the English set this equals serverBusyRetryMessage word for word, while the first set
     * gives the two fields different escaped text. Code that relies on them reading the same holds
     * only under a non-"ko" locale.
     */
    public String serverBusyMessage;
    public String noticeTitle;
    public String faqTitle;
    public String quitVideoWarning;
    public String closeAdWarning;
    public String yesLabel;
    public String noLabel;
    public String moreDetailHint;
    public String rewardDeliveryFailedMessage;
    /**
     * Pairs with privacyPolicyConsentText below. In each set both end with the same bracketed
     * closing clause, so a change to that clause has to be made in both fields and in both
     * loaders.
     */
    public String deviceIdConsentText;
    public String privacyPolicyConsentText;
    /**
     * The English loader gives this the same text as videoLoadFailedRetryMessage. In the first set
     * the two differ, and only that other field contains a \n line break.
     */
    public String videoAdLoadFailedMessage;
    public String unknownErrorMessage;
    public String serverBusyRetryMessage;
    /**
     * Under the English set this repeats networkErrorMessage exactly, while the first set's
     * versions of the two differ.
     */
    public String networkErrorRetryMessage;
    public String unsupportedVideoFormatMessage;
    public String freeDownloadLabel;
    public String learnMoreLabel;
    public String dailyCapMessage;
    public String appLaunchVerificationMessage;
    public String mobileDataFeeNotice;
    public String nextPageAfterVideoMessage;
    public String laterLabel;
    public String replayLabel;
    public String downloadLabel;
    /**
     * In English this equals learnMoreLabel ("Learn More"), but the first set gives the two
     * different escaped text, so they are not interchangeable under a "ko" locale.
     */
    public String learnMoreButtonLabel;
    /**
     * Format pattern with exactly one %s in both sets, placed first. For example,
     * String.format(rewardGivenFormat, "100 points") under the English set yields "100 points is
     * given."; calling String.format with no argument throws MissingFormatArgumentException.
     */
    public String rewardGivenFormat;
    public String videoLoadFailedRetryMessage;
    public String installRequiredMessage;
    public String openAppLabel;
    public String rewardHistoryTitle;
    public String upcomingLabel;
    public String closedLabel;
    public String readBeforeSubmitMessage;
    /**
     * The four question texts carry their own "1." to "4." prefixes in both sets, so the numbering
     * comes from the strings and does not change if a screen shows them in another order.
     */
    public String questionOneText;
    public String questionTwoText;
    public String questionThreeText;
    public String questionFourText;
    public String fillInfoMessage;
    public String nameLabel;
    /**
     * Includes its own parentheses in both sets, so it can be appended straight after a label:
     * nameLabel + requiredLabel gives "Name(Required)" under the English set.
     */
    public String requiredLabel;
    public String phoneNumberLabel;
    public String dateLabel;
    public String campaignLabel;
    public String rewardLabel;
    public String recentHistoryMessage;
    public String plusLockLabel;
    /**
     * Both sets contain a bare % right after 100, so this is display text only. Passed to
     * String.format as a pattern, that % would be read as the start of a conversion and would
     * either throw or consume an argument.
     */
    public String gaugeFullMessage;
    public String rewardNotReceivedMessage;
    public String alreadyParticipatedPopupMessage;
    public String cancelPersonalInfoLabel;
    public String contactCustomerServiceMessage;
    public String campaignHistoryCheckMessage;
    public String manualInputLabel;
    public String campaignInquiryMessage;
    /**
     * The English value holds a \n between its two sentences, so it shows on two lines.
     */
    public String moveToAdPopcornMessage;
    public String rootedDeviceMessage;
    /**
     * One %s in both sets for the seconds value. For example, String.format(moveCountdownFormat,
     * 3) under the English set gives "You can move to the page in 3 second(s).", because %s turns
     * the Integer into "3".
     */
    public String moveCountdownFormat;
    public String personalInfoAgreementTitle;
    public String personalInfoCollectionNotice;
    public String personalInfoItemsTitle;
    /**
     * googleAdidLabel and googleAdidItemLabel get identical text in both loaders.
     */
    public String googleAdidLabel;
    public String googleAdidItemLabel;
    public String retentionPeriodTitle;
    public String retentionPeriodDescription;
    public String personalInfoDisapprovalTitle;
    public String personalInfoDisapprovalMessage;
    /**
     * Holds the same text as personalInfoConsentCheckLabel in each set, though each field is
     * assigned separately.
     */
    public String personalInfoAgreeLabel;
    public String personalInfoAgreementRequiredMessage;
    public String cancelCollectionTitle;
    /**
     * Ends with two \n characters in both sets. Any text appended after it, for example
     * proceedConfirmMessage, starts after one empty line.
     */
    public String cancelCollectionWarning;
    public String proceedConfirmMessage;
    public String cancelCollectionConfirmedMessage;
    public String agreeLabel;
    public String disagreeLabel;
    /**
     * The first set gives these three titles three different escaped texts, while the English
     * loader gives all three the same sentence, so under English they cannot be told apart.
     */
    public String rewardsAvailableTitle;
    public String rewardsAvailableCashTitle;
    public String rewardsAvailableCouponTitle;
    public String readFullyLabel;
    public String campaignTermsText;
    public String unsupportedResolutionMessage;
    public String unsupportedHorizontalOfferwallMessage;
    public String earnRewardsLabel;
    public String participateEarnRewardsLabel;
    public String shoppingMallInfoMessage;
    public String noRefundMessage;
    public String afterSalesMessage;
    public String rewardBadgeLabel;
    public String fastRewardLabel;
    public String bigRewardLabel;
    public String participateButtonLabel;
    public String participateActionLabel;
    public String personalInfoConsentCheckLabel;
    public String rewardMethodLabel;
    public String scrollReadRewardMessage;
    public String scrollReadRewardNoticeMessage;
    public String leaveLabel;
    public String moreReadLabel;
    /**
     * Equal to rewardCompletedAltMessage in both loaders, just as rewardFailedMessage equals
     * rewardFailedAltLabel. Each pair is still assigned line by line, so the two fields can drift
     * apart if only one is edited.
     */
    public String rewardCompletedMessage;
    public String rewardFailedMessage;
    public String readOtherNewsPrompt;
    /**
     * Has one %s, placed mid-sentence, and the same escaped text under every locale. The caller
     * must pass a value, usually a count of seconds, or String.format throws.
     */
    public String newsNotReadMessage;
    public String returnToListLabel;
    /**
     * One %s in both sets. In the first set it sits between two pieces of text; in English it
     * comes last, so String.format(totalRewardFormat, "500") gives "Total Reward 500".
     */
    public String totalRewardFormat;
    public String securityFolderWarning;
    public String checkShoppingMallMessage;
    public String noRefundAfterRewardMessage;
    public String scrollEventConfirmRewardMessage;
    public String scrollEventConfirmNoticeMessage;
    public String eventConfirmLabel;
    public String rewardCompletedAltMessage;
    public String rewardCompletedFullMessage;
    public String rewardFailedAltLabel;
    /**
     * One %s and identical escaped text from both loaders, so the caller's value is inserted at
     * the same spot whatever the locale.
     */
    public String eventConfirmTimeoutMessage;

    /**
     * The nine fields from here to returnLabel get byte-for-byte the same escaped text from both
     * loaders; loadEnglishStrings stops after returnLabel.
     */
    public String campaignHistoryLabel;
    public String frequentQuestionsLabel;
    public String inquiryLabel;
    public String leaveWithoutWebMessage;
    public String webViewAfterClickMessage;
    public String viewAdLabel;
    public String previousLabel;
    public String nextLabel;
    public String returnLabel;

    /**
     * These five are assigned only by loadKoreanStrings, never by loadEnglishStrings, so they keep
     * that value under every locale. They depend on loadKoreanStrings always running first;
     * without it they would stay null.
     */
    public String scrollWebConfirmRewardMessage;
    public String scrollWebConfirmNoticeMessage;
    public String webViewLabel;
    public String otherWebRewardLabel;
    /**
     * One %s, filled by the caller through String.format like the other timeout messages.
     */
    public String webViewTimeoutMessage;
    /**
     * Assigned in loadStrings itself, before the try and outside both loaders. It therefore has
     * one value for every locale, and the catch path has no need to set it again.
     */
    public String pointFreeChargingStationTitle;

    /**
     * Private, so the only instance comes from getInstance. Loading here means the object already
     * holds a complete string set by the time getInstance stores and returns it.
     */
    private OfferwallStrings() {
        loadStrings();
    }

    /**
     * Builds the object on the first call only, so the default locale at that moment picks the
     * set. A later change to the default locale takes effect only after someone calls loadStrings
     * again on the returned object.
     */
    public static OfferwallStrings getInstance() {
        if (instance == null) {
            // The constructor, and therefore loadStrings, runs only while instance is still null.
            // Every later call skips straight to the return.
            instance = new OfferwallStrings();
        }
        return instance;
    }

    /**
     * Can be re-run: each call reads Locale.getDefault() afresh and rewrites the fields in place
     * on the shared object, so any holder of the instance sees the new text. Example: en_US gives
     * "en", which lacks "ko", so English text ends up in most fields; ko_KR gives "ko", and the
     * first set stays throughout.
     */
    public void loadStrings() {
        Locale locale = Locale.getDefault();
        // getLanguage returns the lowercase language code without the country, so ko_KR and a bare
        // ko both give "ko". The test below is a substring contains, not equals, so any code that
        // contains "ko" keeps the first set.
        final String strLanguage = locale.getLanguage();

        // Set once per call, before either loader runs; neither loader nor the catch block assigns
        // this field.
        pointFreeChargingStationTitle = "\ud3ec\uc778\ud2b8 \ubb34\ub8cc \ucda9\uc804\uc18c";

        // Loading the first set unconditionally is what fills the five web-view fields and any
        // other field the English pass skips. Moving loadEnglishStrings ahead of it would let the
        // first set overwrite the English text everywhere.
        try {
            // Always load Korean first
            loadKoreanStrings();

            // If not Korean, override with English
            if(!strLanguage.contains("ko")) {
                // Overwrites in place rather than swapping objects. Fields it does not assign keep
                // their first-set value, so the result is a mix rather than a full replacement.
                loadEnglishStrings();
            }
        }
        catch (Exception e) {
            // If anything throws partway through either loader, loadKoreanStrings runs again from
            // the start, so every field ends on the first set instead of a partial mix. An
            // exception from this second call would propagate out of loadStrings, and out of the
            // constructor when called from there.
            loadKoreanStrings();
        }
    }

    /**
     * Writes every field declared above except pointFreeChargingStationTitle and reads nothing.
     * Running it twice, as the catch path can, gives the same result as running it once.
     */
    private void loadKoreanStrings() {
        refreshLabel = "\uc0c8\ub85c\uace0\uce68";
        offerwallTitle = "\ub9ac\uc6cc\ub4dc \ucda9\uc804\uc18c";
        loadingEventsMessage = "\uc774\ubca4\ud2b8\ub97c \ubd88\ub7ec \uc624\ub294 \uc911\uc785\ub2c8\ub2e4.";
        pleaseWaitMessage = "\uc7a0\uc2dc\ub9cc \uae30\ub2e4\ub824 \uc8fc\uc138\uc694.";
        seeDetailsLabel = "\uc0c1\uc138\ubcf4\uae30";
        participationCompleteMessage = "\ucc38\uc5ec\uc644\ub8cc";
        problemOccurredMessage = "\ubb38\uc81c\uac00 \ubc1c\uc0dd \ud588\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.";
        noCampaignsMessage = "\ucc38\uc5ec \uac00\ub2a5\ud55c \uad11\uace0\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.";
        networkErrorMessage = "\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0 \uc911\uc5d0 \ubb38\uc81c\uac00 \ubc1c\uc0dd \ud588\uc2b5\ub2c8\ub2e4. \ubaa8\ubc14\uc77c \ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778 \ud574 \uc8fc\uc138\uc694.";
        closeLabel = "\ub2eb\uae30";
        alreadyParticipatedMessage = "\uc774\ubbf8 \ucc38\uc5ec \ud558\uc168\uc2b5\ub2c8\ub2e4.";
        emailHint = "\uc774\uba54\uc77c";
        questionHint = "\ubb38\uc758 \ub0b4\uc6a9";
        submitLabel = "\ubcf4\ub0b4\uae30";
        invalidEmailMessage = "\uba54\uc77c \ud615\uc2dd\uc774 \uc798 \ubabb \ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc785\ub825\ud574 \uc8fc\uc138\uc694";
        enterMessageMessage = "\ubb38\uc758 \ub0b4\uc6a9\uc744 \uc785\ub825\ud574 \uc8fc\uc138\uc694";
        inquiryReceivedMessage = "\uc815\uc0c1\uc801\uc73c\ub85c \ubb38\uc758\uac00 \uc811\uc218\ub418\uc5c8\uc2b5\ub2c8\ub2e4!";
        errorTitle = "\uc624\ub958 \ubc1c\uc0dd";
        checkLabel = "\ucc38\uc5ec\ud655\uc778";
        notParticipatedMessage = "\uc544\uc9c1 \ucea0\ud398\uc778\uc5d0 \ucc38\uc5ec\ud558\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4";
        loadingLabel = "\ub85c\ub529 \uc911...";
        alreadyInstalledMessage = "\uc5b4\ud50c\ub9ac\ucf00\uc774\uc158\uc774 \uc774\ubbf8 \uc124\uce58\ub418\uc5b4 \uc788\uc2b5\ub2c8\ub2e4.";
        tryAgainLabel = "\ub2e4\uc2dc \ud655\uc778\ud558\uae30";
        participateAgainLabel = "\ub2e4\uc2dc \ucc38\uc5ec\ud558\uae30";
        wrongParticipationUrlMessage = "\uc798\ubabb\ub41c \ucc38\uc5ec\uc8fc\uc18c\uac00 \uc785\ub825\ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
        serverErrorMessage = "\uc11c\ubc84 \uc5d0\ub7ec\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.";
        participateLabel = "\ucc38\uc5ec\ud558\uae30";
        closeButtonLabel = "\ub2eb\uae30";
        rewardDeliveredMessage = "\uc815\uc0c1\uc801\uc73c\ub85c \uc544\uc774\ud15c \uc9c0\uae09 \uc694\uccad\uc774 \ub418\uc5c8\uc2b5\ub2c8\ub2e4. \ub124\ud2b8\uc6cc\ud06c \uc0ac\uc815\uc5d0 \ub530\ub77c \uc544\uc774\ud15c \uc9c0\uae09\uc740 \ucd5c\ub300 5\ubd84 \uae4c\uc9c0 \uac78\ub9b4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
        okLabel = "\ud655\uc778";
        selectCampaignHint = "\ubb38\uc758\ud560 \ucea0\ud398\uc778 \uc120\ud0dd";
        historyLoadingMessage = "\ucc38\uc5ec \uc774\ub825 \uc870\ud68c\uc911\uc785\ub2c8\ub2e4. \uc7a0\uc2dc\ub9cc \uae30\ub2e4\ub824 \uc8fc\uc138\uc694...";
        serverBusyMessage = "\uc11c\ubc84\ub85c \ubd80\ud130 \uc751\ub2f5\uc774 \ub2a6\uc5b4\uc9c0\uace0 \uc788\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \ud655\uc778\ud574 \uc8fc\uc138\uc694";
        noticeTitle = "\uc54c\ub9bc";
        faqTitle = "FAQ";
        quitVideoWarning = "\uc9c0\uae08 \ube44\ub514\uc624\ub97c \uc885\ub8cc\ud558\uc2dc\uba74 \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc885\ub8cc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
        closeAdWarning = "\ub9c1\ud06c\ub97c \ud074\ub9ad\ud558\uc9c0 \uc54a\uc73c\uba74 \uc2dc\uccad \uc644\ub8cc \ud6c4\uc5d0\ub3c4 \ub9ac\uc6cc\ub4dc\ub97c \ubc1b\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc885\ub8cc\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
        yesLabel = "\uc608";
        noLabel = "\uc544\ub2c8\uc624";
        moreDetailHint = "\uc790\uc138\ud55c \uc548\ub0b4\ub97c \ubcf4\uc2dc\ub824\uba74 \uc544\ub798 \uc774\ub3d9 \ubc84\ud2bc\uc744 \ub20c\ub7ec\uc8fc\uc138\uc694.";
        rewardDeliveryFailedMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \ucc98\ub9ac\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \ud655\uc778 \ud574\uc8fc\uc138\uc694.";
        deviceIdConsentText = "\uad11\uace0\ucc38\uc5ec\ub97c \uc704\ud574 \uae30\uae30ID \ud655\uc778\uc815\ubcf4 \uc81c\uacf5\uc5d0 \ub300\ud55c \ub3d9\uc758\uac00 \ud544\uc694\ud569\ub2c8\ub2e4.(\uad11\uace0\uc81c\uacf5 \uc774\uc678\uc5d0\ub294 \ub2e4\ub978 \uc6a9\ub3c4\ub85c \uc0ac\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.)";
        privacyPolicyConsentText = "\uac1c\uc778\uc815\ubcf4 \uc81c3\uc790 \uc81c\uacf5\uc5d0 \ub300\ud55c \ub3d9\uc758\uac00 \ud544\uc694\ud569\ub2c8\ub2e4.(\uad11\uace0\uc81c\uacf5 \uc774\uc678\uc5d0\ub294 \ub2e4\ub978 \uc6a9\ub3c4\ub85c \uc0ac\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.)";
        videoAdLoadFailedMessage = "\ube44\ub514\uc624 \uad11\uace0 \uc815\ubcf4 \ub85c\ub4dc\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.";
        unknownErrorMessage = "\uc54c\uc218 \uc5c6\ub294 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.";
        serverBusyRetryMessage = "\uc11c\ubc84\ub85c\ubd80\ud130 \uc751\ub2f5\uc774 \ub2a6\uc5b4\uc9c0\uace0 \uc788\uc2b5\ub2c8\ub2e4. \uc7a0\uc2dc \ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.";
        networkErrorRetryMessage = "\ub124\ud2b8\uc6cc\ud06c \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. \ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc \ud655\uc778 \ud6c4, \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.";
        unsupportedVideoFormatMessage = "\ud574\ub2f9 \ub514\ubc14\uc774\uc2a4\uc5d0\uc11c \uc9c0\uc6d0\ud558\uc9c0 \uc54a\ub294 \ube44\ub514\uc624 \ud0c0\uc785\uc785\ub2c8\ub2e4.";
        freeDownloadLabel = "\ubb34\ub8cc \ub2e4\uc6b4\ub85c\ub4dc";
        learnMoreLabel = "\ub354 \uc54c\uc544\ubcf4\uae30";
        dailyCapMessage = "\uae08\uc77c \ubb3c\ub7c9\uc774 \ub2ec\uc131\ub418\uc5c8\uac70\ub098 \uc885\ub8cc\ub41c \ucea0\ud398\uc778 \uc785\ub2c8\ub2e4.";
        // Holds a \n that splits the message into two lines; the English version in the other
        // loader also has one, at the sentence break.
        appLaunchVerificationMessage = "\uc815\uc0c1\uc801\uc778 \ucc38\uc5ec \ud655\uc778\uc744 \uc704\ud574 \uc571\uc744 \uc2e4\ud589\ud569\ub2c8\ub2e4.\n\uc2e4\ud589 \ud6c4\uc5d0\ub294 \ub124\ud2b8\uc6cc\ud06c \uc0ac\uc815\uc5d0 \ub530\ub77c \uc544\uc774\ud15c \uc9c0\uae09\uc740 \ucd5c\ub300 5\ubd84 \uae4c\uc9c0 \uac78\ub9b4 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
        mobileDataFeeNotice = "*3G/4G \ud658\uacbd\uc5d0\uc11c\ub294 \ub370\uc774\ud130 \ud1b5\ud654\ub8cc\uac00 \ubc1c\uc0dd\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
        nextPageAfterVideoMessage = "\ub3d9\uc601\uc0c1 \uc2dc\uccad \uc644\ub8cc \ud6c4 \uc774\ub3d9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        laterLabel = "\ucd08 \ud6c4";
        replayLabel = "\ub2e4\uc2dc\ubcf4\uae30";
        downloadLabel = "\ub2e4\uc6b4\ub85c\ub4dc";
        learnMoreButtonLabel = "\ubc14\ub85c\uac00\uae30";
        // The %s is the first thing in this value, so the caller's argument leads the sentence, as
        // it does in the English pattern.
        rewardGivenFormat = "%s\uac00(\uc774) \uc9c0\uae09\ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
        videoLoadFailedRetryMessage = "\ube44\ub514\uc624 \uc7ac\uc0dd\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc7a0\uc2dc\ud6c4 \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.";
        installRequiredMessage = "\uc124\uce58\uac00 \ud544\uc694\ud55c \uad11\uace0 \uc785\ub2c8\ub2e4. \uc644\ub8cc \ud6c4 \ub3cc\uc544\uc640\uc11c \uc624\ud508 \ubc84\ud2bc\uc744 \ub20c\ub7ec\uc8fc\uc138\uc694";
        openAppLabel = "\uc624\ud508";
        rewardHistoryTitle = "\uc9c0\uae09\ub0b4\uc5ed";
        upcomingLabel = "\uc624\ud508\uc608\uc815";
        closedLabel = "\uc218\ub7c9\ub9c8\uac10";
        readBeforeSubmitMessage = "\uc7a0\uae50!\ubb38\uc758 \uc804 \uc544\ub798 \uc0ac\ud56d\uc744 \uccb4\ud06c\ud574 \ubcfc\uae4c\uc694?";
        questionOneText = "1.\ub2e4\ub978 \uc571\uc5d0\uc11c \ub3d9\uc77c\ud55c \ucea0\ud398\uc778\uc744 \ucc38\uc5ec\ud558\uc9c4 \uc54a\uc558\ub098\uc694?";
        questionTwoText = "2.\ucea0\ud398\uc778\uc744 \ub05d\uae4c\uc9c0 \uc644\ub8cc\ud588\ub098\uc694?";
        questionThreeText = "3.\uacfc\uac70\uc5d0 \uc774\ubbf8 \uc124\uce58/\uc2e4\ud589\ud588\ub358 \uc571\uc740 \uc544\ub2cc\uac00\uc694?";
        questionFourText = "4.\uc774\ubbf8 \ubcf4\uc0c1\uc744 \ubc1b\uc740 \uac74 \uc544\ub2d0\uae4c\uc694?";
        fillInfoMessage = "\ucea0\ud398\uc778\uc744 \ub05d\uae4c\uc9c0 \uc644\ub8cc\ud588\ub098\uc694?\uadf8\ub798\ub3c4 \uc801\ub9bd\uc774 \ub418\uc9c0 \uc54a\uc558\ub2e4\uba74, \uc544\ub798 \ub0b4\uc6a9\uc73c\ub85c \ubb38\uc758\ub97c \uc811\uc218\ud574\uc8fc\uc138\uc694.";
        nameLabel = "\uc774\ub984";
        requiredLabel = "(\ud544\uc218)";
        phoneNumberLabel = "\ud578\ub4dc\ud3f0 \ubc88\ud638";
        dateLabel = "\ub0a0\uc9dc";
        campaignLabel = "\ucea0\ud398\uc778 \uba85";
        rewardLabel = "\uc9c0\uae09";
        recentHistoryMessage = "\ucd5c\uadfc \ud55c \ub2ec \ub3d9\uc548\uc758 \ub0b4\uc5ed\uc744 \ud655\uc778\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
        plusLockLabel = "\ud50c\ub7ec\uc2a4\ub77d";
        gaugeFullMessage = "\uac8c\uc774\uc9c0\ub97c 100%\ucc44\uc6b0\uc2dc\uba74 1\uac1c\uc758 \ub9ac\uc6cc\ub4dc\ub97c \ubc1b\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
        rewardNotReceivedMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09\uc774 \uc644\ub8cc\ub410\ub2e4\ub294\ub370, \ub9ac\uc6cc\ub4dc\uac00 \uc548 \ub4e4\uc5b4\uc654\uc5b4\uc694.";
        alreadyParticipatedPopupMessage = "\uc774\ubbf8 \ucc38\uc5ec\ud588\ub2e4\ub294 \uba54\uc2dc\uc9c0\ub9cc \ub098\uc640\uc694.";
        cancelPersonalInfoLabel = "\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1\uc744 \ud574\uc81c\ud558\uace0 \uc2f6\uc5b4\uc694";
        contactCustomerServiceMessage = "\ud574\ub2f9 \uc571 \uace0\uac1d \uc13c\ud130\ub85c \ubb38\uc758\ud574 \uc8fc\uc138\uc694.";
        campaignHistoryCheckMessage = "\ucc38\uc5ec \uc774\ub825\uc5d0\uc11c \ud574\ub2f9 \uad11\uace0\ub97c \ucc38\uc5ec\ud588\ub294\uc9c0 \ub2e4\uc2dc \ud655\uc778 \ubd80\ud0c1 \ub4dc\ub9bd\ub2c8\ub2e4.\n\ucc38\uc5ec \uc774\ub825\uc5d0\ub3c4 \uc5c6\ub2e4\uba74, \ucc38\uc5ec \ub300\uc0c1\uc774 \uc544\ub2cc \uad11\uace0\uc774\ub2c8 \ub2e4\ub978 \uad11\uace0\ub97c \ucc38\uc5ec\ud574 \uc8fc\uc138\uc694.";
        manualInputLabel = "\uc9c1\uc811\uc785\ub825";
        campaignInquiryMessage = "\uc120\ud0dd\ud558\uc2e0 \uad11\uace0\ub294 \uc774\uba54\uc77c \ud639\uc740 \ud574\ub2f9 \uad11\uace0 \uc81c\uacf5\uc0ac \uc804\uc6a9 \ud398\uc774\uc9c0\ub97c \ud1b5\ud574 \ubb38\uc758\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4.";
        moveToAdPopcornMessage = "\uc560\ub4dc\ud31d\ucf58 \ud648\ud398\uc774\uc9c0\ub85c \uc774\ub3d9\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
        // Contains a \n in this set, while the English value has none, so whether the message
        // wraps onto two lines depends on the locale.
        rootedDeviceMessage = "\ub8e8\ud305\ud3f0\uc774\ub098 \uc5d0\ubbac\ub808\uc774\ud130\uc5d0\uc11c\ub294\n\uc2e4\ud589\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.";
        // The %s comes first here too, so the countdown number is placed ahead of the escaped text
        // that follows it.
        moveCountdownFormat = "%s\ucd08 \ud6c4 \uc774\ub3d9 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        personalInfoAgreementTitle = "\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ub3d9\uc758";
        personalInfoCollectionNotice = "\uc560\ub4dc\ud31d\ucf58\uc740 \uad11\uace0 \ucc38\uc5ec \uc815\ubcf4 \ud655\uc778 \ubc0f \ub9ac\uc6cc\ub4dc \uc81c\uacf5\uc744 \uc704\ud558\uc5ec \uc544\ub798\uc758 \uc815\ubcf4\ub97c \uc218\uc9d1 \ubc0f \uc774\uc6a9\ud558\uace0 \uc788\uc2b5\ub2c8\ub2e4.";
        personalInfoItemsTitle = "\uc218\uc9d1\ud558\ub294 \uac1c\uc778\uc815\ubcf4\uc758 \ud56d\ubaa9";
        googleAdidLabel = "Google \uad11\uace0 ID";
        googleAdidItemLabel = "Google \uad11\uace0 ID";
        retentionPeriodTitle = "\uac1c\uc778\uc815\ubcf4\uc758 \ubcf4\uc720 \ubc0f \uc774\uc6a9\uae30\uac04";
        retentionPeriodDescription = "\uc815\ubcf4 \uc218\uc9d1 \ubc0f \uc774\uc6a9 \ubaa9\uc801\uc774 \ub2ec\uc131\ub41c \ud6c4 \uc9c0\uccb4 \uc5c6\uc774 \ud30c\uae30 \ud569\ub2c8\ub2e4.";
        personalInfoDisapprovalTitle = "\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ub3d9\uc758 \uac70\ubd80";
        personalInfoDisapprovalMessage = "\uac1c\uc778 \uc815\ubcf4 \uc218\uc9d1 \ub3d9\uc758\ub97c \uac70\ubd80\ud560 \uc218 \uc788\uc73c\uba70, \ubbf8 \ub3d9\uc758 \uc2dc \uc11c\ube44\uc2a4 \uc774\uc6a9\uc774 \uc81c\ud55c\ub429\ub2c8\ub2e4.";
        personalInfoAgreeLabel = "\uac1c\uc778\uc815\ubcf4 \uc774\uc6a9 \ubc0f \uc218\uc9d1\uc5d0 \ub3d9\uc758\ud569\ub2c8\ub2e4.";
        personalInfoAgreementRequiredMessage = "\uac1c\uc778\uc815\ubcf4 \uc774\uc6a9 \ubc0f \uc218\uc9d1\uc5d0 \ub3d9\uc758\ud558\uc154\uc57c \uc560\ub4dc\ud31d\ucf58 \uc774\uc6a9\uc774 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        cancelCollectionTitle = "\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ud574\uc81c";
        // The trailing \n\n matches the English value, keeping the same empty line after the
        // warning under either locale.
        cancelCollectionWarning = "\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1\uc744 \ud574\uc81c\ud558\uba74 \ub354 \uc774\uc0c1 \uc560\ub4dc\ud31d\ucf58 \uc11c\ube44\uc2a4\ub97c \uc0ac\uc6a9\ud558\uc2e4 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.\n\n";
        proceedConfirmMessage = "\uadf8\ub798\ub3c4 \uc9c4\ud589\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
        cancelCollectionConfirmedMessage = "\uac1c\uc778\uc815\ubcf4 \uc218\uc9d1 \ud574\uc81c\uac00 \uc644\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
        agreeLabel = "\ub3d9\uc758";
        disagreeLabel = "\uac70\ubd80";
        rewardsAvailableTitle = "\uc9c0\uae08 \ubc1b\uc744 \uc218 \uc788\ub294 \ud61c\ud0dd";
        rewardsAvailableCashTitle = "\uc9c0\uae08 \ubc1b\uc744 \uc218 \uc788\ub294 \uce90\uc2dc";
        rewardsAvailableCouponTitle = "\uc9c0\uae08 \ubc1b\uc744 \uc218 \uc788\ub294 \ud22c\ud45c\uad8c";
        readFullyLabel = "\uaf2d \uc77d\uc5b4\uc8fc\uc138\uc694";
        // Joined with + from nine string literals. Because they are all constants, Java combines
        // them at compile time, so no work happens at run time. Any new item needs its own
        // trailing \n to stay on a separate line.
        campaignTermsText = "\u2022 \ucea0\ud398\uc778 \ubbf8\uc158 \uc644\ub8cc \uc2dc \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uba70, \uae30\uc874 \uc774\ubca4\ud2b8 \ucc38\uc5ec \uc774\ub825\uc774 \uc788\ub294 \uacbd\uc6b0 \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\n" +
                "\u2022 \ub124\ud2b8\uc6cc\ud06c \uc7a5\uc560\uac00 \ubc1c\uc0dd\ub41c \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc \uc9c0\uae09\uc774 \uc9c0\uc5f0\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n" +
                "\u2022 \ucea0\ud398\uc778 \ucc38\uc5ec\ub97c \ud1b5\ud574 \uc9c0\uae09\ub41c \ub9ac\uc6cc\ub4dc\ub294 \uc7ac\uc804\ud658 \ubc0f \uc804\ud658 \ucde8\uc18c\ub418\uc9c0 \uc54a\uc73c\uba70, \uc720\ud6a8\uae30\uac04 \ub0b4 \ubbf8\uc0ac\uc6a9 \ub9ac\uc6cc\ub4dc\ub294 \uc790\ub3d9 \uc18c\uba78 \ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n" +
                "\u2022 \ub9ac\uc6cc\ub4dc\uc758 \uc885\ub958 \ubc0f \uc9c0\uae09 \uc218\ub7c9\uc740 \ud68c\uc0ac \uc815\ucc45\uc5d0 \uc758\ud574 \ubcc0\uacbd \ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n" +
                "\u2022 WI-FI \ud658\uacbd\uc774 \uc544\ub2cc \uacbd\uc6b0 \ub370\uc774\ud130 \uc774\uc6a9\ub8cc\uac00 \ubc1c\uc0dd\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n" +
                "\u2022 \ubcf8 \ucea0\ud398\uc778\uc740 \uc0ac\uc815\uc5d0 \ub530\ub77c \uc0ac\uc804 \uacf5\uc9c0 \uc5c6\uc774 \ub0b4\uc6a9\uc774 \uc218\uc815\ub418\uac70\ub098 \uc885\ub8cc\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n" +
                "\u2022 \ubcf8 \ucea0\ud398\uc778\uacfc \uad00\ub828 \uc5c6\ub294 \ub2e8\uc21c \ud64d\ubcf4, \ube44\ubc29, \ud3ec\uc778\ud2b8 \ud68d\ub4dd \uc54c\ub9bc \ub4f1\uc758 \ub0b4\uc6a9\uc744 \ud574\ub2f9 \uc571 \ub9ac\ubdf0\uc5d0 \ub4f1\ub85d \uc2dc, \uc774\uc6a9\uc911\uc778 \uc11c\ube44\uc2a4\uc5d0 \uc81c\ud55c\uc744 \ubc1b\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4.\n" +
                "\u2022 \ubcf8 \ucea0\ud398\uc778\uc740 \u321c\uc560\ub4dc\ud31d\ucf58\uc774 \uc81c\uacf5\ud569\ub2c8\ub2e4.\n" +
                "\u2022 \ucea0\ud398\uc778 \ubb38\uc758\ub294 \ud558\ub2e8\uc758 \u2018\uace0\uac1d\uc13c\ud130\u2019\ub97c \ud1b5\ud574 \ubb38\uc758 \uac00\ub2a5\ud569\ub2c8\ub2e4.\n";
        unsupportedResolutionMessage = "\uc9c0\uc6d0\ub418\ub294 \ud574\uc0c1\ub3c4\uac00 \uc544\ub2d9\ub2c8\ub2e4.";
        unsupportedHorizontalOfferwallMessage = "\ud53c\ub4dc\ud615/\ud0ed\ubc14\ud615 \uc624\ud37c\uc6d4\uc740 \uac00\ub85c\ud654\uba74\uc744 \uc9c0\uc6d0\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
        earnRewardsLabel = "\uc801\ub9bd\ud558\uae30";
        participateEarnRewardsLabel = "\ucc38\uc5ec\ud558\uace0 \uc801\ub9bd\ubc1b\uae30";
        shoppingMallInfoMessage = "\uc81c\ud488 \uad6c\ub9e4 \uc2dc \uc1fc\ud551\ubab0 \uc815\ubcf4\ub97c \uaf2d \ud655\uc778\ud558\uc138\uc694.";
        // Ends with a comma, and afterSalesMessage below carries the rest. The two read as one
        // sentence only when shown together; the joined form is held separately in
        // noRefundAfterRewardMessage.
        noRefundMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc774\ud6c4\uc5d0\ub294 \uc81c\ud488 \ud658\ubd88\uc774 \ubd88\uac00\ub2a5\ud558\uba70,";
        afterSalesMessage = "\uad6c\ub9e4 \uc81c\ud488\uc5d0 \uc774\uc0c1\uc774 \uc788\ub294 \uacbd\uc6b0\ub294 AS \ubc0f \uad50\ud658\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        rewardBadgeLabel = "\uc9c0\uae09!";
        fastRewardLabel = "\uac04\ud3b8\ucc38\uc5ec";
        bigRewardLabel = "\ud070\ud61c\ud0dd";
        participateButtonLabel = "\ucc38\uc5ec\ud558\uae30";
        participateActionLabel = "\ucc38\uc5ec\ud558\uae30";
        personalInfoConsentCheckLabel = "\uac1c\uc778\uc815\ubcf4 \uc774\uc6a9 \ubc0f \uc218\uc9d1\uc5d0 \ub3d9\uc758\ud569\ub2c8\ub2e4.";
        rewardMethodLabel = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \ubc29\ubc95";
        scrollReadRewardMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uae30\uc0ac\ub97c \uc77d\uace0 \uc6b0\uce21\uc758 \uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        scrollReadRewardNoticeMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uae30\uc0ac\ub97c \uc77d\uace0\n\uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        leaveLabel = "\ub098\uac00\uae30";
        moreReadLabel = "\ub274\uc2a4 \uc77d\uae30";
        rewardCompletedMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc644\ub8cc!";
        rewardFailedMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc2e4\ud328";
        readOtherNewsPrompt = "\ub2e4\ub978 \ub274\uc2a4 \uc77d\uace0 \ub9ac\uc6cc\ub4dc \ucd94\uac00 \uc801\ub9bd \ubc1b\uae30";
        // One %s mid-sentence. The English loader assigns this identical escaped text, so the
        // caller's value lands in the same place under every locale.
        newsNotReadMessage = "\ub274\uc2a4\ub97c %s\ucd08 \uc774\uc0c1 \uc77d\uc9c0 \uc54a\uc544, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";
        returnToListLabel = "\ub9ac\uc2a4\ud2b8\ub85c \ub3cc\uc544\uac00\uae30";
        totalRewardFormat = "\ucd1d %s \uc801\ub9bd \uac00\ub2a5";
        securityFolderWarning = "\u2022 \ubcf4\uc548 \ud3f4\ub354\ub97c \ud1b5\ud574 \ucc38\uc5ec\ud560 \uacbd\uc6b0 \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
        checkShoppingMallMessage = "\u2022 \uc81c\ud488 \uad6c\ub9e4 \uc2dc \uc1fc\ud551\ubab0 \uc815\ubcf4\ub97c \uaf2d \ud655\uc778\ud558\uc138\uc694.";
        noRefundAfterRewardMessage = "\u2022 \ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc774\ud6c4\uc5d0\ub294 \uc81c\ud488 \ud658\ubd88\uc774 \ubd88\uac00\ub2a5\ud558\uba70, \uad6c\ub9e4 \uc81c\ud488\uc5d0 \uc774\uc0c1\uc774 \uc788\ub294 \uacbd\uc6b0\ub294 AS \ubc0f \uad50\ud658\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        scrollEventConfirmRewardMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uc774\ubca4\ud2b8\ub97c \ud655\uc778 \ud558\uace0 \uc6b0\uce21\uc758 \uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        scrollEventConfirmNoticeMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uc774\ubca4\ud2b8\ub97c \ud655\uc778 \ud558\uace0\n\uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        eventConfirmLabel = "\uc774\ubca4\ud2b8 \ud655\uc778 \ud558\uae30";
        rewardCompletedAltMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc644\ub8cc!";
        rewardCompletedFullMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09\uc774 \uc644\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
        rewardFailedAltLabel = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc2e4\ud328";
        eventConfirmTimeoutMessage = "%s\ucd08 \uc774\uc0c1 \uc774\ubca4\ud2b8 \ud655\uc778\ud558\uc9c0 \uc54a\uc544, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";

        campaignHistoryLabel = "\uc801\ub9bd\ub0b4\uc5ed";
        frequentQuestionsLabel = "\uc790\uc8fc \ubb3b\ub294 \uc9c8\ubb38";
        inquiryLabel = "\ubb38\uc758\ud558\uae30";
        leaveWithoutWebMessage = "\uc6f9\ud230 \ubcf4\uc9c0\uc54a\uace0 \ub098\uac00\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
        webViewAfterClickMessage = "\uad11\uace0 \ud074\ub9ad \ud6c4\uc5d0 \uc6f9\ud230 \ubcf4\uae30\uac00 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        viewAdLabel = "\uad11\uace0 \ubcf4\uae30";
        previousLabel = "\uc774\uc804\ud654";
        nextLabel = "\ub2e4\uc74c\ud654";
        returnLabel = "\ub3cc\uc544\uac00\uae30";

        // These five assignments are the only ones these fields ever receive, since
        // loadEnglishStrings has no lines for them.
        scrollWebConfirmRewardMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uc6f9\ud230\uc744 \ubcf4\uace0 \uc6b0\uce21\uc758 \uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        scrollWebConfirmNoticeMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uc6f9\ud230\uc744 \ubcf4\uace0\n\uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        webViewLabel = "\uc6f9\ud230 \ubcf4\uae30";
        otherWebRewardLabel = "\ub2e4\ub978 \uc6f9\ud230 \ubcf4\uace0 \ub9ac\uc6cc\ub4dc \ucd94\uac00 \uc801\ub9bd \ubc1b\uae30";
        // One %s, like eventConfirmTimeoutMessage and newsNotReadMessage; the caller supplies the
        // value through String.format.
        webViewTimeoutMessage = "\uc6f9\ud230\uc744 %s\ucd08 \uc774\uc0c1 \ubcf4\uc9c0 \uc54a\uc544, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";
    }

    /**
     * Called only from loadStrings, after loadKoreanStrings. It reassigns the fields up to
     * returnLabel and leaves the five web-view fields and pointFreeChargingStationTitle as they
     * were. Several assignments reuse the first set's escaped text unchanged, so those fields read
     * the same under every locale.
     */
    private void loadEnglishStrings() {
        refreshLabel = "Refresh";
        offerwallTitle = "Offerwall";
        loadingEventsMessage = "Loading events.";
        pleaseWaitMessage = "Please Wait.";
        seeDetailsLabel = "See details";
        participationCompleteMessage = "Participation complete!";
        // Has a \n after the first sentence, so it shows on two lines; the first set's version has
        // no line break.
        problemOccurredMessage = "Problem has occurred. \nPlease try again.";
        noCampaignsMessage = "There are no available campaigns.";
        networkErrorMessage = "Network error occurred. Please check your network connection.";
        closeLabel = "Close";
        alreadyParticipatedMessage = "You have already participated in this campaign.";
        emailHint = "Your email";
        questionHint = "Your question";
        submitLabel = "Submit";
        invalidEmailMessage = "Invalid email. Please enter again.";
        enterMessageMessage = "Please enter your message.";
        inquiryReceivedMessage = "Your inqury is received";
        errorTitle = "Error";
        checkLabel = "Check";
        notParticipatedMessage = "You haven't participated in the campaign yet.";
        loadingLabel = "Loading...";
        alreadyInstalledMessage = "You have already installed the application.";
        tryAgainLabel = "Try again!";
        participateAgainLabel = "Participate again";
        wrongParticipationUrlMessage = "Wrong participation address";
        serverErrorMessage = "Server error has occurred.";
        participateLabel = "Participate";
        closeButtonLabel = "Close";
        rewardDeliveredMessage = "Your reward was delivered successfully. It may take up to 5 minutes to receive your reward depending on the network conditions.";
        okLabel = "OK";
        selectCampaignHint = "Select the campaign regarding your inquiry";
        historyLoadingMessage = "Your participation history is being inquired. Please wait";
        serverBusyMessage = "Server is busy. Please try again.";
        noticeTitle = "Notice";
        faqTitle = "FAQ";
        quitVideoWarning = "If you quit the video now, you will not recieve the reward. Are you sure you want to quit?";
        closeAdWarning = "If you don't click the link, we will not receive a reward after watching the ads. Do you want to close?";
        yesLabel = "yes";
        noLabel = "no";
        moreDetailHint = "Click the button below for more detail";
        rewardDeliveryFailedMessage = "Falied to deliver the reward. Please try again.";
        deviceIdConsentText = "You agree that the Company collects your device identifier. (The info will not be used other than advertising purposes)";
        privacyPolicyConsentText = "You agree to our Privacy Policy, which your personal information will be provided to third party partner(s). (The info will not be used other than advertising purposes)";
        videoAdLoadFailedMessage = "Failed to load video ad properly. Please try again.";
        unknownErrorMessage = "An unknown error occurred. Please try again in a few minutes";
        // Same text as serverBusyMessage, and the next line repeats networkErrorMessage, so under
        // English each pair shows one identical message.
        serverBusyRetryMessage = "Server is busy. Please try again.";
        networkErrorRetryMessage = "Network error occurred. Please check your network connection.";
        unsupportedVideoFormatMessage = "This video format is not supported on this device.";
        freeDownloadLabel = "Free Download";
        learnMoreLabel = "Learn More";
        dailyCapMessage = "Daily Cap has been reached or the offer is no longer valid.";
        // Contains a \n between its two sentences and ends with a trailing space, which will be
        // part of any length or equals check on the raw value.
        appLaunchVerificationMessage = "We will launch the App automatically to verify the proper installation.\nIt might take up to 5 minutes to give a reward depending on network connection. ";
        mobileDataFeeNotice = "*In 3G/4G network connection, additional data fee will be charged according to your data plan. ";
        nextPageAfterVideoMessage = "You can move to next page after watching the video.";
        laterLabel = "later";
        replayLabel = "Replay";
        downloadLabel = "Download";
        learnMoreButtonLabel = "Learn More";
        // %s inserts the argument as its toString() text, and a null argument prints as "null",
        // giving "null is given.".
        rewardGivenFormat = "%s is given.";
        videoLoadFailedRetryMessage = "Failed to load video ad properly. Please try again.";
        // The <Open the App> wording here matches openAppLabel's English value, so the message
        // names the same button the label shows.
        installRequiredMessage = "This advertising requires installing the app first. Please install the app and then click <Open the App> button.";
        openAppLabel = "Open the App";
        rewardHistoryTitle = "Reward History";
        upcomingLabel = "Upcoming";
        closedLabel = "Closed";
        readBeforeSubmitMessage = "Please Wait! Would you read below before you submit the question?";
        questionOneText = "1. Did you already participate the same campaign in other apps?";
        questionTwoText = "2. Did you complete all the process for the campaign?";
        questionThreeText = "3. Did you already install or open the app before? ";
        questionFourText = "4. Did you already receive the reward?";
        fillInfoMessage = "Did you complete all the process for the campaign?\nIf yes, please fill in the information.";
        nameLabel = "Name";
        requiredLabel = "(Required)";
        phoneNumberLabel = "Phone Number";
        dateLabel = "Date";
        campaignLabel = "Campaign";
        rewardLabel = "Reward";
        recentHistoryMessage = "You can see only recent 1 month history for Reward.";
        plusLockLabel = "PlusLock";
        gaugeFullMessage = "If gauge is 100% fulled, you will receive one reward.";
        // The escaped quotes put literal double quotes around Completed in the displayed text.
        rewardNotReceivedMessage = "I haven't received any reward even status is \"Completed\".";
        alreadyParticipatedPopupMessage = "\"You already particiated.\" message keeps pop-up. ";
        cancelPersonalInfoLabel = "I'd like to cancel my personal information.";
        contactCustomerServiceMessage = "Please contact Customer Service of selected app.";
        campaignHistoryCheckMessage = "Please kindly check again your Campaign History for this campaign participations.\nIf there isn't this campaign in the history, you cannot receive the reward. Please participate other campaigns.";
        manualInputLabel = "Manual input";
        campaignInquiryMessage = "Any inquiry related to selected campaign, please contact direct to the advertiser via email or web page.";
        moveToAdPopcornMessage = "Move to adPOPcorn page.\nWould you move to the page?";
        rootedDeviceMessage = "Rooted phone or emulator cannot access adPOPcorn Offerwall.";
        // Has one %s placeholder, like the Korean version, so the
        // argument passed to String.format appears in the English text.
        moveCountdownFormat = "You can move to the page in %s second(s).";
        personalInfoAgreementTitle = "Personal Information Collection Agreement";
        personalInfoCollectionNotice = "We may collect following list of information that you provide to us for the purpose of confirming advertisement engagement information and providing rewards.";
        personalInfoItemsTitle = "List of Collecting Personal Information";
        googleAdidLabel = "Google ADID";
        googleAdidItemLabel = "Google ADID";
        retentionPeriodTitle = "Use and Retention Period of Personal Information";
        retentionPeriodDescription = "Shall be destroyed as soon as the purpose of use and collection of information is fulfilled";
        personalInfoDisapprovalTitle = "Disapproval of Collection of Personal Information";
        personalInfoDisapprovalMessage = "Can disagree with collecting personal information, and it will prohibit the use of service.";
        personalInfoAgreeLabel = "I agree to the use and collection of personal information.";
        personalInfoAgreementRequiredMessage = "Agreement to the use and collection of personal information is required to use adPOPcorn service.";
        cancelCollectionTitle = "Cancellation of collection of personal information";
        cancelCollectionWarning = "Cancellation of collection of personal information will lead to inability of using adPOPcorn service.\n\n";
        proceedConfirmMessage = "Do you still want to proceed?";
        cancelCollectionConfirmedMessage = "Cancellation Confirmed.";
        agreeLabel = "Agree";
        disagreeLabel = "Disagree";
        rewardsAvailableTitle = "Rewards and Benefits now available";
        // Both reuse rewardsAvailableTitle's sentence exactly, so the cash, coupon and general
        // titles look the same under English.
        rewardsAvailableCashTitle = "Rewards and Benefits now available";
        rewardsAvailableCouponTitle = "Rewards and Benefits now available";
        readFullyLabel = "Please read fully.";
        campaignTermsText = "- Reward will be given when the indicated campaign mission is completed, and reward will not be given if you have history of paticipating exist event.\n" +
                "- Reward release may be delayed in the event of a network failure.\n" +
                "- Once the reward obtained from paticipating campaign has been exchanged, it cannot be cancelled and is not re-exchangeable. Unused reward will automatically expire after the expiration date.\n" +
                "- The type and amount of reward may vary accroding to company's reward policy.\n" +
                "- Data usage fees/Networks charges may apply when using in a non WI-FI environment.\n" +
                "- This campaign may be modified or ended without prior notice due to circumstances.\n" +
                "- When writing app reviews such as simple promotions, slander, and point acquisition notifications that are not related to this campaign, you may be restricted from the services you are using.\n" +
                "- This campaign is provided by Example Company.\n" +
                "- For any inquiry, please use \"Customer Support\" which is located at the bottom part.\n";
        unsupportedResolutionMessage = "The resolution is not supported.";
        unsupportedHorizontalOfferwallMessage = "Feed-type/Tap-bar type offerwall is not supported in horizontal screen.";
        earnRewardsLabel = "Earn rewards";
        participateEarnRewardsLabel = "Participate and earn rewards";
        shoppingMallInfoMessage = "Please read shopping mall information fully before purchasing any products.";
        noRefundMessage = "After the reward is given, the product cannot be refunded.";
        afterSalesMessage = "You may ask for after-sales service or exchange if there is a problem with the purchased product.";
        rewardBadgeLabel = "Reward!";
        fastRewardLabel = "Fast reward";
        bigRewardLabel = "Big reward";
        participateButtonLabel = "Participate";
        participateActionLabel = "Participate";
        personalInfoConsentCheckLabel = "I agree to the use and collection of personal information.";
        // From here the English loader mostly repeats the first set's escaped text unchanged; only
        // leaveLabel, moreReadLabel and totalRewardFormat get English wording.
        rewardMethodLabel = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \ubc29\ubc95";
        scrollReadRewardMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uae30\uc0ac\ub97c \uc77d\uace0 \uc6b0\uce21\uc758 \uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        scrollReadRewardNoticeMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uae30\uc0ac\ub97c \uc77d\uace0\n\uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        leaveLabel = "Leave";
        moreReadLabel = "More read";
        rewardCompletedMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc644\ub8cc!";
        rewardFailedMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc2e4\ud328";
        readOtherNewsPrompt = "\ub2e4\ub978 \ub274\uc2a4 \uc77d\uace0 \ub9ac\uc6cc\ub4dc \ucd94\uac00 \uc801\ub9bd \ubc1b\uae30";
        newsNotReadMessage = "\ub274\uc2a4\ub97c %s\ucd08 \uc774\uc0c1 \uc77d\uc9c0 \uc54a\uc544, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";
        returnToListLabel = "\ub9ac\uc2a4\ud2b8\ub85c \ub3cc\uc544\uac00\uae30";
        // Puts %s last; under the first set the same field places it between two pieces of text.
        totalRewardFormat = "Total Reward %s";
        securityFolderWarning = "\ubcf4\uc548 \ud3f4\ub354\ub97c \ud1b5\ud574 \ucc38\uc5ec\ud560 \uacbd\uc6b0 \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.";
        checkShoppingMallMessage = "\uc81c\ud488 \uad6c\ub9e4 \uc2dc \uc1fc\ud551\ubab0 \uc815\ubcf4\ub97c \uaf2d \ud655\uc778\ud558\uc138\uc694.";
        noRefundAfterRewardMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc774\ud6c4\uc5d0\ub294 \uc81c\ud488 \ud658\ubd88\uc774 \ubd88\uac00\ub2a5\ud558\uba70, \uad6c\ub9e4 \uc81c\ud488\uc5d0 \uc774\uc0c1\uc774 \uc788\ub294 \uacbd\uc6b0\ub294 AS \ubc0f \uad50\ud658\ub9cc \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        scrollEventConfirmRewardMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uc774\ubca4\ud2b8\ub97c \ud655\uc778 \ud558\uace0 \uc6b0\uce21\uc758 \uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        scrollEventConfirmNoticeMessage = "\uc2a4\ud06c\ub864\uc744 \ub0b4\ub824 \uc774\ubca4\ud2b8\ub97c \ud655\uc778 \ud558\uace0\n\uac8c\uc774\uc9c0\uac00 \ubaa8\ub450 \ucc30 \uacbd\uc6b0, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub429\ub2c8\ub2e4.";
        eventConfirmLabel = "\uc774\ubca4\ud2b8 \ud655\uc778 \ud558\uae30";
        rewardCompletedAltMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc644\ub8cc!";
        rewardCompletedFullMessage = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09\uc774 \uc644\ub8cc \ub418\uc5c8\uc2b5\ub2c8\ub2e4.";
        rewardFailedAltLabel = "\ub9ac\uc6cc\ub4dc \uc9c0\uae09 \uc2e4\ud328";
        eventConfirmTimeoutMessage = "%s\ucd08 \uc774\uc0c1 \uc774\ubca4\ud2b8 \ud655\uc778\ud558\uc9c0 \uc54a\uc544, \ub9ac\uc6cc\ub4dc\uac00 \uc9c0\uae09\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";

        // These nine repeat the first set exactly. Nothing follows returnLabel, which is why the
        // five web-view fields keep only their first-set values.
        campaignHistoryLabel = "\uc801\ub9bd\ub0b4\uc5ed";
        frequentQuestionsLabel = "\uc790\uc8fc \ubb3b\ub294 \uc9c8\ubb38";
        inquiryLabel = "\ubb38\uc758\ud558\uae30";
        leaveWithoutWebMessage = "\uc6f9\ud230 \ubcf4\uc9c0\uc54a\uace0 \ub098\uac00\uc2dc\uaca0\uc2b5\ub2c8\uae4c?";
        webViewAfterClickMessage = "\uad11\uace0 \ud074\ub9ad \ud6c4\uc5d0 \uc6f9\ud230 \ubcf4\uae30\uac00 \uac00\ub2a5\ud569\ub2c8\ub2e4.";
        viewAdLabel = "\uad11\uace0 \ubcf4\uae30";
        previousLabel = "\uc774\uc804\ud654";
        nextLabel = "\ub2e4\uc74c\ud654";
        returnLabel = "\ub3cc\uc544\uac00\uae30";
    }
}
