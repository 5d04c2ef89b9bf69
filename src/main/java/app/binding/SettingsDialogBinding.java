package app.binding;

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

/**
 * Holds every view of the settings dialog; all of them are required, and inflate fails if any is
 * absent.
 */
public final class SettingsDialogBinding {

    public final AppCompatCheckBox agreeCheckBox;

    public final RadioButton optionRadio1;

    public final RadioButton optionRadio2;

    public final RadioButton optionRadio3;

    public final RadioButton optionRadio4;

    public final AppCompatCheckBox marketingCheckBox;

    public final LinearLayout section1;

    public final LinearLayout section3;

    public final LinearLayout section4;

    public final LinearLayout section5;

    public final LinearLayout section6;

    public final RelativeLayout section2;

    public final RelativeLayout section7;

    public final RelativeLayout root;

    public final AppCompatButton startButton;

    public final AppCompatButton endButton;

    public final ImageView logoImage;

    public final AppCompatCheckBox pushCheckBox;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText15;

    public final TextView valueText1;

    public final TextView valueText5;

    public final TextView valueText2;

    public final TextView valueText6;

    public final TextView valueText3;

    public final TextView valueText7;

    public final TextView valueText4;

    public final TextView valueText8;

    public final TextView valueText12;

    public final TextView valueText9;

    public final TextView valueText13;

    public final TextView valueText10;

    public final TextView valueText14;

