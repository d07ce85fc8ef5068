/*
 * Shows the start URL in a WebView, with the window bars, the root and the WebView painted in the
 * palette's paper colour for the current night mode. The WebViewClient stores the scroll offset of
 * the page being left when the next page starts, restores a stored offset when a page finishes,
 * runs the start script chosen by the low-end check, and lets AppPolish.localFont answer resource
 * requests. The WebChromeClient puts fullscreen video on the root, forces sensor landscape, and
 * starts the sideways listener and the user-rotation observer. releaseFullscreenRotation undoes
 * all three, whether the video is hidden or a watcher ends the lock.
 */
package ir.ralsaro.app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/** The app's one screen: the website in a WebView, coloured like the theme, with fullscreen video. */
class MainActivity : Activity() {
  private lateinit var root: FrameLayout
  private lateinit var web: WebView
  private val scrolls = ScrollByUrlCache()
  // The page now shown, whose position is stored when the next page starts.
  private var pageUrl: String? = null
  private var fullscreen: View? = null
  private var fullscreenCallback: WebChromeClient.CustomViewCallback? = null
  private val sideways by lazy { SidewaysOrientationListener(this) }
  private val userRotation by lazy { UserRotationObserver(this, Handler(mainLooper)) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    // Kotlin's infix and binds tighter than ==, so the night bits are masked out before the
    // comparison.
    val dark =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
    val paper = Palette.of(dark).paper
    window.statusBarColor = paper
    window.navigationBarColor = paper
    root = requireViewById(R.id.root)
    root.setBackgroundColor(paper)
    web = requireViewById(R.id.content)
    web.setBackgroundColor(paper)
    web.settings.javaScriptEnabled = true
    val lowEnd = AppPolish.isLowEnd(this)
    web.webViewClient =
        object : WebViewClient() {
          override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // The offset must be read here, before the new page replaces the content; on the first
            // load pageUrl is null and nothing is stored.
            pageUrl?.let { scrolls[it] = view.scrollY }
            pageUrl = url
            view.evaluateJavascript(AppPolish.startScript(lowEnd), null)
          }

          override fun onPageFinished(view: WebView, url: String) {
            // A URL with no stored offset is left where the WebView puts it.
            scrolls[url]?.let { view.scrollTo(0, it) }
          }

          // A null result lets the WebView load the request itself as usual.
          override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest) =
              AppPolish.localFont(this@MainActivity, request.url)
        }
    web.webChromeClient =
        object : WebChromeClient() {
          override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            fullscreen = view
            fullscreenCallback = callback
            root.addView(view)
            // Either landscape direction is allowed while the video is up; the two watchers
            // started below exist to end this lock.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            sideways.enable()
            // The observer's Handler is on the main looper, so its callback runs on the UI thread.
            contentResolver.registerContentObserver(
                Settings.System.getUriFor(Settings.System.USER_ROTATION), false, userRotation)
          }

          override fun onHideCustomView() {
            root.removeView(fullscreen)
            fullscreen = null
            // The page is told the custom view is gone only after it has left the root.
            fullscreenCallback?.onCustomViewHidden()
            fullscreenCallback = null
            releaseFullscreenRotation()
          }
        }
    web.loadUrl(getString(R.string.start_url))
  }

  @Deprecated("Kept for targetSdk 34, where it still carries the back key.")
  override fun onBackPressed() {
    // With no history left, the default back behaviour finishes the activity.
    if (web.canGoBack()) web.goBack() else super.onBackPressed()
  }

  /**
   * A missing setting reads as 0, so auto-rotate counts as off.
   */
  fun autoRotateOn() =
      Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

  /** True when the reading lies within 30° of 90 or of 270: the device is held sideways. */
  fun heldLandscape(degrees: Int) = degrees in 60..120 || degrees in 240..300

  /** Gives the rotation back to the system and stops watching for a sideways grip. */
  fun releaseFullscreenRotation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    sideways.disable()
    contentResolver.unregisterContentObserver(userRotation)
  }
}
