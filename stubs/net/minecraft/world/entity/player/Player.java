/* Host stand-in for Minecraft's Player (no game here): keeps its inventory; hunger and experience are not kept. */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {

    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    public Player(EntityType<?> type, Level level) {
        super(type, level);
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public FoodData getFoodData() {
        return this.foodData;
    }

    public void giveExperienceLevels(int levels) {
    }
}
