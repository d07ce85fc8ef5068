package ir.ralsaro.app

import android.content.res.Configuration
import android.view.OrientationEventListener

/**
 * Releases the fullscreen rotation when the activity reports a held landscape grip. This happens only with auto-rotate
 * on and the device in landscape. Unknown orientation readings are ignored.
 */
class SidewaysOrientationListener(private val activity: MainActivity) :
    OrientationEventListener(activity) {
  override fun onOrientationChanged(degrees: Int) {
    // Readings taken with the device near flat come as ORIENTATION_UNKNOWN. They carry no angle,
    // so they never release the rotation.
    if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) return
    if (!activity.autoRotateOn()) return
    // The activity decides from degrees only while the configuration is landscape. Portrait never
    // releases.
    if (activity.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
    if (activity.heldLandscape(degrees)) activity.releaseFullscreenRotation()
  }
}
