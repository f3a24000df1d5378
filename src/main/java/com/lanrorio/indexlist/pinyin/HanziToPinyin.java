/*
 * Singleton that turns a string into an ordered token list with pinyin4j. get walks the input one
 * char at a time and buffers the characters that cannot be converted. When a convertible character
 * arrives, it first flushes that buffer as one token, then emits a token for the character. The
 * final buffer is flushed after the loop.
 */
package com.lanrorio.indexlist.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * Splits text into tokens: each Chinese character becomes a PINYIN token whose target is its
 * upper-case toneless pinyin; each run of other characters becomes one LATIN token.
 */
public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    /**
     * Configured once in the constructor and reused for every character.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public int type;
        public String source;
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) return tokens;
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            String[] pinyin = null;
            try {
                // pinyin4j gives null for non-Chinese characters. A rejected format combination
                // also leaves pinyin null, so such characters go to the latin buffer.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (pinyin == null || pinyin.length == 0) {
                latin.append(c);
                continue;
            }
            // Pending latin text is flushed first so tokens keep input order. For example, "ab中"
            // yields LATIN "ab", then PINYIN "中" with target ZHONG.
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            // Characters with several readings keep only the first reading pinyin4j lists.
            tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin[0]));
        }
        // Trailing latin text is flushed after the loop; null or empty input gives an empty list.
        if (latin.length() > 0) tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        return tokens;
    }
}
