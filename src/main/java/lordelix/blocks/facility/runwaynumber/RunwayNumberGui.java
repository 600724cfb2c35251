/*
 * Screen for editing a runway marker's base angle, runway number and side letters on the
 * TileRunwayNumber it holds. Clicking one of two text buttons commits the other through
 * EnterSettings and makes the clicked one the input target. Keys then build scrapString, and Enter
 * parses it into tempBaseAng or tempStrAng. Six side buttons pick an entry of sideStrings. OK
 * writes the angles and side to the tile and sends them to the server; closing otherwise pushes
 * only angle changes.
 */
package lordelix.blocks.facility.runwaynumber;

import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.gui.ContainerAirPort;
import lordelix.modcore.gui.custombutton.StringInputGuiButton;

import java.util.Arrays;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * 滑走路番号設置用GUI
 */
public class RunwayNumberGui extends GuiContainer {

	/**
	 * インスタンスを持っておくためのもの
	 */
	private final TileRunwayNumber tileRN;
    /**
     * 滑走路番号格納字句
     */
    private int ten;
    private int one;
    private String side;
    /**
     * LCRまとめる事することでside変更ボタンをクリック毎の順に割り当て処理
     */
    private final GuiButton[] sideButton = new GuiButton[6];
    /**
     * Index i is the side for sideButton[i] and for button ID i, so a clicked ID indexes this
     * array directly; the empty string means no side.
     */
    private final static String[] sideStrings = new String[]{"","L","LC","C","CR","R"};
    /**
     * EnterKey判定用
     */
    private int inputID;
    /**
     * 引数設定用のButton、ここに値を一時保存
     * EnterKeyでの出力用の受け皿
     */
    private StringInputGuiButton buttonBaseAng;
    private StringInputGuiButton buttonStrAng;
    /**
     * 入力中の数字文字列
     */
    private String scrapString;
    private int tempBaseAng;
    private int tempStrAng;
    /**
     * ボタンID処理用定数
     */
    private final static int biBaseAng = 30;
    /**
     * Distinct from the side IDs 0–5 and the OK ID 10, so func_146284_a can tell the buttons apart
     * by ID alone.
     */
    private final static int biStrAng = 31;

    public RunwayNumberGui(TileRunwayNumber tileRN) {
		super(new ContainerAirPort());
		this.tileRN = tileRN;
		this.tempBaseAng = (int) tileRN.getBaseAngle();
    	this.tempStrAng = tileRN.strAng;
    	this.side = tileRN.side;
	}

    @Override
    public void func_146281_b() {
    	super.func_146281_b();

    	//値が変わったなら
    	boolean isChanged = this.tileRN.setAngleInfo(this.tempBaseAng, this.tempStrAng);
    	// setAngleInfo applies the angles and reports whether they differed; after OK has applied
    	// the same values it returns false, so no second packet goes out. The side is not saved
    	// here.
    	if (isChanged) {
        	//値を更新して同期
        	PacketHandlerAPM.sendPacketServer(new SyncRunwayNumberData(tileRN));
    	}
    }

    @Override
    @SuppressWarnings("unchecked")
	public void func_73866_w_() {
        super.func_73866_w_();
       //まず中央座標抽出
        int w2 = field_146294_l / 2;
        int h = (field_146295_m / 2)+20;
		//ボタンのStringを設定させるボタンの生成
		//仮表示のボタンで真ん中を開けといて適当に見やすくしてみる
		//Base
		this.buttonBaseAng = new StringInputGuiButton(biBaseAng, (field_146294_l / 2) - 30, (field_146295_m / 2) - field_146289_q.field_78288_b*5 - 5, 80, 20, String.valueOf((int)tileRN.getBaseAngle()));
		//Str
		this.buttonStrAng = new StringInputGuiButton(biStrAng, (field_146294_l / 2) - 30, (field_146295_m / 2) - field_146289_q.field_78288_b - 5, 80, 20, String.valueOf(tileRN.strAng));
		//ボタンを追加
		this.field_146292_n.add(this.buttonBaseAng);
		this.field_146292_n.add(this.buttonStrAng);
        //Side
		sideButton[0] = new GuiButton(0, w2-120, h, 30, 20, "NON");
		sideButton[1] = new GuiButton(1, w2-70, h, 30, 20, "L");
		sideButton[2] = new GuiButton(2, w2-35, h, 30, 20, "LC");
		sideButton[3] = new GuiButton(3, w2-0, h, 30, 20, "C");
		sideButton[4] = new GuiButton(4, w2+35, h, 30, 20, "CR");
		sideButton[5] = new GuiButton(5, w2+70, h, 30, 20, "R");
		//リスト一括ボタン追加
		this.field_146292_n.addAll(Arrays.asList(sideButton));
		//初期GUIのsideボタンを抑える様に調整
		int index = -1;

		// A tile side not found in sideStrings falls back to index 0, the empty side.
		for (int i = 0; i < sideStrings.length; i++) {
			if (sideStrings[i].equals(this.side)) {
				index = i;
				break;
			}
		}
		if (index < 0) {
			index = 0;
		}

		this.switchSide(index);
		//Finish
        this.field_146292_n.add(new GuiButton(10, w2-15, h+40, 30, 20, "OK"));

    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }



