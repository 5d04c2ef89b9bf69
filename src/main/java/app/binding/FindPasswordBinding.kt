/*
 * Binds the find-password layout to a FindPasswordViewModel. The email field and the view model's
 * emailLiveData are kept in step in both directions, and the button sends a find-password request.
 * Changes are recorded as bits in dirtyFlags under a lock: bit 4 marks the first bind, bit 2 a new
 * view model and bit 1 a changed email value. executeBindings consumes and clears these bits in
 * one pass. Typed text reaches the view model through a reused ViewModelHolder watcher, and stored
 * text goes back to the field only when it differs from what is shown.
 */
package app.binding

import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import listeners.ClickHandler
import app.di.AppLogger
import app.di.ViewUtils
import app.login.FindPasswordViewModel
import app.login.requestFindPassword
import com.google.android.material.textfield.TextInputLayout
import com.solsaza.zzamtoon_n.R
import databinding.BaseViewHolder
import databinding.DataBindingComponent
import kotlinx.coroutines.launch

class FindPasswordBinding : JoinFormViewHolder, ClickHandler.OnClickCallbackListener {
    companion object {
        /**
         * Maps each layout view id to its slot in the bindings array; slots 0 to 2 have no entry
         * here, yet the constructor still reads them.
         */
        val viewIdIndices: SparseIntArray
        init {
            viewIdIndices = SparseIntArray()
            viewIdIndices.put(R.id.toolbar, 3)
            viewIdIndices.put(R.id.txt_cut_toolbar_title, 4)
            viewIdIndices.put(R.id.find_password_input_area, 5)
            viewIdIndices.put(R.id.find_password_button_area, 6)
            viewIdIndices.put(R.id.find_password_email_layout, 7)
            viewIdIndices.put(R.id.find_password_title, 8)
            viewIdIndices.put(R.id.find_password_subtitle, 9)
            viewIdIndices.put(R.id.find_password_hint, 10)
            viewIdIndices.put(R.id.find_password_error, 11)
            viewIdIndices.put(R.id.find_password_footer, 12)
            viewIdIndices.put(R.id.find_password_progress, 13)
        }

        // Collects the layout's views into an array indexed as in viewIdIndices
        private fun mapBindings(root: View): Array<Any?> {
            // Fourteen slots cover the highest index used, 13, plus one.
            val bindings = arrayOfNulls<Any>(14)
            BaseViewHolder.mapBindings(root, bindings, viewIdIndices, true)
            return bindings
        }
    }


    /**
     * Created on the first bind that has a view model and then reused, so the same watcher object
     * stays attached to the edit text.
     */
    var viewModelHolder: ViewModelHolder? = null
    /**
     * Starts at -1, with all bits set, until the constructor narrows it to 4; any non-zero value
     * means a rebind is pending.
     */
    var dirtyFlags: Long = -1
    val clickHandler: ClickHandler

    constructor(component: DataBindingComponent?, root: View): this(component, root, mapBindings(root))

    /**
     * Each slot is cast to the view type the superclass expects; a view of another type at a slot
     * fails here with a ClassCastException.
     */
    private constructor(component: DataBindingComponent?, root: View, bindings: Array<out Any?>): super(component, root, bindings[2] as AppCompatButton
        , bindings[1] as AppCompatEditText
        , bindings[13] as ProgressBar
        , bindings[3] as Toolbar
        , bindings[8] as TextView
        , bindings[9] as TextView
        , bindings[10] as TextView
        , bindings[11] as TextView
        , bindings[12] as TextView)
    {
        val AnimalLoadFayer2 = bindings[6] as LinearLayout
        val AnimalLoadFayer = bindings[5] as LinearLayout
        val inputEmailText3 = bindings[7] as TextInputLayout
        val toolbarTitle = bindings[4] as TextView

        // The tags on these views are reset to null once the views are collected.
        this.button.setTag(null)

        this.editText.setTag(null)

        (bindings[0] as ScrollView).setTag(null)

        // Storing the binding on the root under R.id.dataBinding lets code that holds only the
        // root view find this binding.
        root.setTag(R.id.dataBinding, this)

        // One ClickHandler serves the single button; onClick ignores the id it receives, so the 1
        // passed here selects no branch.
        this.clickHandler = ClickHandler(this, 1)

        // Bit 4 marks the initial bind, the only pass that attaches the click listener.
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }


    /**
     * Nothing happens while viewModel is null. With isLoading true, a second tap returns at once,
     * so no new request starts until isLoading holds something other than true.
     */
    override fun onClick(id: Int) {
        val viewModel: FindPasswordViewModel? = this.viewModel
        if (viewModel != null){
            var getText = viewModel.termAgreeEY
            var getTextEnabled = viewModel.isLoading
            var findPasswordField = viewModel.emailLiveData
            // a request is already running
            if(getTextEnabled.value == true)
                return

            AppLogger.debug("requestFindPassword :: email :: ${findPasswordField.value}")


            // A valid email sets termAgreeEMNoti and termAgreeEY to true; an invalid one only sets
            // termAgreeEY to false and sends no request.
            if (ViewUtils.isValidEmail(findPasswordField.value)) {
                viewModel.termAgreeEMNoti.value = true
                getText.value = true

                findPasswordField.value?.let {
                    // The parameters combine the email with the repository's secretKey as a
                    // string. isLoading is set before the launch so repeat taps are blocked while
                    // the coroutine runs.
                    var param = ViewUtils.makeRequestParam(it, java.lang.String.valueOf(viewModel.repository.secretKey))
                    getTextEnabled.value = true
                    // requestFindPassword(param) is evaluated here to build the coroutine block,
                    // which runs in viewModelScope and is cancelled along with that scope.
                    viewModel.viewModelScope.launch(block = viewModel.requestFindPassword(param))
                }
            } else {
                getText.value = false
            }
        }
    }


