package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * 세 개의 값을 Object 필드로 보관하는 홀더.
 * TabLayout, Toolbar, ViewPager2 또는 두 문자열과 바이트 배열로 생성됨.
 */
public final class TabPagerBinding {

    /**
     * The fields are typed Object, so readers must cast according to which constructor built the
     * instance.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The container argument is ignored; the fields hold the tab layout, toolbar and pager, in
     * that order.
     */
    public TabPagerBinding(
        LinearLayout container,
        TabLayout tabLayout,
        Toolbar toolbar,
        ViewPager2 viewPager
    ) {
        this.first = tabLayout;
        this.second = toolbar;
        this.third = viewPager;
    }

    /**
     * In this form first holds the byte array, second the name and third the value.
     */
    public TabPagerBinding(String name, String value, byte[] blob) {
        this.first = blob;
        this.second = name;
        this.third = value;
    }

}
