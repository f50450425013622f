package elevation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.R;

import viewutil.ElevationUtils;

import annotation.ColorInt;
import annotation.NonNull;

import graphics.ColorUtils;

import color.MaterialColors;

/**
 * Calculates the appropriate tint overlay for any elevation and its surface color.
 */
public class ElevationOverlayProvider {

  // Alpha (out of 255) of the additional accent overlay.
  public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1000000000000005);

  // Formula values.
  public static final float FORMULA_MULTIPLIER = 4.5f;
  /**
   * Any positive elevation gets at least this 2% overlay, so raised surfaces always differ from
   * flat ones.
   */
  public static final float FORMULA_OFFSET = 2f;

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(@NonNull Context context) {
    // Missing theme attributes fall back to a disabled provider with zero colors.
    this(
        resources.MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
        MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
        MaterialColors.getColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  public ElevationOverlayProvider(
      boolean enabled,
      @ColorInt int overlayColor,
      @ColorInt int accentColor,
      @ColorInt int surfaceColor,
      float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }

  /**
   * Returns an alpha fraction (out of 255) for the given dp elevation overlay.
   *
   * @param elevationDp The elevation to use when creating the overlay, in dp.
   */
  public int getOverlayAlpha(float elevationDp) {
    float alphaFraction = getElevationFraction(elevationDp);
    return Math.round(alphaFraction * 255);
  }

  /**
   * Returns the opacity fraction of the given {@code elevationDp}. This is a normalized value
   * between 0 and 1.
   */
  public float getElevationFraction(float elevationDp) {
    // Zero or negative density or elevation gives no overlay; any other input yields at least
    // 0.02.
    if (displayDensity <= 0 || elevationDp <= 0) {
      return 0f;
    }
    // Example: elevationDp 8 at density 2 gives log1p(4) ≈ 1.609, then (1.609 * 4.5 + 2) / 100 ≈
    // 0.092, which getOverlayAlpha rounds to 24.
    float dpTransformed = (float) Math.log1p(elevationDp / displayDensity);
    float alphaFraction = (dpTransformed * FORMULA_MULTIPLIER + FORMULA_OFFSET) / 100f;
    // Capped at 1 so the overlay never exceeds full opacity.
    return Math.min(alphaFraction, 1f);
  }

  /** Calculates an overlay color for a view with the surface color and a given elevation. */
  @ColorInt
  public int blendOverlay(@ColorInt int color, float elevationDp) {
    float overlayAlphaFraction = getElevationFraction(elevationDp);
    // The input alpha is kept aside and restored at the end, so blending works on an opaque base
    // and the caller's transparency survives.
    int alpha = Color.alpha(color);
    // Calculate the overlay color for using the overlay alpha and surface color.
    color = ColorUtils.setAlphaComponent(color, 255);
    int colorWithOverlay = MaterialColors.layer(color, overlayColor, overlayAlphaFraction);
    // The accent (alpha 5 of 255) is added only when some overlay was applied and an accent color
    // is set.
    if (overlayAlphaFraction > 0.0f && accentColor != Color.TRANSPARENT) {
      // Draw an additional accent overlay on the surface.
      int colorWithAccentOverlay =
          ColorUtils.setAlphaComponent(accentColor, OVERLAY_ACCENT_COLOR_ALPHA);
      colorWithOverlay = MaterialColors.layer(colorWithOverlay, colorWithAccentOverlay);
    }
    return ColorUtils.setAlphaComponent(colorWithOverlay, alpha);
  }

  /**
   * Calculates an overlay color for a view with the surface color and a given elevation. The sums
   * of the elevation and the view's z value becomes the overlay's elevation.
   */
  @ColorInt
  public int blendOverlayForView(
      @ColorInt int color, float elevationDp, @NonNull View view) {
    // The view's own elevation is added to the given value before blending.
    return blendOverlay(color, elevationDp + getViewElevation(view));
  }

  /** Conditionally calculates an overlay color if {@code color} is surface color. */
  @ColorInt
  public int maybeBlendOverlay(@ColorInt int color, float elevationDp) {
    // Colors other than the surface color, or a disabled provider, pass through unchanged.
    if (enabled && isSurfaceColor(color)) {
      return blendOverlay(color, elevationDp);
    }
    return color;
  }

  /**
   * Conditionally calculates an overlay color if {@code color} is surface color. The sums of the
   * elevation and the view's z value becomes the overlay's elevation.
   */
  @ColorInt
  public int maybeBlendOverlayForView(
      @ColorInt int color, float elevationDp, @NonNull View view) {
    return maybeBlendOverlay(color, elevationDp + getViewElevation(view));
  }

  /** Calculates an overlay color for the surface color and a given elevation. */
  @ColorInt
  public int compositeSurfaceColor(float elevationDp) {
    return maybeBlendOverlay(surfaceColor, elevationDp);
  }

  /**
   * Calculates an overlay color for the surface color and a given elevation. The sums of the
   * elevation and the view's z value becomes the overlay's elevation.
   */
  @ColorInt
  public int compositeSurfaceColorForView(float elevationDp, @NonNull View view) {
    return compositeSurfaceColor(elevationDp + getViewElevation(view));
  }

  public float getViewElevation(@NonNull View view) {
    return ElevationUtils.getElevation(view);
  }

  @ColorInt
  public int getOverlayColor() {
    return overlayColor;
  }

  @ColorInt
  public int getSurfaceColor() {
    return surfaceColor;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public final boolean isSurfaceColor(@ColorInt int color) {
    // Alpha is forced to 255 before comparing, so a translucent surfaceColor never matches.
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }
}
