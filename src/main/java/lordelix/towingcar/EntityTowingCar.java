/*
 * Runs a rideable towing car that steers and accelerates from its rider's input each tick, drives
 * a gate and lift state machine that can grab the nearest free entity in front and carry it, and
 * moves itself with its own axis-by-axis collision and step-up routine. Client and server share
 * five integer data-watcher slots keyed by TowingDataFlag. DataFlagUpdateSync writes a slot on
 * either side and, on the client, also forwards the change to the server, while GateMode is
 * written back only by the server. Each gate request is read at the start of a ridden tick and
 * then reset to NON, so it is acted on once. Mounting goes through the interact method, which
 * records riddenByPlayer and hides it; the dismount code makes that player visible again.
 */
package lordelix.towingcar;

import lordelix.ModLordeLix;
import lordelix.modcore.PacketHandlerAPM;
import lordelix.modcore.commonver.GuiID;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ReportedException;
import net.minecraft.world.World;

public class EntityTowingCar extends Entity {
    /**
     * Extra height given to the carried entity: 0.0125 per tick between 0 and 0.2, so a full lift
     * takes about 16 ticks.
     */
    public double liftHeight = 0;
    /**
     * Gate angle in degrees, moved 2 per tick between 0 and 90, so a full swing takes 45 ticks
     * plus one tick to snap.
     */
    public double gateAng = 0;
    public GateMode gateMode = GateMode.Closed;
    private GateMode sentGateMode = GateMode.Closed;
    /**
     * Rebuilt from the GateAction slot on each ridden tick; a request that does not fit the
     * current gateMode has no effect.
     */
    public GateAction gateAction = GateAction.NON;
    /**
     * Signed speed along the heading; the rider's input keeps it within ±0.1, and it decays when
     * the car is not ridden.
     */
    private double speedMultiplier = 0;
    /**
     * Entity held in front of the car, chosen by a PickUp search and released when Opening reaches
     * 90 degrees.
     */
    private Entity pickupEntity;
    /**
     * Square root of the squared 3D distance at pickup time, reused each tick as the distance
     * ahead of the car at which the entity is held.
     */
    private double pickupDistance = 0;

    public EntityTowingCar(World p_i1582_1_) {
        super(p_i1582_1_);
        func_70105_a(0.5F, 0.5F);
    }

    /**
     * Sets the previous position equal to the start point so the first frame does not interpolate
     * from the origin, and starts with zero motion.
     */
    public EntityTowingCar(World p_i1582_1_, double p_i1582_2_, double p_i1582_4_, double p_i1582_6_) {
        this(p_i1582_1_);
        func_70107_b(p_i1582_2_, p_i1582_4_ + field_70129_M, p_i1582_6_);
        field_70159_w = 0.0D;
        field_70181_x = 0.0D;
        field_70179_y = 0.0D;
        field_70169_q = p_i1582_2_;
        field_70167_r = p_i1582_4_;
        field_70166_s = p_i1582_6_;
        func_70105_a(0.5F, 0.5F);
    }

    @Override
    protected void func_70088_a() {
        // Each slot must be registered here, with 0, before any read or update of it elsewhere.
        field_70180_af.func_75682_a(TowingDataFlag.GuiOpen.flagID,0);
        field_70180_af.func_75682_a(TowingDataFlag.GateAction.flagID,0);
        field_70180_af.func_75682_a(TowingDataFlag.Brake.flagID,0);
        field_70180_af.func_75682_a(TowingDataFlag.Dismount.flagID,0);          // Dismount check
        field_70180_af.func_75682_a(TowingDataFlag.GateMode.flagID,0);
    }

    /**
     * Writes locally on both sides, but a packet is sent only on the client and only while the
     * watcher reports pending changes.
     */
    public void DataFlagUpdateSync(TowingDataFlag flag, int value) {
        field_70180_af.func_75692_b(flag.flagID, value);
        //Send the changed value to the server
        if(field_70170_p.field_72995_K && field_70180_af.func_75684_a())
            PacketHandlerAPM.sendPacketServer(new TowingDataFlagMessage(this,flag,value));
    }

