/*
 * Resolves theme and view attributes to color ints or ColorStateLists through MaterialAttributes,
 * and blends colors with androidx ColorUtils. Attribute lookups go through resolveColorValue or
 * resolveColorStateListValue, which read a referenced resource when resourceId is set and
 * otherwise use the literal data. The layer and overlay helpers compose one color on top of
 * another.
 */
package colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

public class ColorUtils {

    public static int withAlpha(int colorInt, int alpha) {
        // Scales the color's own alpha by alpha/255 rather than replacing it. Alpha 128 on a color
        // with alpha 128 gives 128*128/255 = 64.25, truncated to 64; alpha 255 leaves the color
        // unchanged.
        float a = (Color.alpha(colorInt) * alpha) / 255f;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(colorInt, (int) a);
    }

    public static int getThemeAttrColor(Context context, int attr, int fallbackColor) {
        Integer themeAttrColor = getThemeColor(context, attr);
        return (themeAttrColor != null) ? themeAttrColor : fallbackColor;
    }

    public static Integer getThemeColor(Context context, int attr) {
        // resolve returns null when the theme lacks the attribute, and this method passes that on
        // as a null result.
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        return  (typedValue != null) ? resolveColorValue(context, typedValue) : null;
    }

    public static int getViewColor(View view, int colorIndex) {
        // Throws instead of returning null when the attribute doesn't resolve against the view.
        return resolveColorValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, colorIndex));
    }

    public static int getThemeColorFromView(View view, int attr, int fallbackColor) {
        return getThemeAttrColor(view.getContext(), attr, fallbackColor);
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr, ColorStateList defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        ColorStateList colorStateList = (typedValue != null) ? resolveColorStateListValue(context, typedValue) : null;

        return (colorStateList != null) ? colorStateList : defaultColor;
    }

    /**
     * Color.TRANSPARENT (0) never counts as light, whatever calculateLuminance returns for it.
     */
    public static boolean isColorLight(int colorInt) {
        return colorInt != Color.TRANSPARENT && androidx.core.graphics.ColorUtils.calculateLuminance(colorInt) > 0.5;
    }

    public static int overlayColor(int scrimColor, int surfaceColor) {
        // compositeColors draws its first argument over its second, so surfaceColor is layered on
        // top of scrimColor.
        return androidx.core.graphics.ColorUtils.compositeColors(surfaceColor, scrimColor);
    }

    public static int layerColorFromView(View view, int baseColor, int overlayColor,
                                             float overlayAlpha) {
        int baseColorStart = getViewColor(view, baseColor);
        int colorEnd = getViewColor(view, overlayColor);
        return layerColor(baseColorStart, colorEnd, overlayAlpha);
    }

    public static int layerColor(int baseColorStart, int colorEnd, float overlayAlpha) {
        // overlayAlpha scales colorEnd's alpha with rounding: alpha 255 and 0.12 give round(30.6)
        // = 31. That color is then drawn over baseColorStart.
        int newColor = androidx.core.graphics.ColorUtils.setAlphaComponent(colorEnd, Math.round(Color.alpha(colorEnd) * overlayAlpha));
        return overlayColor(baseColorStart, newColor);
    }

    private static int resolveColorValue(Context context, TypedValue typedValue) {
        // A nonzero resourceId means the attribute points at a color resource, read through
        // ContextCompat; otherwise data holds the color value itself.
        if (typedValue.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

    private static ColorStateList resolveColorStateListValue(Context context, TypedValue typedValue) {
        if (typedValue.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColorStateList(context, typedValue.resourceId);
        }

        return ColorStateList.valueOf(typedValue.data);
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }

        if (typedValue.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColorStateList(context, typedValue.resourceId);
        }

        // Unlike getThemeColorStateList, a literal color of 0 returns null here rather than a
        // single-color list.
        if (typedValue.data != 0) {
            return ColorStateList.valueOf(typedValue.data);
        }

        return null;
    }

    public static int getColorByName(Context context, int attr, String name) {
        return resolveColorValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, attr, name));
    }
}
