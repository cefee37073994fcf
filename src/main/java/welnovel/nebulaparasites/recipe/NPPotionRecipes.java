package welnovel.nebulaparasites.recipe;

import welnovel.nebulaparasites.init.NPItems;
import welnovel.nebulaparasites.init.NPPotions;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.event.brewing.BrewingRecipeRegisterEvent;

/**
 * Brewing mixes: the meteorite core turns an awkward potion into infection, glowstone raises its
 * level up to 3, and a fermented spider eye turns level 0 into camouflage.
 */
public class NPPotionRecipes {

    public static void onBrewingRecipeRegister(BrewingRecipeRegisterEvent event) {
        PotionBrewing.Builder builder = event.getBuilder();
        // Every infection potion starts from this mix; without the core none of the others can be
        // reached.
        builder.addMix(Potions.AWKWARD, NPItems.METEORITE_CORE_ITEM.get(), NPPotions.INFECTION_LVL0.getHolder().get());
        builder.addMix(NPPotions.INFECTION_LVL0.getHolder().get(), Items.GLOWSTONE_DUST, NPPotions.INFECTION_LVL1.getHolder().get());
        builder.addMix(NPPotions.INFECTION_LVL1.getHolder().get(), Items.GLOWSTONE_DUST, NPPotions.INFECTION_LVL2.getHolder().get());
        // Level 3 is the top; no glowstone mix goes past it.
        builder.addMix(NPPotions.INFECTION_LVL2.getHolder().get(), Items.GLOWSTONE_DUST, NPPotions.INFECTION_LVL3.getHolder().get());
        // Only level 0 turns into camouflage; levels 1 to 3 have no such mix.
        builder.addMix(NPPotions.INFECTION_LVL0.getHolder().get(), Items.FERMENTED_SPIDER_EYE, NPPotions.CAMOUFLAGE.getHolder().get());
    }
}
