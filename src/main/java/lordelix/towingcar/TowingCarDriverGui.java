/*
 * Shows a driving screen while the player rides an EntityTowingCar: it lists the current key for
 * each car action in a text panel and turns key input into car flags. Key presses arrive in
 * func_73869_a, which maps configured keys to GateAction modes or a camera reset. func_73876_c
 * runs each tick to turn the view by mouse movement, send the brake state and copy held movement
 * keys into their bindings. Flags reach the car through its DataFlagUpdateSync or go straight into
 * its func_70096_w() store. The towingCar and player fields set by the one-argument constructor
 * are shared by every method, and func_146281_b clears the brake and reports the dismount key on
 * close.
 */
package lordelix.towingcar;

import lordelix.modcore.config.APMKeyConfig;
import lordelix.modcore.gui.ContainerAirPort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

public class TowingCarDriverGui extends GuiContainer {
    /**
     * Set only by the one-argument constructor, and only when the player's field_70154_o is an
     * EntityTowingCar; the close, key and tick methods all dereference it.
     */
    private EntityTowingCar towingCar;
    private EntityPlayer player;

    // コンストラクタ
    public TowingCarDriverGui() {
        super(new ContainerAirPort());
        this.field_146291_p = true;
    }

    public TowingCarDriverGui(EntityPlayer entityplayer) {
        super(new ContainerAirPort());
        this.player =entityplayer;
        // A player whose field_70154_o is not an EntityTowingCar leaves towingCar null; otherwise
        // the player takes the car's field_70177_z so both start from the same value.
        if (entityplayer.field_70154_o instanceof EntityTowingCar) {
            this.towingCar = (EntityTowingCar) entityplayer.field_70154_o;
            entityplayer.field_70177_z = this.towingCar.field_70177_z;
        }
        this.field_146291_p = true;
    }

    @Override
    public void func_73866_w_() {
        // Counterpart of the func_74373_b calls made on field_71417_B when this screen hands over
        // to the pause menu or closes the player's screen.
        field_146297_k.field_71417_B.func_74372_a();
    }

    @Override
    public void func_146270_b(int tint) {
        if (this.field_146297_k.field_71441_e != null) {
            // Example: with field_146294_l 400 and field_146295_m 300 the panel spans x 300 to 390
            // and y 130 to 260; both colour arguments are equal, so the fill has no gradient.
            this.func_73733_a(this.field_146294_l - 100, this.field_146295_m - 170, //left,up
                    this.field_146294_l - 10 , this.field_146295_m - 40 , //right,down
                    -804253680, -804253680);
        } else {
            this.func_146278_c(tint);
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GameSettings gs = Minecraft.func_71410_x().field_71474_y;
        // Labels start 5 pixels inside the panel's left edge, and rows step 10 down from
        // field_146295_m - 160; with the 300 example Move sits at y 140 and Dismount at y 240. Key
        // names are looked up on each draw, so a rebound key shows on the next frame.
        this.field_146289_q.func_85187_a(("Move       : "+Keyboard.getKeyName(gs.field_74351_w.func_151463_i())+", "+Keyboard.getKeyName(gs.field_74368_y.func_151463_i())), this.field_146294_l - 95, this.field_146295_m - 160, -1, false);
        this.field_146289_q.func_85187_a(("Strafing    : "+Keyboard.getKeyName(gs.field_74370_x.func_151463_i())+", "+Keyboard.getKeyName(gs.field_74366_z.func_151463_i())), this.field_146294_l - 95, this.field_146295_m - 150, -1, false);
        this.field_146289_q.func_85187_a(("Brake      : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_Brake"))), this.field_146294_l - 95, this.field_146295_m - 140, -1, false);

