// Stand-in for the host's Sheep: a farm animal with a wool colour that can be sheared.
package net.minecraft.world.entity.animal.sheep;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Sheep extends PathfinderMob {
    private DyeColor color = DyeColor.WHITE;
    private boolean colorSet;
    private boolean sheared;

    public Sheep(EntityType<? extends Sheep> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new RandomLookAroundGoal(this));
    }

    // A sheep whose colour was not set rolls one when it enters the world.
    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        if (!colorSet) setColor(SheepColorSpawnRules.getSheepColor(level().getBiome(blockPosition()), random));
    }

    public DyeColor getColor() {
        return color;
    }

    public void setColor(DyeColor color) {
        this.color = color;
        this.colorSet = true;
    }

    public boolean isSheared() {
        return sheared;
    }
}
