/*
 * Robolectric tests drive MainActivity through the shadow WebView's clients rather than real page
 * loads. They cover the start URL and day or night paper, back-key history walking, the low-RAM
 * flag passed to the start script, serving fonts from assets, scroll restore per URL, and the
 * fullscreen landscape lock with each way it is released. The fullscreen helper adds an
 * accelerometer before entering fullscreen, and tilt pushes readings straight to the registered
 * listeners. The hidden field is set by the custom-view callback, and JUnit makes a new instance
 * for each test, so it starts false every time.
 */
package ir.ralsaro.app

import android.app.ActivityManager
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  /**
   * setup() takes the activity through resume, so onCreate's loadUrl has already run.
   */
  private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

  private fun MainActivity.web() = requireViewById<WebView>(R.id.content)

  private fun MainActivity.rootPaper() =
      (requireViewById<View>(R.id.root).background as ColorDrawable).color

  @Test
  fun startsOnTheSiteInDayPaperAndBackWalksTheHistory() {
    val activity = start()
    val web = shadowOf(activity.web())
    assertEquals("https://ralsaro.ir/", web.lastLoadedUrl)
    assertEquals(Palette.LIGHT.paper, activity.rootPaper())
    // Two entries make canGoBack true once: the first press calls goBack, leaving one entry, so
    // the second press reaches super and finishes the activity.
    web.pushEntryToHistory("https://ralsaro.ir/")
    web.pushEntryToHistory("https://ralsaro.ir/faq")
    activity.onBackPressed()
    assertEquals(1, web.goBackInvocations)
    assertTrue(!activity.isFinishing)
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  @Config(qualifiers = "night")
  fun nightTakesDarkPaper() {
    assertEquals(Palette.DARK.paper, start().rootPaper())
  }

  @Test
  fun pageStartEvaluatesPolishWithTheLowEndFlagOnlyOnLowRam() {
    val day = start().web()
    shadowOf(day).webViewClient.onPageStarted(day, "https://ralsaro.ir/", null)
    assertEquals(AppPolish.startScript(false), shadowOf(day).lastEvaluatedJavascript)
    // The low-RAM flag is set on the application's ActivityManager before the second start, so
    // only that activity's onCreate sees it as true.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java)).setIsLowRamDevice(true)
    val low = start().web()
    shadowOf(low).webViewClient.onPageStarted(low, "https://ralsaro.ir/", null)
    assertEquals(AppPolish.startScript(true), shadowOf(low).lastEvaluatedJavascript)
  }

  private fun request(path: String) =
      object : WebResourceRequest {
        override fun getUrl() = Uri.parse("https://ralsaro.ir$path")
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
      }

  @Test
  fun hashedFontPathsAreServedFromAssets() {
    val activity = start()
    val web = activity.web()
    val client = shadowOf(web).webViewClient
    // A hashed font path resolves to the asset without the hash; the uppercase-hash path and the
    // CSS path both return null, so only the exact lowercase hash form is served.
    val font = client.shouldInterceptRequest(web, request("/static/fonts/Vazirmatn-Bold.3fa1.woff2"))!!
    assertEquals("font/woff2", font.mimeType)
    val asset = activity.assets.open("fonts/Vazirmatn-Bold.woff2").readBytes()
    assertTrue(asset.contentEquals(font.data.readBytes()))
    assertNull(client.shouldInterceptRequest(web, request("/static/app.css")))
    assertNull(client.shouldInterceptRequest(web, request("/static/fonts/Vazirmatn-Bold.3FA1.woff2")))
  }

  @Test
  fun comingBackToAPageRestoresItsScroll() {
    val web = start().web()
    val client = shadowOf(web).webViewClient
    // Trace: a has nothing stored; scrolling to 700 and then starting b stores a=700; b has no
    // entry and is scrolled to 0; starting a again stores b=0, and finishing a restores 700.
    client.onPageStarted(web, "https://ralsaro.ir/a", null)
    client.onPageFinished(web, "https://ralsaro.ir/a")
    web.scrollTo(0, 700)
    client.onPageStarted(web, "https://ralsaro.ir/b", null)
    web.scrollTo(0, 0)
    client.onPageFinished(web, "https://ralsaro.ir/b")
    client.onPageStarted(web, "https://ralsaro.ir/a", null)
    client.onPageFinished(web, "https://ralsaro.ir/a")
    assertEquals(700, web.scrollY)
  }

  private var hidden = false

  /** Starts the activity with an accelerometer and enters fullscreen through its chrome client. */
  private fun fullscreen(): MainActivity {
    val activity = start()
    // The sensor is added before onShowCustomView so the sideways listener finds an accelerometer
    // to register on, which the listener counts check.
    val accelerometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build()
    sensors(activity).addSensor(accelerometer)
    val callback = WebChromeClient.CustomViewCallback { hidden = true }
    // A bare View stands as the video surface; it is added to root here and removed on hide.
    shadowOf(activity.web()).webChromeClient.onShowCustomView(View(activity), callback)
    return activity
  }

  private fun sensors(activity: MainActivity) =
      shadowOf(activity.getSystemService(SensorManager::class.java))

  private val userRotation = Settings.System.getUriFor(Settings.System.USER_ROTATION)

  private fun MainActivity.observers() = shadowOf(contentResolver).getContentObservers(userRotation)

  private fun MainActivity.locked() =
      requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

  /** Sends an accelerometer reading: x = -9.8 reads as 90°, z = 9.8 (flat) as unknown. */
  private fun MainActivity.tilt(x: Float, z: Float) {
    val accelerometer = sensors(this).getSensorList(Sensor.TYPE_ACCELEROMETER)[0]
    // The y component is always 0, so only x and z decide the reading.
    val event = SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(x, 0f, z)).build()
    sensors(this).sendSensorEventToListeners(event)
  }

  @Test
  fun enteringFullscreenLocksLandscapeAndLeavingReleasesIt() {
    val activity = fullscreen()
    assertTrue(activity.locked())
    // One sensor listener and one observer show that both watchers started with fullscreen.
    assertEquals(1, sensors(activity).listeners.size)
    assertEquals(1, activity.observers().size)
    shadowOf(activity.web()).webChromeClient.onHideCustomView()
    assertTrue(hidden)
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    assertEquals(0, sensors(activity).listeners.size)
    assertEquals(0, activity.observers().size)
    // Only the layout's own child is left once the fullscreen view is removed.
    assertEquals(1, activity.requireViewById<FrameLayout>(R.id.root).childCount)
  }

  @Test
  @Config(qualifiers = "land")
  fun sidewaysGripReleasesOnlyWithAutoRotateOn() {
    val activity = fullscreen()
    // Under the land qualifier, a sideways reading with auto-rotate still off keeps the lock. A
    // flat reading with auto-rotate on keeps it too. Only a sideways reading with auto-rotate on
    // releases it, and that release also drops the observer.
    activity.tilt(-9.8f, 0f)
    assertTrue(activity.locked())
    Settings.System.putInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
    activity.tilt(0f, 9.8f)
    assertTrue(activity.locked())
    activity.tilt(9.8f, 0f)
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    assertEquals(0, activity.observers().size)
  }

  @Test
  fun portraitKeepsTheLockWhenHeldSideways() {
    // Without the land qualifier the configuration is portrait, and the lock holds despite
    // auto-rotate and a sideways grip.
    val activity = fullscreen()
    Settings.System.putInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
    activity.tilt(-9.8f, 0f)
    assertTrue(activity.locked())
  }

  @Test
  fun userRotationChangeReleases() {
    val activity = fullscreen()
    // The change reaches the observer through its Handler, so the main looper must be idled before
    // the release shows.
    activity.contentResolver.notifyChange(userRotation, null)
    shadowOf(activity.mainLooper).idle()
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    assertEquals(0, sensors(activity).listeners.size)
  }
}
