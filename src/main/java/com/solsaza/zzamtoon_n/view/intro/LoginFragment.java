/*
 * Runs the email login screen inside JoinAndLoginRenewActivity. The email button validates the
 * trimmed email with the activity and requires a password of at least six characters, then
 * enqueues the login call. A "0" result stores the user index, secret, adult flag and display type
 * in AppController, refreshes navigation, and returns user and alarm data to the activity before
 * finishing it. Naver, Google and Facebook buttons record a login type and delegate to the
 * activity, and the find-password button opens a separate screen. Unlike the join screen, there is
 * no agreement check or analytics here.
 */
package com.solsaza.zzamtoon_n.view.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResLogin;
import com.solsaza.zzamtoon_n.network.vo.ResUserBase;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends BaseFragment {

    /**
     * Cast in onCreate, so the host must be a JoinAndLoginRenewActivity or the cast throws.
     */
    private JoinAndLoginRenewActivity mActivity;

    @BindView(R.id.edit_email)
    EditText mEditEmail;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.btn_login_email)
    Button mBtnLoginEmail;
    @BindView(R.id.txt_err_msg)
    TextView mTxtErrMsg;
    @BindView(R.id.btn_find_password)
    Button mBtnFindPassword;

    /**
     * Argument-free factory. Callers must use this exact name, spelling included.
     */
    public static LoginFragment newInstacne() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for validation, the Retrofit builder and the final setResult/finish.
        mActivity = (JoinAndLoginRenewActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to come before initView, which dereferences the bound EditTexts.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mEditEmail.addTextChangedListener(new JoinTextWatcher());
        mEditPassword.addTextChangedListener(new JoinTextWatcher());
    }

    /**
     * No agreement check here. A valid email and password go straight to requestLogin.
     */
    @OnClick(R.id.btn_login_email)
    public void onClickProcessEmail() {
        // 에러 메시지 off
        mTxtErrMsg.setVisibility(View.INVISIBLE);

        String email = mEditEmail.getText().toString().trim();
        String pw = mEditPassword.getText().toString().trim();

        if(!mActivity.isValidEmail(email)) {
            LogUtil.d("requestJoinOrLogin :: Invalid Email !");
            mTxtErrMsg.setVisibility(View.VISIBLE);
            mTxtErrMsg.setText(getString(R.string.login_invalid_email));
        } else {
            // Same rule as sign-up: at least six characters after trimming, so "pass12" passes and
            // "pass1" fails.
            if(!TextUtils.isEmpty(pw) && pw.length() >= 6) {
                // 일반 로그인
                AppController.getInstance().setLoginType("login_type_email");
                requestLogin(email, pw);
            } else {
                LogUtil.d("requestJoinOrLogin :: Password is Empty !");
                mTxtErrMsg.setVisibility(View.VISIBLE);
                mTxtErrMsg.setText(getString(R.string.login_invalid_pw));
            }
        }
    }
    /**
     * Shows progress and enqueues the login call. The result arrives asynchronously in onResponse
     * or onFailure, and both hide the progress indicator.
     */
    private void requestLogin(String email, String pw) {
        showProgress();
        AppController.getInstance().setLoginType("login_type_email");
        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mActivity).getApiService();
        Call<ResLogin> request = apiService.requestLogin(email, pw);
        request.enqueue(new Callback<ResLogin>() {
            @Override
            public void onResponse(Call<ResLogin> call, Response<ResLogin> response) {
                hideProgress();
                // Success needs a non-null body with result code "0". Any other code goes to the
                // server-message branch.
                if (response != null && response.body() != null && response.body().getResultCode().equals("0")) {
                    LogUtil.d("requestJoinOrLogin :: SUCCESS");

                    ResLogin res = response.body();

                    // 회원 일련번호 셋팅.
                    String user_idx = res.data.user_idx;
                    String secret = res.data.secret;
                    LogUtil.e("requestJoinOrLogin :: user_idx :: " + user_idx);
                    AppController.getInstance().setUserIdx(user_idx);
                    AppController.getInstance().setUserSecret(secret);

                    String adult = res.getUser().adult_yn;
                    AppController.getInstance().setAdultYN(adult);
                    // The same adult_yn value sets both the adult flag and the display type.
                    AppController.getInstance().setDisplayType(adult);

                    ResUserBase user = new ResUserBase();
                    user.setMenu(response.body().getMenu());
                    user.setUser(response.body().getUser());
                    // 영역 업데이트.
                    AppController.getInstance().updateNavigation(true, user);

                    // The result intent carries "res_user" and "res_alarm", and it is set before
                    // finish() so the caller receives RESULT_OK with the data.
                    Intent intent = new Intent();
                    intent.putExtra("res_user", user);
                    intent.putExtra("res_alarm", response.body().getAlarm());
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else if (response == null || response.body() == null) {
                    LogUtil.e("requestJoin :: ERR :: empty response body");
                    mTxtErrMsg.setVisibility(View.VISIBLE);
                    mTxtErrMsg.setText(mActivity.getString(R.string.pop_msg_err_network));
                } else {
                    LogUtil.e("requestJoin :: ERR :: ErrCode :: " + response.body().getResultCode() + " :: ErrMsg :: " + response.body().getResultMsg());
                    mTxtErrMsg.setVisibility(View.VISIBLE);
                    mTxtErrMsg.setText(response.body().getResultMsg());
                }
            }

            @Override
            public void onFailure(Call<ResLogin> call, Throwable t) {
                LogUtil.e("requestJoin :: onFailure :: " + t.getMessage());
                hideProgress();
                showDialog(2, mActivity.getString(R.string.pop_msg_err_network), new IListenerDialog() {
                    @Override
                    public void onClickedOk() {
                    }
                    @Override
                    public void onClickedCancel() {
                    }
                });
            }
        });
    }

    @OnClick(R.id.btn_login_naver)
    public void onClickLoginNaver() {
        LogUtil.d("onClickLoginNaver");
        AppController.getInstance().setLoginType("login_type_naver");
        mActivity.naverOAuthLogin();
    }

    @OnClick(R.id.btn_login_google)
    public void onClickLoginGoogle() {
        LogUtil.d("onClickLoginGoogle");
        AppController.getInstance().setLoginType("login_type_google");
        mActivity.googleLogin();
    }

    /**
     * Records the Facebook login type before handing the flow to the activity.
     */
    @OnClick(R.id.btn_login_facebook)
    public void onClickLoginFacebook() {
        AppController.getInstance().setLoginType("login_type_facebook");
        mActivity.facebookLogin();
    }

    /**
     * Opens password recovery as its own activity. This screen and its host stay open beneath it.
     */
    @OnClick(R.id.btn_find_password)
    public void onClickFindPassword() {
        LogUtil.d("onClickFindPassword");

        Intent intent = new Intent(mActivity, FindPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the fragment's error view, so it is an inner class. Editing either field hides a
     * visible error.
     */
    public class JoinTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void afterTextChanged(Editable editable) {
            // 메시지 영역이 Visible 상태이면 데이터 변경시 하나 숨김 처리.
            if(mTxtErrMsg.getVisibility() == View.VISIBLE) {
                mTxtErrMsg.setVisibility(View.INVISIBLE);
            }
        }
    }

}
