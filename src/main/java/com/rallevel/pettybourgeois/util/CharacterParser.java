package com.rallevel.pettybourgeois.util;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Chinese text to pinyin, for matching city names against what the user types.
 */
public class CharacterParser {

    private static CharacterParser sInstance;

    private final Transliterator mTransliterator;

    private CharacterParser() {
        // Android's ICU transliterator is public from API 29; below that text is matched as is.
        mTransliterator = Build.VERSION.SDK_INT >= 29
                ? Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower") : null;
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * The pinyin of {@code chs} in lower case without tones or spaces, e.g. "北京" gives
     * "beijing"; other letters come out in lower case, other characters are kept.
     */
    public String getSelling(String chs) {
        if (mTransliterator == null) {
            return chs;
        }
        return mTransliterator.transliterate(chs).replace(" ", "");
    }
}