    /**
     * Takes and clears dirtyFlags under the lock, so a change made during the pass sets its bit
     * again and is handled on the next rebind.
     */
    override fun executeBindings() {
        var dirtyFlagsLocal: Long = 0
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        val viewModel: FindPasswordViewModel? = this.viewModel
        // Any of bits 1, 2 or 4 means the email text must be read again.
        val bindMask = 7L and dirtyFlagsLocal
        var textWatcher: TextWatcher? = null
        var newViewModelHolder: ViewModelHolder?
        val emailViewModel: String?
        if (bindMask != 0L) {
            // When bit 2 or 4 is set but there is no view model, the holder stays null and the
            // watcher step below only removes the old watcher.
            if ((dirtyFlagsLocal and 6L) != 0L && viewModel != null) {
                newViewModelHolder = viewModelHolder
                if (newViewModelHolder == null) {
                    newViewModelHolder = ViewModelHolder()
                    viewModelHolder = newViewModelHolder
                }
                newViewModelHolder.viewModel = viewModel
            } else {
                newViewModelHolder = null
            }

            val emailField = viewModel?.emailLiveData
            // With no lifecycle owner set on this binding the email LiveData is read, not observed.
            emailViewModel = emailField?.value
        } else {
            emailViewModel = null
            newViewModelHolder = null
        }
        if ((dirtyFlagsLocal and 4L) != 0L) {
            button.setOnClickListener(clickHandler)
        }
        if (bindMask != 0L) {
            val editTextJava = editText
            val oldText: CharSequence? = editTextJava.text
            // only replace the text when it actually differs
            if (emailViewModel !== oldText && (emailViewModel != null || oldText!!.length != 0)) {
                if ((emailViewModel as Any?) is Spanned) {
                    if (emailViewModel != oldText) {
                        editTextJava.setText(emailViewModel)
                    }
                } else if ((emailViewModel == null) == (oldText == null)) {
                    if (emailViewModel != null) {
                        val length = emailViewModel.length
                        if (length == oldText!!.length) {
                            var index = 0
                            while (index < length && emailViewModel[index] == oldText[index]) {
                                index++
                            }
                            if (index < length) {
                                editTextJava.setText(emailViewModel)
                            }
                        } else {
                            editTextJava.setText(emailViewModel)
                        }
                    }
                } else {
                    editTextJava.setText(emailViewModel)
                }
            }
        }
        // The watcher stored under R.id.textWatcher is removed, and the new one is added and
        // stored, so a rebind never leaves two watchers on the field.
        if ((dirtyFlagsLocal and 6L) != 0L) {
            val editTextJava = editText
            if (newViewModelHolder != null) {
                textWatcher = newViewModelHolder
            }
            val oldValue = editTextJava.getTag(R.id.textWatcher)
            editTextJava.setTag(R.id.textWatcher, textWatcher)
            val oldWatcher = oldValue as TextWatcher?
            if (oldWatcher != null) {
                editTextJava.removeTextChangedListener(oldWatcher)
            }
            if (textWatcher != null) {
                editTextJava.addTextChangedListener(textWatcher)
            }
        }
    }

    /**
     * Setting bit 2 makes the next pass refresh the watcher holder and reload the email.
     */
    override fun bindJoinViewModel(obj: FindPasswordViewModel?) {
        this.viewModel = obj;
        synchronized(this) {
            var dirtyFlags = dirtyFlags;
            dirtyFlags = dirtyFlags or 2L;
            this@FindPasswordBinding.dirtyFlags = dirtyFlags;
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    /**
     * No variable is accepted by id; the view model arrives only through bindJoinViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Id 0 is the email LiveData. Its change sets bit 1, which reloads the text on the next pass
     * without touching the watcher. The method itself does not request a rebind.
     */
    fun onFieldChange(id: Int, tracker: Any?): Boolean {
        tracker as LiveData<*>?
        if (id == 0) {
            synchronized(this) {
                var dirtyFlags = dirtyFlags;
                dirtyFlags = dirtyFlags or 1L;
                this@FindPasswordBinding.dirtyFlags = dirtyFlags;
            }
            return true
        }
        return false;
    }

    class ViewModelHolder : TextWatcher {
        var viewModel: FindPasswordViewModel? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // The typed text goes back into the view model's email.
        override fun afterTextChanged(s: Editable?) {
            // Each edit writes the full text back, and a null Editable writes null.
            viewModel?.emailLiveData?.value = s?.toString()
        }
    }
}
