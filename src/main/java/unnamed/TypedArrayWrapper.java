/*
 * Wraps a TypedArray and its Context and forwards most reads unchanged. Color state lists,
 * drawables and fonts are instead resolved from the attribute's resource id through the app's own
 * loaders first. Color state lists and drawables fall back to the TypedArray for inline values.
 * Instances come from the obtainStyled factories or the constructor. No method here recycles the
 * TypedArray.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

public class TypedArrayWrapper {
    public final Context context;
    public final TypedArray typedArray;
    /**
     * Created on the first getFont call that finds a resource id, then reused by later getFont
     * calls.
     */
    public TypedValue tempValue;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    /**
     * @see Context#obtainStyledAttributes(AttributeSet, int[])
     */
    public static TypedArrayWrapper obtainStyled(Context context, AttributeSet set,
                                                 int[] attrs) {
        // Passes no default style attribute or resource, so only the set and the theme supply
        // values.
        return new TypedArrayWrapper(context,
                context.obtainStyledAttributes(set, attrs));
    }

    /**
     * @see Context#obtainStyledAttributes(AttributeSet, int[], int, int)
     */
    public static TypedArrayWrapper obtainStyled(Context context, AttributeSet set,
                                                 int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(context,
                context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * @see TypedArray#getBoolean(int, boolean)
     */
    public boolean getBoolean(int index, boolean defValue) {
        return typedArray.getBoolean(index, defValue);
    }

    /**
     * @see TypedArray#getColor(int, int)
     */
    public int getColor(int index, int defValue) {
        return typedArray.getColor(index, defValue);
    }

    /**
     * @see TypedArray#getColorStateList(int)
     */
    public ColorStateList getColorStateList(@StyleableRes int index) {
        // An attribute that points to a resource is loaded through ResourceUtils.Compat first. An
        // inline color has resource id 0 and goes to TypedArray.getColorStateList, as does a null
        // compat result.
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                final ColorStateList value = ResourceUtils.Compat.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * See {@link TypedArray#getDimension(int, float)}.
     */
    public float getDimension(int index, float defValue) {
        return typedArray.getDimension(index, defValue);
    }

    /**
     * See {@link TypedArray#getDimensionPixelOffset(int, int)}.
     */
    public int getDimensionPixelOffset(int index, int defValue) {
        return typedArray.getDimensionPixelOffset(index, defValue);
    }

    /**
     * See {@link TypedArray#getDimensionPixelSize(int, int)}.
     */
    public int getDimensionPixelSize(int index, int defValue) {
        return typedArray.getDimensionPixelSize(index, defValue);
    }

    /**
     * @see TypedArray#getDrawable(int)
     */
    public Drawable getDrawable(@StyleableRes int index) {
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            // Unlike getColorStateList, a non-zero resource id returns the compat result directly,
            // even when that result is null, without trying TypedArray.getDrawable.
            if (resourceId != 0) {
                return ResourceUtils.Compat.getDrawable(context, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Similar to {@link #getDrawable(int)} but only if the value is a resource
     * and we were able to load it.
     */
    @Nullable
    public Drawable getDrawableIfKnown(@StyleableRes int index) {
        // Returns null for a missing attribute and for non-resource values such as inline colors,
        // with no fallback to the TypedArray.
        if (typedArray.hasValue(index)) {
            final int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Drawable drawable;
                // The shared DrawableManager instance is locked while its resourceManager loads,
                // so loads through this path run one at a time.
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * @see TypedArray#getFont(int)
     */
    public Typeface getFont(int index,int last,FontResources.FontCallback source) {
        int id = typedArray.getResourceId(index, 0);

        // A missing attribute or an inline value gives id 0 and therefore no font.
        if (id == 0) {
            return null;
        }

        if (tempValue == null) {
            tempValue = new TypedValue();
        }
        // A restricted context yields null before any font loading starts.
        if (context.isRestricted()) {
            return null;
        }
        return FontResources.loadFont(context, id, tempValue, last, source,null,true,false);
    }

    /**
     * @see TypedArray#getInt(int, int)
     */
    public int getInt(int index, int defValue) {
        return typedArray.getInt(index, defValue);
    }

    /**
     * See {@link TypedArray#getInteger(int, int)}.
     */
    public int getInteger(int index, int defValue) {
        return typedArray.getInteger(index, defValue);
    }

    /**
     * See {@link TypedArray#getLayoutDimension(int, int)}.
     */
    public int getLayoutDimension(int index, int defValue) {
        return typedArray.getLayoutDimension(index, defValue);
    }

    /**
     * @see TypedArray#getResourceId(int, int)
     */
    public int getResourceId(int index, int defValue) {
        return typedArray.getResourceId(index, defValue);
    }

    /**
     * @see TypedArray#getString(int)
     */
    public String getString(int index) {
        return typedArray.getString(index);
    }

    /**
     * @see TypedArray#getText(int)
     */
    public CharSequence getText(int index) {
        return typedArray.getText(index);
    }

    /**
     * @see TypedArray#hasValue(int)
     */
    public boolean hasValue(int index) {
        return typedArray.hasValue(index);
    }
}
