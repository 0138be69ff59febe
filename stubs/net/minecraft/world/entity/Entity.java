/* Host stand-in for Minecraft's Entity (no game here): keeps position, motion and look; nothing moves by itself. */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {

    /** Set when the motion was changed on the server and must be sent to the client. */
    public boolean hurtMarked;

    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public Level level() {
        return this.level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public void setPos(Vec3 pos) {
        this.position = pos;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public Vec3 position() {
        return this.position;
    }

    public double getX() {
        return this.position.x;
    }

    public double getY() {
        return this.position.y;
    }

    public double getZ() {
        return this.position.z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(this.position);
    }

    /**
     * Always 1.62 above the feet, whatever the entity kind, unlike Minecraft, which uses each
     * kind's own eye height.
     */
    public Vec3 getEyePosition() {
        return this.position.add(0, 1.62, 0);
    }

    public double distanceToSqr(double x, double y, double z) {
        return this.position.subtract(new Vec3(x, y, z)).lengthSqr();
    }

    public Vec3 getDeltaMovement() {
        return this.deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(this.deltaMovement.add(x, y, z));
    }

    public float getYRot() {
        return this.yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** Unit vector of the look: yaw 0 looks south (+z), positive pitch looks down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(this.xRot);
        double yaw = Math.toRadians(-this.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction getDirection() {
        return Direction.fromYRot(this.yRot);
    }

    /** Burning is not simulated. */
    public void igniteForSeconds(float seconds) {
    }

    /**
     * Both fire methods do nothing here, while Minecraft resets the remaining fire time to zero.
     */
    public void clearFire() {
    }

    public void extinguishFire() {
    }

    /** Visibility only matters to rendering. */
    public void setInvisible(boolean invisible) {
    }

    /** Riding is not simulated. */
    public boolean startRiding(Entity vehicle) {
        // Always reports success though no vehicle is kept, while Minecraft can refuse.
        return true;
    }

    /** Hitboxes are not simulated. */
    public void refreshDimensions() {
    }

    public void discard() {
        // Only sets the flag, while Minecraft also takes the entity out of its level.
        this.removed = true;
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public boolean isAlive() {
        return !this.removed;
    }
}
