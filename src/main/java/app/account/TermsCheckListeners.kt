/*
 * Four listeners with identical bodies: whichever agreement box changes, the button and checked
 * value are ignored and SignUpFragment.updateAgreeAllCheckbox runs, so the fragment alone works
 * out the agree-all state. Their only shared state is the fragment reference. A programmatic
 * setChecked that changes a box also reaches this call.
 */
package app.account

import android.widget.CompoundButton

/** Each agreement box of the join form keeps the "agree all" box in step with the four boxes. */
class TermsOneListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = fragment.updateAgreeAllCheckbox()
}

class TermsTwoListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = fragment.updateAgreeAllCheckbox()
}

class TermsThreeListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = fragment.updateAgreeAllCheckbox()
}

class TermsFourListener(private val fragment: SignUpFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = fragment.updateAgreeAllCheckbox()
}
