// Stand-in for the host's server main: loads the mod, starts the world and reads the console.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.brewing.BrewingRecipeRegisterEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;

public class Main {
    private static final CommandDispatcher<CommandSourceStack> DISPATCHER = new CommandDispatcher<>();
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer player;
    private static CommandSourceStack playerSource;
    private static CommandSourceStack consoleSource;
    private static PotionBrewing.Builder brewing;
    private static boolean stopped;

    /**
     * Takes only a --biome option, which the game's server main does not have, and skips every
     * other argument.
     */
    public static void main(String[] args) throws IOException {
        String biome = "minecraft:plains";
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--biome") && i + 1 < args.length) biome = args[++i];
        }
        boot(Path.of("run"), biome);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!stopped && (line = in.readLine()) != null) runLine(line);
        if (!stopped) runLine("stop");
        System.exit(0);
    }

    // Loads the mod and starts the world in runDir; once per JVM.
    public static synchronized MinecraftServer boot(Path runDir, String biomeId) {
        if (server != null) throw new IllegalStateException("The server is already booted");
        try {
            Files.createDirectories(runDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Bootstrap.bootStrap();
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext context = loadMod(modBus);

        for (var key : RegisterEvent.ORDER) modBus.post(new RegisterEvent(key));
        for (ModConfig config : context.getConfigs()) {
            config.getSpec().load(runDir.resolve("config").resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());

        server = new MinecraftServer(runDir.resolve("world"));
        level = new ServerLevel(server, ResourceLocation.parse(biomeId));
        server.setOverworld(level);
        ServerLifecycleHooks.setCurrentServer(server);
        player = new ServerPlayer(level, "Dev");
        player.setPos(0, 64, 0);
        player.setGameMode(GameType.CREATIVE);
        level.addFreshEntity(player);
        playerSource = CommandSourceStack.forPlayer(player, 4);
        consoleSource = CommandSourceStack.forConsole(server, new Vec3(0, 64, 0));

        brewing = new PotionBrewing.Builder();
        MinecraftForge.EVENT_BUS.post(new BrewingRecipeRegisterEvent(brewing));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(DISPATCHER));
        Minecraft.startIntegrated(modBus);
        System.out.println("ready: mod " + context.getModId() + ", biome " + biomeId + ", player Dev at 0 64 0");
        return server;
    }

    // Finds the one @Mod class, checks mods.toml declares it, constructs it and registers the bus subscribers.
    private static FMLJavaModLoadingContext loadMod(IEventBus modBus) {
        List<String> modClasses;
        List<String> subscribers;
        try (ScanResult scan = new ClassGraph().enableClassInfo().enableAnnotationInfo().scan()) {
            modClasses = scan.getClassesWithAnnotation(Mod.class.getName()).getNames();
            subscribers = scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName()).getNames();
        }
        if (modClasses.size() != 1) throw new IllegalStateException("Expected one @Mod class, found " + modClasses);
        Class<?> modClass = load(modClasses.get(0));
        String modId = modClass.getAnnotation(Mod.class).value();
        List<String> declared = declaredModIds();
        if (!declared.contains(modId)) {
            throw new IllegalStateException("Mod " + modId + " (" + modClass.getName() + ") is not declared in META-INF/mods.toml " + declared);
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId, modBus);
        try {
            Constructor<?> withContext = null;
            for (Constructor<?> c : modClass.getDeclaredConstructors()) {
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == FMLJavaModLoadingContext.class) withContext = c;
            }
            if (withContext != null) {
                withContext.setAccessible(true);
                withContext.newInstance(context);
            } else {
                Constructor<?> plain = modClass.getDeclaredConstructor();
                plain.setAccessible(true);
                plain.newInstance();
            }
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing mod " + modId + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId, e);
        }
        // Client and server run in one process here, so subscribers of either side load.
        for (String name : subscribers) {
            Class<?> c = load(name);
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        return context;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, Main.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> declaredModIds() {
        List<String> ids = new ArrayList<>();
        try {
            Enumeration<URL> files = Main.class.getClassLoader().getResources("META-INF/mods.toml");
            while (files.hasMoreElements()) {
                URL url = files.nextElement();
                try (InputStream in = url.openStream()) {
                    TomlParseResult toml = Toml.parse(in);
                    if (toml.hasErrors()) throw new IllegalStateException(url + ": " + toml.errors().get(0));
                    TomlArray mods = toml.getArray("mods");
                    for (int i = 0; mods != null && i < mods.size(); i++) ids.add(mods.getTable(i).getString("modId"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    public static CommandDispatcher<CommandSourceStack> dispatcher() { return DISPATCHER; }
    public static CommandSourceStack playerSource() { return playerSource; }
    public static CommandSourceStack consoleSource() { return consoleSource; }
    public static ServerPlayer player() { return player; }
    public static PotionBrewing.Builder brewing() { return brewing; }

    // One console line: a host command, or else a command run as the console player.
    public static void runLine(String consoleLine) {
        String line = consoleLine.strip();
        if (line.startsWith("/")) line = line.substring(1).strip();
        if (line.isEmpty()) return;
        String[] w = line.split("\\s+");
        try {
            switch (w[0]) {
                case "tick" -> {
                    int n = Integer.parseInt(arg(w, 1, "tick <n>"));
                    for (int i = 0; i < n; i++) {
                        server.tickServer();
                        Minecraft.getInstance().renderLevel(level);
                    }
                }
                // Only the set form with a plain number works; the game's time command also takes
                // day and night names, time units, add and query.
                case "time" -> {
                    if (!arg(w, 1, "time set <t>").equals("set")) throw usage("time set <t>");
                    level.setDayTime(Long.parseLong(arg(w, 2, "time set <t>")));
                    System.out.println("Set the time to " + level.getDayTime());
                }
                case "gamemode" -> {
                    String name = arg(w, 1, "gamemode <survival|creative|spectator>");
                    GameType type = Arrays.stream(GameType.values()).filter(t -> t.name().equalsIgnoreCase(name)).findFirst()
                            .orElseThrow(() -> new CommandSyntaxException("Unknown game mode " + name));
                    player.setGameMode(type);
                    System.out.println("Set own game mode to " + type.name().toLowerCase(Locale.ROOT));
                }
                case "summon" -> summon(w);
                case "setblock" -> {
                    BlockPos pos = blockPos(w, 1, "setblock <x> <y> <z> <block>");
                    String id = arg(w, 4, "setblock <x> <y> <z> <block>");
                    Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse(id));
                    if (block == null) throw new CommandSyntaxException("Unknown block " + id);
                    level.setBlock(pos, block.defaultBlockState(), 3);
                    System.out.println("Changed the block at " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " to " + id);
                }
                case "block" -> {
                    BlockPos pos = blockPos(w, 1, "block <x> <y> <z>");
                    System.out.println(ForgeRegistries.BLOCKS.getKey(level.getBlockState(pos).getBlock()));
                }
                case "effect" -> effect(w);
                case "damage" -> damage(w);
                // The target is required here; the game's kill with no target kills the source.
                case "kill" -> {
                    Entity e = entity(arg(w, 1, "kill <entity>"));
                    e.kill(level);
                    System.out.println("Killed #" + e.getId());
                }
                case "entities" -> {
                    for (Entity e : level.getEntities().getAll()) System.out.println(describe(e));
                }
                case "creative" -> creative();
                case "complete" -> {
                    // The text runs to the end of the unstripped line: a trailing space asks for the next part.
                    String text = consoleLine.substring(consoleLine.indexOf(w[0]) + w[0].length()).replaceFirst("^\\s", "");
                    List<String> suggestions = DISPATCHER.complete(text, playerSource);
                    if (suggestions.isEmpty()) System.out.println("No suggestions for '" + text + "'");
                    suggestions.forEach(System.out::println);
                }
                case "stop" -> {
                    server.saveAll();
                    stopped = true;
                    System.out.println("Saved the world, stopping");
                }
                default -> DISPATCHER.execute(line, playerSource);
            }
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (NumberFormatException e) {
            System.out.println("Invalid number: " + e.getMessage().replace("For input string: ", ""));
        } catch (RuntimeException e) {
            System.out.println("Command failed: " + e);
            e.printStackTrace();
        }
    }

    private static CommandSyntaxException usage(String usage) {
        return new CommandSyntaxException("Usage: " + usage);
    }

    private static String arg(String[] w, int i, String usage) throws CommandSyntaxException {
        if (i >= w.length) throw usage(usage);
        return w[i];
    }

    // A number, or `~` / `~n` relative to the console player.
    private static double coordinate(String text, double origin) {
        // Takes `~` but not the `^` local form that the game's commands also accept.
        if (text.startsWith("~")) return origin + (text.length() > 1 ? Double.parseDouble(text.substring(1)) : 0);
        return Double.parseDouble(text);
    }

    private static BlockPos blockPos(String[] w, int i, String usage) throws CommandSyntaxException {
        return BlockPos.containing(coordinate(arg(w, i, usage), player.getX()), coordinate(arg(w, i + 1, usage), player.getY()),
                coordinate(arg(w, i + 2, usage), player.getZ()));
    }

    private static Entity entity(String ref) throws CommandSyntaxException {
        if (ref.equals("@s")) return player;
        Entity e;
        try {
            e = level.getEntity(Integer.parseInt(ref));
        } catch (NumberFormatException ex) {
            throw new CommandSyntaxException("Not an entity: " + ref + " (a number from summon/entities, or @s)");
        }
        if (e == null) throw new CommandSyntaxException("No entity #" + ref);
        return e;
    }

    private static LivingEntity living(String ref) throws CommandSyntaxException {
        if (entity(ref) instanceof LivingEntity living) return living;
        throw new CommandSyntaxException("Entity #" + ref + " is not living");
    }

    /**
     * All three coordinates are required, where the game's summon defaults to the source position
     * and also takes entity data.
     */
    private static void summon(String[] w) throws CommandSyntaxException {
        String usage = "summon <id> <x> <y> <z>";
        String id = arg(w, 1, usage);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(id));
        if (type == null) throw new CommandSyntaxException("Unknown entity type " + id);
        double x = coordinate(arg(w, 2, usage), player.getX());
        double y = coordinate(arg(w, 3, usage), player.getY());
        double z = coordinate(arg(w, 4, usage), player.getZ());
        Entity e = type.create(level, EntitySpawnReason.COMMAND);
        if (e == null) throw new CommandSyntaxException("Unable to summon " + id);
        e.moveTo(x, y, z, 0, 0);
        level.addFreshEntity(e);
        System.out.println("Summoned " + id + " #" + e.getId());
    }

    /**
     * The duration is required here; the game's effect give has a default duration and also takes
     * a flag to hide particles.
     */
    private static void effect(String[] w) throws CommandSyntaxException {
        String usage = "effect give <entity> <effect> <seconds> [<amplifier>]";
        if (!arg(w, 1, usage).equals("give")) throw usage(usage);
        LivingEntity target = living(arg(w, 2, usage));
        String id = arg(w, 3, usage);
        Holder<MobEffect> effect = ForgeRegistries.MOB_EFFECTS.getHolder(ResourceLocation.parse(id))
                .orElseThrow(() -> new CommandSyntaxException("Unknown effect " + id));
        int seconds = Integer.parseInt(arg(w, 4, usage));
        int amplifier = w.length > 5 ? Integer.parseInt(w[5]) : 0;
        boolean added = target.addEffect(new MobEffectInstance(effect, seconds * 20, amplifier));
        System.out.println(added ? "Applied effect " + id + " to #" + target.getId() : "Unable to apply effect " + id + " to #" + target.getId());
    }

    /**
     * Takes no damage type and no from or at forms, which the game's damage command accepts before
     * and after by.
     */
    private static void damage(String[] w) throws CommandSyntaxException {
        String usage = "damage <entity> <amount> [by <entity>]";
        LivingEntity target = living(arg(w, 1, usage));
        float amount = Float.parseFloat(arg(w, 2, usage));
        Entity attacker = null;
        if (w.length > 3) {
            if (!w[3].equals("by")) throw usage(usage);
            attacker = entity(arg(w, 4, usage));
        }
        boolean hurt = target.hurtServer(level, new DamageSource(attacker), amount);
        System.out.println(hurt ? "Applied " + amount + " damage to #" + target.getId() + ", health " + target.getHealth()
                : "Damage to #" + target.getId() + " had no effect");
    }

    // Each creative tab as the creative inventory shows it: id, title, icon, then its items with their names.
    private static void creative() {
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            System.out.println(ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab) + " \"" + tab.getDisplayName().getString()
                    + "\" icon " + tab.getIconItem().getItem());
            for (ItemStack stack : tab.getDisplayItems()) {
                Item item = stack.getItem();
                // A block's item is named by its block, as the game's block items are.
                ResourceLocation id = item instanceof BlockItem b ? ForgeRegistries.BLOCKS.getKey(b.getBlock()) : ForgeRegistries.ITEMS.getKey(item);
                String key = (item instanceof BlockItem ? "block." : "item.") + id.getNamespace() + "." + id.getPath();
                System.out.println("  " + item + " \"" + Component.translatable(key).getString() + "\"");
            }
        }
    }

    private static String describe(Entity e) {
        StringBuilder sb = new StringBuilder("#" + e.getId() + " " + ForgeRegistries.ENTITY_TYPES.getKey(e.getType())
                + String.format(Locale.ROOT, " at %.2f %.2f %.2f", e.getX(), e.getY(), e.getZ()));
        if (e instanceof LivingEntity living) {
            sb.append(String.format(Locale.ROOT, " health %.1f/%.1f effects [", living.getHealth(), living.getMaxHealth()));
            List<String> effects = new ArrayList<>();
            for (MobEffectInstance i : living.getActiveEffects()) {
                effects.add(ForgeRegistries.MOB_EFFECTS.getKey(i.getEffect().value()) + " " + i.getAmplifier() + " " + i.getDuration() + "t");
            }
            sb.append(String.join(", ", effects)).append(']');
        }
        return sb.toString();
    }
}
