/*
 * Edits an approach light's bar count and bar spacing through two text buttons. Clicking a button
 * commits any field being edited and starts a new, empty entry. Typed keys build that entry in
 * scrapString and are filtered per field. Committed values wait in the temp fields until the
 * screen closes. They are then written to the tile and, only if the tile reports a change, sent to
 * the server in a sync packet.
 */
package lordelix.blocks.light.approachlight;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;

import java.util.Locale;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ApproachLightGui extends GuiContainer {
    private ApproachLightTile tile;
    private int inputID;
    /**
     * These button IDs also serve as inputID to say which field is being edited; 0 means none.
     */
    private static final int biTotalLineCount=30;
    private static final int biLinePitch=31;

    private StringInputGuiButton buttonLineCount;
    private StringInputGuiButton buttonLinePitch;

    /**
     * Holds the text typed into the active field; it stays null until a button is first clicked.
     */
    private String scrapString;
    private int tempLineCount;
    private float tempLinePitch;

    public ApproachLightGui(){
        super(new ContainerAirPort());
    }
    public ApproachLightGui(ApproachLightTile tile) {
        super(new ContainerAirPort());
        this.tile = tile;
        tempLineCount=tile.lineCount;
        tempLinePitch=tile.linePitch;
    }

    //GuiScreen
    @Override
    public void func_146281_b() {
        // Commits any entry still in progress, so closing without pressing Enter keeps the typed
        // value.
        EnterSettings();
        boolean isChanged=tile.setDatas(tempLineCount,tempLinePitch);
        if(isChanged){
            //送信
            PacketHandlerAPM.sendPacketServer(new ApproachLightSync(tile,tempLineCount,tempLinePitch));
        }

    }

    @Override
    public void func_73866_w_() {
        this.buttonLineCount = new StringInputGuiButton(biTotalLineCount, this.field_146294_l / 2 - 70, this.field_146295_m /2 - 35, String.valueOf(tile.lineCount));
        // The pitch is shown with two decimals in the root locale, so the separator is a dot that
        // Float.parseFloat accepts.
        this.buttonLinePitch= new StringInputGuiButton(biLinePitch, this.field_146294_l / 2 - 70, this.field_146295_m / 2 -5, 80, 20, String.format(Locale.ROOT, "%.2f",tile.linePitch));
        this.field_146292_n.add(this.buttonLineCount);
        this.field_146292_n.add(this.buttonLinePitch);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if(button.field_146127_k==biTotalLineCount || button.field_146127_k==biLinePitch){
            // Commits the field being left before switching, so moving between buttons keeps its
            // text.
            EnterSettings();
            this.inputID=button.field_146127_k;
            scrapString="";
            button.field_146126_j = "";
        }
    }

    /**
     * Writes the active field's entry into the temp values. An empty entry restores the tile's
     * current value. A pitch entry is reformatted to two decimals, so "3." becomes "3.00" and then
     * 3.0. After Enter, inputID is already 0, so nothing runs here and the values set by the key
     * handler stand.
     */
    private void EnterSettings() {
        if(this.inputID==biTotalLineCount){
            if(scrapString.isEmpty()){
                buttonLineCount.field_146126_j=String.valueOf(tile.lineCount);
            } else{
                buttonLineCount.field_146126_j=scrapString;
            }
            this.tempLineCount=Integer.parseInt(buttonLineCount.field_146126_j);
        } else if(this.inputID==biLinePitch){
            if(scrapString.isEmpty()){
                buttonLinePitch.field_146126_j=String.format(Locale.ROOT, "%.2f",tile.linePitch);
            } else{
                buttonLinePitch.field_146126_j=String.format(Locale.ROOT, "%.2f",Float.parseFloat(scrapString));
            }
            this.tempLinePitch=Float.parseFloat(buttonLinePitch.field_146126_j);
        }

    }

    @Override
    public void func_146270_b(int tint) {
        if (this.field_146297_k.field_71441_e != null){
            // With a world loaded, a translucent panel inset 40 pixels from each edge is drawn in
            // place of the full background.
            this.func_73733_a(40, 40, this.field_146294_l - 40, this.field_146295_m - 40, -804253680, -804253680);
        } else{
            this.func_146278_c(tint);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glPushMatrix();
        this.field_146289_q.func_85187_a("lineCount  : ", this.field_146294_l / 2 - 140, this.field_146295_m / 2 -30, -1,false);
        this.field_146289_q.func_85187_a("linePitch  : ", this.field_146294_l / 2 - 140, this.field_146295_m / 2, -1,false);
        GL11.glPopMatrix();
    }

    //inputter
    @Override
    protected void func_73869_a(char eventChar, int keyID){
        // Escape closes the screen, which runs func_146281_b and its save.
        if(keyID==Keyboard.KEY_ESCAPE){
            this.field_146297_k.field_71439_g.func_71053_j();
            return;
        }
        // At most two digits are accepted, so a typed count is 0 to 99.
        if(this.inputID==biTotalLineCount){
            // Enter ends editing. Empty input defaults to 5 lines.
            if(keyID==Keyboard.KEY_RETURN){
                this.inputID=0;
                if(scrapString.length()>0){
                    tempLineCount = Integer.parseInt(scrapString);
                } else{
                    tempLineCount =5;
                    scrapString = "5";
                }
            } else if(keyID==Keyboard.KEY_BACK){
                if(0<scrapString.length())
                    scrapString = scrapString.substring(0, scrapString.length() - 1);
            } else if(scrapString.length()<2 && Character.isDigit(eventChar))
                scrapString += eventChar;
            buttonLineCount.field_146126_j=scrapString;
        } else if(this.inputID==biLinePitch){
            if(keyID==Keyboard.KEY_RETURN){
                this.inputID=0;
                if(scrapString.trim().length()>0){
                    tempLinePitch = Float.parseFloat(scrapString);
                    scrapString = String.format(Locale.ROOT, "%.2f",tempLinePitch);
                } else{
                    // Empty pitch input defaults to 15.
                    tempLinePitch = 15f;
                    scrapString = "15";
                }
            } else if(keyID==Keyboard.KEY_BACK){
                if(0<scrapString.length())
                    scrapString = scrapString.substring(0, scrapString.length() - 1);
            } else{
                int strLength=scrapString.length();
                boolean flag=false;
                // A digit is taken while the entry has fewer than two characters. A dot is taken
                // after one or two characters that don't end in a dot. After the dot, at most two
                // digits are taken within five characters. Typing "12", ".", "5", "0", "7" gives
                // "12.50", and the 7 is refused.
                if(strLength<=1 && Character.isDigit(eventChar))
                    flag=true;
                else if(0<strLength && strLength<=2 && !scrapString.endsWith(".") && eventChar=='.'){
                    flag=true;
                } else if(scrapString.contains(".") && strLength-scrapString.indexOf(".")<3 && strLength<5 && Character.isDigit(eventChar)){
                    flag=true;
                }
                if(flag)
                    scrapString += eventChar;
            }
            buttonLinePitch.field_146126_j=scrapString;
        } else
               super.func_73869_a(eventChar,keyID);
    }

    @Override
    public boolean func_73868_f() {
        // The game keeps running while this screen is open.
        return false;
    }
}
