/*
 * Routes the back key: a registered IBackKeyListener gets it in place of the default, and
 * otherwise the activity handles it as usual.
 */
package com.solsaza.zzamtoon_n.view.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the legacy activities: hands the back key to a listening fragment (the legacy web pages), and the
 * listener of the legacy event pop-up.
 */
public class BaseActivity extends AppCompatActivity {

    public interface IBackKeyListener {
        void onBackKeyPressed();
    }

    public interface IListenerPopupClose {
        void onClickClosePopup();

        void onMovePage(String moveType);
    }

    /**
     * Holds one listener; a new one replaces it, and null restores the default back action.
     */
    private IBackKeyListener mBackKeyListener;

    public void setOnBackKeyListener(IBackKeyListener listener) {
        mBackKeyListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (mBackKeyListener != null) {
            mBackKeyListener.onBackKeyPressed();
        } else {
            super.onBackPressed();
        }
    }
}
