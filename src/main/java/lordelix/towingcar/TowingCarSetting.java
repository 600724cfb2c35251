/*
 * Static, mutable tuning values: a search range, a wheel base and entity class names to skip on
 * pick-up.
 */
package lordelix.towingcar;

import java.util.ArrayList;
import java.util.Arrays;

public class TowingCarSetting {
    static public double SearchRange = 6.0D;
    static public double WheelBase = 10.0D;

    static public ArrayList<String> pickUpIgnore = new ArrayList<>(Arrays.asList("mcheli.MCH.E.Seat", "mcheli.MCH.E.PSeat"));
}
