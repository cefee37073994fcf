/*
 * Connects the mod's game logic to Forge server events and registers its /nebulaparasites command
 * tree. Tick, death and damage handlers first filter to the logical server. They then hand off to
 * NPTransform, EventMain and the per-level NPWorldWarningData and NPWorldEvoData stores, which
 * hold the shared state for colonies, meteors, save zones and phase points. The command tree reads
 * and edits those same stores and the server-wide ServerData, and flips static debug flags on
 * EventMain and NPEventPhaseSpawn. All handlers are static methods, so the class keeps no state of
 * its own.
 */
package welnovel.nebulaparasites.util.handler;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import welnovel.nebulaparasites.custom.EventMain;
import welnovel.nebulaparasites.custom.ServerData;
import welnovel.nebulaparasites.entity.IESpawnRule;
import welnovel.nebulaparasites.entity.NPEntityBase;
import welnovel.nebulaparasites.event.NPEventPhaseSpawn;
import welnovel.nebulaparasites.init.NPEffects;
import welnovel.nebulaparasites.init.NPEntities;
import welnovel.nebulaparasites.init.NPPhases;
import welnovel.nebulaparasites.init.NPTransform;
import welnovel.nebulaparasites.recipe.NPPotionRecipes;
import welnovel.nebulaparasites.util.NPConstant;
import welnovel.nebulaparasites.util.NPEntityUtilities;
import welnovel.nebulaparasites.util.NPWorldEvoData;
import welnovel.nebulaparasites.util.NPWorldUtilities;
import welnovel.nebulaparasites.util.NPWorldWarningData;
import welnovel.nebulaparasites.util.config.NPConfig;
import welnovel.nebulaparasites.util.network.NPNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.brewing.BrewingRecipeRegisterEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import static net.minecraft.commands.Commands.literal;

