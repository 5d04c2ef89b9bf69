/*
 * Abstract data-binding base for the settings screen. It holds the screen's toolbar, text views,
 * button, layouts and eight switches as final fields and leaves setActivity to a subclass. inflate
 * builds the settings layout with no parent and hands the root view to SettingBinding, which
 * supplies the concrete binding that callers get back typed as this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.solsaza.zzamtoon_n.view.setting.SettingActivity;

import databinding.BaseViewHolder;
import databinding.DataBindingComponent;

public abstract class SettingActivityBinding extends BaseViewHolder {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Not final, unlike the view fields, and null until assigned; setActivity is the abstract hook
     * for supplying it.
     */
    public SettingActivity activity;
    public final TextView titleText;
    public final TextView emailText;
    public final AppCompatButton logoutButton;
    public final FrameLayout pushFrame;
    public final FrameLayout marketingFrame;
    public final RelativeLayout profileLayout;
    public final LinearLayout accountLayout;
    public final RelativeLayout passwordLayout;
    public final LinearLayout versionLayout;
    public final RelativeLayout cacheLayout;
    public final RelativeLayout withdrawLayout;
    public final SwitchCompat switchCoinContentSet;
    public final SwitchCompat switchViewContinue;
    public final SwitchCompat switchCommentSet;
    public final SwitchCompat switchNotiConsume;
    public final SwitchCompat switchNotiEvent;
    public final SwitchCompat switchWatchedToon;
    public final SwitchCompat switchNotiPush;
    public final SwitchCompat switchViewerKeepGoing;
    public final Toolbar toolbar;
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;

    public SettingActivityBinding(DataBindingComponent dataBindingComponent, View root, TextView titleText, TextView emailText, AppCompatButton logoutButton, FrameLayout pushFrame, FrameLayout marketingFrame, RelativeLayout profileLayout, LinearLayout accountLayout, RelativeLayout passwordLayout, LinearLayout versionLayout, RelativeLayout cacheLayout, RelativeLayout withdrawLayout, SwitchCompat switchCoinContentSet, SwitchCompat switchViewContinue, SwitchCompat switchCommentSet, SwitchCompat switchNotiConsume, SwitchCompat switchNotiEvent, SwitchCompat switchWatchedToon, SwitchCompat switchNotiPush, SwitchCompat switchViewerKeepGoing, Toolbar toolbar, TextView valueText1, TextView valueText2, TextView valueText3) {
        // Passes the root view, 0 and the component to BaseViewHolder; the 0 equals DEFAULT_FLAG.
        super(root, 0, dataBindingComponent);
        this.titleText = titleText;
        this.emailText = emailText;
        this.logoutButton = logoutButton;
        this.pushFrame = pushFrame;
        this.marketingFrame = marketingFrame;
        this.profileLayout = profileLayout;
        this.accountLayout = accountLayout;
        this.passwordLayout = passwordLayout;
        this.versionLayout = versionLayout;
        this.cacheLayout = cacheLayout;
        this.withdrawLayout = withdrawLayout;
        this.switchCoinContentSet = switchCoinContentSet;
        this.switchViewContinue = switchViewContinue;
        this.switchCommentSet = switchCommentSet;
        this.switchNotiConsume = switchNotiConsume;
        this.switchNotiEvent = switchNotiEvent;
        this.switchWatchedToon = switchWatchedToon;
        this.switchNotiPush = switchNotiPush;
        this.switchViewerKeepGoing = switchViewerKeepGoing;
        this.toolbar = toolbar;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
    }

    /**
     * Each concrete subclass decides how the activity is stored and what rebinding follows.
     */
    public abstract void setActivity(SettingActivity settingActivity);

    /** The switches carry the ids the screen tells them by (layout activity_setting). */
    public static SettingActivityBinding inflate(LayoutInflater inflater) {
        // A null DataBindingComponent is passed, and the layout is inflated with no parent and
        // attachToRoot false, so the root gets no layout parameters from a parent.
        return new SettingBinding(null, inflater.inflate(com.solsaza.zzamtoon_n.R.layout.activity_setting, null, false));
    }
}
