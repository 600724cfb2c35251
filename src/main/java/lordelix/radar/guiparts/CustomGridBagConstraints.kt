/*
 * Builds GridBagConstraints from a grid position, span and horizontal weight, always filling the
 * cell both ways with zero insets and a vertical weight of 1.0. The update method rewrites every
 * one of those fields, so one instance can be reset and reused for each component laid out.
 */
package lordelix.radar.guiparts

import java.awt.GridBagConstraints
import java.awt.Insets

//GridBagConstraintsをカスタム　引数少なめでGridBagConstraintsを作成する用
//
//引数：
//x,y,gridheight,gridwidth：GridBagConstraintsそのまま
//weightxはそのときのみweightxを指定可能。weightyはCustomGridBagConstraintsではそのまま1.0
//
class CustomGridBagConstraints(gridx:Int,gridy:Int,gridwidth:Int,gridheight:Int,weightx:Double=1.0):GridBagConstraints(){
    init {
        this.fill = GridBagConstraints.BOTH
        this.gridx=gridx
        this.gridy=gridy
        this.gridwidth=gridwidth
        this.gridheight=gridheight
        this.insets=Insets(0,0,0,0)
        this.weightx=weightx
        this.weighty=1.0
    }
    /**
     * Resets all fields, not just the changed ones, so nothing from the previous use carries over;
     * GridBagLayout.setConstraints keeps its own copy, so components already placed keep their old
     * values.
     */
    fun update(gridx:Int,gridy:Int,gridwidth:Int,gridheight:Int,weightx:Double=1.0){
        this.fill = GridBagConstraints.BOTH
        this.gridx=gridx
        this.gridy=gridy
        this.gridwidth=gridwidth
        this.gridheight=gridheight
        this.insets=Insets(0,0,0,0)
        this.weightx=weightx
        this.weighty=1.0
    }
}
