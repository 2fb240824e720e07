/*
 * Holds how a chart label looks: its font, foreground and background colours, an optional text
 * Format and a border chosen by an int code. The constructor builds all five Swing borders up
 * front, so getBorder only picks one of the ready instances. Font and both colours must be
 * non-null, and their setters throw IllegalArgumentException otherwise. The format may be null, in
 * which case labels fall back to toString.
 */
package com.elvetro.chart;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.text.Format;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LabelModel implements Serializable {

    /**
     * This starts at zero, so a new label has no border until setBorderType picks one.
     */
    private int borderType;

    /**
     * This border takes the foreground colour given to the constructor and keeps it.
     */
    private Border lineBorder;
    private Border etchedBorder;
    private Border altEtchedBorder;
    private Border raisedBevelBorder;
    private Border loweredBevelBorder;

    private Color background;
    private Color foreground;
    private Font font;

    private Format format;

    /**
     * The setters run before the borders are built, so a null font or colour throws before any
     * Swing border is created.
     */
    public LabelModel(Font font, Color foreground, Color background) {

        setFont(font);
        setForeground(foreground);
        setBackground(background);

        // border
        lineBorder = BorderFactory.createLineBorder(foreground);
        etchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
        altEtchedBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
        raisedBevelBorder = BorderFactory.createRaisedBevelBorder();
        loweredBevelBorder = BorderFactory.createLoweredBevelBorder();
    }

    public LabelModel() {
        // The background is white with alpha 0, which makes it fully transparent; text is 11-point
        // plain Dialog in black.
        this(new Font("Dialog", Font.PLAIN, 11), Color.black, new Color(255, 255, 255, 0));
    }

    /**
     * With no format this calls value.toString(), so a null value throws NullPointerException.
     * With a format, for example DecimalFormat("0.0"), the value 3.14 gives "3.1".
     */
    public String formatLabel(Object value) {

        if (format == null) {
            return value.toString();
        }

        return format.format(value);
    }

    public Color getBackground() {
        return background;
    }

    // border types 1..5; any other value means no border
    public Border getBorder() {

        switch (borderType) {
            case 1:
                // This returns the one shared instance made in the constructor, not a new border
                // on each call.
                return lineBorder;

            case 2:
                return etchedBorder;

            case 3:
                return altEtchedBorder;

            case 4:
                return raisedBevelBorder;

            case 5:
                return loweredBevelBorder;

        }

        return null;

    }

    public int getBorderType() {
        return borderType;
    }

    public Font getFont() {
        return font;
    }

    public Color getForeground() {
        return foreground;
    }

    public Format getFormat() {
        return format;
    }

    public void setBackground(Color background) {
        if (background == null) {
            throw new IllegalArgumentException("Background color must be not null");
        }

        this.background = background;
    }

    /**
     * Any int is accepted, and codes outside 1 to 5 make getBorder return null.
     */
    public void setBorderType(int borderType) {

        this.borderType = borderType;
    }

    public void setFont(Font font) {
        if (font == null) {
            throw new IllegalArgumentException("Font must be not null");
        }

        this.font = font;
    }

    /**
     * Changing the foreground later does not recolour lineBorder, which keeps the constructor's
     * colour.
     */
    public void setForeground(Color foreground) {
        if (foreground == null) {
            throw new IllegalArgumentException("Foreground color must be not null");
        }

        this.foreground = foreground;
    }

    /**
     * Passing null is allowed and puts formatLabel back on toString.
     */
    public void setFormat(Format format) {
        this.format = format;
    }

}
