/*
 * Receives the PixelCopy completion code and forwards it, together with the held flag reference
 * and view, to y9.a.
 */
package app.dispatch

import android.view.PixelCopy

import com.inmobi.media.y9

import kotlin.jvm.internal.Ref

/**
 * PixelCopy callback
 */
class PixelCopyCallback(val listener: Ref.BooleanRef, val view: y9):
    PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        y9.a(listener, view, result)
    }
}
