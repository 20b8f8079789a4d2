// Stand-in for Minecraft's FoodData: a player's food level and saturation.
package net.minecraft.world.food;

/**
 * Holds no exhaustion and never ticks, so food never drains here, unlike the game.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public int getFoodLevel() { return foodLevel; }
    public void m_38705_(int foodLevel) { this.foodLevel = foodLevel; }
    public void m_38717_(float saturation) { this.saturationLevel = saturation; }

    public void eat(FoodProperties food) {
        foodLevel = Math.min(foodLevel + food.nutrition, 20);
        saturationLevel = Math.min(saturationLevel + food.nutrition * food.saturationModifier * 2.0F, foodLevel);
    }
}
