/*
 * Inflates a dialog layout and exposes thirty-four of its views as typed fields, plus the
 * RelativeLayout root. inflate looks up thirty-seven IDs one after another and stores the ID under
 * test in id before each call. Three of those IDs are only required to exist. The first null
 * result drops out of the labeled block to a NullPointerException naming that resource. Only when
 * every lookup succeeds is the root cast and the constructor called, and the argument order of
 * that call fixes which view each field receives.
 */
package app.binding;

import com.solsaza.zzamtoon_n.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import views.ViewFinder;

public final class SettingsDialogBinding {

    /**
     * Bound from R.id.dialog_agree_check, the fourth ID inflate checks. A null there stops the
     * chain before the marketing and push check boxes are looked up.
     */
    public final AppCompatCheckBox agreeCheckBox;

    /**
     * Bound from R.id.dialog_option1. The four option radios are looked up as a run, after the
     * seven sections and before any value text.
     */
    public final RadioButton optionRadio1;

    /**
     * Bound from R.id.dialog_option2, checked right after dialog_option1, so a missing first
     * option is reported ahead of this one.
     */
    public final RadioButton optionRadio2;

    /**
     * Bound from R.id.dialog_option3, the third of the four option lookups.
     */
    public final RadioButton optionRadio3;

    /**
     * Bound from R.id.dialog_option4, the last lookup before the value texts begin with
     * dialog_value_text1.
     */
    public final RadioButton optionRadio4;

    /**
     * Bound from R.id.dialog_marketing_check, which is looked up between the agree and push check
     * boxes.
     */
    public final AppCompatCheckBox marketingCheckBox;

    /**
     * Bound from R.id.dialog_section1 through the local uBtn. It is the first section, looked up
     * right after the presence-only IDs dialog_extra_a and dialog_extra_b.
     */
    public final LinearLayout section1;

    /**
     * Bound from R.id.dialog_section3, which is looked up after the presence check on
     * dialog_extra_c.
     */
    public final LinearLayout section3;

    /**
     * Bound from R.id.dialog_section4 and cast to LinearLayout, so a different layout class at
     * that ID fails with ClassCastException.
     */
    public final LinearLayout section4;

    /**
     * Bound from R.id.dialog_section5. Like sections 1, 3, 4 and 6, it must be a LinearLayout.
     */
    public final LinearLayout section5;

    /**
     * Bound from R.id.dialog_section6, the last of the LinearLayout sections.
     */
    public final LinearLayout section6;

    /**
     * Bound from R.id.dialog_section2. Unlike the sections around it, it is cast to
     * RelativeLayout.
     */
    public final RelativeLayout section2;

    /**
     * Bound from R.id.dialog_section7, also a RelativeLayout. It is the last section looked up.
     */
    public final RelativeLayout section7;

    /**
     * The inflated layout root itself. It is cast to RelativeLayout only after all thirty-seven ID
     * lookups succeed.
     */
    public final RelativeLayout root;

    /**
     * Bound from R.id.dialog_start_button, the first ID inflate checks, so a layout lacking it
     * fails before anything else is looked up.
     */
    public final AppCompatButton startButton;

    /**
     * Bound from R.id.dialog_end_button, checked third, after the logo image.
     */
    public final AppCompatButton endButton;

    /**
     * Bound from R.id.dialog_logo_image, checked between the start and end buttons.
     */
    public final ImageView logoImage;

    /**
     * Bound from R.id.dialog_push_check, the last of the three check boxes to be found.
     */
    public final AppCompatCheckBox pushCheckBox;

    /**
     * Bound from R.id.dialog_subtitle_text through the local named toonBtn.
     */
    public final TextView subtitleText;

    /**
     * Bound from R.id.dialog_title_text, the same ID that ContentListBinding and ListScreenBinding
     * require.
     */
    public final TextView titleText;

    /**
     * Bound from R.id.dialog_value_text15. This field and valueText11 to valueText14 match their
     * ID numbers.
     */
    public final TextView valueText15;