    public final TextView valueText11;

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
     * Inflates the layout without attaching it to parent, then binds every child or throws for the
     * first one missing.
     */
    public static SettingsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false means the caller is responsible for adding the root to a parent; parent is
        // only used for layout parameters.
        View rootView = inflater.inflate(2131558582, parent, false);
        int id;
        // Each lookup first sets id, so on any failed check control leaves this block with the ID
        // of the missing view.
        missingId:
        {
            id = 2131361933;
            AppCompatButton continueButton = (AppCompatButton) ViewFinder.findView(2131361933, rootView);
            if (continueButton != null) {
                id = 2131361934;
                ImageView icon = (ImageView) ViewFinder.findView(2131361934, rootView);
                if (icon != null) {
                    id = 2131361959;
                    AppCompatButton nextButton = (AppCompatButton) ViewFinder.findView(2131361959, rootView);
                    if (nextButton != null) {
                        id = 2131361998;
                        AppCompatCheckBox agreeCheckBox = (AppCompatCheckBox) ViewFinder.findView(2131361998, rootView);
                        if (agreeCheckBox != null) {
                            id = 2131361999;
                            AppCompatCheckBox marketingCheckBox = (AppCompatCheckBox) ViewFinder.findView(2131361999, rootView);
                            if (marketingCheckBox != null) {
                                id = 2131362001;
                                AppCompatCheckBox pushCheckBox = (AppCompatCheckBox) ViewFinder.findView(2131362001, rootView);
                                if (pushCheckBox != null) {
                                    id = 2131362298;
                                    TextView title = (TextView) ViewFinder.findView(2131362298, rootView);
                                    if (title != null) {
                                        id = 2131362308;
                                        TextView toonBtn = (TextView) ViewFinder.findView(2131362308, rootView);
                                        if (toonBtn != null) {
                                            id = 2131362458;
                                            // These lookups are required but their views are not
                                            // kept.
                                            if (ViewFinder.findView(2131362458, rootView) != null) {
                                                id = 2131362459;
                                                if (ViewFinder.findView(2131362459, rootView) != null) {
                                                    id = 2131362554;
                                                    LinearLayout uBtn = (LinearLayout) ViewFinder.findView(2131362554, rootView);
                                                    if (uBtn != null) {
                                                        id = 2131362555;
                                                        RelativeLayout uBtn2 = (RelativeLayout) ViewFinder.findView(2131362555, rootView);
                                                        if (uBtn2 != null) {
                                                            id = 2131362564;
                                                            if (ViewFinder.findView(2131362564, rootView) != null) {
                                                                id = 2131362578;
                                                                LinearLayout uBtnOpen = (LinearLayout) ViewFinder.findView(2131362578, rootView);
                                                                if (uBtnOpen != null) {
                                                                    id = 2131362582;
                                                                    LinearLayout uDetail = (LinearLayout) ViewFinder.findView(2131362582, rootView);
                                                                    if (uDetail != null) {
                                                                        id = 2131362583;
                                                                        LinearLayout uDetailOpen = (LinearLayout) ViewFinder.findView(2131362583, rootView);
                                                                        if (uDetailOpen != null) {
                                                                            id = 2131362622;
                                                                            LinearLayout uDetailTitle = (LinearLayout) ViewFinder.findView(2131362622, rootView);
                                                                            if (uDetailTitle != null) {
                                                                                id = 2131362623;
                                                                                RelativeLayout uLayout = (RelativeLayout) ViewFinder.findView(2131362623, rootView);
                                                                                if (uLayout != null) {
                                                                                    id = 2131363079;
                                                                                    RadioButton uOption1 = (RadioButton) ViewFinder.findView(2131363079, rootView);
                                                                                    if (uOption1 != null) {
                                                                                        id = 2131363080;
                                                                                        RadioButton uOption2 = (RadioButton) ViewFinder.findView(2131363080, rootView);
                                                                                        if (uOption2 != null) {
                                                                                            id = 2131363081;
                                                                                            RadioButton uOption3 = (RadioButton) ViewFinder.findView(2131363081, rootView);
                                                                                            if (uOption3 != null) {
                                                                                                id = 2131363082;
                                                                                                RadioButton uOption4 = (RadioButton) ViewFinder.findView(2131363082, rootView);
                                                                                                if (uOption4 != null) {
                                                                                                    id = 2131363268;
                                                                                                    TextView valueText1 = (TextView) ViewFinder.findView(2131363268, rootView);
                                                                                                    if (valueText1 != null) {
                                                                                                        id = 2131363313;
                                                                                                        // Lookups run in ID order, not field order, so this
                                                                                                        // view is stored in valueText10 even though it is
                                                                                                        // found second.
                                                                                                        TextView valueText10 = (TextView) ViewFinder.findView(2131363313, rootView);
                                                                                                        if (valueText10 != null) {
                                                                                                            id = 2131363318;
                                                                                                            TextView valueText2 = (TextView) ViewFinder.findView(2131363318, rootView);
                                                                                                            if (valueText2 != null) {
                                                                                                                id = 2131363319;
                                                                                                                TextView valueText3 = (TextView) ViewFinder.findView(2131363319, rootView);
                                                                                                                if (valueText3 != null) {
                                                                                                                    id = 2131363320;
                                                                                                                    TextView valueText4 = (TextView) ViewFinder.findView(2131363320, rootView);
                                                                                                                    if (valueText4 != null) {
                                                                                                                        id = 2131363324;
                                                                                                                        TextView valueText5 = (TextView) ViewFinder.findView(2131363324, rootView);
                                                                                                                        if (valueText5 != null) {
                                                                                                                            id = 2131363330;
                                                                                                                            TextView valueText6 = (TextView) ViewFinder.findView(2131363330, rootView);
                                                                                                                            if (valueText6 != null) {
                                                                                                                                id = 2131363343;
                                                                                                                                TextView valueText7 = (TextView) ViewFinder.findView(2131363343, rootView);
                                                                                                                                if (valueText7 != null) {
                                                                                                                                    id = 2131363344;
                                                                                                                                    TextView valueText8 = (TextView) ViewFinder.findView(2131363344, rootView);
                                                                                                                                    if (valueText8 != null) {
                                                                                                                                        id = 2131363346;
                                                                                                                                        TextView valueText9 = (TextView) ViewFinder.findView(2131363346, rootView);
                                                                                                                                        if (valueText9 != null) {
                                                                                                                                            id = 2131363347;
                                                                                                                                            // The names with a trailing underscore are passed to
                                                                                                                                            // the last five value slots, valueText11 to
                                                                                                                                            // valueText15.
                                                                                                                                            TextView valueText1_ = (TextView) ViewFinder.findView(2131363347, rootView);
                                                                                                                                            if (valueText1_ != null) {
                                                                                                                                                id = 2131363350;
                                                                                                                                                TextView valueText2_ = (TextView) ViewFinder.findView(2131363350, rootView);
                                                                                                                                                if (valueText2_ != null) {
                                                                                                                                                    id = 2131363353;
                                                                                                                                                    TextView valueText3_ = (TextView) ViewFinder.findView(2131363353, rootView);
                                                                                                                                                    if (valueText3_ != null) {
                                                                                                                                                        id = 2131363396;
                                                                                                                                                        TextView valueText4_ = (TextView) ViewFinder.findView(2131363396, rootView);
                                                                                                                                                        if (valueText4_ != null) {
                                                                                                                                                            id = 2131363464;
                                                                                                                                                            TextView valueText5_ = (TextView) ViewFinder.findView(2131363464, rootView);
                                                                                                                                                            if (valueText5_ != null) {
                                                                                                                                                                // The root is cast without a check, so a root of any
                                                                                                                                                                // other type throws ClassCastException rather than
                                                                                                                                                                // the missing-view error.
                                                                                                                                                                RelativeLayout root = (RelativeLayout) rootView;
                                                                                                                                                                // Arguments must match the constructor order
                                                                                                                                                                // exactly; since most share a type, a swap still
                                                                                                                                                                // compiles and silently binds the wrong view.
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
        // Names the missing view in the message, which makes the failing layout easy to find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
