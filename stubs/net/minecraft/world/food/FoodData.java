/* Host stand-in for Minecraft's FoodData (no game here): the food bar; hunger is not simulated, so nothing is kept. */
package net.minecraft.world.food;

public class FoodData {

    public void eat(int nutrition, float saturation) {
    }
}