    @Override
    public void func_70106_y(){
        // Before removal, the recorded player is made visible again; if Dismount reads 1, the
        // current rider is also unmounted, then Dismount is cleared.
        if(riddenByPlayer!=null) {
            riddenByPlayer.func_82142_c(false);
            riddenByPlayer = null;
            DataFlagUpdateSync(TowingDataFlag.Dismount, 0);
        }
        if(field_70153_n != null && field_70180_af.func_75679_c(TowingDataFlag.Dismount.flagID) == 1) {
            field_70153_n.func_82142_c(false);
            field_70153_n.func_70078_a(null);
            riddenByPlayer = null;
            DataFlagUpdateSync(TowingDataFlag.Dismount, 0);
        }
        super.func_70106_y();
    }

    @Override
    public void func_70071_h_()
    {
        // Steering and gate requests run only while a player rides; otherwise the speed halves
        // each tick and the step height drops to 0, so an empty car cannot climb.
        if (this.field_70153_n != null && field_70153_n instanceof EntityPlayer)
        {
            EntityPlayer rider = (EntityPlayer) field_70153_n;
            if (field_70170_p.field_72995_K) {//Client side
                // A GuiOpen value of 1 opens the driver screen once no other screen is shown, then
                // resets the slot locally without sending a packet.
                if (Minecraft.func_71410_x().field_71462_r == null && field_70180_af.func_75679_c(TowingDataFlag.GuiOpen.flagID) == 1) {
                    rider.openGui(ModLordeLix.instance, GuiID.TowingCarDriver.getID(), field_70170_p, (int)field_70165_t, (int)field_70163_u, (int)field_70161_v);
                    field_70180_af.func_75692_b(TowingDataFlag.GuiOpen.flagID, 0);
                }
            }

            //Be careful that value of the field_70180_af is signed int.
            gateAction = GateAction.getModeFromNum(field_70180_af.func_75679_c(TowingDataFlag.GateAction.flagID));
            // While ridden, the watched GateMode replaces the local one at the start of the tick;
            // the server keeps the two equal by writing changes back at the end of the tick.
            gateMode = GateMode.getModeFromNum(field_70180_af.func_75679_c(TowingDataFlag.GateMode.flagID));
            // Accepted transitions: Closed+GateOpen to Opening, Opened+PickUp to PickUp (if
            // something is found), CanRun+Release to LiftDown, and Opened+GateClose to Closing.
            if(gateMode==GateMode.Closed && gateAction==GateAction.GateOpen){
                gateMode = GateMode.Opening;
                gateAction = GateAction.NON;
            }else if(gateMode==GateMode.Opened && gateAction==GateAction.PickUp){
                //Get search space by direction
                float yaw = (float) Math.toRadians(field_70177_z);
                double oY = field_70163_u;
                // The box centre is 1.5 blocks ahead of the car along its heading (−sin yaw, cos yaw),
                // with half-width SearchRange on every axis.
                double oX = -1.5*Math.sin(yaw)+field_70165_t;
                double oZ = 1.5*Math.cos(yaw)+field_70161_v;
                // The box is a cube of half-width SearchRange around the point ahead, so entities
                // a little behind the car can still fall inside it.
                double maxDist = TowingCarSetting.SearchRange;
                AxisAlignedBB aabb = AxisAlignedBB.func_72330_a(oX - maxDist, oY - maxDist, oZ - maxDist, oX + maxDist, oY + maxDist,oZ + maxDist);
                List list = field_70170_p.func_72839_b(this, aabb);
                if(list!=null && !list.isEmpty()) {
                    Iterator iterator = list.iterator();
                    // Only entities whose squared distance is below 6·SearchRange² can be chosen;
                    // for example, a SearchRange of 2 gives a bound of 24.
                    double minDist = maxDist*maxDist*6d;
                    //Search nearest entity
                    Entity nearestEntity = null;
                    while(iterator.hasNext()) {
                        Entity entity = (Entity) iterator.next();
                        // Skips anything already riding something, which also excludes this car's
                        // driver, and any entity whose type name is in pickUpIgnore.
                        if(entity.field_70154_o == null &&
                                !TowingCarSetting.pickUpIgnore.contains(EntityList.func_75621_b(entity))) {
                            // Distance is taken from the car itself, not from the box centre, so
                            // the closest one to the car wins.
                            double dist = entity.func_70092_e(field_70165_t, field_70163_u, field_70161_v);//Comparing Squared value
                            if (dist < minDist) {
                                minDist = dist;
                                nearestEntity = entity;
                            }
                        }
                    }
                    if (nearestEntity != null){
                        pickupEntity = nearestEntity;
                        // Stored as a plain distance: an entity found at squared distance 4 is
                        // held 2 blocks ahead.
                        pickupDistance = MathHelper.func_76133_a(minDist);
                        gateMode = GateMode.PickUp;
                        rider.func_145747_a(new ChatComponentText("PickUp'ed "+EntityList.func_75621_b(pickupEntity)+(field_70170_p.field_72995_K?"(Cli)":"(Ser)")));
                    }
                }
                //Discard the gate action whether or not something was found
                gateAction = GateAction.NON;
            }else if(gateMode==GateMode.CanRun && gateAction==GateAction.Release){
                //check entity and free
                gateMode = GateMode.LiftDown;
                gateAction = GateAction.NON;
            }else if(gateMode==GateMode.Opened && gateAction==GateAction.GateClose){
                // gateAction is not reset here; the server clears the slot below, and the next
                // ridden tick rereads it.
                gateMode = GateMode.Closing;
            }
            // The server clears a non-NON GateAction so the request is not processed again on
            // later ticks.
            if(!field_70170_p.field_72995_K && field_70180_af.func_75679_c(TowingDataFlag.GateAction.flagID)!=GateAction.NON.modeID){
                DataFlagUpdateSync(TowingDataFlag.GateAction, GateAction.NON.modeID);
            }
            // Turn is in degrees per tick, capped at ±3: a strafe input of 1 gives 1.125 degrees,
            // so the cap only bites for inputs above about 2.67.
            double turn = -rider.field_70702_br * 1.125F;
            double maxTurn = 3.0d;
            if(maxTurn<Math.abs(turn)){
                if(0<turn){
                    turn=maxTurn;
                }else{
                    turn=-maxTurn;
                }
            }
            this.field_70177_z = (float)MathHelper.func_76138_g(this.field_70177_z + turn);
            // The rider's yaw is turned by the same amount so the view stays lined up with the
            // car.
            rider.field_70177_z = (float)MathHelper.func_76138_g(rider.field_70177_z + turn);
            // Forward input adds input/100 per tick and is clamped to ±0.1; after the 0.98 decay
            // below, full forward settles at 0.098 per tick.
            speedMultiplier += rider.field_70701_bs/100d;
            if(0.1<speedMultiplier)speedMultiplier=0.1;
            else if(speedMultiplier<-0.1)speedMultiplier=-0.1;
            // A half-block step height while ridden lets the move routine climb slabs and similar
            // obstacles.
            this.field_70138_W = 0.5F;
        }else{
            speedMultiplier*=0.5;
            this.field_70138_W = 0.0F;
        }

        // Pickup runs Opened, PickUp (gate closes), LiftUp, CanRun; release runs CanRun, LiftDown,
        // Opening, Opened and drops the entity.
        switch (gateMode){
            case CanRun:
                break;
            case Closed:
            case Opened:
                break;
            case Closing:
                // From 90 degrees this takes 45 decrements to reach 0, then one more tick to snap
                // to 0 and set Closed.
                if(0d < gateAng){
                    gateAng-=2d;
                }else{
                    gateAng=0;
                    gateMode = GateMode.Closed;
                }
                break;
            case Opening:
                if(gateAng<90d){
                    gateAng+=2d;
                }else{
                    gateAng=90d;
                    // Reaching full open ends a release, so the held entity is let go here.
                    if(pickupEntity!=null){
                        //Avoid rotation snapping in spawn pickup entity
                        pickupEntity.field_70126_B = pickupEntity.field_70177_z;

                        pickupEntity = null;
                        pickupDistance = 0;
                    }
                    gateMode = GateMode.Opened;
                }
                break;
            case LiftUp:
                // 16 increments of 0.0125 reach 0.2; the else branch then clamps the value and
                // allows driving.
                if(liftHeight<0.2){
                    liftHeight+=0.0125;
                }else{
                    liftHeight=0.2;
                    gateMode = GateMode.CanRun;
                }
                break;
            case LiftDown:
                if(0<liftHeight){
                    liftHeight-=0.0125;
                }else{
                    liftHeight=0;
                    gateMode = GateMode.Opening;
                }
                break;
            case PickUp:
                // Closing the gate from 90 to 0 grips the entity before the lift rises.
                if(0 < gateAng){
                    gateAng-=2d;
                }else{
                    gateAng=0;
                    gateMode = GateMode.LiftUp;
                }
                break;
            default:
        }
        // Only the server writes GateMode, and only on change; sentGateMode holds the last value
        // written.
        if (!field_70170_p.field_72995_K) {//server only
            if (gateMode != sentGateMode) {
                field_70180_af.func_75692_b(TowingDataFlag.GateMode.flagID, gateMode.modeID);
                sentGateMode = gateMode;
            }
        }

        // Brake multiplies the speed by 0.75 per tick on top of the 0.98 decay applied after
        // moving.
        if (field_70180_af.func_75679_c(TowingDataFlag.Brake.flagID) == 1) {
            speedMultiplier*=0.75;
        }

        // Tiny speeds snap to zero so the car comes to rest instead of creeping forever.
        if(Math.abs(speedMultiplier)<0.005D)speedMultiplier=0;
        //Move
        double rad = Math.toRadians(field_70177_z);
        // Yaw 0 faces +Z in Minecraft, so the heading unit vector is (−sin yaw, cos yaw).
        double sx =  -Math.sin(rad);
        double sz = Math.cos(rad);
        this.field_70159_w = speedMultiplier*sx;
        this.field_70179_y = speedMultiplier*sz;
        // Gravity of 0.0245 accumulates in vertical motion; the move routine zeroes it whenever
        // the vertical move is blocked.
        this.field_70181_x-=0.0245D;
        this.func_70091_d(this.field_70159_w, this.field_70181_x, this.field_70179_y);

        if(pickupEntity != null){
            float yaw = (float) Math.toRadians(field_70177_z);
            double dX = -pickupDistance*Math.sin(yaw);
            double dZ = pickupDistance*Math.cos(yaw);

            // The held entity sits pickupDistance ahead along the heading, raised by liftHeight
            // plus its own Y offset.
            pickupEntity.func_70107_b(field_70165_t+dX, field_70163_u+liftHeight+pickupEntity.func_70033_W(), field_70161_v+dZ);

            pickupEntity.field_70125_A = this.field_70125_A;

            // The towed yaw changes only while the car moves horizontally.
            if(field_70159_w != 0 || field_70179_y != 0) {
                double towedYaw = Math.toRadians(pickupEntity.field_70177_z);
                // motionAngle is the angle between the car's motion and the towed entity's facing;
                // strafe is the sideways part of that motion.
                double motionAngle = Math.atan2(-field_70159_w, field_70179_y) - towedYaw;
                double speed = Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
                double strafe = speed * Math.sin(motionAngle);

                if (strafe != 0) {//Turn the towed entity in proportion to its sideways movement
                    double halfTurn = strafe / TowingCarSetting.WheelBase;
                    // For example, motion 30 degrees off the entity's facing at speed 0.1 gives
                    // strafe 0.05, so the yaw changes by 0.1/WheelBase radians.
                    towedYaw += 2 * halfTurn;
                }

                pickupEntity.field_70177_z = (float) Math.toDegrees(towedYaw);
            }
        }

        speedMultiplier *= 0.98D;

        // On the client, the perspective key cycles the view setting 0, 1, 2, 0; buttonPushing
        // stays true while the key keeps reporting a press.
        if (this.field_70170_p.field_72995_K)
        {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71474_y.field_151457_aa.func_151468_f()) {
                if (!buttonPushing) {
                    mc.field_71474_y.field_74320_O++;
                    if (mc.field_71474_y.field_74320_O > 2)
                    {
                        mc.field_71474_y.field_74320_O = 0;
                    }
                }
                buttonPushing = true;
            } else {
                buttonPushing = false;
            }
        }

