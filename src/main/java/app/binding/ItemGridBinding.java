package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solsaza.zzamtoon_n.R;

import views.ViewFinder;

public final class ItemGridBinding {
    public final ConstraintLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final RecyclerView recyclerView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    public ItemGridBinding(ConstraintLayout constraintLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, RecyclerView recyclerView, TextView firstText, TextView secondText, TextView thirdText) {
        this.root = constraintLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * Each lookup assigns missingId first, so a failed check leaves the ID of the first absent
     * view for the exception message.
     */
    public static ItemGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558454, viewGroup, false);
        int missingId = 2131362455;
        ImageView firstImage = (ImageView) ViewFinder.findChildViewById(2131362455, inflate);
        if (firstImage != null) {
            missingId = 2131362456;
            ImageView secondImage = (ImageView) ViewFinder.findChildViewById(2131362456, inflate);
            if (secondImage != null) {
                missingId = 2131362495;
                ImageView thirdImage = (ImageView) ViewFinder.findChildViewById(2131362495, inflate);
                if (thirdImage != null) {
                    missingId = R.id.iv_right_top;
                    ImageView fourthImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_right_top, inflate);
                    if (fourthImage != null) {
                        missingId = R.id.ll_subscription_period;
                        // This child is a constraint layout distinct from the inflated root, which
                        // is the cast on the return line.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.ll_subscription_period, inflate);
                        if (constraintLayout != null) {
                            missingId = 2131363090;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131363090, inflate);
                            if (recyclerView != null) {
                                missingId = 2131363394;
                                TextView firstText = (TextView) ViewFinder.findChildViewById(2131363394, inflate);
                                if (firstText != null) {
                                    missingId = 2131363444;
                                    TextView secondText = (TextView) ViewFinder.findChildViewById(2131363444, inflate);
                                    if (secondText != null) {
                                        missingId = R.id.txt_price;
                                        TextView thirdText = (TextView) ViewFinder.findChildViewById(R.id.txt_price, inflate);
                                        if (thirdText != null) {
                                            // The inflated root must itself be a ConstraintLayout
                                            // or this cast throws.
                                            return new ItemGridBinding((ConstraintLayout) inflate, firstImage, secondImage, thirdImage, fourthImage, recyclerView, firstText, secondText, thirdText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
