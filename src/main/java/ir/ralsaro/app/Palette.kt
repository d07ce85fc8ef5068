/*
 * Holds two fixed colour sets that callers choose between with of(dark). Both share one
 * constructor, so a new colour must be added to the parameters and to both LIGHT and DARK.
 */
package ir.ralsaro.app

import android.graphics.Color

/** Theme colours for the light and dark themes. [cream] is the same on both palettes. */
data class Palette(
    val dark: Boolean,
    val paper: Int,
    val surface: Int,
    val line: Int,
    val ink: Int,
    val inkSoft: Int,
    val brand: Int,
    val brandSoft: Int,
    val onBrand: Int,
    val deny: Int,
    val scrimAlpha: Float,
) {
  /** Always the light theme's paper colour, whichever palette this is. */
  val cream: Int = Color.parseColor("#FBF7F0")

  /**
   * LIGHT and DARK are built once, when the companion initialises, so every caller gets the same
   * two instances.
   */
  companion object {
    val LIGHT =
        Palette(
            dark = false,
            paper = Color.parseColor("#FBF7F0"),
            surface = Color.parseColor("#FFFFFF"),
            line = Color.parseColor("#ECE3D6"),
            ink = Color.parseColor("#1B2A2E"),
            inkSoft = Color.parseColor("#5B6B6E"),
            brand = Color.parseColor("#1F5F59"),
            brandSoft = Color.parseColor("#D6E8E6"),
            onBrand = Color.parseColor("#FFFFFF"),
            deny = Color.parseColor("#A32E2E"),
            scrimAlpha = 0.38f,
        )

    // Brand here is lighter than paper, so onBrand is near-black, the reverse of LIGHT.
    val DARK =
        Palette(
            dark = true,
            paper = Color.parseColor("#101E1D"),
            surface = Color.parseColor("#162927"),
            line = Color.parseColor("#2A4744"),
            ink = Color.parseColor("#EEF2EF"),
            inkSoft = Color.parseColor("#A7BAB8"),
            brand = Color.parseColor("#8DBDB8"),
            brandSoft = Color.parseColor("#1F433F"),
            onBrand = Color.parseColor("#0D1A19"),
            deny = Color.parseColor("#F2A0A0"),
            scrimAlpha = 0.6f,
        )

    // For example, of(false).paper equals cream, since both parse #FBF7F0.
    fun of(dark: Boolean) = if (dark) DARK else LIGHT
  }
}
