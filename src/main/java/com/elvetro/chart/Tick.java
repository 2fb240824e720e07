/*
 * Public, mutable holder pairing a Cell bounds value with a label and an integer type code.
 */
package com.elvetro.chart;

public class Tick
{
    public Cell bounds;
    public String label;
    public int type;

    public Tick(Cell bounds, String label, int tickType) {

        this.bounds = bounds;
        this.label = label;
        this.type = tickType;
    }
}
