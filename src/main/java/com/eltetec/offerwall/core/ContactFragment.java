/*
 * Shows a support-inquiry form for the offerwall and sends it through a ContactViewModel. The
 * UserInfo2 arguments arrive in the fragment bundle, survive state saves, and are passed with the
 * ad request made on each resume and with the final submission. Dialog and picker callbacks fill
 * the type, ad and image fields. validateForm then checks the form in a fixed order and builds the
 * SupportInquiry that registerContact sends. Four LiveData streams update the agree card, report
 * success or errors, and toggle the host's progress dialog; success, error, cancel and withdraw
 * all end by dismissing the DialogHost.
 */
package com.eltetec.offerwall.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.eltetec.offerwall.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContactFragment extends Fragment {
    private static final String TAG = "u0";

    /**
     * Arguments from newInstance, replaced from saved state in onCreateView and passed to every
     * view model request; stays null when no arguments were set.
     */
    private UserInfo2 contactArgs;

    private AppCompatTextView contentText;
    private AppCompatTextView warningText;
    private AppCompatTextView check1Text;
    private AppCompatTextView check2Text;
    private AppCompatTextView check3Text;
    private AppCompatTextView versionText;

    private FrameLayout typeLayout;
    private FrameLayout adLayout;
    private FrameLayout imageLayout;
    private AppCompatTextView contactTypeText;
    private AppCompatTextView contactAdText;
    private AppCompatTextView contactImageText;
    private AppCompatEditText nameEdit;
    private AppCompatEditText phoneEdit;
    private AppCompatEditText emailEdit;
    private AppCompatEditText questionEdit;
    private AppCompatCheckBox termCheckBox;

    private AppCompatTextView agreeText;
    private AppCompatTextView registerText;
    private CardView agreeCard;
    private CardView cancelCard;
    private CardView registerCard;

    private RelativeLayout termLayout;
    private FrameLayout privacyLayout;
    private FrameLayout serviceLayout;

    /**
     * Id of the chosen ad, taken from the selected item's subtitle; null until a choice is made,
     * and reset to empty at the start of each new choice.
     */
    private String adId;
    /**
     * Absolute path of the local copy of the picked image, or null when none is picked or the copy
     * failed; ImageClickListener uses its emptiness to decide between picking and clearing.
     */
    private String imagePath;

    /**
     * Last value from the contact LiveData, or an empty OfferGroup2 when that value was null; null
     * before the first emission.
     */
    private OfferGroup2 contactInfo;
    /**
     * Built by validateForm only when every check passes, and read by registerContact.
     */
    private SupportInquiry contactRequest;

    private ContactViewModel viewModel;

    /**
     * Set only when the hosting context implements DialogHost; when null, closing the form and the
     * progress dialog calls do nothing.
     */
    private DialogHost listener;
    private Context context;

    /**
     * Shared by the type and ad dialogs; each callback writes the chosen value into its label and
     * turns the label black to mark it as filled.
     */
    private final SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onTextSelected(String type) {
            // Empty selections are ignored, so the label keeps its previous text.
            if (!TextUtils.isEmpty(type)) {
                getContactTypeText(ContactFragment.this).setText(type);
                ContactFragment fragment = ContactFragment.this;
                applyBlackText(fragment, getContactTypeText(fragment));
            }
        }

        @Override
        public void onItemSelected(ValueItem ad) {
            // The id is cleared first, so a selection without both a title and a subtitle leaves
            // no ad id from an earlier choice.
            setAdId(ContactFragment.this, "");
            if (ad != null && !TextUtils.isEmpty(ad.getTitle()) && !TextUtils.isEmpty(ad.getSubtitle())) {
                getContactAdText(ContactFragment.this).setText(ad.getTitle());
                ContactFragment fragment = ContactFragment.this;
                applyBlackText(fragment, getContactAdText(fragment));
                // The subtitle, not the title, becomes the ad id sent with the inquiry.
                setAdId(ContactFragment.this, ad.getSubtitle());
            }
        }
    };

    /**
     * Registered in a field initializer because AndroidX requires result registration before the
     * fragment is created; results go to handleImageResult.
     */
    private final ActivityResultLauncher<Intent> imagePickLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleImageResult);

    public ContactFragment() {
        super();
    }

    // Accessors used by the click listeners
    public static Context getHostContext(ContactFragment fragment) {
        return fragment.context;
    }

    public static SelectionListener getSelectionListener(ContactFragment fragment) {
        return fragment.selectionListener;
    }

    public static AppCompatTextView getContactTypeText(ContactFragment fragment) {
        return fragment.contactTypeText;
    }

    public static AppCompatTextView getContactAdText(ContactFragment fragment) {
        return fragment.contactAdText;
    }

    public static AppCompatTextView getContactImageText(ContactFragment fragment) {
        return fragment.contactImageText;
    }

    public static OfferGroup2 getContactInfo(ContactFragment fragment) {
        return fragment.contactInfo;
    }

    public static ActivityResultLauncher<Intent> getImagePickLauncher(ContactFragment fragment) {
        return fragment.imagePickLauncher;
    }

    public static String getImagePath(ContactFragment fragment) {
        return fragment.imagePath;
    }

    public static String setImagePath(ContactFragment fragment, String path) {
        fragment.imagePath = path;
        return path;
    }

    public static String setAdId(ContactFragment fragment, String id) {
        fragment.adId = id;
        return id;
    }

    public static void applyBlackText(ContactFragment fragment, AppCompatTextView textView) {
        fragment.applyBlackText(textView);
    }

    public static void applyGrayText(ContactFragment fragment, AppCompatTextView textView) {
        fragment.applyGrayText(textView);
    }

    public static void cancelContact(ContactFragment fragment) {
        fragment.finishContact();
    }

    public static boolean isFormValid(ContactFragment fragment) {
        return fragment.validateForm();
    }

    public static void onRegisterClick(ContactFragment fragment) {
        fragment.registerContact();
    }

    /**
     * Stores the arguments as a serializable extra so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static ContactFragment newInstance(UserInfo2 args) {
        ContactFragment fragment = new ContactFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(UserInfo2.EXTRA_NAME, args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof DialogHost) {
            listener = (DialogHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug(TAG, "[OFFERWALL] onCreate");
        if (getArguments() != null) {
            this.contactArgs = (UserInfo2) getArguments().getSerializable(UserInfo2.EXTRA_NAME);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.logDebug(TAG, "[OFFERWALL] onCreateView");
        // When saved state exists, its copy replaces the one read in onCreate; the key is present
        // only if contactArgs was non-null when state was saved.
        if (savedInstanceState != null) {
            this.contactArgs = (UserInfo2) savedInstanceState.getSerializable(UserInfo2.EXTRA_NAME);
        }
        // One of two layouts is inflated depending on an app-group check on the attached context;
        // both must supply every view id read in bindViews.
        if (AdNetworkChecker.isAppGroup911585(context)) {
            return inflater.inflate(R.layout.eltetec_fragment_contact_ibk, container, false);
        }
        return inflater.inflate(R.layout.eltetec_fragment_contact, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logDebug(TAG, "[OFFERWALL] onResume");
        // Runs on every resume, including the return from the image picker, so the contact info is
        // fetched again each time and loadContactInfo runs again.
        requestContactAd();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (contactArgs != null) {
            outState.putSerializable(UserInfo2.EXTRA_NAME, contactArgs);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.logDebug(TAG, "[OFFERWALL] onViewCreated");
        // Order matters: bindViews sets the view fields and creates the view model that the next
        // three steps use.
        bindViews(view);
        setupTexts();
        setClickListeners();
        observeViewModel();
    }

    private void bindViews(@NonNull View view) {
        contentText = view.findViewById(R.id.eltetec_text_content_title);
        warningText = view.findViewById(R.id.eltetec_text_waring_title);
        check1Text = view.findViewById(R.id.eltetec_text_check1);
        check2Text = view.findViewById(R.id.eltetec_text_check2);
        check3Text = view.findViewById(R.id.eltetec_text_check3);

        typeLayout = view.findViewById(R.id.eltetec_layout_contact_type);
        adLayout = view.findViewById(R.id.eltetec_layout_contact_ad);
        imageLayout = view.findViewById(R.id.eltetec_layout_contact_image);
        contactTypeText = view.findViewById(R.id.eltetec_text_contact_type);
        contactAdText = view.findViewById(R.id.eltetec_text_contact_ad);
        contactImageText = view.findViewById(R.id.eltetec_text_contact_image);
        nameEdit = view.findViewById(R.id.eltetec_edit_contact_name);
        phoneEdit = view.findViewById(R.id.eltetec_edit_contact_phone);
        emailEdit = view.findViewById(R.id.eltetec_edit_contact_email);
        questionEdit = view.findViewById(R.id.eltetec_edit_contact_content);
        termCheckBox = view.findViewById(R.id.eltetec_check_contact_term);

        agreeText = view.findViewById(R.id.eltetec_agree_btn_text);
        agreeCard = view.findViewById(R.id.eltetec_agree_link);
        cancelCard = view.findViewById(R.id.eltetec_contact_cancel);
        registerCard = view.findViewById(R.id.eltetec_contact_reg);
        registerText = view.findViewById(R.id.eltetec_contact_reg_text);

        termLayout = view.findViewById(R.id.eltetec_layout_contact_term);
        privacyLayout = view.findViewById(R.id.eltetec_term_privacy);
        serviceLayout = view.findViewById(R.id.eltetec_term_service);

        versionText = view.findViewById(R.id.eltetec_offerwall_version);

        // A fresh view model is created with each new view, so each view observes its own
        // LiveData.
        viewModel = new ContactViewModel(context);
    }

    private void setupTexts() {
        String tou = getString(R.string.eltetec_offerwall_contact_content1);
        String warningResult = getString(R.string.eltetec_offerwall_contact_warning);
        // The string resources hold HTML markup, which is parsed here in legacy mode.
        contentText.setText(Html.fromHtml(tou, Html.FROM_HTML_MODE_LEGACY));
        warningText.setText(Html.fromHtml(warningResult, Html.FROM_HTML_MODE_LEGACY));

        updateTermVisibility();
        showVersion();
        applyColors();
    }

    private void setClickListeners() {
        typeLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The type and ad pickers share one selection listener; this one passes no item
                // list.
                TicketDialogs.createContactDialog(getHostContext(ContactFragment.this), null, getSelectionListener(ContactFragment.this)).show();
            }
        });

        adLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // contactInfo is only set once the first LiveData emission arrives. A click before
                // that is treated as having no ads.
                if (getContactInfo(ContactFragment.this) == null || getContactInfo(ContactFragment.this).getItems() == null || getContactInfo(ContactFragment.this).getItems().isEmpty()) {
                    ToastUtils.makeToast(getHostContext(ContactFragment.this), R.string.eltetec_not_found_contact_ad).show();
                    return;
                }

                TicketDialogs.createContactDialog(getHostContext(ContactFragment.this), getContactInfo(ContactFragment.this).getItems(), getSelectionListener(ContactFragment.this)).show();
            }
        });

        imageLayout.setOnClickListener(new ImageClickListener(this));

        agreeCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Opens the link from the loaded contact info; updateContactCard shows this card
                // when that info is expanded.
                OfferwallUtils.openViewIntent(getHostContext(ContactFragment.this), getContactInfo(ContactFragment.this).getLink());
            }
        });

        cancelCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                cancelContact(ContactFragment.this);
            }
        });

        registerCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // validateForm also builds contactRequest, so it must run right before
                // registerContact sends that request.
                if (isFormValid(ContactFragment.this)) {
                    onRegisterClick(ContactFragment.this);
                }
            }
        });

        privacyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                OfferwallUtils.openViewIntent(getHostContext(ContactFragment.this), "https://offerwall.provider.example/etc/spc/privacy.html");
            }
        });

        serviceLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                OfferwallUtils.openViewIntent(getHostContext(ContactFragment.this), "https://offerwall.provider.example/etc/spc/agree.html");
            }
        });
    }

    private void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again for each new view.
        viewModel.getContactLiveData().observe(getViewLifecycleOwner(), this::loadContactInfo);
        viewModel.getRegLiveData().observe(getViewLifecycleOwner(), this::showCompleteMessage);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::showResultMessage);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::setProgressVisible);
    }

    private void requestContactAd() {
        if (viewModel != null) {
            // The null check covers calls made before bindViews has created the view model.
            viewModel.requestContactAd(context, contactArgs);
        }
    }

    private void registerContact() {
        if (viewModel != null) {
            viewModel.submitContactRequest(context, contactArgs, contactRequest, imagePath);
        }
    }

    private void handleImageResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // A cancelled pick, or a result without a URI, changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The extension comes from the MIME type or the path; anything other than png, jpg or
            // jpeg, in all lowercase or all uppercase, is refused with a toast.
            if (!isImageExtension(getFileExtension(context, uri))) {
                ToastUtils.makeToast(context, R.string.eltetec_offerwall_image_mine_type_error).show();
                return;
            }
            // Images over 5,120,000 bytes are rejected
            if (getFileSize(context, uri) > 5120000L) {
                ToastUtils.makeToast(context, R.string.eltetec_offerwall_image_file_size_over).show();
                return;
            }
            String fileName = getFileName(context, uri);
            // Falls back to the URI path when the provider gives no display name.
            contactImageText.setText(TextUtils.isEmpty(fileName) ? uri.getPath() : fileName);
            applyBlackText(contactImageText);
            // The image is copied into app storage and only the copy's path is sent later.
            imagePath = copyUriToTempFile(context, data.getData());
        }
    }

    private boolean isImageExtension(String fileExt) {
        // Comparisons are exact and case-sensitive, so "Jpg" or a null extension returns false.
        return TextUtils.equals(fileExt, "PNG")
                || TextUtils.equals(fileExt, "JPG")
                || TextUtils.equals(fileExt, "JPEG")
                || TextUtils.equals(fileExt, "png")
                || TextUtils.equals(fileExt, "jpg")
                || TextUtils.equals(fileExt, "jpeg");
    }

    private boolean validateForm() {
        // Each check shows one toast and stops at the first failure. A type label that still
        // equals eltetec_offerwall_contact_type1 means no type was chosen.
        if (TextUtils.equals(contactTypeText.getText().toString(), getString(R.string.eltetec_offerwall_contact_type1))) {
            ToastUtils.makeToast(context, R.string.eltetec_please_select_type).show();
            return false;
        }

        // An ad is required only when the chosen type equals eltetec_offerwall_contact_type2 and
        // the ad label still shows its placeholder; for other types adId may be null or empty.
        if (TextUtils.equals(contactAdText.getText().toString(), getString(R.string.eltetec_offerwall_contact_ad))
                && TextUtils.equals(contactTypeText.getText().toString(), getString(R.string.eltetec_offerwall_contact_type2))) {
            ToastUtils.makeToast(context, R.string.eltetec_please_select_ad).show();
            return false;
        }

        if (nameEdit.getText() == null || TextUtils.isEmpty(nameEdit.getText().toString())) {
            ToastUtils.makeToast(context, R.string.eltetec_please_insert_name).show();
            return false;
        }

        if (phoneEdit.getText() == null || TextUtils.isEmpty(phoneEdit.getText().toString())) {
            ToastUtils.makeToast(context, R.string.eltetec_please_insert_phone).show();
            return false;
        }

        if (emailEdit.getText() == null || TextUtils.isEmpty(emailEdit.getText().toString())) {
            ToastUtils.makeToast(context, R.string.eltetec_please_insert_email).show();
            return false;
        }

        if (questionEdit.getText() == null || TextUtils.isEmpty(questionEdit.getText().toString())) {
            ToastUtils.makeToast(context, R.string.eltetec_please_insert_question).show();
            return false;
        }

        if (!termCheckBox.isChecked()) {
            ToastUtils.makeToast(context, R.string.eltetec_please_agree_term).show();
            return false;
        }

        // A snapshot of the form, taken only after every check passes; registerContact sends this
        // object, not the live field values.
        contactRequest = new SupportInquiry(
                contactTypeText.getText().toString(),
                adId,
                nameEdit.getText().toString(),
                phoneEdit.getText().toString(),
                emailEdit.getText().toString(),
                questionEdit.getText().toString());

        return true;
    }

    private void loadContactInfo(OfferGroup2 info) {
        // A null emission is replaced by an empty OfferGroup2, so later reads of contactInfo have
        // an object to use.
        if (info == null) {
            contactInfo = new OfferGroup2();
        } else {
            contactInfo = info;
            // Info marked not visible clears the stored privacy agreement, shows the withdraw
            // message and skips the card update; confirming the message closes the host.
            if (!contactInfo.isVisible()) {
                OfferwallPrefs.getInstance().setPrivacyAgree(context, false);
                showRegisterError();
                return;
            }
        }

        updateContactCard();
    }

    private void updateContactCard() {
        // The agree card is shown, labelled with the info's name, only when the info is expanded;
        // otherwise it is hidden.
        boolean isExpanded = contactInfo.isExpanded();
        if (isExpanded) {
            agreeCard.setVisibility(View.VISIBLE);
            agreeText.setText(contactInfo.getName());
        } else {
            agreeCard.setVisibility(View.GONE);
        }
    }

    private void updateTermVisibility() {
        // The terms block is shown only when this app-group check on the context is true.
        if (AdNetworkChecker.isAppGroup911873(context)) {
            termLayout.setVisibility(View.VISIBLE);
        } else {
            termLayout.setVisibility(View.GONE);
        }
    }

    private void applyColors() {
        // The info code from the arguments is used as a color value; 0 keeps the layout's default
        // colors and skips every override below.
        if (OfferwallUtils.getInfoCode(contactArgs) != 0) {
            int black = ContextCompat.getColor(context, R.color.eltetec_black);

            applyTintColor(check1Text, black);
            applyTintColor(check2Text, black);
            applyTintColor(check3Text, black);
            registerCard.setCardBackgroundColor(OfferwallUtils.getInfoCode(contactArgs));

            // Two app-group checks add further overrides on top of the tinted colors.
            if (AdNetworkChecker.isAppGroup911608(context)) {
                registerText.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_kb_black_color));
            }

            if (AdNetworkChecker.isAppGroup912021(context)) {
                agreeCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.eltetec_black));
                agreeText.setTextColor(ContextCompat.getColor(context, R.color.eltetec_white));
            }
        }
    }

    private void applyTintColor(AppCompatTextView textView, int color) {
        // Exceptions are caught and printed, so a failed tint does not stop the rest of
        // applyColors.
        try {
            ColorStateList tint = ColorStateList.valueOf(color);
            textView.setCompoundDrawableTintList(tint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Black marks a label that holds a chosen value; gray, applied when the image is cleared,
     * restores the placeholder look.
     */
    private void applyBlackText(AppCompatTextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_black));
    }

    private void applyGrayText(AppCompatTextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.eltetec_offerwall_gray_04));
    }

    private void showVersion() {
        String version = getString(R.string.eltetec_powered_by, "2.1.10");
        versionText.setText(version);
    }

    private void showRegisterError() {
        // Confirming the dialog dismisses the host through onWithdrawConfirm.
        TicketDialogs.createMessageDialog(context, getString(R.string.eltetec_offerwall_contact_withdraw_result),
                (dialog, which) -> onWithdrawConfirm(dialog, which)).show();
    }

    private void onWithdrawConfirm(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * The Boolean value is not read, so any emission from the registration LiveData counts as
     * success and closes the form.
     */
    private void showCompleteMessage(Boolean aBoolean) {
        ToastUtils.makeToast(context, R.string.eltetec_offerwall_contact_complete).show();
        finishContact();
    }

    private void showResultMessage(ApiError res) {
        if (res != null && !TextUtils.isEmpty(res.getMessage())) {
            ToastUtils.makeShortToast(context, res.getMessage()).show();
        }

        // The form closes after any error emission, whether or not a message was shown.
        finishContact();
    }

    /**
     * Shows or hides the host's dialog as the loading LiveData changes; without a DialogHost it
     * does nothing.
     */
    private void setProgressVisible(Boolean isVisible) {
        if (listener != null) {
            if (isVisible) {
                OfferwallUtils.showDialogIfNonNull(listener.getDialog());
            } else {
                OfferwallUtils.dismissDialogIfNonNull(listener.getDialog());
            }
        }
    }

    private void finishContact() {
        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * Reads OpenableColumns.SIZE from the first row of the provider query. Returns 0 when there is
     * no resolver, no cursor or no row, and the size check treats 0 as small enough.
     */
    public static Long getFileSize(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();

        if (contentResolver == null) {
            return 0L;
        }

        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            int indexOfSize = cursor.getColumnIndex(OpenableColumns.SIZE);
            long fileSize = cursor.getLong(indexOfSize);
            cursor.close();

            return fileSize;
        }

        return 0L;
    }

    /**
     * Uses the same query pattern as getFileSize, but for OpenableColumns.DISPLAY_NAME; an empty
     * string tells handleImageResult to show the URI path instead.
     */
    public static String getFileName(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();

        if (contentResolver == null) {
            return "";
        }

        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int indexOfName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            String fileName = cursor.getString(indexOfName);

            cursor.close();

            return fileName;
        }

        return "";
    }

    public static String getFileExtension(Context context, Uri uri) {
        String extension;

        // For content URIs the extension is derived from the MIME type the resolver reports, for
        // example image/png gives png; other URIs take it from the path. Either branch can yield
        // null, which isImageExtension rejects.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        }

        return extension;
    }

    public String copyUriToTempFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();

        if (contentResolver == null) {
            return null;
        }

        // Every copy goes to the same temp_file in the app's data directory, so picking another
        // image overwrites the previous copy.
        String imagePath = context.getApplicationInfo().dataDir + File.separator + "temp_file";
        File tempFile = new File(imagePath);

        try {
            InputStream inputStream = contentResolver.openInputStream(uri);

            if (inputStream == null) {
                return null;
            }

            OutputStream outputStream = new FileOutputStream(tempFile);
            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }

            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            // Any I/O failure returns null, so imagePath becomes null and the next tap on the
            // image row opens the picker again.
            return null;
        }

        return tempFile.getAbsolutePath();
    }
}
