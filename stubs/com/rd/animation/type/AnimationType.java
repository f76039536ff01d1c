// Stand-in for PageIndicatorView's AnimationType (com.rd): SCALE draws the selected dot larger.
package com.rd.animation.type;

public enum AnimationType {
    SCALE
}
