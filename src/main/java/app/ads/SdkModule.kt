/*
 * Answers two questions about the running process. currentPriority reads the ActivityManager's
 * low-RAM flag, and getSessionId returns the session id held by AdConfigHolder.
 */
package app.ads

import android.app.ActivityManager
import android.content.Context
import appcore.AppContext

/**
 * What the ad loads ask of the running SDK: how hard they may load, and the session they count in.
 */
object SdkModule {
    enum class Priority { HIGH, LOW }

    /** Low on a low-RAM device: there the game's loads run one after another. */
    @JvmStatic
    fun currentPriority(): Priority {
        val manager = AppContext.getContext()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // With no context, or no ActivityManager, the priority is HIGH.
        return if (manager != null && manager.isLowRamDevice) Priority.LOW else Priority.HIGH
    }

    @JvmStatic
    fun getSessionId(): String = AdConfigHolder.sessionId
}
