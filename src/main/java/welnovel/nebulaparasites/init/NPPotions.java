/*
 * Registers five potions in a deferred register under the nebulaparasites namespace, four
 * infection potions at amplifiers 0 to 3 and one camouflage potion. customRegister builds each one
 * around a single effect instance.
 */
package welnovel.nebulaparasites.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NPPotions {
    public static final DeferredRegister<Potion> NERP_POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "nebulaparasites");

    public static final RegistryObject<Potion> INFECTION_LVL0 = customRegister("infection_potion_lvl0",NPEffects.INFECTION,1200,0);
    public static final RegistryObject<Potion> INFECTION_LVL1 = customRegister("infection_potion_lvl1",NPEffects.INFECTION,1200,1);
    public static final RegistryObject<Potion> INFECTION_LVL2 = customRegister("infection_potion_lvl2",NPEffects.INFECTION,1200,2);
    public static final RegistryObject<Potion> INFECTION_LVL3 = customRegister("infection_potion_lvl3",NPEffects.INFECTION,1200,3);
    public static final RegistryObject<Potion> CAMOUFLAGE = customRegister("camouflage_potion",NPEffects.CAMOUFLAGE,30000,0);


    /**
     * The effect holder is read inside the supplier, so only when the registry creates the potion.
     * Time is in ticks, so 1200 is one minute and 30000 is 25 minutes.
     */
    public static RegistryObject<Potion> customRegister(String name, RegistryObject<MobEffect> object, int time, int amplifier){
        return NERP_POTIONS.register(name, () -> new Potion(name, new MobEffectInstance(object.getHolder().get(), time, amplifier)));
    }

}
