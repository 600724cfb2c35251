// Stand-in for the generated LWJGFont class RobotoBoldH30FontBlack (Roboto Bold, height 30, black).
package lordelix.font.robotobold_h30_1_0;

import lordelix.font.lwjgfont.LWJGFont;

public class RobotoBoldH30FontBlack extends LWJGFont {
    public RobotoBoldH30FontBlack() {
    }
}