    /**
     * Bound from R.id.dialog_value_text1. It is one of the value-text fields whose number matches
     * its ID.
     */
    public final TextView valueText1;

    /**
     * Holds the view from dialog_value_text4. For fields 3 to 10, the stored view comes from the
     * ID numbered one lower.
     */
    public final TextView valueText5;

    /**
     * Holds the view from R.id.dialog_value_text10, because inflate passes that local second among
     * the value texts.
     */
    public final TextView valueText2;

    /**
     * Holds the view from dialog_value_text5, shifted by one like fields 3 to 10.
     */
    public final TextView valueText6;

    /**
     * Holds the view from dialog_value_text2, the first of the shifted fields.
     */
    public final TextView valueText3;

    /**
     * Holds the view from dialog_value_text6, following the one-lower shift.
     */
    public final TextView valueText7;

    /**
     * Holds the view from dialog_value_text3, following the one-lower shift.
     */
    public final TextView valueText4;

    /**
     * Holds the view from dialog_value_text7, following the one-lower shift.
     */
    public final TextView valueText8;

    /**
     * Bound from R.id.dialog_value_text12 through the local valueText2_, whose number differs from
     * the field's.
     */
    public final TextView valueText12;

    /**
     * Holds the view from dialog_value_text8, following the one-lower shift.
     */
    public final TextView valueText9;

    /**
     * Bound from R.id.dialog_value_text13 through the local valueText3_.
     */
    public final TextView valueText13;

    /**
     * Holds the view from dialog_value_text9, the last of the shifted fields.
     */
    public final TextView valueText10;

    /**
     * Bound from R.id.dialog_value_text14 through the local valueText4_.
     */
    public final TextView valueText14;

    /**
     * Bound from R.id.dialog_value_text11 through the local valueText1_, the first of the five
     * underscored locals.
     */
    public final TextView valueText11;

    /**
     * Takes all thirty-five views by position and stores them without checks. The fifteen
     * value-text parameters are all TextView, so the compiler cannot catch a reordering, and the
     * position in inflate's call alone decides each field's view.
     */
    public SettingsDialogBinding(
            RelativeLayout root,
            AppCompatButton startButton,
            ImageView logoImage,
            AppCompatButton endButton,
            AppCompatCheckBox agreeCheckBox,
            AppCompatCheckBox marketingCheckBox,
            AppCompatCheckBox pushCheckBox,
            TextView titleText,
            TextView subtitleText,
            LinearLayout section1,
            RelativeLayout section2,
            LinearLayout section3,
            LinearLayout section4,
            LinearLayout section5,
            LinearLayout section6,
            RelativeLayout section7,
            RadioButton optionRadio1,
            RadioButton optionRadio2,
            RadioButton optionRadio3,
            RadioButton optionRadio4,
            TextView valueText1,
            TextView valueText2,
            TextView valueText3,
            TextView valueText4,
            TextView valueText5,
            TextView valueText6,
            TextView valueText7,
            TextView valueText8,
            TextView valueText9,
            TextView valueText10,
            TextView valueText11,
            TextView valueText12,
            TextView valueText13,
            TextView valueText14,
            TextView valueText15
    ) {
        this.root = root;
        this.startButton = startButton;
        this.logoImage = logoImage;
        this.endButton = endButton;
        this.agreeCheckBox = agreeCheckBox;
        this.marketingCheckBox = marketingCheckBox;
        this.pushCheckBox = pushCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.optionRadio1 = optionRadio1;
        this.optionRadio2 = optionRadio2;
        this.optionRadio3 = optionRadio3;
        this.optionRadio4 = optionRadio4;
        // Each valueTextN parameter goes to the field of the same name. Any shift between IDs and
        // fields comes from the argument order in inflate.
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
        this.valueText12 = valueText12;
        this.valueText13 = valueText13;
        this.valueText14 = valueText14;
        this.valueText15 = valueText15;
    }

