/*
 * Registers two mob effects, infection and camouflage, in a Forge deferred register. Both are
 * marked HARMFUL, the category the game uses for negative effects.
 */
package welnovel.nebulaparasites.init;

import welnovel.nebulaparasites.effect.NPEffectCamouflage;
import welnovel.nebulaparasites.effect.NPEffectInfection;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NPEffects {

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "nebulaparasites");

    /**
     * The integer argument is passed unchanged to the NPEffectInfection constructor.
     */
    public static final RegistryObject<MobEffect> INFECTION = EFFECTS.register("infection",
            () -> new NPEffectInfection(MobEffectCategory.HARMFUL, 329779)
    );

    public static final RegistryObject<MobEffect> CAMOUFLAGE = EFFECTS.register("camouflage",
            () -> new NPEffectCamouflage(MobEffectCategory.HARMFUL, 0xE7EA3A)
    );

}
