// Stand-in for the generated LWJGFont class RobotoBoldH30Font (Roboto Bold, height 30, white).
package lordelix.font.robotobold_h30_1_0;

import lordelix.font.lwjgfont.LWJGFont;

public class RobotoBoldH30Font extends LWJGFont {
    public RobotoBoldH30Font() {
    }
}