        // The skipped offsets -130 and -80 leave blank rows that split driving, gate and camera
        // keys into groups.
        this.field_146289_q.func_85187_a(("Gate Open  : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_Open"))), this.field_146294_l - 95, this.field_146295_m - 120, -1, false);
        this.field_146289_q.func_85187_a(("PickUp     : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_PickUp"))), this.field_146294_l - 95, this.field_146295_m - 110, -1, false);
        this.field_146289_q.func_85187_a(("Release    : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_Release"))), this.field_146294_l - 95, this.field_146295_m - 100, -1, false);
        this.field_146289_q.func_85187_a(("Gate Close : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("TowingCarDrive_Close"))), this.field_146294_l - 95, this.field_146295_m - 90, -1, false);


        this.field_146289_q.func_85187_a(("Yaw Reset  : " + Keyboard.getKeyName(APMKeyConfig.getKeyidFromName("Drive_CameraReset"))), this.field_146294_l - 95, this.field_146295_m - 70, -1, false);
        this.field_146289_q.func_85187_a(("Dismount   : " + Keyboard.getKeyName(gs.field_74311_E.func_151463_i())), this.field_146294_l - 95, this.field_146295_m - 60, -1, false);
    }

    @Override
    public void func_146281_b() {
        // GuiOpen is cleared only when the car has no field_70153_n, and only in the local
        // func_70096_w() store, not through DataFlagUpdateSync.
        if (this.towingCar.field_70153_n == null) {
            this.towingCar.func_70096_w().func_75692_b(TowingDataFlag.GuiOpen.flagID, 0);
        }

        // The tick sends Brake 1 while the brake key is held, so resetting it here keeps the car
        // from staying braked after the screen closes.
        this.towingCar.DataFlagUpdateSync(TowingDataFlag.Brake, 0);

        // Samples the key shown as Dismount at the moment of closing, so a close caused by that
        // key sends Dismount 1.
        if(Keyboard.isKeyDown(this.field_146297_k.field_71474_y.field_74311_E.func_151463_i())){
            this.towingCar.DataFlagUpdateSync(TowingDataFlag.Dismount, 1);
        }else {
            this.towingCar.DataFlagUpdateSync(TowingDataFlag.Dismount, 0);
        }

    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        //GuiIngameMenuを開く用
        //Escを押した場合はGuiIngameMenuを開く
        if (keyCode == Keyboard.KEY_ESCAPE ) {
            this.field_146297_k.func_147108_a(new GuiIngameMenu());
            Minecraft.func_71410_x().field_71417_B.func_74373_b();
            return;
        }

        GameSettings gs = Minecraft.func_71410_x().field_71474_y;

        // Tested before the press-only check below, so this branch runs while the Dismount key is
        // held, whatever key event arrives.
        if(Keyboard.isKeyDown(gs.field_74311_E.func_151463_i())) {
            this.player.func_82142_c(false);
            this.player.func_70078_a(null);
            this.player.func_71053_j();
            return;
        }

        // Only key-down events go further; held keys are tracked each tick by func_73876_c
        // instead.
        if(Keyboard.getEventKeyState()) {

            int keyID = Keyboard.getEventKey();
            //GuiBlockedKey
            if (keyID == gs.field_74323_J.func_151463_i()) {
                // Unlike the list branch below, this branch syncs GuiOpen 1 through
                // DataFlagUpdateSync before closing the player's screen.
                KeyBinding.func_74507_a(keyID);
                this.towingCar.DataFlagUpdateSync(TowingDataFlag.GuiOpen, 1);
                this.player.func_71053_j();
                Minecraft.func_71410_x().field_71417_B.func_74373_b();
                return;
            }

            //KeyboundKey
            List<Integer> keyIDs = new ArrayList<Integer>(Arrays.asList(gs.field_151445_Q.func_151463_i(), gs.field_74310_D.func_151463_i(), gs.field_151457_aa.func_151463_i(), gs.field_151458_ab.func_151463_i(), gs.field_152395_am.func_151463_i()));
            // The list is rebuilt on each press, so rebound keys still match. A match goes to
            // KeyBinding.func_74507_a and is consumed here. Only the first two codes also set
            // GuiOpen 1, and they write it locally without DataFlagUpdateSync.
            if (keyIDs.contains(keyID)) {
                KeyBinding.func_74507_a(keyID);
                if (keyID == gs.field_151445_Q.func_151463_i() || keyID == gs.field_74310_D.func_151463_i()) {
                    this.towingCar.func_70096_w().func_75692_b(TowingDataFlag.GuiOpen.flagID, 1);
                    Minecraft.func_71410_x().field_71417_B.func_74373_b();
                }
                return;
            }

            // Tested in the order PickUp, Release, Open, Close, camera reset, so if two config
            // names share a key code the earlier branch wins.
            if (keyID == APMKeyConfig.getKeyidFromName("TowingCarDrive_PickUp")) {
                this.towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.PickUp.modeID);
            } else  if (keyID == APMKeyConfig.getKeyidFromName("TowingCarDrive_Release")) {
                this.towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.Release.modeID);
            } else  if (keyID == APMKeyConfig.getKeyidFromName("TowingCarDrive_Open")) {
                this.towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.GateOpen.modeID);
            } else  if (keyID == APMKeyConfig.getKeyidFromName("TowingCarDrive_Close")) {
                this.towingCar.DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.GateClose.modeID);
            }
            else if (keyID == APMKeyConfig.getKeyidFromName("Drive_CameraReset"))
            {
                // Copies the car's field_70177_z and field_70125_A onto its field_70153_n, which
                // must be non-null here.
                this.towingCar.field_70153_n.field_70177_z = this.towingCar.field_70177_z;
                this.towingCar.field_70153_n.field_70125_A = this.towingCar.field_70125_A;
            }
        }
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        // Mouse deltas are read and applied only while the game window is active.
        if (Display.isActive()) {
            this.field_146297_k.field_71417_B.func_74374_c();
            // Example: field_74341_c of 0.5 gives sensitivity 0.5 and lookScale 0.125 * 8 = 1.0,
            // so deltas pass through unchanged; 0 gives 0.064 and 1 gives 4.096.
            float sensitivity = this.field_146297_k.field_71474_y.field_74341_c * 0.6F + 0.2F;
            float lookScale = sensitivity * sensitivity * sensitivity * 8.0F;
            float dYaw = this.field_146297_k.field_71417_B.field_74377_a * lookScale;
            float dPitch = this.field_146297_k.field_71417_B.field_74375_b * lookScale;
            // invert flips only the pitch when field_74338_d is set; yaw keeps its sign.
            byte invert = 1;
            if (this.field_146297_k.field_71474_y.field_74338_d) {
                invert = -1;
            }
            this.field_146297_k.field_71439_g.func_70082_c(dYaw, dPitch * invert);
        }

        // Brake is synced every tick as 1 or 0, so the car follows the key without waiting for a
        // key event.
        if(Keyboard.isKeyDown(APMKeyConfig.getKeyidFromName("Drive_Brake")))
        {
            this.towingCar.DataFlagUpdateSync(TowingDataFlag.Brake, 1);
        } else {
            this.towingCar.DataFlagUpdateSync(TowingDataFlag.Brake, 0);
        }

        GameSettings gs = Minecraft.func_71410_x().field_71474_y;
        List<Integer> keyIDStates = new ArrayList<Integer>(Arrays.asList(gs.field_74351_w.func_151463_i(), gs.field_74368_y.func_151463_i(), gs.field_74366_z.func_151463_i(), gs.field_74370_x.func_151463_i(), gs.field_74321_H.func_151463_i()));
        // Each tick these five bindings take Keyboard.isKeyDown of their own code, so they track
        // keys held and released while this screen is shown.
        for (int stateKey : keyIDStates) {
            KeyBinding.func_74510_a(stateKey, Keyboard.isKeyDown(stateKey));
        }
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
