/*
 * Periodically spawns groups of parasites around players on the server, paced by one tick counter
 * kept on the instance. At the end of every sixth server tick, each non-spectator player in a
 * level that allows mob spawning gets one roll. The roll's odds fall as more players are online. A
 * successful roll reads the world's phase and the player's dimension to pick a weighted entry,
 * then checks that entry's registered rule and natural-spawn gate. It then places between min and
 * max entities, the first around the player and each later one near the previous.
 */
package welnovel.nebulaparasites.event;

import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.init.NPEntities;
import welnovel.nebulaparasites.init.NPPhases;
import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPEntityUtilities;
import welnovel.nebulaparasites.util.NPWorldEvoData;
import welnovel.nebulaparasites.util.NPWorldUtilities;
import welnovel.nebulaparasites.util.preset.IGetRandomPos;
import welnovel.nebulaparasites.util.preset.NPListGetRandomPos;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class NPEventPhaseSpawn {

    /**
     * Static switch; when true, each failure and each spawned entity is announced in chat to every
     * player in the level.
     */
    public static boolean DEBUG = false;
    /**
     * Position strategy chosen once at construction from NPConstant.variantPhaseSpawn, where 0
     * selects BASIC and 1 selects ADV.
     */
    public IGetRandomPos RandomPos;
    public int tick = 0;

    public NPEventPhaseSpawn() {
        switch (NPConstant.variantPhaseSpawn) {
            case 0 -> RandomPos = new NPListGetRandomPos.BASIC();
            case 1 -> RandomPos = new NPListGetRandomPos.ADV();
        }
    }

    /**
     * Both conditions must hold: the difficulty is not Peaceful and the doMobSpawning game rule is
     * on.
     */
    public boolean canMobsSpawn(ServerLevel lvl) {
        return lvl.getDifficulty() != Difficulty.PEACEFUL && lvl.getGameRules().getBoolean(GameRules.RULE_DOMOBSPAWNING);
    }

    @SubscribeEvent
    public void serverTick(TickEvent.ServerTickEvent event) {
        // Short-circuiting means the counter only advances on END events, so it counts 1 to 6 and
        // runs on the sixth.
        if (event.side.isServer() && event.phase == TickEvent.Phase.END && ++this.tick > 5) {
            this.tick = 0;
            for (Player player: event.getServer().getPlayerList().getPlayers()) {
                // The cast relies on this running server side; the total player count is passed on
                // to set the odds of the roll.
                if (this.canMobsSpawn((ServerLevel) player.level()) && !player.isSpectator()) playerSpawn(player, event.getServer().getPlayerCount(), player.getRandom());
            }
        }
    }

    public static void sendDebugInfo(Level level, String info) {
        // Passing false sends the text to chat rather than the action bar.
        for (Player player: level.players()) player.displayClientMessage(Component.literal(info), false);
    }

    public void playerSpawn(Player player, int count, RandomSource random) {
        // The roll succeeds when nextInt(count + 2) returns 0, so one player online spawns on 1
        // roll in 3 and four players on 1 roll in 6.
        if (random.nextInt(count + 2) == 0) {  //player count-based spawn check
            NPWorldEvoData data = NPWorldEvoData.getOrCreate((ServerLevel) player.level());
            // A negative phase disables phase spawning for this level.
            if (data.getPhase() >= 0) {
                // The dimension id string, such as minecraft:overworld, selects which phase list
                // applies.
                NPPhases.CompactPhaseUtil comp = NPPhases.getMathPhaseSpawnList(data.getPhase(), player.level().dimension().location().toString());
                getParasiteFromList(player, random, comp, data);
            }
        }
    }

    public void getParasiteFromList(Player player, RandomSource random, NPPhases.CompactPhaseUtil compact, NPWorldEvoData data) {
        NPPhases.PhaseUtilsValues value = compact.getRandomValue(random);
        // A null entry means the list had nothing to offer, so this roll spawns nothing.
        if (value != null) spawnParasite(player, random, value, data);
    }

    public void spawnParasite(Player player, RandomSource random, NPPhases.PhaseUtilsValues value, NPWorldEvoData data) {
        NPEntities.NPEntity rule = NPEntities.getSpawnRule(value.parasiteName);
        if (rule == null) {
            if (DEBUG) sendDebugInfo(player.level(), "FAIL <<<< rule: " + value.parasiteName);
            return;
        }
        // The natural-spawn check applies only while the phase is below phaseIgnoreRule; from that
        // phase on, the entity spawns without it.
        if (rule.naturalSpawnSetting != null && rule.naturalSpawnSetting.phaseIgnoreRule() > data.getPhase() && !data.checkNaturalSpawn(value.parasiteName, rule.naturalSpawnSetting.getPointNaturalSpawn())) {
            if (DEBUG) sendDebugInfo(player.level(), "FAIL <<<< checkNaturalSpawn: " + value.parasiteName);
            return;
        }
        Level level = player.level();
        // The result falls in [min, max]: for min 2 and max 4, nextInt(3) gives 0 to 2, plus 2
        // gives 2 to 4. max must not be below min, or nextInt rejects the bound.
        int count = random.nextInt(value.max - value.min + 1) + value.min; //spawn count
        BlockPos pos = null;
        for (int f = 0; f < count; f++) {
            // The cap is checked again before every member, so reaching it ends the rest of the
            // group.
            if (!NPWorldUtilities.checkParasiteCap((ServerLevel) level, 0)) return;
            // Only the first member searches around the player; each later member searches near
            // the last position found.
            if (f == 0) pos = RandomPos.getRandomPos(level, player.blockPosition(), random, data.getPhase(), value, rule.getSpawnRule());
            else if (pos != null) pos = RandomPos.getNearestRandomPos(level, pos, random, data.getPhase(), value, rule.getSpawnRule());
            else return;
            // At f 0 a retry repeats the search around the player. At f above 0 the next pass sees
            // a null pos and returns, so a failed nearby search ends the group.
            if (pos == null) {  //no position found: sometimes retry this slot
                if (random.nextBoolean()) f--;
                continue;
            }
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(value.parasiteName));
            // An unknown type skips this slot without a retry.
            if (entityType == null) continue;
            Entity entity = entityType.create(level, EntitySpawnReason.EVENT);
            // Only NPEntityBase instances are set up and added; any other created entity is
            // dropped.
            if (entity instanceof NPEntityBase parasite) {
                // Adding 0.5 centres the entity on the block in x and z.
                parasite.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5f);
                if (DEBUG) sendDebugInfo(level, "Spawned: " + parasite.getName() + "  BlockPos: " + pos);
                parasite.onInitialPhaseSpawn();
                // Advanced entries also apply effects, a held item and extra death loot.
                if (value instanceof NPPhases.ADVANCED_PhaseUtilsValues advanced_value) {
                    NPEntityUtilities.addEffects(parasite, advanced_value.effect_list);
                    NPEntityUtilities.addItemInHand(parasite, advanced_value.itemInHand);
                    parasite.addCustomDeathLoot(advanced_value.death_loot);
                }
                // The entity is added last, so it enters the world already fully set up.
                level.addFreshEntity(parasite);
            }
        }
    }
}
