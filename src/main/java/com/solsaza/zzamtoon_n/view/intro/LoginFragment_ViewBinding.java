/*
 * Fills LoginFragment's bound view fields and attaches click listeners that call its email,
 * find-password and three social-login handlers. Each clickable view is kept in a private field so
 * unbind can detach its listener and null the fragment's fields.
 */
package com.solsaza.zzamtoon_n.view.intro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  protected T target;

  private View btnLoginEmailView;
  private View btnFindPasswordView;

  private View btnLoginNaverView;
  private View btnLoginGoogleView;
  private View btnLoginFacebookView;

  /**
   * Every lookup here is required and throws, naming the field or method, if the layout lacks the
   * id.
   */
  public LoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEditEmail = finder.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mEditPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    // One lookup serves both the mBtnLoginEmail field and its click handler.
    View view = finder.findRequiredView(source, R.id.btn_login_email, "field 'mBtnLoginEmail' and method 'onClickProcessEmail'");
    target.mBtnLoginEmail = finder.castView(view, R.id.btn_login_email, "field 'mBtnLoginEmail'", Button.class);
    btnLoginEmailView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap cannot enqueue two
    // login calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProcessEmail();
      }
    });
    target.mTxtErrMsg = finder.findRequiredViewAsType(source, R.id.txt_err_msg, "field 'mTxtErrMsg'", TextView.class);
    // The find-password button is likewise bound as a field and as a click source.
    view = finder.findRequiredView(source, R.id.btn_find_password, "field 'mBtnFindPassword' and method 'onClickFindPassword'");
    target.mBtnFindPassword = finder.castView(view, R.id.btn_find_password, "field 'mBtnFindPassword'", Button.class);
    btnFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFindPassword();
      }
    });

    // The social buttons are kept only in this class, for detaching later.
    view = finder.findRequiredView(source, R.id.btn_login_naver, "method 'onClickLoginNaver'");
    btnLoginNaverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginNaver();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_google, "method 'onClickLoginGoogle'");
    btnLoginGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginGoogle();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_facebook, "method 'onClickLoginFacebook'");
    btnLoginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginFacebook();
      }
    });
  }

  /**
   * A second call throws. After a successful call the fragment's bound fields are null and no
   * listener points back at it.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditEmail = null;
    target.mEditPassword = null;
    target.mBtnLoginEmail = null;
    target.mTxtErrMsg = null;
    target.mBtnFindPassword = null;

    btnLoginEmailView.setOnClickListener(null);
    btnLoginEmailView = null;
    btnFindPasswordView.setOnClickListener(null);
    btnFindPasswordView = null;
    btnLoginNaverView.setOnClickListener(null);
    btnLoginNaverView = null;
    btnLoginGoogleView.setOnClickListener(null);
    btnLoginGoogleView = null;
    btnLoginFacebookView.setOnClickListener(null);
    btnLoginFacebookView = null;

    this.target = null;
  }
}
