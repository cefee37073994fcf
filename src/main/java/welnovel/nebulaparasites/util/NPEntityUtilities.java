package welnovel.nebulaparasites.util;

import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.init.NPEffects;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Helpers for infection spread, immunity, creating entities by id and equipping phase spawns.
 */
public class NPEntityUtilities {

    /**
     * Infects, for 1000 ticks, the living entities within 4 blocks of the source that can take it.
     */
    public static void spreadInfectionEffect(LivingEntity source, int amplifier) {
        // inflate(4) grows the box by 4 on every side, so reach is measured from the box edge, not
        // the centre.
        for (LivingEntity entity : source.level().getEntitiesOfClass(LivingEntity.class, source.getBoundingBox().inflate(4.0D))) {
            // An entity that already has the effect keeps it as it is; it is neither refreshed nor
            // raised.
            if (entity == source || entity instanceof NPEntityBase || haveImmune(entity) || entity.hasEffect(NPEffects.INFECTION.getHolder().get())) continue;
            entity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, amplifier));
        }
    }

    /**
     * True when the entity's id is on the immune list, or off it when the list is reversed.
     */
    public static boolean haveImmune(LivingEntity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.getType());
        // A type with no registry id counts as not listed.
        boolean listed = id != null && Arrays.asList(NPConstant.entityImmuneList).contains(id.toString());
        return listed != NPConstant.entityImmuneList_Rev;
    }

    @Nullable
    public static LivingEntity getEntityFromName(String id, Level level) {
        // ResourceLocation.parse throws on an id that is not a valid resource location.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(id));
        if (type == null) return null;
        // The entity is only created, not added; callers position it and add it to the level.
        Entity entity = type.create(level, EntitySpawnReason.EVENT);
        // A type that is not living is still created, then dropped, and null is returned.
        return entity instanceof LivingEntity livingEntity ? livingEntity : null;
    }

    /**
     * Entries are "effect_id;duration;amplifier"; unknown effects and other forms are skipped.
     */
    public static void addEffects(NPEntityBase parasite, @Nullable String[] effects) {
        if (effects == null) return;
        for (String effect : effects) {
            // E.g. "minecraft:speed;200;1" gives speed at amplifier 1 for 200 ticks.
            String[] parts = effect.split(";");
            if (parts.length == 3) ForgeRegistries.MOB_EFFECTS.getHolder(ResourceLocation.parse(parts[0])).ifPresent(holder ->
                    parasite.addEffect(new MobEffectInstance(holder, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]))));
        }
    }

    /**
     * The first item id goes to the main hand, the second to the off hand.
     */
    public static void addItemInHand(NPEntityBase parasite, @Nullable String[] items) {
        if (items == null) return;
        EquipmentSlot[] hands = {EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND};
        // Entries past the second are ignored; an unknown id leaves that hand as it was.
        for (int i = 0; i < items.length && i < hands.length; i++) {
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(items[i]));
            if (item != null) parasite.setItemSlot(hands[i], new ItemStack(item));
        }
    }
}
