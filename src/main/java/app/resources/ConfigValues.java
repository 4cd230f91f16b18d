/*
 * Holds four named int constants, zero, two, three and thirteen, for shared compile-time use.
 */
package app.resources;

public class ConfigValues{
    public static final int valueZero= 0;
    public static final int valueTwo= 2;
    public static final int valueThree= 3;
    public static final int valueThirteen= 13;
}