    /**
     * Inflates the dialog_common layout and binds it in one step. Because attachToRoot is false,
     * callers receive a view tree that is not attached anywhere and must add root to a window or
     * parent themselves.
     */
    public static SettingsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the returned view is the layout's own root and parent only
        // supplies layout parameters. LayoutInflater also accepts a null parent here.
        View rootView = inflater.inflate(R.layout.dialog_common, parent, false);
        // Records the ID under test before each lookup. When the nested chain falls out of the
        // labeled block, id names the first absent view.
        int id;
        missingId:
        {
            // Example: if dialog_start_button and dialog_logo_image exist but dialog_end_button
            // does not, id stays at R.id.dialog_end_button and the exception names that resource.
            id = R.id.dialog_start_button;
            AppCompatButton continueButton = (AppCompatButton) ViewFinder.findView(R.id.dialog_start_button, rootView);
            if (continueButton != null) {
                id = R.id.dialog_logo_image;
                ImageView icon = (ImageView) ViewFinder.findView(R.id.dialog_logo_image, rootView);
                if (icon != null) {
                    id = R.id.dialog_end_button;
                    AppCompatButton nextButton = (AppCompatButton) ViewFinder.findView(R.id.dialog_end_button, rootView);
                    if (nextButton != null) {
                        id = R.id.dialog_agree_check;
                        AppCompatCheckBox agreeCheckBox = (AppCompatCheckBox) ViewFinder.findView(R.id.dialog_agree_check, rootView);
                        if (agreeCheckBox != null) {
                            id = R.id.dialog_marketing_check;
                            AppCompatCheckBox marketingCheckBox = (AppCompatCheckBox) ViewFinder.findView(R.id.dialog_marketing_check, rootView);
                            if (marketingCheckBox != null) {
                                id = R.id.dialog_push_check;
                                AppCompatCheckBox pushCheckBox = (AppCompatCheckBox) ViewFinder.findView(R.id.dialog_push_check, rootView);
                                if (pushCheckBox != null) {
                                    // The title is looked up only after all three check boxes. If
                                    // a check box is also missing, the message names the check
                                    // box, not the title.
                                    id = R.id.dialog_title_text;
                                    TextView title = (TextView) ViewFinder.findView(R.id.dialog_title_text, rootView);
                                    if (title != null) {
                                        id = R.id.dialog_subtitle_text;
                                        TextView toonBtn = (TextView) ViewFinder.findView(R.id.dialog_subtitle_text, rootView);
                                        if (toonBtn != null) {
                                            // dialog_extra_a and dialog_extra_b must exist, but
                                            // their views are discarded. A null at either still
                                            // aborts the bind.
                                            id = R.id.dialog_extra_a;
                                            if (ViewFinder.findView(R.id.dialog_extra_a, rootView) != null) {
                                                id = R.id.dialog_extra_b;
                                                if (ViewFinder.findView(R.id.dialog_extra_b, rootView) != null) {
                                                    id = R.id.dialog_section1;
                                                    LinearLayout uBtn = (LinearLayout) ViewFinder.findView(R.id.dialog_section1, rootView);
                                                    if (uBtn != null) {
                                                        id = R.id.dialog_section2;
                                                        RelativeLayout uBtn2 = (RelativeLayout) ViewFinder.findView(R.id.dialog_section2, rootView);
                                                        if (uBtn2 != null) {
                                                            // dialog_extra_c is likewise only checked for
                                                            // presence, between section2 and section3.
                                                            id = R.id.dialog_extra_c;
                                                            if (ViewFinder.findView(R.id.dialog_extra_c, rootView) != null) {
                                                                id = R.id.dialog_section3;
                                                                LinearLayout uBtnOpen = (LinearLayout) ViewFinder.findView(R.id.dialog_section3, rootView);
                                                                if (uBtnOpen != null) {
                                                                    id = R.id.dialog_section4;
                                                                    LinearLayout uDetail = (LinearLayout) ViewFinder.findView(R.id.dialog_section4, rootView);
                                                                    if (uDetail != null) {
                                                                        id = R.id.dialog_section5;
                                                                        LinearLayout uDetailOpen = (LinearLayout) ViewFinder.findView(R.id.dialog_section5, rootView);
                                                                        if (uDetailOpen != null) {
                                                                            id = R.id.dialog_section6;
                                                                            LinearLayout uDetailTitle = (LinearLayout) ViewFinder.findView(R.id.dialog_section6, rootView);
                                                                            if (uDetailTitle != null) {
                                                                                id = R.id.dialog_section7;
                                                                                RelativeLayout uLayout = (RelativeLayout) ViewFinder.findView(R.id.dialog_section7, rootView);
                                                                                if (uLayout != null) {
                                                                                    // The option radios are cast to RadioButton, so an
                                                                                    // option ID bound to another widget class fails with
                                                                                    // ClassCastException rather than the missing-view
                                                                                    // error.
                                                                                    id = R.id.dialog_option1;
                                                                                    RadioButton uOption1 = (RadioButton) ViewFinder.findView(R.id.dialog_option1, rootView);
                                                                                    if (uOption1 != null) {
                                                                                        id = R.id.dialog_option2;
                                                                                        RadioButton uOption2 = (RadioButton) ViewFinder.findView(R.id.dialog_option2, rootView);
                                                                                        if (uOption2 != null) {
                                                                                            id = R.id.dialog_option3;
                                                                                            RadioButton uOption3 = (RadioButton) ViewFinder.findView(R.id.dialog_option3, rootView);
                                                                                            if (uOption3 != null) {
                                                                                                id = R.id.dialog_option4;
                                                                                                RadioButton uOption4 = (RadioButton) ViewFinder.findView(R.id.dialog_option4, rootView);
                                                                                                if (uOption4 != null) {
                                                                                                    // Value texts are looked up in the order 1, 10, 2 to
                                                                                                    // 9, then 11 to 15, which is also the order they are
                                                                                                    // passed to the constructor.
                                                                                                    id = R.id.dialog_value_text1;
                                                                                                    TextView valueText1 = (TextView) ViewFinder.findView(R.id.dialog_value_text1, rootView);
                                                                                                    if (valueText1 != null) {
                                                                                                        // Looked up second among the value texts, so it
                                                                                                        // lands in the constructor's second value-text slot,
                                                                                                        // valueText2.
                                                                                                        id = R.id.dialog_value_text10;
                                                                                                        TextView valueText10 = (TextView) ViewFinder.findView(R.id.dialog_value_text10, rootView);
                                                                                                        if (valueText10 != null) {
                                                                                                            id = R.id.dialog_value_text2;
                                                                                                            TextView valueText2 = (TextView) ViewFinder.findView(R.id.dialog_value_text2, rootView);
                                                                                                            if (valueText2 != null) {
                                                                                                                id = R.id.dialog_value_text3;
                                                                                                                TextView valueText3 = (TextView) ViewFinder.findView(R.id.dialog_value_text3, rootView);
                                                                                                                if (valueText3 != null) {
                                                                                                                    id = R.id.dialog_value_text4;
                                                                                                                    TextView valueText4 = (TextView) ViewFinder.findView(R.id.dialog_value_text4, rootView);
                                                                                                                    if (valueText4 != null) {
                                                                                                                        id = R.id.dialog_value_text5;
                                                                                                                        TextView valueText5 = (TextView) ViewFinder.findView(R.id.dialog_value_text5, rootView);
                                                                                                                        if (valueText5 != null) {
                                                                                                                            id = R.id.dialog_value_text6;
                                                                                                                            TextView valueText6 = (TextView) ViewFinder.findView(R.id.dialog_value_text6, rootView);
                                                                                                                            if (valueText6 != null) {
                                                                                                                                id = R.id.dialog_value_text7;
                                                                                                                                TextView valueText7 = (TextView) ViewFinder.findView(R.id.dialog_value_text7, rootView);
                                                                                                                                if (valueText7 != null) {
                                                                                                                                    id = R.id.dialog_value_text8;
                                                                                                                                    TextView valueText8 = (TextView) ViewFinder.findView(R.id.dialog_value_text8, rootView);
                                                                                                                                    if (valueText8 != null) {
                                                                                                                                        id = R.id.dialog_value_text9;
                                                                                                                                        TextView valueText9 = (TextView) ViewFinder.findView(R.id.dialog_value_text9, rootView);
                                                                                                                                        if (valueText9 != null) {
                                                                                                                                            // The locals valueText1_ to valueText5_ hold IDs 11
                                                                                                                                            // to 15 and map straight onto the fields valueText11
                                                                                                                                            // to valueText15.
                                                                                                                                            id = R.id.dialog_value_text11;
                                                                                                                                            TextView valueText1_ = (TextView) ViewFinder.findView(R.id.dialog_value_text11, rootView);
                                                                                                                                            if (valueText1_ != null) {
                                                                                                                                                id = R.id.dialog_value_text12;
                                                                                                                                                TextView valueText2_ = (TextView) ViewFinder.findView(R.id.dialog_value_text12, rootView);
                                                                                                                                                if (valueText2_ != null) {
                                                                                                                                                    id = R.id.dialog_value_text13;
                                                                                                                                                    TextView valueText3_ = (TextView) ViewFinder.findView(R.id.dialog_value_text13, rootView);
                                                                                                                                                    if (valueText3_ != null) {
                                                                                                                                                        id = R.id.dialog_value_text14;
                                                                                                                                                        TextView valueText4_ = (TextView) ViewFinder.findView(R.id.dialog_value_text14, rootView);
                                                                                                                                                        if (valueText4_ != null) {
                                                                                                                                                            id = R.id.dialog_value_text15;
                                                                                                                                                            TextView valueText5_ = (TextView) ViewFinder.findView(R.id.dialog_value_text15, rootView);
                                                                                                                                                            if (valueText5_ != null) {
                                                                                                                                                                // The cast happens only here, at the end. If
                                                                                                                                                                // rootView is not a RelativeLayout, every lookup has
                                                                                                                                                                // still run before the cast throws
                                                                                                                                                                // ClassCastException.
                                                                                                                                                                RelativeLayout root = (RelativeLayout) rootView;
                                                                                                                                                                // Argument order follows the constructor. For
                                                                                                                                                                // example, the local valueText10 sits in the
                                                                                                                                                                // valueText2 position and the local valueText2 sits
                                                                                                                                                                // in the valueText3 position.
                                                                                                                                                                return new SettingsDialogBinding(
                                                                                                                                                                        root,
                                                                                                                                                                        continueButton,
                                                                                                                                                                        icon,
                                                                                                                                                                        nextButton,
                                                                                                                                                                        agreeCheckBox,
                                                                                                                                                                        marketingCheckBox,
                                                                                                                                                                        pushCheckBox,
                                                                                                                                                                        title,
                                                                                                                                                                        toonBtn,
                                                                                                                                                                        uBtn,
                                                                                                                                                                        uBtn2,
                                                                                                                                                                        uBtnOpen,
                                                                                                                                                                        uDetail,
                                                                                                                                                                        uDetailOpen,
                                                                                                                                                                        uDetailTitle,
                                                                                                                                                                        uLayout,
                                                                                                                                                                        uOption1,
                                                                                                                                                                        uOption2,
                                                                                                                                                                        uOption3,
                                                                                                                                                                        uOption4,
                                                                                                                                                                        valueText1,
                                                                                                                                                                        valueText10,
                                                                                                                                                                        valueText2,
                                                                                                                                                                        valueText3,
                                                                                                                                                                        valueText4,
                                                                                                                                                                        valueText5,
                                                                                                                                                                        valueText6,
                                                                                                                                                                        valueText7,
                                                                                                                                                                        valueText8,
                                                                                                                                                                        valueText9,
                                                                                                                                                                        valueText1_,
                                                                                                                                                                        valueText2_,
                                                                                                                                                                        valueText3_,
                                                                                                                                                                        valueText4_,
                                                                                                                                                                        valueText5_
                                                                                                                                                                );
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. The message is the fixed prefix plus the full
        // resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
