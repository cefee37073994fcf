// Stand-in for the host's JumpControl: a mob's wish to jump this tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    protected final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    public void jump() {
        jump = true;
    }

    // No physics here: the wish lasts one tick.
    public void tick() {
        jump = false;
    }
}