        // When nobody rides, the recorded player is made visible again and Dismount is cleared.
        // When Dismount reads 1, the current rider is unmounted instead.
        if(field_70153_n==null){
            if (riddenByPlayer != null){
                riddenByPlayer.func_82142_c(false);
                riddenByPlayer = null;
                DataFlagUpdateSync(TowingDataFlag.Dismount, 0);
            }
        }else if(field_70180_af.func_75679_c(TowingDataFlag.Dismount.flagID) == 1) {
            field_70153_n.func_82142_c(false);
            field_70153_n.func_70078_a(null);
            riddenByPlayer = null;
            DataFlagUpdateSync(TowingDataFlag.Dismount, 0);
        }
    }

    /**
     * Client-side edge latch for the perspective key.
     */
    boolean buttonPushing = false;

    @Override
    public void func_70043_V() {
        // The rider is placed 2.5 blocks behind the car, opposite the heading; at yaw 0 that is z
        // − 2.5.
        if (this.field_70153_n != null)
        {
            float yaw = (float) Math.toRadians(field_70177_z);
            double x = 2.5*Math.sin(yaw);
            double z = -2.5*Math.cos(yaw);
            field_70153_n.func_70107_b(this.field_70165_t+x, this.field_70163_u + func_70042_X() + field_70153_n.func_70033_W(), this.field_70161_v+z);
        }
    }

    @Override
    public void func_70091_d(double p_70091_1_, double p_70091_3_, double p_70091_5_)
    {
        this.field_70170_p.field_72984_F.func_76320_a("move");
        // Shrinks the leftover visual step offset each call.
        this.field_70139_V *= 0.4F;
        double requestedX = p_70091_1_;
        double requestedY = p_70091_3_;
        double requestedZ = p_70091_5_;
        AxisAlignedBB boxBeforeMove = this.field_70121_D.func_72329_c();

        // Obstacles are gathered once from the box stretched by the whole requested motion and
        // reused for all three axes.
        List list = this.field_70170_p.func_147461_a(this.field_70121_D.func_72321_a(p_70091_1_, p_70091_3_, p_70091_5_));
        Iterator iterator = list.iterator();

        while (iterator.hasNext())
        {
            AxisAlignedBB obstacle = (AxisAlignedBB)iterator.next();
            p_70091_3_ = obstacle.func_72323_b(this.field_70121_D, p_70091_3_);
        }

        this.field_70121_D.func_72317_d(0.0D, p_70091_3_, 0.0D);

        // When field_70135_K is false, clipping on any axis cancels all three components.
        if (!this.field_70135_K && requestedY != p_70091_3_)
        {
            p_70091_5_ = p_70091_3_ = p_70091_1_ = 0.0D;
        }

        // Stepping is allowed if the car was on the ground before, or if this move's downward
        // motion was just stopped.
        boolean canStep = this.field_70122_E || requestedY != p_70091_3_ && requestedY < 0.0D;
        iterator = list.iterator();

        while (iterator.hasNext())
        {
            AxisAlignedBB obstacle = (AxisAlignedBB)iterator.next();
            p_70091_1_ = obstacle.func_72316_a(this.field_70121_D, p_70091_1_);
        }

        this.field_70121_D.func_72317_d(p_70091_1_, 0.0D, 0.0D);
        if (!this.field_70135_K && requestedX != p_70091_1_)
        {
            p_70091_5_ = p_70091_3_ = p_70091_1_ = 0.0D;
        }

        iterator = list.iterator();

        while (iterator.hasNext())
        {
            AxisAlignedBB obstacle = (AxisAlignedBB)iterator.next();
            p_70091_5_ = obstacle.func_72322_c(this.field_70121_D, p_70091_5_);
        }

        this.field_70121_D.func_72317_d(0.0D, 0.0D, p_70091_5_);
        if (!this.field_70135_K && requestedZ != p_70091_5_)
        {
            p_70091_5_ = p_70091_3_ = p_70091_1_ = 0.0D;
        }

        //Step up onto low obstacles
        if (this.field_70138_W > 0.0F && canStep && (requestedX != p_70091_1_ || requestedZ != p_70091_5_))
        {
            double firstTryX = p_70091_1_;
            double firstTryY = p_70091_3_;
            double firstTryZ = p_70091_5_;
            p_70091_1_ = requestedX;
            // The retry first rises by the step height, starting from the position before the
            // move.
            p_70091_3_ = this.field_70138_W;
            p_70091_5_ = requestedZ;
            AxisAlignedBB boxAfterFirstTry = this.field_70121_D.func_72329_c();
            // The step attempt restarts from the box saved before the move, rising by
            // field_70138_W first. The first result is kept in boxAfterFirstTry so it can be
            // restored.
            this.field_70121_D.func_72328_c(boxBeforeMove);
            list = this.field_70170_p.func_147461_a(this.field_70121_D.func_72321_a(requestedX, p_70091_3_, requestedZ));
            iterator = list.iterator();

            while (iterator.hasNext())
            {
                AxisAlignedBB obstacle = (AxisAlignedBB)iterator.next();
                p_70091_3_ = obstacle.func_72323_b(this.field_70121_D, p_70091_3_);
            }

            this.field_70121_D.func_72317_d(0.0D, p_70091_3_, 0.0D);
            if (!this.field_70135_K && requestedY != p_70091_3_)
            {
                p_70091_5_ = p_70091_3_ = p_70091_1_ = 0.0D;
            }

            iterator = list.iterator();

            while (iterator.hasNext())
            {
                AxisAlignedBB obstacle = (AxisAlignedBB)iterator.next();
                p_70091_1_ = obstacle.func_72316_a(this.field_70121_D, p_70091_1_);
            }

            this.field_70121_D.func_72317_d(p_70091_1_, 0.0D, 0.0D);
            if (!this.field_70135_K && requestedX != p_70091_1_)
            {
                p_70091_5_ = p_70091_3_ = p_70091_1_ = 0.0D;
            }

            iterator = list.iterator();

            while (iterator.hasNext())
            {
                AxisAlignedBB obstacle = (AxisAlignedBB)iterator.next();
                p_70091_5_ = obstacle.func_72322_c(this.field_70121_D, p_70091_5_);
            }

            this.field_70121_D.func_72317_d(0.0D, 0.0D, p_70091_5_);
            if (!this.field_70135_K && requestedZ != p_70091_5_)
            {
                p_70091_5_ = p_70091_3_ = p_70091_1_ = 0.0D;
            }

            // If the rise was cut short and field_70135_K is false, the retry gives up; otherwise
            // it drops back down by the step height to settle on the obstacle.
            if (!this.field_70135_K && requestedY != p_70091_3_)
            {
                p_70091_5_ = p_70091_3_ = p_70091_1_ = 0.0D;
            }
            else
            {
                p_70091_3_ = -this.field_70138_W;
                iterator = list.iterator();

                while (iterator.hasNext())
                {
                    AxisAlignedBB obstacle = (AxisAlignedBB)iterator.next();
                    p_70091_3_ = obstacle.func_72323_b(this.field_70121_D, p_70091_3_);
                }

                this.field_70121_D.func_72317_d(0.0D, p_70091_3_, 0.0D);
            }

            // Squared horizontal lengths are compared; on a tie the first, non-stepped result and
            // its box are kept.
            if (firstTryX * firstTryX + firstTryZ * firstTryZ >= p_70091_1_ * p_70091_1_ + p_70091_5_ * p_70091_5_)
            {
                p_70091_1_ = firstTryX;
                p_70091_3_ = firstTryY;
                p_70091_5_ = firstTryZ;
                this.field_70121_D.func_72328_c(boxAfterFirstTry);
            }
        }

        this.field_70170_p.field_72984_F.func_76319_b();
        this.field_70170_p.field_72984_F.func_76320_a("rest");
        // Position is rebuilt from the box: X and Z from its centre, Y from its bottom plus the Y
        // offset minus ySize.
        this.field_70165_t = (this.field_70121_D.field_72340_a + this.field_70121_D.field_72336_d) / 2.0D;
        this.field_70163_u = this.field_70121_D.field_72338_b + this.field_70129_M - this.field_70139_V;
        this.field_70161_v = (this.field_70121_D.field_72339_c + this.field_70121_D.field_72334_f) / 2.0D;
        this.field_70123_F = requestedX != p_70091_1_ || requestedZ != p_70091_5_;
        this.field_70124_G = requestedY != p_70091_3_;
        // Counts as on the ground only when downward motion was blocked, not when upward motion
        // hit a ceiling.
        this.field_70122_E = requestedY != p_70091_3_ && requestedY < 0.0D;
        this.field_70132_H = this.field_70123_F || this.field_70124_G;
        this.func_70064_a(p_70091_3_, this.field_70122_E);
        // Motion is zeroed on each clipped axis, so gravity starts again from 0 on every tick the
        // car rests on the ground.
        if (requestedX != p_70091_1_)
        {
            this.field_70159_w = 0.0D;
        }

        if (requestedY != p_70091_3_)
        {
            this.field_70181_x = 0.0D;
        }

        if (requestedZ != p_70091_5_)
        {
            this.field_70179_y = 0.0D;
        }

        try
        {
            // Failures during block-collision checks are rethrown as a ReportedException carrying
            // this entity's details.
            this.func_145775_I();
        }
        catch (Throwable throwable)
        {
            CrashReport crashreport = CrashReport.func_85055_a(throwable, "Checking entity block collision");
            CrashReportCategory crashreportcategory = crashreport.func_85058_a("Entity being checked for collision");
            this.func_85029_a(crashreportcategory);
            throw new ReportedException(crashreport);
        }

        this.field_70170_p.field_72984_F.func_76319_b();
    }

    @Override
    public boolean func_70067_L()
    {
        // Being collidable lets players target, hit and right-click the car.
        return true;
    }

    /**
     * Returns the collision border size of this entity.
     */
    public float func_70111_Y()
    {
        // The targeting box is grown by 3 on each side, so the 0.5-wide car can be picked from a
        // 6.5-wide region.
        return 3.0F;
    }

    /**
     * Called when the entity is attacked.
     */
    public boolean func_70097_a(DamageSource p_70097_1_, float p_70097_2_)
    {
        // Invulnerable cars refuse damage. On the server, a living car is marked as attacked and
        // removed. Otherwise the hit is reported as handled with no effect.
        if (this.func_85032_ar())
        {
            return false;
        }
        else if (!this.field_70170_p.field_72995_K && !this.field_70128_L)
        {
            this.func_70018_K();
            this.func_70106_y();
            return true;
        }
        else
        {
            return true;
        }
    }

    /**
     * Nothing is saved, so the gate, lift and carried entity start again from their defaults after
     * a reload.
     */
    protected void func_70037_a(NBTTagCompound p_70037_1_) {}
    protected void func_70014_b(NBTTagCompound p_70014_1_) {}

    /**
     * Player recorded at mount time so that player can be made visible again after leaving, even
     * when no longer the rider.
     */
    private EntityPlayer riddenByPlayer = null;

    public boolean func_130002_c(EntityPlayer player)
    {
        // If a different player already rides, the click is consumed without mounting.
        if (field_70153_n != null && field_70153_n instanceof EntityPlayer && field_70153_n != player)
        {
            return true;
        }
        else
        {
            player.func_70078_a(this);
            if(!field_70170_p.field_72995_K){
                float yaw = (float) Math.toRadians(field_70177_z);
                double x = 2.5*Math.sin(yaw);
                double z = -2.5*Math.cos(yaw);
                // The server places the player 2.5 blocks behind, as the rider update does, and
                // sends that location to the client so it does not keep its old position.
                player.func_70012_b(field_70165_t+x, field_70163_u + func_70042_X() + field_70153_n.func_70033_W(), field_70161_v+z, field_70177_z, field_70125_A);
                if(player instanceof EntityPlayerMP)
                    ((EntityPlayerMP) player).field_71135_a.func_147364_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, field_70177_z, field_70125_A);
                // Opens the driver screen from the server side when mounting.
                player.openGui(ModLordeLix.instance, GuiID.TowingCarDriver.getID(), field_70170_p, (int) field_70165_t, (int) field_70163_u, (int) field_70161_v);
            }
            riddenByPlayer = player;
            // The driver is hidden on both sides while riding; the dismount paths make them
            // visible again.
            riddenByPlayer.func_82142_c(true);
            return true;
        }
    }

}
