/*
 * Handles taps on the form's image row through the fragment's static accessors. With no picked
 * image, it launches the gallery picker through the fragment's launcher, and the result goes to
 * handleImageResult. Otherwise it asks whether to remove the image; removal resets the path, the
 * label text and the gray color, so the next tap picks again.
 */
package com.eltetec.offerwall.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.eltetec.offerwall.R;

class ImageClickListener extends DebouncedClickListener {
    final ContactFragment fragment;

    @Override
    public void onSafeClick(View v) {
        // Null and empty paths both count as no image.
        if (TextUtils.isEmpty(ContactFragment.getImagePath(fragment))) {
            Intent imagePickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ContactFragment.getImagePickLauncher(fragment).launch(imagePickIntent);
        } else {
            ImageClickListener self = this;
            // The first listener clears the image; the second, onDismiss, only closes the dialog.
            DialogInterface.OnClickListener onClickListener = (dialog, which) -> self.onClearImage(dialog, which);
            TicketDialogs.createYesNoDialog(ContactFragment.getHostContext(fragment), fragment.getString(R.string.eltetec_offerwall_contact_image_delete), onClickListener, (dialog, which) -> onDismiss(dialog, which)).show();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onClearImage(DialogInterface dialog, int which) {
        dialog.dismiss();
        ContactFragment.setImagePath(fragment, null);
        ContactFragment.getContactImageText(fragment).setText(R.string.eltetec_offerwall_contact_image);
        ContactFragment.applyGrayText(fragment, ContactFragment.getContactImageText(fragment));
    }

    public ImageClickListener(ContactFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public static void onDismiss(DialogInterface dialog, int which) {
        dismissDialog(dialog, which);
    }
}
