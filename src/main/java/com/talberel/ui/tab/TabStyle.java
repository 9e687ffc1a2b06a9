/*
 * Holds the look of one tab (size, stroke width, title, text size, normal and selected colours)
 * with setters that return the same instance so calls can be chained; the fields are
 * package-private so classes in this package read them directly.
 */
package com.talberel.ui.tab;

import android.graphics.Color;

/**
 * tab样式类
 */

public class TabStyle {

    int width;
    int height;
    float strokeWidth;
    /**
     * No setter here changes position; it stays 0 unless code in this package writes it.
     */
    int position = 0;

    String title = "";
    int textSize = 30;
    int normalColor = Color.BLACK;
    int selectedColor = Color.RED;
    /**
     * 设置tab的宽
     */
    public TabStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 设置tab的高
     */
    public TabStyle setHeight(int height) {
        this.height = height;
        return this;
    }


    /**
     * 设置线宽
     */
    public TabStyle setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public TabStyle setTitle(String title) {
        this.title = title;
        return this;
    }

    public TabStyle setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public TabStyle setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public TabStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }
}
