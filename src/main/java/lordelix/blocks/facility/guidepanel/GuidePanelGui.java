/*
 * Edit screen for a guide panel's text and colour. The working copies tempText and tempColor start
 * from the tile. Clicking the text button starts typing into scrapString, and Return or closing
 * the screen folds that into tempText. A colour button sets tempColor at once. enterAndSend writes
 * both values into the client tile and sends a sync packet only when something changed, so a
 * screen that is opened and closed with no edits sends nothing.
 */
package lordelix.blocks.facility.guidepanel;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuidePanelGui extends GuiContainer {
    /**
     * Colour buttons get ids biSides + index, so 40 and 41. Subtracting biSides gives back the
     * mode.
     */
    private static final int biText = 30, biSides = 40;

    private TileGuidePanel tile;
    /**
     * Holds 0 when not typing and biText while typing. Key handling and EnterSettings branch on
     * it.
     */
    private int inputID;
    private StringInputGuiButton buttonText;
    private GuiButton[] buttonColors;
    /**
     * The text typed so far. It is only read while inputID is biText, and it is reset to "" when
     * typing starts.
     */
    private String scrapString;
    private String tempText;
    private EnumColorSet tempColor;

    /**
     * Leaves tile null, so only the tile constructor gives a screen whose methods, which all read
     * tile, can run.
     */
    public GuidePanelGui() {
        super(new ContainerAirPort());
    }

    public GuidePanelGui(TileGuidePanel tile) {
        super(new ContainerAirPort());
        this.tile = tile;
        this.tempText = tile.getText();
        this.tempColor = tile.getColor();
    }

    @Override
    public void func_146281_b() {
        // A typing session that is still open is folded into tempText first, so closing keeps what
        // was typed.
        EnterSettings();
        enterAndSend();
    }

    public void enterAndSend() {
        // setDatas updates the client tile and reports whether anything differed. That result
        // decides whether a packet goes to the server.
        boolean isChanged = tile.setDatas(tempText, tempColor);
        if (isChanged) {
            PacketHandlerAPM.sendPacketServer(new GuidePanelSync(tile, tempText, tempColor));
        }
    }

    @Override
    public void func_73866_w_() {
        // Field width and height centre the layout. The text field starts at width/2 - 70.
        this.buttonText = new StringInputGuiButton(biText, field_146294_l / 2 - 70, field_146295_m / 2 - 35, tile.getText());
        this.buttonColors = new GuiButton[EnumColorSet.values().length];
        int i = 0;
        for (EnumColorSet color : EnumColorSet.values()) {
            // Buttons are 50 wide on a 55 step, so i=0 starts at width/2 - 70 and i=1 at width/2 -
            // 15.
            this.buttonColors[i] = new GuiButton(biSides + i, field_146294_l / 2 - 70 + i * 55, field_146295_m / 2 - 5, 50, 20, color.name());
            i++;
        }
        // Disables the current scheme's button. Indexing by mode requires mode to equal the
        // button's position.
        this.buttonColors[tile.getColor().mode].field_146124_l = false;

		this.field_146292_n.add(this.buttonText);
        for(GuiButton button: this.buttonColors) {
            this.field_146292_n.add(button);
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == biText) {
            // Clicking while already typing commits the earlier entry before starting a new one.
            EnterSettings();
            inputID = button.field_146127_k;
            // Clears the buffer and the label so the new entry starts empty.
            scrapString = "";
            button.field_146126_j = "";

        } else if (biSides <= button.field_146127_k && button.field_146127_k < biSides + this.buttonColors.length) {
            for(GuiButton bs: this.buttonColors) {
                // Re-enables every colour button, then disables the pressed one, so exactly one
                // scheme shows as chosen.
                bs.field_146124_l = true;
            }
            button.field_146124_l = false;

            // Example: button id 41 gives mode 1, which is Yellow_Black. The change is sent right
            // away.
            tempColor = EnumColorSet.getFromMode(button.field_146127_k - biSides);
            enterAndSend();
        }
    }

    private void EnterSettings() {
        if (inputID == biText) {
            // An empty entry falls back to the tile's current text instead of blanking it.
            if (scrapString.isEmpty()) {
                buttonText.field_146126_j = tile.getText();
            } else {
                buttonText.field_146126_j = scrapString;
            }
            tempText = buttonText.field_146126_j;
        }
    }

    @Override
    public void func_146270_b(int tint) {
        if (this.field_146297_k.field_71441_e != null) {
            // In a world, draws an inset gradient 40 pixels from each edge, with the same colour
            // at top and bottom. Without a world, it uses the default background.
            this.func_73733_a(40, 40, this.field_146294_l - 40, this.field_146295_m - 40, -804253680, -804253680);
        } else {
            this.func_146278_c(tint);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GL11.glPushMatrix();
        // Labels are drawn 50 pixels left of the buttons, next to the text and colour rows.
        field_146289_q.func_85187_a("Text   : ", field_146294_l / 2 - 120, field_146295_m / 2 - 30, 0xFFFFFFFF, false);
        field_146289_q.func_85187_a("Color  : ", field_146294_l / 2 - 120, field_146295_m / 2, 0xFFFFFFFF, false);
        GL11.glPopMatrix();

    }

    @Override
    protected void func_73869_a(char eventChar, int keyID) {
		// Escape closes the screen, which commits and sends the text.
		if (keyID == Keyboard.KEY_ESCAPE) {
			this.field_146297_k.field_71439_g.func_71053_j();

		} else if (inputID == biText) {
            if (keyID == Keyboard.KEY_RETURN) {
				// Leaving input mode sends later keys to the default handler.
				this.inputID = 0;
				// Return takes scrapString as it is, so an empty entry here sets empty text.
				// Closing the screen restores the tile's text instead.
				this.tempText = scrapString;
				enterAndSend();

			} else if (keyID == Keyboard.KEY_BACK) {
				// The guard keeps substring from getting a negative end on an empty buffer.
				if (0 < scrapString.length()) {
					scrapString = scrapString.substring(0, scrapString.length() - 1);
				}
            } else if (Character.isLetter(eventChar) || Character.isDigit(eventChar)) {
                scrapString += eventChar;
			}
            // Shows the buffer on the button while typing.
            buttonText.field_146126_j = scrapString;

		} else {
			super.func_73869_a(eventChar, keyID);
		}
	}

	@Override
	public boolean func_73868_f() {
		// Returning false keeps the game running while the screen is open.
		return false;
	}
}
