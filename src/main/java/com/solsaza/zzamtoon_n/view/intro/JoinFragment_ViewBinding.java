/*
 * Fills JoinFragment's bound view fields from the inflated view and attaches click listeners that
 * call the fragment's handlers. It keeps each clickable view in a private field so that unbind can
 * detach those listeners and null the fragment's fields.
 */
package com.solsaza.zzamtoon_n.view.intro;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solsaza.zzamtoon_n.R;

public class JoinFragment_ViewBinding<T extends JoinFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  protected T target;

  private View btnLoginEmailView;
  private View txtServiceTermsView;
  private View txtPolicyTermsView;

  private View btnLoginNaverView;
  private View btnLoginGoogleView;

  /**
   * Each findRequired lookup throws if its id is missing from the layout, and the quoted
   * description names the field or method in that error.
   */
  public JoinFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mEditEmail = finder.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mEditPassword = finder.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    // The email button is both a field and a click source, so it is looked up once, then cast for
    // the field and reused for the listener.
    View view = finder.findRequiredView(source, R.id.btn_login_email, "field 'mBtnLoginEmail' and method 'onClickProcessEmail'");
    target.mBtnLoginEmail = finder.castView(view, R.id.btn_login_email, "field 'mBtnLoginEmail'", Button.class);
    btnLoginEmailView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap cannot start two join
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProcessEmail();
      }
    });
    target.mTxtErrMsg = finder.findRequiredViewAsType(source, R.id.txt_err_msg, "field 'mTxtErrMsg'", TextView.class);

    target.mLayoutCheckAgree = finder.findRequiredViewAsType(source, R.id.layout_check_agree, "field 'mLayoutCheckAgree'", RelativeLayout.class);
    target.mCheckAgree = finder.findRequiredViewAsType(source, R.id.check_agree, "field 'mCheckAgree'", CheckBox.class);
    // Both terms links pass the clicked view p0 through, which lets onClickAgree choose the
    // document by view id.
    view = finder.findRequiredView(source, R.id.txt_service_terms, "method 'onClickAgree'");
    txtServiceTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_policy_terms, "method 'onClickAgree'");
    txtPolicyTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgree(p0);
      }
    });

    // The social buttons have no fragment field, so their views are kept only here, for unbind to
    // detach.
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
  }

  /**
   * Throws if called twice. Afterwards every bound field in the fragment is null, so fragment code
   * must not touch those views once unbinding has happened.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditEmail = null;
    target.mEditPassword = null;
    target.mBtnLoginEmail = null;
    target.mTxtErrMsg = null;

    target.mLayoutCheckAgree = null;
    target.mCheckAgree = null;

    btnLoginEmailView.setOnClickListener(null);
    btnLoginEmailView = null;
    txtServiceTermsView.setOnClickListener(null);
    txtServiceTermsView = null;
    txtPolicyTermsView.setOnClickListener(null);
    txtPolicyTermsView = null;
    btnLoginNaverView.setOnClickListener(null);
    btnLoginNaverView = null;
    btnLoginGoogleView.setOnClickListener(null);
    btnLoginGoogleView = null;

    this.target = null;
  }
}
