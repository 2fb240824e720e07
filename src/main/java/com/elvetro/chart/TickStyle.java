package com.elvetro.chart;

import java.awt.Color;
import java.io.Serializable;

/**
 * Style of the ticks drawn along an axis: tick type, length, weight and color.
 * */
public class TickStyle implements Serializable {

    /**No ticks */
    public static final int NONE = 0;

    /**Ticks displayed inside the axis frame */
    public static final int INSIDE = 1;

    /**Ticks displayed outside the axis frame */
    public static final int OUTSIDE = 2;

    /**Ticks crossing the axis line */
    public static final int CROSS = 3;


    private Color color;

    private int tickLength = 0;

    private int tickType = INSIDE;

    private int tickWeight = 1;

    /**
     * Stores the values without any range or null check; the setters below are where the checks
     * live.
     */
    public TickStyle(int tickType, int tickLength, int tickWeight, Color color) {
        this.tickType = tickType;
        this.tickLength = tickLength;
        this.tickWeight = tickWeight;
        this.color = color;
    }

    /** Constructs a default tick style with the type INSIDE and length 2 pixels*/
    public TickStyle() {
        // Length 2, weight 1, black, the defaults named in the class comment.
        this(INSIDE, 2, 1, Color.black);
    }

    /**Returns the color used to draw ticks */
    public Color getColor() {
        return color;
    }

    /**Returns the length of ticks in pixels */
    public int getTickLength() {
        return tickLength;
    }

    /** Returns the tick style */
    public int getTickType() {
        return tickType;
    }

    /** Returns the tick weight, width of the tick in pixels */
    public int getTickWeight() {
        return tickWeight;
    }

    /**Sets the color used to draw lines of the ticks */
    public void setColor(Color color) {
        if (color == null) {
            throw new IllegalArgumentException("Color must be not null");
        }
        this.color = color;
    }

    /** Set the length of ticks in pixels. */
    public void setTickLength(int tickLength) {
        if (tickLength < 0) {
            throw new IllegalArgumentException("Illegal tick length: " + tickLength + ". Can not be negative");
        }
        this.tickLength = tickLength;
    }

    /** Set the tick type. Must be NONE, INSIDE, OUTSIDE or CROSS. */
    public void setTickType(int tickType) {
        // Valid types are 0 to 3, NONE through CROSS; anything outside throws and keeps the
        // current type.
        if (tickType < 0 || tickType > CROSS) {
            throw new IllegalArgumentException("Illegal tick type: " + tickType + ". Must be NONE, INSIDE, OUTSIDE or CROSS");
        }
        this.tickType = tickType;
    }

    /** Sets the tick weight, width of the tick in pixels. */
    public void setTickWeight(int tickWeight) {

        // Zero is allowed; only negative weights are rejected.
        if (tickWeight < 0) {
            throw new IllegalArgumentException("Illegal tick weight: " + tickWeight + ". Can not be negative");
        }
        this.tickWeight = tickWeight;

    }
}
