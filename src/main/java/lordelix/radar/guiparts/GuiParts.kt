/*
 * Declares one drawing hook that parts implement, taking a scale factor.
 */
package lordelix.radar.guiparts

interface GuiParts {
    fun draw(scale:Double)//Canvasとかに描くパーツ
}
