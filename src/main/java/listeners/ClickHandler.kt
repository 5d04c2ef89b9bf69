package listeners

import android.view.View

/** Click listener of the layout bindings: hands a click on to its binding with the id it was made with. */
class ClickHandler(val listener: OnClickCallbackListener, val id: Int) : View.OnClickListener {

    interface OnClickCallbackListener {
        fun onClick(id: Int)
    }

    override fun onClick(view: View?) {
        listener.onClick(id)
    }
}
