/*
 * Builds a closed GeneralPath outline for a tag in one of four orientations: either a bar with one
 * curved end, or a stem ending in a triangular head whose back edges vary by kind. The size comes
 * from thickness and inset, which the constructor leaves at 0, so callers set them before asking
 * for the path or dimensions. Setters only store values. computeDimensions recomputes length,
 * width and barOffset on every call to buildPath, getLength, getWidth and getBarOffset, so results
 * follow the latest settings. A kind with no case gets zero dimensions, and such a kind, or an
 * orientation outside 0 to 3, yields a path with no segments.
 */
package com.elvetro.chart;

import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * Shape for a tag.
 */

public class TagShape implements Serializable
{
    /**
     * buildPath handles orientations 0 to 3: 0 puts the tip toward y = 0, 1 toward y = length, and
     * 2 and 3 lay the tag along x.
     */
    public static final int ORIENTATION_TOP = 1;
    public static final int ORIENTATION_BOTTOM = 0;
    public static final int SIDE_LEFT = 1;
    public static final int SIDE_RIGHT = 2;
    public static final int SIDE_CENTER = 3;
    /**
     * Only kinds 1 to 5 have cases in computeDimensions and buildPath. Value 0, shared by
     * KIND_PLAIN and KIND_NONE, gives zero size and an empty path.
     */
    public static final int KIND_PLAIN = 0;
    public static final int KIND_ARROW = 1;
    public static final int KIND_NOTCH = 2;
    public static final int KIND_POINT = 3;
    public static final int KIND_WIDE = 4;
    public static final int KIND_TAPERED = 5;
    public static final int KIND_NONE = 0;
    /**
     * Only compared with 0, in buildPath.
     */
    private int direction;
    /**
     * barOffset, length and width are derived values: computeDimensions overwrites them, and their
     * getters return them truncated to int.
     */
    private float barOffset;
    private float length;
    /**
     * thickness and inset start at 0 and have no range check.
     */
    private int thickness;
    private int orientation;
    private int inset;
    private int shapeKind = KIND_ARROW;
    private float width;

    /**
     * Every field is cleared before the three arguments are applied, so thickness and inset stay 0
     * until their setters run. With those zeros an arrow measures 0 by 0, while a notch still gets
     * barOffset 3, length 3 and width 6.
     */
    public TagShape(int direction, int orientation, int shapeKind)
    {
        this.direction = 0;
        this.orientation = 0;
        this.thickness = 0;
        this.inset = 0;
        this.length = 0;
        this.width = 0;
        this.barOffset = 0;
        setDirection(direction);
        setOrientation(orientation);
        setShapeKind(shapeKind);
    }

    // Computes the dimensions of the shape.
    private void computeDimensions()
    {
        // Resetting first keeps a kind with no case from reporting a barOffset left over from an
        // earlier kind.
        this.length = 0;
        this.width = 0;
        this.barOffset = 0;
        float length = 0;
        float width = 0;

        // thickness / 2 is integer division, so thickness 11 adds 5, not 5.5.
        switch (shapeKind)
        {
            case KIND_ARROW:
                // The half thickness beyond inset + thickness is the room the curved end bulges
                // into.
                length = inset + thickness + thickness / 2;
                width = thickness;
                /* All dimensions and barOffset are calculated by formulas. For example:
                * length = 12 + 10 + 5 = 27
                * width = 10
                */
                break;
            // With thickness 10 and inset 12, barOffset is 5 + 3 = 8, length is 12 + 20 + 8 = 40
            // and width is 10 + 16 = 26. The width always exceeds the stem thickness by barOffset
            // on each side.
            case KIND_NOTCH:
                barOffset = thickness / 2 + 3;
                length = inset + thickness + thickness + barOffset;
                width = thickness + 2 * barOffset;
                break;
            // Same as the notch, but length carries a second barOffset: 48 for thickness 10 and
            // inset 12, which leaves a longer head.
            case KIND_POINT:
                barOffset = thickness / 2 + 3;
                length = inset + thickness + thickness + 2 * barOffset;
                width = thickness + 2 * barOffset;
                break;
            // Same numbers as the notch; only the outline in buildPath differs.
            case KIND_WIDE:
                barOffset = thickness / 2 + 3;
                length = inset + thickness + thickness + barOffset;
                width = thickness + 2 * barOffset;
                break;
            // Same numbers as the point kind; only the outline in buildPath differs.
            case KIND_TAPERED:
                barOffset = thickness / 2 + 3;
                length = inset + thickness + thickness + 2 * barOffset;
                width = thickness + 2 * barOffset;
                break;
        }
        this.length = length;
        this.width = width;
    }

