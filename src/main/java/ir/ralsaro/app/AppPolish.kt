package ir.ralsaro.app

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import org.json.JSONObject
import java.io.InputStream

/**
 * Makes the WebView feel like an app. It injects webview-wide rules at document-start: no tap highlight, no callouts
 * and no image-drag. On low-end devices it also sets a flag on `<html>`. It serves the bundled fonts locally.
 */
object AppPolish {

  /** Webview-wide baseline injected at document-start (tap highlight, callouts, image-drag). */
  private const val CSS =
    """
html { -webkit-tap-highlight-color: transparent; touch-action: manipulation; }
a, button, summary, label, nav, [role="button"], .btn-primary, .btn-ghost {
  -webkit-user-select: none; user-select: none; -webkit-touch-callout: none;
}
img, svg, video { -webkit-touch-callout: none; -webkit-user-drag: none; }
"""

  /**
   * The document-start injector. It applies [CSS] once, and sets `data-low-end` on `<html>` when [lowEnd]. If the
   * document element doesn't exist yet, a MutationObserver retries until it does.
   */
  fun startScript(lowEnd: Boolean): String =
    """
(function () {
  var css = ${JSONObject.quote(CSS)};
  function apply() {
    var r = document.documentElement;
    if (!r) return false;
    if ($lowEnd) r.setAttribute('data-low-end', '1');
    if (!document.querySelector('style[data-app-polish]')) {
      var s = document.createElement('style');
      s.setAttribute('data-app-polish', '');
      s.textContent = css;
      (document.head || r).appendChild(s);
    }
    return true;
  }
  if (!apply()) {
    var mo = new MutationObserver(function () { if (apply()) mo.disconnect(); });
    mo.observe(document, { childList: true });
  }
})();
"""
      .trimIndent()

  /** True on low-RAM devices, and on devices with a known total memory under 3 GiB. */
  fun isLowEnd(context: Context): Boolean {
    // An ActivityManager is always expected here, so the cast is unchecked.
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // isLowRamDevice alone is enough. The memory size is checked only when it is false.
    if (am.isLowRamDevice) return true
    // The range starts at 1, so a reported total of 0 (unknown) is not low-end. The upper end is 3
    // × 1024³ − 1 = 3,221,225,471 bytes.
    return ActivityManager.MemoryInfo().also { am.getMemoryInfo(it) }.totalMem in 1L..(3L * 1024 * 1024 * 1024 - 1)
  }

  // Matches only the two Vazirmatn woff2 paths. An optional hex hash may come before the extension.
  private val FONT = Regex("^/static/fonts/(Vazirmatn-(?:Regular|Bold))(?:\\.[0-9a-f]+)?\\.woff2$")

  /**
   * Serves the page's Vazirmatn woff2 from the app assets. Returns null for any other path, and null when the asset
   * can't be opened.
   */
  fun localFont(context: Context, url: Uri): WebResourceResponse? {
    // A null path returns null. Group 1 drops the hash, so
    // "/static/fonts/Vazirmatn-Bold.3fa1.woff2" gives "Vazirmatn-Bold". The hash must be lowercase
    // hex.
    val name = FONT.matchEntire(url.path ?: return null)?.groupValues?.get(1) ?: return null
    // A missing or unreadable asset gives null instead of throwing.
    val stream = runCatching { context.assets.open("fonts/$name.woff2") }.getOrNull() ?: return null
    // 31536000 seconds is 365 days. The encoding is null because woff2 is binary.
    return WebResourceResponse(
        "font/woff2", null, 200, "OK", mapOf("Cache-Control" to "max-age=31536000"), stream)
  }
}