	@Override
	protected void func_146979_b(int p_146979_1_, int p_146979_2_) {
		GL11.glPushMatrix();
			// Moves the origin from the container corner to the screen centre, so the labels line
			// up beside the centred input buttons.
			GL11.glTranslated(-this.field_147003_i+field_146294_l/2, -this.field_147009_r+field_146295_m/2, 0);
			//文字を描画
			this.func_73732_a(this.field_146289_q, "Base Angle (0-360)", -80, -field_146289_q.field_78288_b*5, 0xFFFFFF);
			this.func_73732_a(this.field_146289_q, "String Angle (0-36)", -80, -field_146289_q.field_78288_b, 0xFFFFFF);
		GL11.glPopMatrix();
	}

	/**
	 * Re-enables every side button, then disables the chosen one so it looks held down; side must
	 * be 0–5.
	 */
	private void switchSide(int side){
		for (GuiButton b : this.sideButton) {
			//全部のボタンを解放してる
			b.field_146124_l = true;
		}
		this.side = sideStrings[side];
		//選択したボタンを抑える
		this.sideButton[side].field_146124_l = false;
	}

    @Override
    protected void func_73869_a(char p_73869_1_, int p_73869_2_)  {
        if (p_73869_2_ == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.field_71439_g.func_71053_j();
        } else if ((this.inputID == biBaseAng) || (this.inputID == biStrAng)) {
            //文字を読む
        	if ( p_73869_2_ == Keyboard.KEY_RETURN ) {
        		//エンターキーが押された時の処理
            	//値の推敲
				if (this.inputID == biBaseAng) {
					// An empty entry means 0; otherwise the text is at most three digit
					// characters, e.g. "270" gives 270, and range limits are left to setAngleInfo.
					if (this.scrapString.isEmpty()) {
						this.tempBaseAng = 0;
					} else {
				        //intに変換して出力先に送る
						this.tempBaseAng = Integer.parseInt(scrapString);
					}
				} else {
					if (this.scrapString.isEmpty()) {
						this.tempStrAng = 0;
					} else {
						this.tempStrAng = Integer.parseInt(scrapString);
					}
				}
        	} else if ( p_73869_2_ == Keyboard.KEY_BACK ) {
        		//デリートキーが押された時の処理
                if (0 < this.scrapString.length()) {
                    this.scrapString = this.scrapString.substring(0,this.scrapString.length()-1);
                }
        	} else {
        		// The base angle takes up to three digits (e.g. 359) and the runway number up to
        		// two (e.g. 36); extra characters and non-digits are ignored.
        		int strSize;
        		if (this.inputID == biBaseAng) {
        			strSize = 3;
				} else {
					strSize = 2;
				}
        		//文字入力処理
                if (this.scrapString.length() < strSize && Character.isDigit(p_73869_1_)) {
                    this.scrapString += p_73869_1_;
                }
        	}
			//現在の入力値を転送
			if (this.inputID == biBaseAng) {
				this.buttonBaseAng.field_146126_j = this.scrapString;
			} else {
				this.buttonStrAng.field_146126_j = this.scrapString;
			}

        } else {
            super.func_73869_a(p_73869_1_, p_73869_2_);
        }
    }

    @Override
	public void func_146284_a(GuiButton button) {
		//スイッチを押した側に切り替え
		if (button.field_146127_k < this.sideButton.length) {
			this.switchSide(button.field_146127_k);
		}else if(button.field_146127_k == 10) {
			// Commits the field still being typed into, as clicking another field does.
			this.EnterSettings();
			this.tileRN.setAngleInfo(this.tempBaseAng, this.tempStrAng);
			this.tileRN.side = this.side;
       	 	//タイル情報を送信(同期)
       	 	PacketHandlerAPM.sendPacketServer(new SyncRunwayNumberData(this.tileRN));
			this.field_146297_k.field_71439_g.func_71053_j();

		}

    	// Clicking the same field again commits it and restarts it with an empty entry.
    	if (button.field_146127_k == biBaseAng || button.field_146127_k == biStrAng) {
			this.EnterSettings();
			this.inputID = button.field_146127_k;
			this.scrapString = "";
			button.field_146126_j = "";
    	}
    }

	/**
	 * An empty entry puts the tile's stored value back on the button, and the button text is then
	 * parsed into the pending angle. With inputID still 0 it does nothing, so OK can call it
	 * before any field was clicked.
	 */
	private void EnterSettings(){
		//StringInputButtonのTextを変更
		if (this.inputID == biBaseAng){
			if (this.scrapString.isEmpty()) {
				this.buttonBaseAng.field_146126_j = String.valueOf((int) this.tileRN.getBaseAngle());
			} else {
				this.buttonBaseAng.field_146126_j = this.scrapString;
			}
			//intに変換して出力先に送る
	        this.tempBaseAng = Integer.parseInt(this.buttonBaseAng.field_146126_j );
		} else if (this.inputID == biStrAng) {
			if (this.scrapString.isEmpty()) {
				this.buttonStrAng.field_146126_j = String.valueOf(this.tileRN.strAng);
			} else {
				this.buttonStrAng.field_146126_j = this.scrapString;
			}
			this.tempStrAng = Integer.parseInt(this.buttonStrAng.field_146126_j);
		}
	}

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }
}
