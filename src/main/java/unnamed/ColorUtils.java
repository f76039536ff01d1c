/*
 * Color math on packed ARGB ints: converting CIE XYZ to an sRGB color, blending a translucent
 * foreground over a background, clamping a channel, and replacing the alpha byte.
 */
package unnamed;

import android.graphics.Color;

public final class ColorUtils {

    public static final ThreadLocal<double[]> tempXyzArray = new ThreadLocal<>();

    public static int xyzToColor(double x, double y, double z) {
        // The matrix maps XYZ on a 0 to 100 scale to linear sRGB on 0 to 1. The D65 white point
        // (95.047, 100, 108.883) gives about 1.0 for each channel.
        double r = (3.2406 * x - 1.5372 * y - 0.4986 * z) / 100.0;
        double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double b = (0.0557 * x - 0.2040 * y + 1.0570 * z) / 100.0;
        // Applies the sRGB transfer curve, which is linear at or below 0.0031308 and uses power
        // 1/2.4 above it. Each channel is then scaled to 255, rounded and clamped, so out-of-gamut
        // inputs saturate instead of wrapping.
        r =
                r > 0.0031308
                        ? 1.055 * Math.pow(r, 1 / 2.4) - 0.055
                        : 12.92 * r;
        g =
                g > 0.0031308
                        ? 1.055 * Math.pow(g, 1 / 2.4) - 0.055
                        : 12.92 * g;
        b =
                b > 0.0031308
                        ? 1.055 * Math.pow(b, 1 / 2.4) - 0.055
                        : 12.92 * b;
        return Color.rgb(
                constrain((int) Math.round(r * 255), 0, 255),
                constrain((int) Math.round(g * 255), 0, 255),
                constrain((int) Math.round(b * 255), 0, 255));
    }

    public static int constrain(int amount, final int low, final int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

    public static int compositeColors(final int foreground, final int background) {
        final int bgAlpha = Color.alpha(background);
        final int fgAlpha = Color.alpha(foreground);
        // Result alpha is 255 minus the product of both transparencies. Foreground alpha 128 over
        // an opaque background gives 255, and two fully transparent colors give 0.
        final int a = 0xFF - (((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF);

        final int r = compositeComponent(Color.red(foreground), fgAlpha,
                Color.red(background), bgAlpha, a);
        final int g = compositeComponent(Color.green(foreground), fgAlpha,
                Color.green(background), bgAlpha, a);
        final int b = compositeComponent(Color.blue(foreground), fgAlpha,
                Color.blue(background), bgAlpha, a);

        return Color.argb(a, r, g, b);
    }

    public static int compositeComponent(int fgC, int fgA, int bgC, int bgA, int a) {
        // Alpha 0 returns 0, which avoids dividing by zero. Red 255 at alpha 128 over red 0 at
        // alpha 255, with a = 255, gives 255*255*128 / (255*255) = 128.
        if (a == 0) return 0;
        return ((0xFF * fgC * fgA) + (bgC * bgA * (0xFF - fgA))) / (a * 0xFF);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts alpha in the top byte, so 0xFF112233 with alpha 0x80
        // gives 0x80112233.
        return (color & 0x00ffffff) | (alpha << 24);
    }

}
