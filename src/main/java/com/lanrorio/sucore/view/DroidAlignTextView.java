/*
 * Draws the text line by line itself so that wrapped lines are stretched to the full width. onDraw
 * walks the lines of the view's Layout. Lines ending in a newline, and the last line, are drawn as
 * they are. Every other line goes to drawScaleText, which splits it into one- or two-char chunks
 * and spaces them evenly. A line starting with two spaces keeps them as a fixed indent. mLineY
 * carries the baseline down from line to line.
 */
package com.lanrorio.sucore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class DroidAlignTextView extends AppCompatTextView {
    private int mViewWidth;
    private int mLineY = 0;
    private TextPaint paint;

    /**
     * Set when the drawn line ends in '\n' and cleared on the next line. Nothing else reads it.
     */
    private boolean isEnter;

    public DroidAlignTextView(Context context) {
        super(context);
        init();
    }

    public DroidAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DroidAlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five pixels are held back from the measured width as the target width of stretched
        // lines.
        mViewWidth = getMeasuredWidth() - 5;

        // 需要绘制的当前行的y坐标值，之后会逐行增加
        mLineY = 0;
        // Text is drawn at its baseline, so the first line starts one text size down rather than
        // at 0.
        mLineY += getTextSize();

        String text = getText().toString();
        Layout layout = getLayout();
        // 获取该段落总共有几行
        int lineCount = layout.getLineCount();

        for (int i = 0; i < lineCount; i++) {

            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            // 行尾非换行符的行需要做对齐处理
            if (needScale(line)) {
                // isEnter is carried over from the previous line and is cleared here; the line
                // after a '\n' already starts at its first real character, so nothing is dropped.
                if (isEnter) {
                    isEnter = false;
                }

                // 如果是最后一行，就不用两端对齐了
                if (i == lineCount - 1) {
                    canvas.drawText(line, 0, mLineY, paint);
                } else {
                    float desiredWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint);
                    drawScaleText(canvas, line, desiredWidth);
                }
            } else {
                if (isEnter) {
                    isEnter = false;
                }
                if (line.length() > 0 && line.charAt(line.length() - 1) == '\n') {
                    isEnter = true;
                }
                canvas.drawText(line, 0, mLineY, paint);
                // A line that is only a newline pulls the next baseline up by 24 pixels, so blank
                // lines take less height than text lines.
                if (line.equals("\n"))
                    mLineY -= 24;
            }

            mLineY += getLineHeight();
        }
    }

    /**
     * 绘制均分的字符串
     *
     * @param canvas
     * @param line
     */
    private void drawScaleText(Canvas canvas, String line, float desiredWidth) {
        float x = 0;// 绘制的x坐标
        // 如果该行是该段落的第一行，需要空出前两个空格
        boolean firstLineOfParagraph = isFirstLineOfParagraph(line);
        // 非第一行
        if (!firstLineOfParagraph) {
            // The spare width is split across the gaps between chars. A target width of 500, a
            // natural width of 440 and 13 chars give d = 60 / 12 = 5 pixels, added after each
            // chunk drawn.
            float d = (mViewWidth - desiredWidth) / (line.length() - 1);
            for (int i = 0; i < line.length(); ) {
                float desiredWidth1;
                String linGlyph;
                // Chars for which isEmojiCharacter returns true, which covers most BMP text, are
                // drawn one at a time. Others, such as surrogate halves, are taken together with
                // the next char as a two-char glyph.
                if (isEmojiCharacter(line.charAt(i))) {
                    linGlyph = String.valueOf(line.charAt(i));
                    i++;
                } else {
                    linGlyph = String.valueOf(line.substring(i, i + 2));
                    i += 2;
                }
                desiredWidth1 = StaticLayout.getDesiredWidth(linGlyph, paint);

                canvas.drawText(linGlyph, x, mLineY, paint);
                x += desiredWidth1 + d;
            }
        } else { // 如果是第一行，需要空出原两个空格
            // The two leading spaces are drawn as they are, and x moves past their width before
            // the rest of the line is spread.
            String blank = "  ";
            canvas.drawText(blank, x, mLineY, paint);
            x += StaticLayout.getDesiredWidth(blank, paint);

            line = line.substring(2);
            float d = (mViewWidth - desiredWidth) / (line.length() - 1);
            for (int i = 0; i < line.length(); ) {
                float desiredWidth1;
                String linGlyph;
                if (isEmojiCharacter(line.charAt(i))) {
                    linGlyph = String.valueOf(line.charAt(i));
                    i++;
                } else {
                    linGlyph = String.valueOf(line.substring(i, i + 2));
                    i += 2;
                }
                desiredWidth1 = StaticLayout.getDesiredWidth(linGlyph, paint);
                canvas.drawText(linGlyph, x, mLineY, paint);
                x += desiredWidth1 + d;
            }
        }
    }

    /**
     * 该行是否是段落第一行
     * 空格
     *
     * @param newStr
     * @return
     */
    private boolean isFirstLineOfParagraph(String newStr) {
        // A line needs more than three chars, so a short line of spaces is never treated as an
        // indented first line.
        if (newStr.length() > 3 && newStr.charAt(0) == ' ' && newStr.charAt(1) == ' ') {
            return true;
        }
        return false;
    }

    /**
     * 该行是否需要进行均分处理
     * 换行符
     *
     * @param line
     * @return
     */
    private boolean needScale(String line) {
        if (line.length() == 0) {
            return false;
        }
        return line.charAt(line.length() - 1) != '\n';
    }

    /**
     * 返回 false 的字符（如代理对）按两个 char 作为一个字形绘制
     */

    private boolean isEmojiCharacter(char codePoint) {

        int cc = codePoint;

        // Returns true for NUL, tab, line feed, carriage return and chars in 0x20–0xD7FF and
        // 0xE000–0xFFFD. Surrogate halves in 0xD800–0xDFFF and the remaining control chars return
        // false.
        return (cc == 0x0) ||

                (cc == 0x9) ||

                (cc == 0xA) ||

                (cc == 0xD) ||

                ((cc >= 0x20) && (cc <= 0xD7FF)) ||

                ((cc >= 0xE000) && (cc <= 0xFFFD)) ||

                ((cc >= 0x10000) && (cc <= 0x10FFFF));

    }

}
