package app.account

import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.login.SNSLoginWebviewActivity

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface FindPasswordActivityInjector {
    fun injectFindPasswordActivity(activity: FindPasswordActivity)
}

interface JoinAndLoginRenewActivityInjector {
    fun injectJoinAndLoginRenewActivity(activity: JoinAndLoginRenewActivity)
}

interface SnsLoginWebviewActivityInjector {
    fun injectSnsLoginWebviewActivity(activity: SNSLoginWebviewActivity)
}

interface EmailLoginFragmentInjector {
    fun injectEmailLoginFragment(fragment: EmailLoginFragment)
}

interface SignUpFragmentInjector {
    fun injectSignUpFragment(fragment: SignUpFragment)
}
