/* Host stand-in for Minecraft's FoodData (no game here): the food bar and saturation, capped at 20 and the food level. */
package net.minecraft.world.food;

public class FoodData {

    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int nutrition, float saturation) {
        this.foodLevel = Math.min(20, this.foodLevel + nutrition);
        this.saturationLevel = Math.min(this.foodLevel, this.saturationLevel + saturation);
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public float getSaturationLevel() {
        return this.saturationLevel;
    }
}
