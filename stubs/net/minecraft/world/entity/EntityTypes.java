/* Host stand-in for Minecraft's EntityTypes (no game here): the entity kinds the mod creates. Most mobs share the plain Mob class. */
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.chicken.Chicken;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.arrow.Arrow;

public final class EntityTypes {

    /**
     * Most kinds build a plain Mob, so instanceof checks for a particular mob class, such as a
     * zombie's, fail here, unlike Minecraft.
     */
    public static final EntityType<Mob> ALLAY = new EntityType<>("allay", Mob::new);
    public static final EntityType<Mob> BEE = new EntityType<>("bee", Mob::new);
    public static final EntityType<Mob> BLAZE = new EntityType<>("blaze", Mob::new);
    public static final EntityType<Mob> CAT = new EntityType<>("cat", Mob::new);
    public static final EntityType<Mob> COW = new EntityType<>("cow", Mob::new);
    public static final EntityType<Mob> ENDERMAN = new EntityType<>("enderman", Mob::new);
    public static final EntityType<Mob> EVOKER = new EntityType<>("evoker", Mob::new);
    public static final EntityType<Mob> GHAST = new EntityType<>("ghast", Mob::new);
    public static final EntityType<Mob> GUARDIAN = new EntityType<>("guardian", Mob::new);
    public static final EntityType<Mob> HOGLIN = new EntityType<>("hoglin", Mob::new);
    public static final EntityType<Mob> HORSE = new EntityType<>("horse", Mob::new);
    public static final EntityType<Mob> IRON_GOLEM = new EntityType<>("iron_golem", Mob::new);
    public static final EntityType<Mob> PARROT = new EntityType<>("parrot", Mob::new);
    public static final EntityType<Mob> PIG = new EntityType<>("pig", Mob::new);
    public static final EntityType<Mob> PIGLIN = new EntityType<>("piglin", Mob::new);
    public static final EntityType<Mob> PILLAGER = new EntityType<>("pillager", Mob::new);
    public static final EntityType<Mob> RABBIT = new EntityType<>("rabbit", Mob::new);
    public static final EntityType<Mob> RAVAGER = new EntityType<>("ravager", Mob::new);
    public static final EntityType<Mob> SHULKER = new EntityType<>("shulker", Mob::new);
    public static final EntityType<Mob> SILVERFISH = new EntityType<>("silverfish", Mob::new);
    public static final EntityType<Mob> SLIME = new EntityType<>("slime", Mob::new);
    public static final EntityType<Mob> SNOW_GOLEM = new EntityType<>("snow_golem", Mob::new);
    public static final EntityType<Mob> SPIDER = new EntityType<>("spider", Mob::new);
    public static final EntityType<Mob> TURTLE = new EntityType<>("turtle", Mob::new);
    public static final EntityType<Mob> WOLF = new EntityType<>("wolf", Mob::new);
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", Mob::new);
    /**
     * Armor stands are plain LivingEntity objects here, not Minecraft's ArmorStand class.
     */
    public static final EntityType<LivingEntity> ARMOR_STAND = new EntityType<>("armor_stand", LivingEntity::new);
    public static final EntityType<Arrow> ARROW = new EntityType<>("arrow", Arrow::new);
    public static final EntityType<Bat> BAT = new EntityType<>("bat", Bat::new);
    public static final EntityType<Chicken> CHICKEN = new EntityType<>("chicken", Chicken::new);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new);
    public static final EntityType<Sheep> SHEEP = new EntityType<>("sheep", Sheep::new);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>("skeleton", Skeleton::new);

    // Kinds whose entities are built by their own constructors, never through create.
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>("experience_orb", null);
    /**
     * Calling create or spawn on these throws a NullPointerException, as the factory is null,
     * while Minecraft can create all but the player through its factory.
     */
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = new EntityType<>("falling_block", null);
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = new EntityType<>("firework_rocket", null);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", null);
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>("player", null);
    public static final EntityType<PrimedTnt> TNT = new EntityType<>("tnt", null);

    private EntityTypes() {
    }
}
