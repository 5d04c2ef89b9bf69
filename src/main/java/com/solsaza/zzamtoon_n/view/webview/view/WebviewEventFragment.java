/*
 * Shows a popup's image path in a WebView. newInstance hands the URL to the base fragment before
 * any view exists. onCreateView then inflates the layout, binds the WebView and passes it to the
 * base through setWebview. Decisions about loading URLs are left to the base class.
 */
package com.solsaza.zzamtoon_n.view.webview.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.network.vo.Popup;

public class WebviewEventFragment extends WebviewBaseFragment {

    /**
     * Local copy of the URL that is also forwarded to the base.
     */
    private String mUrl;

    @BindView(R.id.webview)
    WebView mWebview;

    public static WebviewEventFragment newInstance(Popup data) {

        WebviewEventFragment f = new WebviewEventFragment();
        // The popup's image path is used as the page URL. It is set before onCreateView, so the
        // base has it before setWebview is called.
        f.setUrl(data.getImg_path());
        return f;
    }

    /***************************************************************************
     *
     * Life Cycle
     *
     ***************************************************************************/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_webview, container, false);
        // Binding must run before initView, or mWebview would still be null when handed to the
        // base.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /***************************************************************************
     *
     * Init
     *
     ***************************************************************************/
    private void initView() {
        setWebview(mWebview);
    }


    /***************************************************************************
     *
     * Overrride
     *
     ***************************************************************************/
    @Override
    public void setUrl(String url) {
        mUrl = url;

        super.setUrl(mUrl);
    }

    @Override
    public boolean onShouldUrlLoading(WebView view, String url) {
        // Only delegates to the base, so this override changes no behavior.
        return super.onShouldUrlLoading(view, url);
    }
}
