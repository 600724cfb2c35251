/*
 * A settings screen for a TileVORDME, with a name field and a rotating frequency knob. Edits go
 * into the temporary copies tempVORDMEName and tempFreID. When the screen closes, any pending name
 * text is committed and setDatas is applied locally. If anything changed, a VORDMESync packet is
 * sent to the server. Clicking the name button starts capturing keys into scrapString: letters and
 * digits are appended, Backspace deletes and Enter finishes. Escape closes the screen.
 */
package lordelix.modsystem.navigation.vordme;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.RotatingKnob;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;
import lordelix.modsystem.navigation.frequency.FrequencyID;
import lordelix.util.Consumer;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class VORDMEGui extends GuiContainer {
	/**
	 * inputID holds the ID of the field being typed into. It starts at 0, which means no field is
	 * active.
	 */
	private static final int biVORDMEName = 30;
	private static final int biFreqKnob = 31;

	private TileVORDME tile;
	private int inputID;
	private StringInputGuiButton buttonVORDMEName;
	private RotatingKnob buttonKnob;
	private String scrapString;
	private String tempVORDMEName;
	private FrequencyID tempFreID;

	        /**
	         * This constructor leaves tile null. Closing or initialising the screen reads tile, so
	         * those need the other constructor.
	         */
	        public VORDMEGui() {
	        	super(new ContainerAirPort());
	        }
	        public VORDMEGui(TileVORDME tile) {
	            super(new ContainerAirPort());
	            this.tile = tile;
	    		tempVORDMEName = tile.getVORDMEName();
	    		tempFreID = tile.getFreqencyID();
	        }
        public void func_146281_b()
            {
            	// EnterSettings runs first so that a name still being typed is kept when the
            	// screen closes.
            	EnterSettings();
            	boolean isChanged = tile.setDatas(tempVORDMEName, tempFreID, tile.func_145831_w().field_72995_K ? Side.CLIENT : Side.SERVER);
            	if (isChanged) PacketHandlerAPM.sendPacketServer(new VORDMESync(tile, tempVORDMEName, tempFreID));
	        }
            public void func_73866_w_()
	        {
	    		buttonVORDMEName = new StringInputGuiButton(biVORDMEName, this.field_146294_l/2 - 70, this.field_146295_m/2 - 35, tile.getVORDMEName());
	    		buttonKnob = new RotatingKnob(biFreqKnob, this.field_146294_l/2 + 100, this.field_146295_m/2 + 40, 40, new Consumer() {
					@Override
					public void accept(int i) {
						// Each knob step replaces tempFreID with the result of Add. The tile only
						// receives the new value when the screen closes.
						tempFreID = tempFreID.Add(i);
					}
				});
				field_146292_n.add(buttonVORDMEName);
	    		field_146292_n.add(buttonKnob);
	        }
		  protected void func_146284_a(GuiButton button)
          {
            if (button.field_146127_k == biVORDMEName)
            {
            	// Clicking the name button again commits the previous entry before clearing the
            	// buffer and the label for fresh input.
            	EnterSettings();
            	inputID = button.field_146127_k;
            	scrapString = "";
              	button.field_146126_j = "";
            }
          }
		  /**
		   * scrapString starts null, but inputID is only set to biVORDMEName after scrapString has
		   * been set to "", so the isEmpty check never sees null. An empty buffer falls back to
		   * the tile's stored name.
		   */
		  private void EnterSettings() {
			if (inputID == biVORDMEName) {
				if (scrapString.isEmpty()) {
					buttonVORDMEName.field_146126_j = tile.getVORDMEName();
				}else {
					buttonVORDMEName.field_146126_j = scrapString;
				}
				tempVORDMEName = buttonVORDMEName.field_146126_j;
			}
		}
		  public void func_146270_b(int tint)
        {
            if (this.field_146297_k.field_71441_e != null)
            {
            	// Inside a world, the background is a translucent fill of a fixed colour, inset by
            	// 40 pixels on each side.
            	func_73733_a(40, 40, this.field_146294_l -40, this.field_146295_m -40, -804253680, -804253680);
            }
            else
            {
                this.func_146278_c(tint);
            }
        }
      // GUIのXYZは左上が原点.
        protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    		GL11.glPushMatrix();
			// The wheel movement is passed to the knob every frame, so scrolling over it changes
			// the frequency.
			buttonKnob.doWheel(mouseX, mouseY, Mouse.getDWheel());
			field_146289_q.func_85187_a("VOR/DME Name  : ", this.field_146294_l/2 - 140, this.field_146295_m/2 - 30, -1, false);
    		// A frequency of 108.1 is shown as "108.10".
    		field_146289_q.func_85187_a("Frequency    :  " + String.format("%.2f", tempFreID.getFreqency()), this.field_146294_l/2 - 140, this.field_146295_m/2 + 30, -1, false);
    		GL11.glPopMatrix();
        }

        protected void func_73869_a(char eventChar, int keyID)
    	{
          if (keyID == Keyboard.KEY_ESCAPE)
          {
              // Escape closes the screen through the player, which calls func_146281_b and saves
              // the settings.
              this.field_146297_k.field_71439_g.func_71053_j();
            return;
          }
    	  if (inputID == biVORDMEName) {
  			if (keyID == Keyboard.KEY_RETURN) {
  				inputID = 0;
  				// Unlike EnterSettings, pressing Enter with nothing typed stores an empty name.
  				tempVORDMEName = scrapString;
  			}else if (keyID == Keyboard.KEY_BACK) {
  				if (0 < scrapString.length()) {
  					scrapString = scrapString.substring(0, scrapString.length()-1);
  				}
  			}else {
  				// Spaces and punctuation are dropped. Character.isLetter also accepts letters
  				// outside ASCII.
  				if (Character.isLetter(eventChar) || Character.isDigit(eventChar)) {
  					scrapString += eventChar;
  				}
  			}
  			buttonVORDMEName.field_146126_j = scrapString;
  		}else {
  			// Key handling falls through to GuiContainer only when no text field is active.
  			super.func_73869_a(eventChar, keyID);
  		}
    }
    public boolean func_73868_f()
    {
    // The game keeps running while this screen is open.
    return false;
    }

    public int parse36(String input) {
    	// Integer.parseInt throws NumberFormatException for input that is not a number.
    	int i = Integer.parseInt(input);
        return floor36(i);
    }
    public int floor36(int ang36) {
        // 37 gives 1, -1 gives 35, and both 0 and 72 give 36. The result always lies between 1 and
        // 36.
        int ret = ang36 % 36;
        if (ret < 0) {
          ret += 36;
        }
        // 0は36に丸める
        if (ret == 0) {
          ret = 36;
        }
        return ret;
      }
}
