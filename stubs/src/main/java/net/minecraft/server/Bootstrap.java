// Stand-in for the host's Bootstrap: fills the registries with the vanilla entries the mod names.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public final class Bootstrap {
    private static boolean done;

    /** Idempotent. Blocks, items, potions and particles register when their classes load. */
    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        loaded(Blocks.AIR, Items.AIR, Potions.WATER, ParticleTypes.EXPLOSION);
        entityType("pig", EntityType.PIG);
        entityType("cow", EntityType.COW);
        entityType("sheep", EntityType.SHEEP);
        entityType("zombie", EntityType.ZOMBIE);
        entityType("player", EntityType.PLAYER);
        entityType("item", EntityType.ITEM);
    }

    /** Reading a constant of each class is what loads (and registers) it. */
    private static void loaded(Object... constants) {
    }

    private static void entityType(String name, EntityType<?> type) {
        ForgeRegistries.ENTITY_TYPES.register(ResourceLocation.withDefaultNamespace(name), type);
    }
}