    /**
     * Returns the direction.
     */
    public int getDirection()
    {
        return this.direction;
    }

    /**
     * Returns the GeneralPath instance corresponding to the shape.
     */
    public GeneralPath buildPath()
    {
        float actualWidth;
        float actualLength;
        float edge;
        float shoulder;

        // Dimensions are refreshed here so the path matches the current thickness, inset and kind.
        computeDimensions();

        // Any direction other than 0 swaps width and length
        if (direction == 0)
        {
            actualWidth = width;
            actualLength = length;
        }
        else
        {
            actualWidth = length;
            actualLength = width;
        }

        // Each case below adds one closed outline.
        final GeneralPath chartTag = new GeneralPath(GeneralPath.WIND_EVEN_ODD);

        switch (shapeKind)
        {
            case KIND_ARROW:
                switch (orientation)
                {
                    // Orientation 0 draws a bar from y = edge to y = length, closed by a curve
                    // toward y = 0. With thickness 10 and inset 12, edge is 27 - 22 = 5 and the
                    // control point sits at 5 - 5 = 0, so the curve stays inside the tag's bounds.
                    case 0:
                        chartTag.moveTo(0, length);
                        edge = length - inset - thickness;
                        chartTag.lineTo(0, edge);
                        chartTag.quadTo(actualWidth / 2, edge - thickness / 2.0F, actualWidth, edge);
                        chartTag.lineTo(actualWidth, length);
                        chartTag.closePath();
                        break;
                    // Orientation 1 mirrors 0: the bar runs from y = 0 to y = edge and the curve
                    // bulges toward y = length.
                    case 1:
                        chartTag.moveTo(0, 0);
                        edge = inset + thickness;
                        chartTag.lineTo(0, edge);
                        chartTag.quadTo(actualWidth / 2, edge + thickness / 2.0F, actualWidth, edge);
                        chartTag.lineTo(actualWidth, 0);
                        chartTag.closePath();
                        break;
                    // Orientations 2 and 3 lay the tag along x over actualWidth and across y over
                    // actualLength; with a nonzero direction these hold the length and the width.
                    // Orientation 2 puts the bar at the right end with the curve bulging left.
                    case 2:
                        chartTag.moveTo(actualWidth, 0);
                        edge = actualWidth - (inset + thickness);
                        chartTag.lineTo(edge, 0);
                        chartTag.quadTo(edge - thickness / 2.0F, actualLength / 2, edge, actualLength);
                        chartTag.lineTo(actualWidth, actualLength);
                        chartTag.closePath();
                        break;
                    // Orientation 3 mirrors 2: the bar is at x = 0 and the curve bulges right.
                    case 3:
                        chartTag.moveTo(0, 0);
                        edge = inset + thickness;
                        chartTag.lineTo(edge, 0);
                        chartTag.quadTo(edge + thickness / 2, actualLength / 2, edge, actualLength);
                        chartTag.lineTo(0, actualLength);
                        chartTag.closePath();
                        break;
                }
                break;
            case KIND_NOTCH:
                switch (orientation)
                {
                    // A stem thickness wide (actualWidth less barOffset on each side) runs from y
                    // = length to y = edge. A triangle then spans the full width from y = edge to
                    // its apex at (actualWidth / 2, 0). For thickness 10 and inset 12 the stem
                    // covers x 8 to 18 and y 18 to 40, and the apex is at (13, 0).
                    case 0:
                        chartTag.moveTo(barOffset, length);
                        edge = length - (inset + thickness);
                        chartTag.lineTo(barOffset, edge);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, 0);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, edge);
                        chartTag.lineTo(actualWidth - barOffset, length);
                        chartTag.closePath();
                        break;
                    // Orientation 1 flips this vertically: the stem runs from y = 0 to edge and
                    // the apex is at y = length.
                    case 1:
                        chartTag.moveTo(barOffset, 0);
                        edge = inset + thickness;
                        chartTag.lineTo(barOffset, edge);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, length);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, edge);
                        chartTag.lineTo(actualWidth - barOffset, 0);
                        chartTag.closePath();
                        break;
                    // Orientation 2 puts the apex at x = edge - thickness - barOffset, which is 0
                    // when actualWidth holds the length: 18 - 10 - 8 = 0 for the 40 by 26 tag.
                    case 2:
                        chartTag.moveTo(actualWidth, barOffset);
                        edge = actualWidth - (inset + thickness);
                        chartTag.lineTo(edge, barOffset);
                        chartTag.lineTo(edge, 0);
                        chartTag.lineTo(edge - thickness - barOffset, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(edge, actualLength - barOffset);
                        chartTag.lineTo(actualWidth, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                    // Orientation 3 mirrors 2, with its apex at edge + thickness + barOffset,
                    // which is 22 + 18 = 40 in the same example.
                    case 3:
                        chartTag.moveTo(0, barOffset);
                        edge = inset + thickness;
                        chartTag.lineTo(edge, barOffset);
                        chartTag.lineTo(edge, 0);
                        chartTag.lineTo(edge + thickness + barOffset, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(edge, actualLength - barOffset);
                        chartTag.lineTo(0, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                }
                break;
            case KIND_POINT:
                switch (orientation)
                {
                    // Orientations 0 and 1 repeat the notch outline. The head is longer only
                    // because length carries a second barOffset, for example edge is 48 - 22 = 26
                    // instead of 18.
                    case 0:
                        chartTag.moveTo(barOffset, length);
                        edge = length - (inset + thickness);
                        chartTag.lineTo(barOffset, edge);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, 0);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, edge);
                        chartTag.lineTo(actualWidth - barOffset, length);
                        chartTag.closePath();
                        break;
                    case 1:
                        chartTag.moveTo(barOffset, 0);
                        edge = inset + thickness;
                        chartTag.lineTo(barOffset, edge);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, length);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, edge);
                        chartTag.lineTo(actualWidth - barOffset, 0);
                        chartTag.closePath();
                        break;
                    case 2:
                        chartTag.moveTo(actualWidth, barOffset);
                        edge = actualWidth - (inset + thickness);
                        chartTag.lineTo(edge, barOffset);
                        chartTag.lineTo(edge, 0);
                        // Along x the apex moves out by two barOffsets to match that extra length:
                        // 26 - 10 - 16 = 0.
                        chartTag.lineTo(edge - thickness - barOffset * 2, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(edge, actualLength - barOffset);
                        chartTag.lineTo(actualWidth, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                    case 3:
                        chartTag.moveTo(0, barOffset);
                        edge = inset + thickness;
                        chartTag.lineTo(edge, barOffset);
                        chartTag.lineTo(edge, 0);
                        chartTag.lineTo(edge + thickness + barOffset * 2, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(edge, actualLength - barOffset);
                        chartTag.lineTo(0, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                }
                break;
            case KIND_WIDE:
                switch (orientation)
                {
                    // The stem's corners sit at shoulder, barOffset / 2 nearer the apex than edge,
                    // so each back edge of the head slants from the outer corner at edge in toward
                    // the stem. With edge 18 and barOffset 8, shoulder is 14; the division is in
                    // float, so barOffset 7 gives 3.5.
                    case 0:
                        chartTag.moveTo(barOffset, length);
                        edge = length - (inset + thickness);
                        shoulder = edge - barOffset / 2;
                        chartTag.lineTo(barOffset, shoulder);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, 0);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, shoulder);
                        chartTag.lineTo(actualWidth - barOffset, length);
                        chartTag.closePath();
                        break;
                    // Orientation 1 flips this, with shoulder lying barOffset / 2 past edge toward
                    // y = length.
                    case 1:
                        chartTag.moveTo(barOffset, 0);
                        edge = inset + thickness;
                        shoulder = edge + barOffset / 2;
                        chartTag.lineTo(barOffset, shoulder);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, length);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, shoulder);
                        chartTag.lineTo(actualWidth - barOffset, 0);
                        chartTag.closePath();
                        break;
                    // Along x the shoulder moves the stem corners in x instead: edge - barOffset /
                    // 2 for orientation 2 and edge + barOffset / 2 for orientation 3.
                    case 2:
                        chartTag.moveTo(actualWidth, barOffset);
                        edge = actualWidth - (inset + thickness);
                        shoulder = edge - barOffset / 2;
                        chartTag.lineTo(shoulder, barOffset);
                        chartTag.lineTo(edge, 0);
                        chartTag.lineTo(edge - thickness - barOffset, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(shoulder, actualLength - barOffset);
                        chartTag.lineTo(actualWidth, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                    case 3:
                        chartTag.moveTo(0, barOffset);
                        edge = inset + thickness;
                        shoulder = edge + barOffset / 2;
                        chartTag.lineTo(shoulder, barOffset);
                        chartTag.lineTo(edge, 0);
                        chartTag.lineTo(edge + thickness + barOffset, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(shoulder, actualLength - barOffset);
                        chartTag.lineTo(0, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                }
                break;
            case KIND_TAPERED:
                switch (orientation)
                {
                    // Like the wide kind, but the shoulder is a full barOffset from edge, and
                    // length holds two barOffsets as for the point kind. With thickness 10 and
                    // inset 12, edge is 26 and shoulder is 18.
                    case 0:
                        chartTag.moveTo(barOffset, length);
                        edge = length - (inset + thickness);
                        shoulder = edge - barOffset;
                        chartTag.lineTo(barOffset, shoulder);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, 0);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, shoulder);
                        chartTag.lineTo(actualWidth - barOffset, length);
                        chartTag.closePath();
                        break;
                    case 1:
                        chartTag.moveTo(barOffset, 0);
                        edge = inset + thickness;
                        shoulder = edge + barOffset;
                        chartTag.lineTo(barOffset, shoulder);
                        chartTag.lineTo(0, edge);
                        chartTag.lineTo(actualWidth / 2, length);
                        chartTag.lineTo(actualWidth, edge);
                        chartTag.lineTo(actualWidth - barOffset, shoulder);
                        chartTag.lineTo(actualWidth - barOffset, 0);
                        chartTag.closePath();
                        break;
                    case 2:
                        chartTag.moveTo(actualWidth, barOffset);
                        edge = actualWidth - (inset + thickness);
                        shoulder = edge - barOffset;
                        chartTag.lineTo(shoulder, barOffset);
                        chartTag.lineTo(edge, 0);
                        chartTag.lineTo(edge - thickness - barOffset * 2, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(shoulder, actualLength - barOffset);
                        chartTag.lineTo(actualWidth, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                    case 3:
                        chartTag.moveTo(0, barOffset);
                        edge = inset + thickness;
                        shoulder = edge + barOffset;
                        chartTag.lineTo(shoulder, barOffset);
                        chartTag.lineTo(edge, 0);
                        // The apex is thickness plus two barOffsets beyond edge: 22 + 10 + 16 =
                        // 48, which reaches actualWidth when direction is nonzero.
                        chartTag.lineTo(edge + thickness + barOffset * 2, actualLength / 2);
                        chartTag.lineTo(edge, actualLength);
                        chartTag.lineTo(shoulder, actualLength - barOffset);
                        chartTag.lineTo(0, actualLength - barOffset);
                        chartTag.closePath();
                        break;
                }
                break;
        }
        // Kinds and orientations without a case arrive here with no segments added.
        return chartTag;
    }

    /**
     * Returns the bar offset in pixels.
     */
    public int getBarOffset()
    {
        // Recomputed on each call, so these getters stay current after any setter. The values are
        // whole numbers built from ints, so the int cast loses nothing.
        computeDimensions();
        return (int) barOffset;
    }

    /**
     * Returns the length of the tag in pixels.
     */
    public int getLength()
    {
        computeDimensions();
        return (int) length;
    }

    /**
     * Returns the orientation.
     */
    public int getOrientation()
    {
        return orientation;
    }

    /**
     * Returns the shape kind.
     */
    public int getShapeKind()
    {
        return shapeKind;
    }

    /**
     * Returns the width of the tag in pixels.
     */
    public int getWidth()
    {
        computeDimensions();
        return (int) width;
    }

    /**
     * Sets the direction.
     */
    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    /**
     * Sets the thickness of the tag.
     */
    public void setThickness(int thickness)
    {
        // Setters only store the value; the dimensions are recomputed later, when a getter or
        // buildPath needs them.
        this.thickness = thickness;
    }

    /**
     * Sets the orientation of the tag.
     */
    public void setOrientation(int orientation)
    {
        this.orientation = orientation;
    }

    /**
     * Sets the inset of the shape.
     */
    public void setInset(int inset)
    {
        this.inset = inset;
    }

    /**
     * Sets the kind of shape to display.
     */
    public void setShapeKind(int shapeKind)
    {
        this.shapeKind = shapeKind;
    }
}
