/*
 * Routes a dialog click to za.c with the JsResult target, or for any other kind acts on the
 * DeviceAuthDialog target.
 */
package app.dispatch

import android.content.DialogInterface
import android.webkit.JsResult

import com.facebook.login.DeviceAuthDialog
import com.inmobi.media.za

/** Dialog click listener whose action is chosen by [kind]. */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> za.c(target as JsResult, dialog, which)
            else -> {
                val authDialog = target as DeviceAuthDialog
                // The rebuilt view is set only if the dialog exists, and i is called only when D
                // is non-null.
                val view = authDialog.b(false)
                authDialog.dialog?.setContentView(view)
                authDialog.D?.let { authDialog.i(it) }
            }
        }
    }
}