@Mod.EventBusSubscriber(modid = "nebulaparasites", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FORGEEventBus {
    /**
     * Brewing recipe registration is handed to NPPotionRecipes in full. It receives the event
     * object unchanged, and nothing else is done here.
     */
    @SubscribeEvent
    public static void onBrewingRecipeRegisterMain(BrewingRecipeRegisterEvent event) {
        NPPotionRecipes.onBrewingRecipeRegister(event);
    }

    /**
     * The server tick event fires in both the START and END phase of every tick. The phase test
     * keeps the body to the END pass, so NPTransform and EventMain each run once per tick instead
     * of twice.
     */
    @SubscribeEvent
    public static void serverTick(TickEvent.ServerTickEvent event) {
        if (event.side.isServer() && event.phase == TickEvent.Phase.END) {
            // NPTransform's server tick runs before EventMain receives the event. Anything
            // NPTransform changes during this tick is therefore already in place when EventMain
            // runs.
            NPTransform.handlerTickServer();
            EventMain.eventHandler(event);
        }
    }

    /**
     * Gives non-parasite living entities near a meteor or colony the INFECTION effect. The gate
     * passes only server-side ticks where tickCount % 400 == 30, which are ticks 30, 430, 830 and
     * so on of each entity's life, and then only on a 10% roll. An eligible entity is therefore
     * checked about once every 4000 ticks on average.
     */
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingTickEvent event) {
        final LivingEntity livingEntity = event.getEntity();
        // The isClientSide test comes before the ServerLevel cast on the next line, which is why
        // that cast cannot meet a client level. Because && short-circuits, the random number is
        // drawn only on the one matching tick in 400.
        if (!(livingEntity instanceof NPEntityBase) && !livingEntity.level().isClientSide && livingEntity.tickCount % 400 == 30 && livingEntity.getRandom().nextFloat() < 0.1f) {
            final NPWorldWarningData data = NPWorldWarningData.getOrCreate((ServerLevel) livingEntity.level());
            // An entity standing in a save zone gets no effect, and neither the meteor nor the
            // colony lookup is made for it.
            if (data.checkDistanceSave_Zone(livingEntity.blockPosition())) return;
            // Meteors take priority. The nearest meteor within
            // NPConstant.distanceSpreadEffectMeteor is tried first, and when one is found the
            // return below skips the colony lookup.
            NPWorldWarningData.Compact compact = data.getNearestMeteor(livingEntity.blockPosition(), NPConstant.distanceSpreadEffectMeteor);
            if (compact != null) {
                // The effect lasts 1000 ticks, and its amplifier is the source's age byte. A
                // meteor with age 2 gives amplifier 2, which the game displays as level III.
                livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, compact.age));
                return;
            }
            // Reached only when no meteor is in range. The colony search uses its own radius,
            // NPConstant.distanceSpreadEffectColony, and then applies the same 1000-tick effect
            // with the colony's age as amplifier.
            compact = data.getNearestColony(livingEntity.blockPosition(), NPConstant.distanceSpreadEffectColony);
            if (compact != null) {
                livingEntity.addEffect(new MobEffectInstance(NPEffects.INFECTION.getHolder().get(), 1000, compact.age));
            }
        }
    }

    /**
     * Settles phase and parasite points when a living entity dies on the server. A parasite's
     * death may subtract its getDeathLossPoints() from the level's phase points. A non-parasite
     * killed by a parasite credits that parasite and the level. Every non-parasite death, whatever
     * caused it, is also passed to NPTransform.
     */
    @SubscribeEvent
    public static void onEntityDeathMain(LivingDeathEvent event) {
        final LivingEntity livingEntity = event.getEntity();
        // Client-side copies of the event are ignored. The point stores are fetched per
        // ServerLevel, and the casts below need a server level.
        if (!livingEntity.level().isClientSide) {
            if (livingEntity instanceof NPEntityBase nerpEntityBase) {
                // A parasite's death costs world phase points only when deathCostsPhasePoints()
                // allows it. onDead() still runs for every parasite death, whether or not points
                // are lost.
                if (deathCostsPhasePoints(event))
                    NPWorldEvoData.getOrCreate((ServerLevel) livingEntity.level()).lossPoint(nerpEntityBase.getDeathLossPoints(), (ServerLevel) livingEntity.level());
                nerpEntityBase.onDead();
            } else {
                // getSource().getEntity() is the entity held responsible for the damage, so a
                // parasite killing through an indirect attack still counts. A death with no
                // responsible entity, such as a fall, credits no parasite.
                if (event.getSource().getEntity() instanceof NPEntityBase nerpEntityBase) {
                    // Player kills and all other kills read separate NPConstant pairs. One value
                    // goes into the killer's own parasitePoints field, and the other goes to the
                    // level's phase points through addPoint.
                    if (livingEntity instanceof Player) {
                        nerpEntityBase.parasitePoints += NPConstant.parasiteKillPlayerParasitePoint;
                        NPWorldEvoData.getOrCreate((ServerLevel) livingEntity.level()).addPoint(NPConstant.parasiteKillPlayerPhasePoint, (ServerLevel) livingEntity.level());
                    } else {
                        nerpEntityBase.parasitePoints += NPConstant.parasiteKillEntityParasitePoint;
                        NPWorldEvoData.getOrCreate((ServerLevel) livingEntity.level()).addPoint(NPConstant.parasiteKillEntityPhasePoint, (ServerLevel) livingEntity.level());
                    }
                }
                // Runs for each non-parasite death, whether or not a parasite caused it, and after
                // any point credit above.
                NPTransform.onEntityDeath(livingEntity, event.getSource());
            }
        }
    }

    // Whether a parasite's death should take points from the world's phase
    private static boolean deathCostsPhasePoints(LivingDeathEvent event) {
        // When the flag is set, only a player source costs points. A parasite shot by a player's
        // arrow has the player as getEntity() and returns true. One killed by a zombie returns
        // false, and one dying from a fall has no entity and also returns false.
        if (NPConstant.onlyPlayerKillDecreasedPhase) {
            return event.getSource().getEntity() instanceof Player;
        }
        // With the flag off, every parasite death costs points, including deaths from other mobs
        // or the environment.
        return true;
    }

    /**
     * Passes damage to non-parasite entities on the server to NPTransform twice. The first call is
     * keyed on the victim, and the second is keyed on the damage source, with the arguments in
     * opposite order. Damage dealt to parasites themselves never reaches NPTransform from here.
     */
    @SubscribeEvent
    public static void onEntityDamage(LivingDamageEvent event) {
        final LivingEntity livingEntity = event.getEntity();
        if (!livingEntity.level().isClientSide && !(livingEntity instanceof NPEntityBase)) {
            NPTransform.onEntityHurt(livingEntity, event.getSource());
            NPTransform.entityHurtEntity(event.getSource(), livingEntity);
        }
    }

    /**
     * Builds the whole /nebulaparasites tree in a single register call. warning edits colonies,
     * meteors and save zones, phase edits NPWorldEvoData, dev holds debug toggles and spawn tests,
     * and event edits the server-wide ServerData. Permission checks sit on the leaf literals, not
     * on the branches. Every executor returns 1, even when nothing changed.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(literal("nebulaparasites")
                .then(literal("warning")
                        .then(literal("tp_colony")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) -> {
                                            // Suggestions come from the colony map of the caller's
                                            // current level, so colonies in another dimension are
                                            // never offered here.
                                            Map<BlockPos, Byte> colony = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getColony();
                                            if (colony.isEmpty()) {
                                                // An empty map returns an empty suggestion result
                                                // straight away, without building a list.
                                                return SharedSuggestionProvider.suggest(Collections.emptyList(), builder);
                                            }
                                            List<String> positionsList = new ArrayList<>();
                                            for (BlockPos pos : colony.keySet()) {
                                                // Each key is written as "x y z", the plain integer
                                                // form that BlockPosArgument parses back to the same
                                                // position. A colony at (120, 64, -35) is offered as
                                                // "120 64 -35".
                                                positionsList.add(pos.getX() + " " + pos.getY() + " " + pos.getZ());
                                            }
                                            return SharedSuggestionProvider.suggest(positionsList, builder);
                                        })
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            // getPlayer() gives null when no player is behind the
                                            // source, for example the server console. In that case
                                            // no teleport happens, but the command still reports
                                            // 1.
                                            ServerPlayer player = context.getSource().getPlayer();
                                            if (player != null) {
                                                // The destination is centred on the block by adding
                                                // 0.5 to x and z, and raised 3 blocks above the
                                                // stored y. The player's current yaw and pitch are
                                                // kept, so a colony at (120, 64, -35) lands the
                                                // player at (120.5, 67, -34.5).
                                                player.connection.teleport(pos.getX() + 0.5, pos.getY() + 3, pos.getZ() + 0.5,
                                                        player.getYRot(), player.getXRot());
                                            }
                                            return 1;
                                        })))
                        .then(literal("add_colony")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) ->
                                                SharedSuggestionProvider.suggest(Collections.singletonList(context.getSource().getPlayerOrException().blockPosition().getX() +
                                                        " " +
                                                        context.getSource().getPlayerOrException().blockPosition().getY()
                                                        + " " +
                                                        context.getSource().getPlayerOrException().blockPosition().getZ()), builder)
                                        )
                                        .executes(context -> {
                                            // The only suggestion is the caller's own block
                                            // position, and getPlayerOrException throws when the
                                            // source is not a player. Any position can still be
                                            // typed by hand.
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            // addColony is given starting byte 0 and returns an
                                            // int that selects the reply. 0 means placed, 1 means
                                            // another colony is too close, and any other value is
                                            // reported as too close to a safe zone.
                                            switch (NPWorldWarningData.getOrCreate(context.getSource().getLevel()).addColony(pos, (byte) 0, context.getSource().getLevel(), true)) {
                                                case 0 -> context.getSource().sendSystemMessage(Component.literal("The colony has been set at: " + pos));
                                                case 1 -> context.getSource().sendSystemMessage(Component.literal("The colony is placed too close to another colony."));
                                                default -> context.getSource().sendSystemMessage(Component.literal("The colony is placed too close to a safe zone."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("remove_colony")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) -> {
                                            // Uses the same suggestion source and "x y z" format
                                            // as tp_colony, covering every colony of the caller's
                                            // level.
                                            Map<BlockPos, Byte> colony = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getColony();
                                            if (colony.isEmpty()) {
                                                return SharedSuggestionProvider.suggest(Collections.emptyList(), builder);
                                            }
                                            List<String> positionsList = new ArrayList<>();
                                            for (BlockPos pos : colony.keySet()) {
                                                positionsList.add(pos.getX() + " " + pos.getY() + " " + pos.getZ());
                                            }
                                            return SharedSuggestionProvider.suggest(positionsList, builder);
                                        })
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            // The boolean from removeColony chooses between the
                                            // removed and not-found replies. The command reports 1
                                            // either way.
                                            if (NPWorldWarningData.getOrCreate(context.getSource().getLevel()).removeColony(pos)) {
                                                context.getSource().sendSystemMessage(Component.literal("The colony at " + pos + " has been removed."));
                                            } else {
                                                context.getSource().sendSystemMessage(Component.literal("No colony was found at " + pos + "."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("remove_all_colonies")
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    // Acts only on the warning data of the caller's level.
                                    // Colonies stored for other dimensions are not touched.
                                    NPWorldWarningData.getOrCreate(context.getSource().getLevel()).removeAllColonies();
                                    context.getSource().sendSystemMessage(Component.literal("All colonies have been removed."));
                                    return 1;
                                }))
                        .then(literal("info")
                                .requires(source -> source.hasPermission(NPConstant.chatInfoPermission))
                                .executes(context -> {
                                    // The dimension is named first because both maps listed below
                                    // belong to the caller's level only.
                                    context.getSource().sendSystemMessage(Component.literal("Current World: " + context.getSource().getLevel().dimension().location()));

                                    Map<BlockPos, Byte> colony = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getColony();
                                    if (colony.isEmpty()) {
                                        context.getSource().sendSystemMessage(Component.literal("No colonies found."));
                                    } else {
                                        StringBuilder sb = new StringBuilder("Active Colonies:\n");
                                        // Writes one line per entry, showing the stored byte as
                                        // Level, for example "- Position: 120 64 -35 | Level: 0".
                                        // The whole list is sent as one chat message with newline
                                        // separators.
                                        colony.forEach((pos, level) -> {
                                            sb.append("- Position: ").append(pos.getX()).append(" ")
                                                    .append(pos.getY()).append(" ")
                                                    .append(pos.getZ())
                                                    .append(" | Level: ").append(level)
                                                    .append("\n");
                                        });
                                        context.getSource().sendSystemMessage(Component.literal(sb.toString()));
                                    }

                                    // Meteors are read from a second getOrCreate call on the same
                                    // level and listed in the same format as the colonies.
                                    Map<BlockPos, Byte> meteorites = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getMeteor();
                                    if (meteorites.isEmpty()) {
                                        context.getSource().sendSystemMessage(Component.literal("No meteorites found."));
                                    } else {
                                        StringBuilder sb = new StringBuilder("Active Meteorites:\n");
                                        meteorites.forEach((pos, level) -> {
                                            sb.append("- Position: ").append(pos.getX()).append(" ")
                                                    .append(pos.getY()).append(" ")
                                                    .append(pos.getZ())
                                                    .append(" | Level: ").append(level)
                                                    .append("\n");
                                        });
                                        context.getSource().sendSystemMessage(Component.literal(sb.toString()));
                                    }
                                    return 1;
                                }))
                        .then(literal("tp_meteor")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) -> {
                                            // Meteor suggestions work like the colony ones but
                                            // read the meteor map of the caller's level.
                                            Map<BlockPos, Byte> meteor = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getMeteor();
                                            if (meteor.isEmpty()) {
                                                return SharedSuggestionProvider.suggest(Collections.emptyList(), builder);
                                            }
                                            List<String> positionsList = new ArrayList<>();
                                            for (BlockPos pos : meteor.keySet()) {
                                                positionsList.add(pos.getX() + " " + pos.getY() + " " + pos.getZ());
                                            }
                                            return SharedSuggestionProvider.suggest(positionsList, builder);
                                        })
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            ServerPlayer player = context.getSource().getPlayer();
                                            if (player != null) {
                                                // Follows the same landing rule as tp_colony: the
                                                // block centre, 3 blocks above the stored y.
                                                player.connection.teleport(pos.getX() + 0.5, pos.getY() + 3, pos.getZ() + 0.5,
                                                        player.getYRot(), player.getXRot());
                                            }
                                            return 1;
                                        })))
                        .then(literal("add_meteor")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) ->
                                                SharedSuggestionProvider.suggest(Collections.singletonList(context.getSource().getPlayerOrException().blockPosition().getX() +
                                                        " " +
                                                        context.getSource().getPlayerOrException().blockPosition().getY()
                                                        + " " +
                                                        context.getSource().getPlayerOrException().blockPosition().getZ()), builder)
                                        )
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            // addMeteor is read with the same result codes as
                                            // addColony. 0 means placed with starting byte 0, 1
                                            // means another meteor is too close, and anything else
                                            // is reported as too close to a safe zone.
                                            switch (NPWorldWarningData.getOrCreate(context.getSource().getLevel()).addMeteor(pos, (byte) 0, context.getSource().getLevel(), true)) {
                                                case 0 -> context.getSource().sendSystemMessage(Component.literal("The meteor has landed at: " + pos));
                                                case 1 -> context.getSource().sendSystemMessage(Component.literal("The meteor is placed too close to another meteor."));
                                                default -> context.getSource().sendSystemMessage(Component.literal("The meteor is placed too close to a safe zone."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("remove_meteor")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) -> {
                                            Map<BlockPos, Byte> meteor = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getMeteor();
                                            if (meteor.isEmpty()) {
                                                return SharedSuggestionProvider.suggest(Collections.emptyList(), builder);
                                            }
                                            List<String> positionsList = new ArrayList<>();
                                            for (BlockPos pos : meteor.keySet()) {
                                                positionsList.add(pos.getX() + " " + pos.getY() + " " + pos.getZ());
                                            }
                                            return SharedSuggestionProvider.suggest(positionsList, builder);
                                        })
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            // The boolean result picks the reply, as in
                                            // remove_colony.
                                            if (NPWorldWarningData.getOrCreate(context.getSource().getLevel()).removeMeteor(pos)) {
                                                context.getSource().sendSystemMessage(Component.literal("The meteor at " + pos + " has been removed."));
                                            } else {
                                                context.getSource().sendSystemMessage(Component.literal("No meteor was found at " + pos + "."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("remove_all_meteorites")
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    // Clears only this level's meteors, and colonies and save
                                    // zones stay as they are.
                                    NPWorldWarningData.getOrCreate(context.getSource().getLevel()).removeAllMeteorites();
                                    context.getSource().sendSystemMessage(Component.literal("All meteorites have been removed."));
                                    return 1;
                                }))
                        .then(literal("add_save_zone")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) ->
                                                SharedSuggestionProvider.suggest(Collections.singletonList(context.getSource().getPlayerOrException().blockPosition().getX() +
                                                        " " +
                                                        context.getSource().getPlayerOrException().blockPosition().getY()
                                                        + " " +
                                                        context.getSource().getPlayerOrException().blockPosition().getZ()), builder)
                                        )
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            // addSave_Zone returns only a boolean, so one failure
                                            // message covers every refusal. That message names
                                            // another safe zone being too close.
                                            if (NPWorldWarningData.getOrCreate(context.getSource().getLevel()).addSave_Zone(pos, (byte) 0, context.getSource().getLevel())) {
                                                context.getSource().sendSystemMessage(Component.literal("A safe zone is set at: " + pos));
                                            } else {
                                                context.getSource().sendSystemMessage(Component.literal("The safe zone is placed too close to another safe zone."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("remove_save_zone")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) -> {
                                            // Save zone suggestions read getSave_Zone() and use
                                            // the same "x y z" format as the colony and meteor
                                            // lists.
                                            Map<BlockPos, Byte> save_zones = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getSave_Zone();
                                            if (save_zones.isEmpty()) {
                                                return SharedSuggestionProvider.suggest(Collections.emptyList(), builder);
                                            }
                                            List<String> positionsList = new ArrayList<>();
                                            for (BlockPos pos : save_zones.keySet()) {
                                                positionsList.add(pos.getX() + " " + pos.getY() + " " + pos.getZ());
                                            }
                                            return SharedSuggestionProvider.suggest(positionsList, builder);
                                        })
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            // The boolean from removeSave_Zone picks the reply,
                                            // and the command reports 1 in both cases.
                                            if (NPWorldWarningData.getOrCreate(context.getSource().getLevel()).removeSave_Zone(pos)) {
                                                context.getSource().sendSystemMessage(Component.literal("The safe zone at " + pos + " has been removed."));
                                            } else {
                                                context.getSource().sendSystemMessage(Component.literal("No safe zone was found at " + pos + "."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("remove_all_safe_zones")
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    // Clears only the save zones of the caller's level.
                                    NPWorldWarningData.getOrCreate(context.getSource().getLevel()).removeAllSave_Zones();
                                    context.getSource().sendSystemMessage(Component.literal("All safe zones have been removed."));
                                    return 1;
                                }))
                        .then(literal("info_safe_zones")
                                .requires(source -> source.hasPermission(NPConstant.chatInfoPermission))
                                .executes(context -> {
                                    // Uses the same layout as warning info, but lists only the
                                    // save zones of this level.
                                    context.getSource().sendSystemMessage(Component.literal("Current World: " + context.getSource().getLevel().dimension().location()));

                                    Map<BlockPos, Byte> save_zones = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getSave_Zone();
                                    if (save_zones.isEmpty()) {
                                        context.getSource().sendSystemMessage(Component.literal("No safe zones found."));
                                    } else {
                                        StringBuilder sb = new StringBuilder("Active Safe Zones:\n");
                                        save_zones.forEach((pos, level) -> {
                                            sb.append("- Position: ").append(pos.getX()).append(" ")
                                                    .append(pos.getY()).append(" ")
                                                    .append(pos.getZ())
                                                    .append(" | Level: ").append(level)
                                                    .append("\n");
                                        });
                                        context.getSource().sendSystemMessage(Component.literal(sb.toString()));
                                    }
                                    return 1;
                                }))
                        .then(literal("tp_safe_zone")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .suggests((context, builder) -> {
                                            Map<BlockPos, Byte> safe_zone = NPWorldWarningData.getOrCreate(context.getSource().getLevel()).getSave_Zone();
                                            if (safe_zone.isEmpty()) {
                                                return SharedSuggestionProvider.suggest(Collections.emptyList(), builder);
                                            }
                                            List<String> positionsList = new ArrayList<>();
                                            for (BlockPos pos : safe_zone.keySet()) {
                                                positionsList.add(pos.getX() + " " + pos.getY() + " " + pos.getZ());
                                            }
                                            return SharedSuggestionProvider.suggest(positionsList, builder);
                                        })
                                        .executes(context -> {
                                            BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                            ServerPlayer player = context.getSource().getPlayer();
                                            if (player != null) {
                                                // Save zones use a 1-block lift instead of 3. A zone
                                                // at (0, 70, 0) puts the player at (0.5, 71, 0.5),
                                                // again with yaw and pitch kept.
                                                player.connection.teleport(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5,
                                                        player.getYRot(), player.getXRot());
                                            }
                                            return 1;
                                        }))))
                .then(literal("phase")
                        .then(literal("info")
                                .requires(source -> source.hasPermission(NPConstant.chatInfoPermission))
                                .executes(context -> {
                                    // Phase, points and the gain and loss flags are read from the
                                    // caller's level only, because NPWorldEvoData is fetched per
                                    // ServerLevel.
                                    NPWorldEvoData data = NPWorldEvoData.getOrCreate(context.getSource().getLevel());
                                    // The remaining-points line subtracts the current points from
                                    // NPPhases.getPointsNeededNextPhase for the current phase, so
                                    // with 500 needed and 320 held it prints 180. The parasite
                                    // total and cap come from NPWorldUtilities for the same level.
                                    String ms = "=====================================" +
                                            "\n" + "Current World: " + context.getSource().getLevel().dimension().location() +
                                            "\n" + "Evolution Phase: " + data.getPhase() +
                                            "\n" + "Evolution Points: " + data.getPoint() +
                                            "\n" + "Points required for next phase: " + (NPPhases.getPointsNeededNextPhase(data.getPhase()) - data.getPoint()) +
                                            "\n" + "Can the phase progress: " + data.getGain() +
                                            "\n" + "Can the phase regress: " + data.getLoss() +
                                            "\n" + "Total Parasites: " + NPWorldUtilities.getTotalParasites(context.getSource().getLevel()) +
                                            "\n" + "Parasite Cap: " + NPWorldUtilities.getParasiteCap(context.getSource().getLevel()) +
                                            "\n" + "=====================================";
                                    context.getSource().sendSystemMessage(Component.literal(ms));
                                    return 1;
                                }))
                        .then(literal("set_phase")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("phase", IntegerArgumentType.integer(Byte.MIN_VALUE, Byte.MAX_VALUE))
                                        .executes(context -> {
                                            NPWorldEvoData data = NPWorldEvoData.getOrCreate(context.getSource().getLevel());
                                            // The argument range is -128 to 127, so the byte cast
                                            // on the next line never wraps: 127 stays 127 and -128
                                            // stays -128.
                                            int phase = context.getArgument("phase", Integer.class);
                                            data.setPhase((byte) phase, context.getSource().getLevel());
                                            context.getSource().sendSystemMessage(Component.literal("Evolving phase set to: " + phase));
                                            return 1;
                                        })))
                        .then(literal("set_gain")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("gain", StringArgumentType.string())
                                        .suggests((context, builder) ->
                                                SharedSuggestionProvider.suggest(Arrays.asList("true", "false", "1", "0"), builder))
                                        .executes(context -> {
                                            NPWorldEvoData data = NPWorldEvoData.getOrCreate(context.getSource().getLevel());
                                            // The string is lower-cased first, so "TRUE" and
                                            // "True" also match. Any value other than true, false,
                                            // 1 or 0 matches no case, leaves gain unchanged and
                                            // sends no message, though the command still returns
                                            // 1.
                                            switch (context.getArgument("gain", String.class).toLowerCase()) {
                                                case "true", "1" -> {
                                                    data.setGain(true);
                                                    context.getSource().sendSystemMessage(Component.literal("Phase progression is enabled."));
                                                }
                                                case "false", "0" -> {
                                                    data.setGain(false);
                                                    context.getSource().sendSystemMessage(Component.literal("Phase progression is disabled."));
                                                }
                                            }
                                            return 1;
                                        })))
                        .then(literal("set_loss")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("loss", StringArgumentType.string())
                                        .suggests((context, builder) ->
                                                SharedSuggestionProvider.suggest(Arrays.asList("true", "false", "1", "0"), builder))
                                        .executes(context -> {
                                            NPWorldEvoData data = NPWorldEvoData.getOrCreate(context.getSource().getLevel());
                                            // Parses the argument the same way as set_gain, but
                                            // applies it to the flag shown as "Can the phase
                                            // regress" in phase info.
                                            switch (context.getArgument("loss", String.class).toLowerCase()) {
                                                case "true", "1" -> {
                                                    data.setLoss(true);
                                                    context.getSource().sendSystemMessage(Component.literal("Phase regression is enabled."));
                                                }
                                                case "false", "0" -> {
                                                    data.setLoss(false);
                                                    context.getSource().sendSystemMessage(Component.literal("Phase regression is disabled."));
                                                }
                                            }
                                            return 1;
                                        })))
                        .then(literal("add_point")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("point", IntegerArgumentType.integer())
                                        .executes(context -> {
                                            NPWorldEvoData data = NPWorldEvoData.getOrCreate(context.getSource().getLevel());
                                            // The argument is a signed, unbounded integer, so
                                            // negative amounts reach mathPoint as well. The reply
                                            // is built after the call, so it shows the phase,
                                            // points and remaining points as mathPoint left them.
                                            data.mathPoint(context.getArgument("point", Integer.class), context.getSource().getLevel());
                                            context.getSource().sendSystemMessage(Component.literal(
                                                    "Evolution Phase: " + data.getPhase() +
                                                            "   " + "Evolution Points: " + data.getPoint() +
                                                            "   " + "Points needed for next phase: " + (NPPhases.getPointsNeededNextPhase(data.getPhase()) - data.getPoint())
                                            ));
                                            return 1;
                                        })))
                        .then(literal("set_point")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("point", IntegerArgumentType.integer())
                                        .executes(context -> {
                                            NPWorldEvoData data = NPWorldEvoData.getOrCreate(context.getSource().getLevel());
                                            // setPoint also receives the level. The reply reads
                                            // phase and points back after the call, so the user
                                            // sees the values as stored, not the raw argument.
                                            data.setPoint(context.getArgument("point", Integer.class), context.getSource().getLevel());
                                            context.getSource().sendSystemMessage(Component.literal("Evolution Phase: " + data.getPhase() +
                                                    "   " + "Evolution Points: " + data.getPoint()));
                                            return 1;
                                        })))
                        .then(literal("transformed_parasites")
                                .requires(source -> source.hasPermission(NPConstant.chatInfoPermission))
                                .executes(context -> {
                                    // The map is printed as stored, one "- key: value" line per
                                    // entry. An empty map gets a single notice instead.
                                    final Map<String, Integer> naturalCreated = NPWorldEvoData.getOrCreate(context.getSource().getLevel()).getNaturalCreated();
                                    if (naturalCreated.isEmpty()) {
                                        context.getSource().sendSystemMessage(Component.literal("No entities have transformed into parasites yet."));
                                    } else {
                                        StringBuilder sb = new StringBuilder("List of Naturally Transformed Parasites:\n");
                                        naturalCreated.forEach((key, value) -> sb.append("- ").append(key).append(": ").append(value).append("\n"));
                                        context.getSource().sendSystemMessage(Component.literal(sb.toString()));
                                    }
                                    return 1;
                                }))
                )
                .then(literal("dev")
                        .then(literal("debug_event")
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    // The flag is a static field, so the toggle is shared across
                                    // every level in the running server and flips on each use.
                                    // Running the command twice restores the previous value.
                                    EventMain.DEBUG = !EventMain.DEBUG;
                                    context.getSource().sendSystemMessage(Component.literal("DEBUG: " + EventMain.DEBUG));
                                    return 1;
                                }))
                        .then(literal("debug_phase_spawn")
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    // Works like debug_event, but flips the static flag on
                                    // NPEventPhaseSpawn, and the reply shows its new value.
                                    NPEventPhaseSpawn.DEBUG = !NPEventPhaseSpawn.DEBUG;
                                    context.getSource().sendSystemMessage(Component.literal("DEBUG: " + NPEventPhaseSpawn.DEBUG));
                                    return 1;
                                }))
                        .then(literal("test_entity_spawn")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("entity", StringArgumentType.greedyString())
                                        .executes(context -> {
                                            // The spawn test runs at the calling player's level
                                            // and block position, so a source without a player
                                            // only gets the "Player is not available" reply.
                                            Player player = context.getSource().getPlayer();
                                            if (player != null) {
                                                // The name comes from a greedyString argument, so
                                                // everything after the literal, spaces included, is
                                                // part of it. getSpawnRule gives null for names it
                                                // does not know.
                                                NPEntities.NPEntity rules = NPEntities.getSpawnRule(context.getArgument("entity", String.class));
                                                if (rules == null) {
                                                    player.displayClientMessage(Component.literal("Fail - NON-NPEntity"), false);
                                                    return 1;
                                                }
                                                // A known entity can still lack an IESpawnRule, and
                                                // that case gets its own failure message, separate
                                                // from an unknown name.
                                                IESpawnRule spawnRule = rules.getSpawnRule();
                                                if (spawnRule == null) {
                                                    player.displayClientMessage(Component.literal("Fail - IESpawnRule"), false);
                                                    return 1;
                                                }
                                                // Byte.MAX_VALUE is passed as the phase, so the test
                                                // runs at maximum phase. Result 0
                                                // means a general failure, 1 means spawning is
                                                // allowed, and 2 means a light-level failure. Any
                                                // other result sends no message.
                                                switch (spawnRule.canSpawnHere(player.level(), player.blockPosition(), Byte.MAX_VALUE)) {
                                                    case 0 -> player.displayClientMessage(Component.literal("Fail"), false);
                                                    case 1 -> player.displayClientMessage(Component.literal("Successful"), false);
                                                    case 2 -> player.displayClientMessage(Component.literal("Fail Light"), false);
                                                }
                                            } else {
                                                context.getSource().sendSystemMessage(Component.literal("Player is not available."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("spawn_parasite")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("parasite", StringArgumentType.greedyString())
                                        .executes(context -> {
                                            // Makes the same lookups and maximum-phase spawn check
                                            // as test_entity_spawn, but a result of 1 also creates
                                            // the entity.
                                            Player player = context.getSource().getPlayer();
                                            if (player != null) {
                                                NPEntities.NPEntity rules = NPEntities.getSpawnRule(context.getArgument("parasite", String.class));
                                                if (rules == null) {
                                                    player.displayClientMessage(Component.literal("Fail - NON-NPEntity"), false);
                                                    return 1;
                                                }
                                                IESpawnRule spawnRule = rules.getSpawnRule();
                                                if (spawnRule == null) {
                                                    player.displayClientMessage(Component.literal("Fail - IESpawnRule"), false);
                                                    return 1;
                                                }
                                                switch (spawnRule.canSpawnHere(player.level(), player.blockPosition(), Byte.MAX_VALUE)) {
                                                    case 0 -> player.displayClientMessage(Component.literal("Fail"), false);
                                                    case 1 -> {
                                                        player.displayClientMessage(Component.literal("Successful"), false);
                                                        // The entity is built from the same name string, and
                                                        // only an NPEntityBase result is spawned.
                                                        // onInitialPhaseSpawn runs first, then copyPosition
                                                        // puts it at the player's position and rotation, and
                                                        // addFreshEntity adds it to the command source's
                                                        // level.
                                                        LivingEntity entity = NPEntityUtilities.getEntityFromName(context.getArgument("parasite", String.class), context.getSource().getLevel());
                                                        if (entity instanceof NPEntityBase parasite) {
                                                            parasite.onInitialPhaseSpawn();
                                                            parasite.copyPosition(player);
                                                            context.getSource().getLevel().addFreshEntity(parasite);
                                                        }
                                                    }
                                                    case 2 -> player.displayClientMessage(Component.literal("Fail Light"), false);
                                                }
                                            } else {
                                                context.getSource().sendSystemMessage(Component.literal("Player is not available."));
                                            }
                                            return 1;
                                        })))
                        .then(literal("test_message")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("message", IntegerArgumentType.integer(Short.MIN_VALUE, Short.MAX_VALUE))
                                        .executes(context -> {
                                            // The range matches a short, so the cast on the next
                                            // line never wraps. The value goes to NPNetwork
                                            // together with the caller's dimension key, and
                                            // nothing is echoed back.
                                            int message = context.getArgument("message", Integer.class);
                                            NPNetwork.send(context.getSource().getLevel().dimension(), (short) message);
                                            return 1;
                                        })))
                        .then(literal("phase_spawn_list")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("phase", IntegerArgumentType.integer(Byte.MIN_VALUE, Byte.MAX_VALUE))
                                        .executes(context -> {
                                            Player player = context.getSource().getPlayer();
                                            if (player != null) {
                                                // The spawn list is built for the player's current
                                                // dimension id. The all-levels variant below passes
                                                // "all" instead.
                                                NPPhases.CompactPhaseUtil comp = NPPhases.getMathPhaseSpawnList(context.getArgument("phase", Integer.class).byteValue(), player.level().dimension().location().toString());
                                                player.displayClientMessage(Component.literal("Level:" + player.level().dimension().location().toString()), false);
                                                // totalWeight is printed once. Each entry then gets
                                                // four lines: name, then weight with min and max,
                                                // then the biome array, then the colony and meteor
                                                // distances.
                                                player.displayClientMessage(Component.literal("Weight:" + comp.totalWeight), false);
                                                for(NPPhases.PhaseUtilsValues v : comp.values) {
                                                    player.displayClientMessage(Component.literal(">>>Parasite: " + v.parasiteName), false);
                                                    player.displayClientMessage(Component.literal("   Weight: " + v.weight + "  Min: " + v.min + "  Max: " + v.max), false);
                                                    player.displayClientMessage(Component.literal("   Biomes: " + Arrays.toString(v.biomes)), false);
                                                    player.displayClientMessage(Component.literal("   Colony: " + v.distanceColony + "  Meteor: " + v.distanceMeteor), false);
                                                }
                                            }
                                            return 1;
                                        })))
                        .then(literal("phase_spawn_list_all_level")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("phase", IntegerArgumentType.integer(Byte.MIN_VALUE, Byte.MAX_VALUE))
                                        .executes(context -> {
                                            Player player = context.getSource().getPlayer();
                                            if (player != null) {
                                                // The output skips the Level line that
                                                // phase_spawn_list prints, and each entry uses the
                                                // same four-line format.
                                                NPPhases.CompactPhaseUtil comp = NPPhases.getMathPhaseSpawnList(context.getArgument("phase", Integer.class).byteValue(), "all");
                                                player.displayClientMessage(Component.literal("Weight:" + comp.totalWeight), false);
                                                for(NPPhases.PhaseUtilsValues v : comp.values) {
                                                    player.displayClientMessage(Component.literal(">>>Parasite: " + v.parasiteName), false);
                                                    player.displayClientMessage(Component.literal("   Weight: " + v.weight + "  Min: " + v.min + "  Max: " + v.max), false);
                                                    player.displayClientMessage(Component.literal("   Biomes: " + Arrays.toString(v.biomes)), false);
                                                    player.displayClientMessage(Component.literal("   Colony: " + v.distanceColony + "  Meteor: " + v.distanceMeteor), false);
                                                }
                                            }
                                            return 1;
                                        })))
                        .then(literal("random_fun")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("phase", IntegerArgumentType.integer(Byte.MIN_VALUE, Byte.MAX_VALUE))
                                        .executes(context -> {
                                            Player player = context.getSource().getPlayer();
                                            if (player != null) {
                                                // Only the values -1 through 6 have a case, each
                                                // printing the matching NPConfig phaseSpawnList
                                                // array through Arrays.toString. Any other value in
                                                // the byte range prints nothing. Because of the
                                                // player check above, a console source also gets
                                                // nothing, even though the reply goes to the source.
                                                switch (context.getArgument("phase", Integer.class)) {
                                                    case -1 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListMOne)));
                                                    case 0 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListZero)));
                                                    case 1 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListOne)));
                                                    case 2 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListTwo)));
                                                    case 3 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListThree)));
                                                    case 4 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListFour)));
                                                    case 5 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListFive)));
                                                    case 6 ->
                                                            context.getSource().sendSystemMessage(Component.literal(Arrays.toString(NPConfig.phaseSpawnListSix)));
                                                }
                                            }
                                            return 1;
                                        })))
                )
                .then(literal("event")
                        .then(literal("set_event")
                                .requires(source -> source.hasPermission(2))
                                .then(Commands.argument("id", IntegerArgumentType.integer(-1, 101))
                                        .suggests((context, builder) ->
                                                SharedSuggestionProvider.suggest(Arrays.asList("0", "2", "3", "100"), builder))
                                        .executes(context -> {
                                            // ServerData is fetched from the server, not from a
                                            // level, so the event id is shared by all dimensions.
                                            // Any id from -1 to 101 is accepted; the suggestions
                                            // 0, 2, 3 and 100 are only hints, and no reply is
                                            // sent.
                                            ServerData data = ServerData.getOrCreate(context.getSource().getServer());
                                            data.setEvent(context.getArgument("id", Integer.class));
                                            return 1;
                                        }))
                        )
                        .then(literal("reset_event")
                                .requires(source -> source.hasPermission(2))
                                .executes(context -> {
                                    ServerData data = ServerData.getOrCreate(context.getSource().getServer());
                                    // reset() acts on the same server-wide ServerData, and no
                                    // reply is sent to the caller.
                                    data.reset();
                                    return 1;
                                }))
                        .then(literal("info")
                                .requires(source -> source.hasPermission(NPConstant.chatInfoPermission))
                                .executes(context -> {
                                    ServerData data = ServerData.getOrCreate(context.getSource().getServer());
                                    // Prints the stored event day and event id in one message,
                                    // separated by a newline.
                                    context.getSource().sendSystemMessage(Component.literal("Event Day: " + data.getEventDay() + "\n" + "Event ID: " + data.getEvent()));
                                    return 1;
                                }))
                )
        );
    }
}
