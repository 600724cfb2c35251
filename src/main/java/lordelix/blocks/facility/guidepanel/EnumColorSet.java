/*
 * Panel colour schemes, each with an int mode that is saved to NBT and read back by array index.
 */
package lordelix.blocks.facility.guidepanel;

public enum EnumColorSet {
    Red_White(0),
    Yellow_Black(1),
    ;
    public final int mode;
    EnumColorSet(int mode) {
        this.mode = mode;
    }

    public static EnumColorSet getFromMode(int mode) {
        // This works only while each mode equals its ordinal. Any other number throws
        // ArrayIndexOutOfBoundsException.
        return values()[mode];
    }
}
