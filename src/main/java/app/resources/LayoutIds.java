package app.resources;

/**
 * A hard-coded resource id that stays correct only while the resource table assigns this same
 * value.
 */
public final class LayoutIds{
    public static final int ivs_reporting_dialog_list = 2130903044;
}
