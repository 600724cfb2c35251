/*
 * Edits a localizer tile's panel count and spacing through two clickable text fields. Clicking a
 * field commits any pending edit, clears that field and routes later key presses into scrapString.
 * Enter, or switching to the other field, parses that text into tempLineCount or tempLinePitch.
 * Edits stay in these temporary values, seeded from the tile, until func_146281_b writes them into
 * the tile. It then sends a LocalizerSync packet to the server only when setDatas reports a
 * change.
 */
package lordelix.blocks.facility.localizer;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;

import java.util.Locale;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class LocalizerGui extends GuiContainer {
	/**
	 * Button ids double as the value of inputID while a field is being edited. inputID 0 means no
	 * field is active, so neither id may be 0.
	 */
	private static final int biTotalLineCount = 30;
	private static final int biLinePitch = 31;

	private LocalizerTile tile;
	private int inputID;
	private StringInputGuiButton buttonLineCount;
	private StringInputGuiButton buttonLinePitch;
	private String scrapString;
	private int tempLineCount;
	private float tempLinePitch;

	public LocalizerGui() {
		super(new ContainerAirPort());
	}

	public LocalizerGui(LocalizerTile tile) {
		super(new ContainerAirPort());
		this.tile = tile;
		// Starting from the tile's own values means committing an untouched screen changes
		// nothing, so setDatas returns false and no packet is sent.
		tempLineCount = tile.lineCount;
		tempLinePitch = tile.linePitch;
	}

	@Override
	public void func_146281_b() {
		// Commits a field still being typed in, so text left without pressing Enter is kept.
		EnterSettings();
		boolean isChanged = tile.setDatas(tempLineCount, tempLinePitch);
		if (isChanged){
			PacketHandlerAPM.sendPacketServer(new LocalizerSync(tile, tempLineCount, tempLinePitch));
		}
	}

	@Override
	public void func_73866_w_() {
		// ボタン
		buttonLineCount = new StringInputGuiButton(biTotalLineCount, field_146294_l / 2 - 70, field_146295_m / 2 - 35,
				String.valueOf(tile.lineCount));
		// The pitch field shows two decimals under Locale.ROOT, so the separator is a dot that
		// Float.parseFloat can read back.
		buttonLinePitch = new StringInputGuiButton(biLinePitch, field_146294_l / 2 - 70, field_146295_m / 2 - 5, 80, 20,
				String.format(Locale.ROOT, "%.2f", tile.linePitch));
		field_146292_n.add(buttonLineCount);
		field_146292_n.add(buttonLinePitch);
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		// ボタンを押したときにindex書き換え
		if ((button.field_146127_k == biTotalLineCount) || (button.field_146127_k == biLinePitch)) {
			EnterSettings();
			inputID = button.field_146127_k;
			scrapString = "";
			button.field_146126_j = "";
		}
	}

	/**
	 * Applies the active field's typed text. Empty text restores the tile's stored value,
	 * otherwise the text is kept. The label is then parsed into the matching temporary value, and
	 * with inputID 0 nothing happens.
	 */
	private void EnterSettings(){
		// 入力中の値を確定して一時値に反映
		if (inputID == biTotalLineCount) {
			// 空にされたときは元に戻す
			if (scrapString.isEmpty()) {
				buttonLineCount.field_146126_j = String.valueOf(tile.lineCount);
			} else {
				buttonLineCount.field_146126_j = scrapString;
			}
			tempLineCount = Integer.parseInt(buttonLineCount.field_146126_j);
		} else if (inputID == biLinePitch) {
			// 空にされたときは元に戻す
			if (scrapString.isEmpty()) {
				buttonLinePitch.field_146126_j = String.format(Locale.ROOT, "%.2f",tile.linePitch);
			} else {
				// Parsing and reformatting keeps the label at two decimals, e.g. "1." becomes
				// "1.00".
				buttonLinePitch.field_146126_j = String.format(Locale.ROOT, "%.2f",Float.parseFloat(scrapString));
			}
			tempLinePitch = Float.parseFloat(buttonLinePitch.field_146126_j);

		}
	}

	@Override
	public void func_146270_b(int tint) {
		if (field_146297_k.field_71441_e != null) {
			// With a world loaded, a flat fill inset 40 pixels from each edge replaces the default
			// background, since both gradient ends use the same colour.
			func_73733_a(40, 40, field_146294_l - 40, field_146295_m - 40, -804253680, -804253680);

		} else {
			func_146278_c(tint);
		}
	}

	@Override
	protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
		GL11.glPushMatrix();
		// ラベル表示
		field_146289_q.func_85187_a("lineCount  : ", field_146294_l / 2 - 140, field_146295_m / 2 - 30, 0xFFFFFFFF, false);
		field_146289_q.func_85187_a("linePitch  : ", field_146294_l / 2 - 140, field_146295_m / 2, 0xFFFFFFFF, false);
		GL11.glPopMatrix();
	}

	//TODO:テキスト入力の改善
	@Override
	protected void func_73869_a(char eventChar, int keyID) {
		// Escape is checked before the field handlers, so it acts even while a field is being
		// typed into.
		if (keyID == Keyboard.KEY_ESCAPE) {
			field_146297_k.field_71439_g.func_71053_j();

		} else if (inputID == biTotalLineCount) {
			// テキスト入力時処理
			if (keyID == Keyboard.KEY_RETURN) {
				// エンター
				inputID = 0;
				// もしテキストが空ならデフォルトの5に戻す。
				if (scrapString.length() > 0) {
					// Since at most two digits can be typed, the parsed count is 0 to 99.
					tempLineCount = Integer.parseInt(scrapString);
				} else {
					tempLineCount = 5;
					scrapString = "5";
				}
			} else if (keyID == Keyboard.KEY_BACK) {
				// バックスペース
				if (0 < scrapString.length()) {
					scrapString = scrapString.substring(0, scrapString.length() - 1);
				}
			} else {
				// 0-99
				if (scrapString.length() < 2 && Character.isDigit(eventChar)) {
					scrapString += eventChar;
				}
			}
			// The button label mirrors the typed text after every key, Enter included.
			buttonLineCount.field_146126_j = scrapString;

		} else if (inputID == biLinePitch) {
			// テキスト入力時処理
			if (keyID == Keyboard.KEY_RETURN) {
				// エンター
				inputID = 0;
				// もしテキストが空ならデフォルトの15に戻す。
				if (scrapString.trim().length() > 0) {
					// Enter parses the text and redisplays it with two decimals, e.g. "2.5"
					// becomes "2.50".
					tempLinePitch = Float.parseFloat(scrapString);
					scrapString = String.format(Locale.ROOT, "%.2f",tempLinePitch);
				} else {
					tempLinePitch = 15.0f;
					scrapString = "15";
				}
			} else if (keyID == Keyboard.KEY_BACK) {
				// バックスペース
				if (0 < scrapString.length()) {
					scrapString = scrapString.substring(0, scrapString.length() - 1);
				}
			} else {
				// 0-9. or .
				int strLength = scrapString.length();
				boolean flag = false;
				if (strLength == 0 && Character.isDigit(eventChar)) {
					flag = true;
				} else if (strLength == 1 && eventChar == '.') {
					flag = true;
				} else if ((strLength == 2 || strLength == 3) && Character.isDigit(eventChar)) {
					flag = true;
				}
				if (flag) {
					scrapString += eventChar;
				}
			}
			buttonLinePitch.field_146126_j = scrapString;

		} else {
			// With no field active, other keys get the superclass handling.
			super.func_73869_a(eventChar, keyID);
		}
	}

	public boolean func_73868_f() { return false;}
}
