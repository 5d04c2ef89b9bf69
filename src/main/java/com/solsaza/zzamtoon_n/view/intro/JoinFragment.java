/*
 * Runs the email sign-up screen inside JoinAndLoginRenewActivity. A tap on the email button trims
 * both fields and checks the email with the activity's isValidEmail, then checks for a password of
 * at least six characters and a ticked agreement box before it enqueues the join call through
 * ApiService. A result code of "0" stores the user index, secret and adult flag in the
 * AppController singleton, refreshes navigation, and hands the user and alarm data back to the
 * activity through setResult before finishing it. Naver and Google buttons only record a login
 * type and delegate to the activity. JoinTextWatcher hides the inline error text as soon as either
 * field is edited.
 */
package com.solsaza.zzamtoon_n.view.intro;

import android.app.Activity;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igaworks.adbrix.IgawAdbrix;
import com.solsaza.zzamtoon_n.AppController;
import com.solsaza.zzamtoon_n.R;
import com.solsaza.zzamtoon_n.common.LogUtil;
import com.solsaza.zzamtoon_n.network.ApiService;
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza;
import com.solsaza.zzamtoon_n.network.vo.ResLogin;
import com.solsaza.zzamtoon_n.network.vo.ResUserBase;
import com.solsaza.zzamtoon_n.view.base.BaseFragment;
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity;
import com.solsaza.zzamtoon_n.view.setting.TermsAndConditionsActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinFragment extends BaseFragment {

    /**
     * Set in onCreate by casting the host activity, so this fragment may only be attached to a
     * JoinAndLoginRenewActivity; any other host throws ClassCastException there.
     */
    private JoinAndLoginRenewActivity mActivity;
    private Context mContext;

    @BindView(R.id.edit_email)
    EditText mEditEmail;
    @BindView(R.id.edit_password)
    EditText mEditPassword;
    @BindView(R.id.btn_login_email)
    Button mBtnLoginEmail;
    @BindView(R.id.txt_err_msg)
    TextView mTxtErrMsg;

    @BindView(R.id.layout_check_agree)
    RelativeLayout mLayoutCheckAgree;
    @BindView(R.id.check_agree)
    CheckBox mCheckAgree;

    /**
     * Takes no arguments and puts nothing in a Bundle, so the fragment carries no state of its own
     * across recreation.
     */
    public static JoinFragment newInstance() {
        JoinFragment fragment = new JoinFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here so that the validation, Retrofit and result calls later in the file can
        // reach the activity's own methods without casting again.
        mActivity = (JoinAndLoginRenewActivity) getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join, container, false);
        // Must run before initView, because the bound fields stay null until ButterKnife fills
        // them from the inflated layout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Each field gets its own watcher instance, but both watchers act on the same shared error
        // TextView.
        mEditEmail.addTextChangedListener(new JoinTextWatcher());
        mEditPassword.addTextChangedListener(new JoinTextWatcher());
    }

    /**
     * Both terms links route here, and the "termsAndconditions" extra tells
     * TermsAndConditionsActivity which document to show.
     */
    @OnClick({R.id.txt_service_terms, R.id.txt_policy_terms})
    public void onClickAgree(View v) {
        Intent intent = null;
        if(v.getId() == R.id.txt_service_terms) {
            intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
            intent.putExtra("termsAndconditions", "termsService");
        } else if(v.getId() == R.id.txt_policy_terms) {
            intent = new Intent(getActivity(), TermsAndConditionsActivity.class);
            intent.putExtra("termsAndconditions", "termsPolicy");
            // Only the policy terms screen gets the extra_short flag. The service terms screen is
            // opened without it.
            intent.putExtra("extra_short", true);
        }
        startActivity(intent);
    }

    @OnClick(R.id.btn_login_email)
    public void onClickProcessEmail() {
        // Both analytics events fire on every tap before any validation, so they count attempts,
        // including ones that are rejected below.
        IgawAdbrix.firstTimeExperience(mContext.getString(R.string.adbrix_try_join));
        IgawAdbrix.retention(mContext.getString(R.string.adbrix_try_join));

        // 에러 메시지 off
        mTxtErrMsg.setVisibility(View.INVISIBLE);

        // Trimming means surrounding spaces never count: a typed password of "12345 " becomes
        // "12345" with length 5 and is rejected below.
        String email = mEditEmail.getText().toString().trim();
        String pw = mEditPassword.getText().toString().trim();

        if(!mActivity.isValidEmail(email)) {
            LogUtil.d("requestJoinOrLogin :: Invalid Email !");
            mTxtErrMsg.setVisibility(View.VISIBLE);
            mTxtErrMsg.setText(getString(R.string.login_invalid_email));
        } else {
            // Password rule: non-empty and at least six characters after trimming, so "abc123"
            // passes and "abc12" fails.
            if(!TextUtils.isEmpty(pw) && pw.length() >= 6) {
                if(!mCheckAgree.isChecked()) {
                    // The dialog only informs the user, since both listener methods are empty, and
                    // the return keeps requestJoin from running until the box is ticked.
                    showDialog(2, getString(R.string.need_to_check_agree), new IListenerDialog() {
                        @Override
                        public void onClickedOk() {
                        }
                        @Override
                        public void onClickedCancel() {
                        }
                    });
                    return;
                }
                requestJoin(email, pw);
            } else {
                LogUtil.d("requestJoinOrLogin :: Password is Empty !");
                mTxtErrMsg.setVisibility(View.VISIBLE);
                mTxtErrMsg.setText(getString(R.string.login_invalid_pw));
            }
        }
    }

    /**
     * Shows progress, records the email login type, and enqueues the join call, which reports back
     * asynchronously in onResponse or onFailure. The login type is set before the request, so it
     * stays set even if the join fails.
     */
    private void requestJoin(String email, String pw) {
        showProgress();
        AppController.getInstance().setLoginType("login_type_email");

        ApiService apiService = RetrofitBuilderSolsaza.getInstance(mActivity).getApiService();
        Call<ResLogin> request = apiService.requestJoin(email, pw);
        request.enqueue(new Callback<ResLogin>() {
            @Override
            public void onResponse(Call<ResLogin> call, Response<ResLogin> response) {
                hideProgress();
                // Success needs a non-null body whose result code is exactly the string "0". Any
                // other code falls through to the server-message branch below.
                if (response != null && response.body() != null && response.body().getResultCode().equals("0")) {
                    LogUtil.d("requestJoinOrLogin :: SUCCESS");

                    // These completion events fire only on this success path, unlike the attempt
                    // events sent in onClickProcessEmail.
                    IgawAdbrix.firstTimeExperience(mContext.getString(R.string.adbrix_completed_join));
                    IgawAdbrix.retention(mContext.getString(R.string.adbrix_completed_join));

                    ResLogin res = response.body();

                    // 회원 일련번호 셋팅.
                    String user_idx = res.data.user_idx;
                    String secret = res.data.secret;
                    LogUtil.e("requestJoinOrLogin :: user_idx :: " + user_idx);
                    AppController.getInstance().setUserIdx(user_idx);
                    AppController.getInstance().setUserSecret(secret);

                    String adult = res.getUser().adult_yn;
                    AppController.getInstance().setAdultYN(adult);

                    // The menu and user from the response are wrapped in one ResUserBase. That
                    // object feeds both updateNavigation and the "res_user" result extra, so the
                    // caller and the navigation see the same data.
                    ResUserBase user = new ResUserBase();
                    user.setMenu(response.body().getMenu());
                    user.setUser(response.body().getUser());
                    // 영역 업데이트.
                    AppController.getInstance().updateNavigation(true, user);

                    Intent intent = new Intent();
                    intent.putExtra("res_user", user);
                    intent.putExtra("res_alarm", response.body().getAlarm());
                    // The result must be set before finish() so that the calling screen receives
                    // RESULT_OK together with the "res_user" and "res_alarm" extras.
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else if (response == null || response.body() == null) {
                    LogUtil.e("requestJoin :: ERR :: empty response body");
                    mTxtErrMsg.setVisibility(View.VISIBLE);
                    mTxtErrMsg.setText(mContext.getString(R.string.pop_msg_err_network));
                } else {
                    LogUtil.e("requestJoin :: ERR :: ErrCode :: " + response.body().getResultCode() + " :: ErrMsg :: " + response.body().getResultMsg());
                    mTxtErrMsg.setVisibility(View.VISIBLE);
                    mTxtErrMsg.setText(response.body().getResultMsg());
                }
                hideProgress();
            }

            @Override
            public void onFailure(Call<ResLogin> call, Throwable t) {
                LogUtil.e("requestJoin :: onFailure :: " + t.getMessage());
                hideProgress();
                showDialog(2, mContext.getString(R.string.pop_msg_err_network), new IListenerDialog() {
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

    /**
     * The login type is recorded before delegating, so the activity's Naver flow runs with
     * "login_type_naver" already set.
     */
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
     * Inner, not static, because it reads the fragment's mTxtErrMsg. Only afterTextChanged does
     * any work.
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
