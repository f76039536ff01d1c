/*
 * Gson-serializable shadow settings: a radius, x and y offsets and an int color, stored under the
 * JSON keys radius, x_offset, y_offset and color. When Gson is set to exclude fields without
 * @Expose, only these annotated fields are read and written. Gson uses the no-arg constructor, so
 * any key missing from the JSON keeps its default: radius 0, x offset 0, y offset 2 and
 * Color.BLACK.
 */
package unnamed;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShadowConfig implements Serializable {
    @Expose
    @SerializedName("radius")
    private float radius = 0;
    @Expose
    @SerializedName("y_offset")
    private float yOffset = 2;
    @Expose
    @SerializedName("x_offset")
    private float xOffset = 0;
    @Expose
    @SerializedName("color")
    private int color = Color.BLACK;

    public ShadowConfig() {
    }

    public int getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    public float getxOffset() {
        return xOffset;
    }

    public float getyOffset() {
        return yOffset;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setxOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setyOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public String toString() {
        return "ShadowJson{" +
                "radius=" + radius +
                ", yOffset=" + yOffset +
                ", xOffset=" + xOffset +
                ", color=" + color +
                '}';
    }

    /**
     * The parameter order puts the y offset before the x offset; swapping the arguments silently
     * transposes the shadow.
     */
    public ShadowConfig(float radius, float yOffset, float xOffset, int color) {
        this.radius = radius;
        this.yOffset = yOffset;
        this.xOffset = xOffset;
        this.color = color;
    }
}
