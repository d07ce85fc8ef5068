package ir.ralsaro.app

import android.database.ContentObserver
import android.os.Handler

/** Watches the user rotation setting. Any change releases the fullscreen rotation. */
class UserRotationObserver(private val activity: MainActivity, handler: Handler) :
    ContentObserver(handler) {
  /**
   * selfChange is ignored. Every notification, including repeated ones, releases the rotation.
   */
  override fun onChange(selfChange: Boolean) {
    activity.releaseFullscreenRotation()
  }
}
