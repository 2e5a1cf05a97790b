/*
 * Groups three bitmaps (background, mask and verity) with the verity bitmap's width, height and
 * x/y position. The single constructor sets all seven fields, so the 140 defaults on width and
 * height are replaced by whatever is passed. Each setter returns this so updates chain, e.g.
 * data.setxVerity(20).setyVerity(35) moves the verity position in one expression.
 */
package com.rallevel.pettybourgeois.model.model;

import android.graphics.Bitmap;

public class BitmapData {
    Bitmap bgBitmap;
    Bitmap maskBitmap;
    Bitmap verityBitmap;
    /**
     * The 140 default only holds until the constructor body runs; every construction overwrites
     * it, since the only constructor takes width and height as arguments.
     */
    int verityWidth = 140;
    int verityHeight = 140;
    int xVerity;
    int yVerity;

    public BitmapData(Bitmap bgBitmap, Bitmap maskBitmap, Bitmap verityBitmap, int verityWidth, int verityHeight, int xVerity, int yVerity) {
        this.bgBitmap = bgBitmap;
        this.maskBitmap = maskBitmap;
        this.verityBitmap = verityBitmap;
        this.verityWidth = verityWidth;
        this.verityHeight = verityHeight;
        this.xVerity = xVerity;
        this.yVerity = yVerity;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public BitmapData setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
        return this;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    public BitmapData setMaskBitmap(Bitmap maskBitmap) {
        this.maskBitmap = maskBitmap;
        return this;
    }

    public Bitmap getVerityBitmap() {
        return verityBitmap;
    }

    public BitmapData setVerityBitmap(Bitmap verityBitmap) {
        this.verityBitmap = verityBitmap;
        return this;
    }

    public int getVerityWidth() {
        return verityWidth;
    }

    public BitmapData setVerityWidth(int verityWidth) {
        this.verityWidth = verityWidth;
        return this;
    }

    public int getVerityHeight() {
        return verityHeight;
    }

    public BitmapData setVerityHeight(int verityHeight) {
        this.verityHeight = verityHeight;
        return this;
    }

    public int getxVerity() {
        return xVerity;
    }

    public BitmapData setxVerity(int xVerity) {
        this.xVerity = xVerity;
        return this;
    }

    public int getyVerity() {
        return yVerity;
    }

    public BitmapData setyVerity(int yVerity) {
        this.yVerity = yVerity;
        return this;
    }
}
