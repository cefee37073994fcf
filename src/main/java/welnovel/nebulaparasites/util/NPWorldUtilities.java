/*
 * Static world queries used by the parasite code. It filters biomes by registry id or tag name,
 * counts NPEntityBase entities against a cap that grows with the number of players, sends text to
 * players, and scans a block column for its highest solid block. checkBiome builds on the string
 * form of checkBiomeTags for its tag entries.
 */
package welnovel.nebulaparasites.util;

import welnovel.nebulaparasites.entity.NPEntityBase;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;

public class NPWorldUtilities {
    /**
     * Compares the full location of each tag on the biome at pos with the given string, so the
     * name must include its namespace, such as "minecraft:is_forest".
     */
    public static boolean checkBiomeTags(Level level, BlockPos pos, String BiomeTagName) {
        for (TagKey<Biome> tagKey : level.getBiome(pos).tags().toList()) {
            if (tagKey.location().toString().equals(BiomeTagName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by reference (==) against each tag key of the biome at pos.
     */
    public static boolean checkBiomeTags(Level level, BlockPos pos, TagKey<Biome> biomeTag) {
        for (TagKey<Biome> tagKey : level.getBiome(pos).tags().toList()) {
            if (tagKey == biomeTag) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries starting with '!' exclude, the others include; an entry with ':' is a biome id,
     * otherwise the name of a tag in the minecraft namespace. Any exclusion match returns false at
     * once. Passing allowed as true lets any biome not excluded pass. An empty string entry throws
     * at charAt.
     */
    public static boolean checkBiome(Level level, BlockPos pos, String[] biomes, boolean allowed) {
        // A null or empty list puts no limit on the biome, so the result is true whatever allowed
        // is.
        if (biomes == null) {
            return true;
        }
        if (biomes.length == 0) {
            return true;
        }
        // A biome with no registry key fails the check.
        ResourceKey<Biome> biomeKey = level.getBiome(pos).unwrapKey().orElse(null);
        if (biomeKey == null) {
            return false;
        }
        String biomeCheckName = biomeKey.location().toString();
        for (String biome : biomes) {
            if (biome.charAt(0) == '!') {
                if (biome.contains(":")) {
                    // The entry is lower-cased and every '!' is removed, so "!Minecraft:Plains"
                    // matches "minecraft:plains". The level's own id is compared without
                    // lower-casing.
                    if (biomeCheckName.equals(biome.toLowerCase().replace("!", ""))) {
                        return false;
                    }
                } else {
                    if (checkBiomeTags(level, pos, "minecraft:" + biome.replace("!", ""))) {
                        return false;
                    }
                }

            } else {
                if (biome.contains(":")) {
                    // Once allowed is true, later include entries are skipped, but the loop keeps
                    // going so a later exclusion can still return false. For example,
                    // ["minecraft:plains", "!is_forest"] passes a plains biome only if it lacks
                    // the minecraft:is_forest tag.
                    if (!allowed) {
                        if (biomeCheckName.equals(biome.toLowerCase().replace("!", ""))) {
                            allowed = true;
                        }
                    }
                } else {
                    if (!allowed) {
                        if (checkBiomeTags(level, pos, "minecraft:" + biome.replace("!", ""))) {
                            allowed = true;
                        }
                    }
                }

            }
        }
        return allowed;
    }

    public static TagKey<Biome> availableBiomeTags(String Name) {
        return TagKey.create(Registries.BIOME, ResourceLocation.parse(Name));
    }

    /**
     * Adds every loaded NPEntityBase in the level to startValue and returns true while the total
     * stays below parasiteCap plus parasiteCapPlusPlayer for each player. For example, startValue
     * 1 with 10 parasites present compares 11 with the cap.
     */
    public static boolean checkParasiteCap(ServerLevel level, int startValue) {
        for (Entity entity : level.getEntities().getAll()) {
            if (entity instanceof NPEntityBase) {
                startValue++;
            }
        }
        return startValue < NPConstant.parasiteCap + level.players().size() * NPConstant.parasiteCapPlusPlayer;
    }

    public static int getTotalParasites(ServerLevel level) {
        int startValue = 0;
        for (Entity entity : level.getEntities().getAll()) {
            if (entity instanceof NPEntityBase) {
                startValue++;
            }
        }
        return startValue;
    }

    /**
     * Uses the same formula as checkParasiteCap, so a change to the cap rule has to be made in
     * both places.
     */
    public static int getParasiteCap(ServerLevel level) {
        return NPConstant.parasiteCap + level.players().size() * NPConstant.parasiteCapPlusPlayer;
    }

    public static void sendMessageAllLevelCreativePlayer(ServerLevel level, String message, boolean actionBar) {
        for (Player player : level.players()) {
            if (player.gameMode().isCreative()) {
                // The boolean is displayClientMessage's overlay flag: true shows the text in the
                // action bar instead of chat.
                player.displayClientMessage(Component.literal(message), actionBar);
            }
        }
    }

    public static void sendMessageAllLevelPlayer(ServerLevel level, String message, boolean actionBar) {
        for (Player player : level.players()) {
            player.displayClientMessage(Component.literal(message), actionBar);
        }
    }

    /**
     * Walks down from maxY and stops above minY, so the bottom layer is never tested. Returns the
     * highest block that is not air and renders solid, or null if there is none.
     */
    @Nullable
    public static BlockPos findFirstSolidBlockUp(Level level, int x, int z) {
        int minY = level.getMinY();
        int maxY = level.getMaxY();

        for (int y = maxY; y > minY; y--) { // Перебираем Y сверху вниз
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && state.isSolidRender()) {
                return pos;
            }
        }
        return null;
    }
}
