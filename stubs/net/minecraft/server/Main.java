// Stand-in for the game (see README): a console that starts the mod, keeps a single-player game and
// runs the commands read from standard input, one a line.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public final Level client = new Level(true);
    public final MinecraftServer server = new MinecraftServer(client);
    public final ServerLevel level = server.m_129783_();
    public final Player player = new Player(level, "Dev");

    /**
     * A new single-player game: the player in the overworld, and the server's recipes sent to the
     * client as the game sends them.
     */
    public Main() {
        server.players.add(player);
        player.m_6027_(0.5, 64, 0.5);
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().f_91073_ = client;
        level.m_7465_().recipes.addAll(ModLoader.RECIPES);
        ModLoader.RECIPES.forEach(recipe -> client.m_7465_().recipes.add(send(recipe)));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Recipe<?> send(Recipe<?> recipe) {
        RecipeSerializer serializer = recipe.m_7707_();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        serializer.m_6178_(buf, recipe);
        return serializer.m_8005_(recipe.m_6423_(), buf);
    }

    /**
     * Loads the mod (once) and starts a game; prints what the mod registered.
     */
    @SuppressWarnings("unchecked")
    public static Main start(String modClassName) throws ReflectiveOperationException {
        String modId = ModLoader.load(modClassName);
        List<String> counts = new ArrayList<>();
        for (ResourceKey<? extends Registry<?>> key : ModLoader.REGISTRIES) {
            long n = Registry.of((ResourceKey<Registry<Object>>) key).entries.keySet().stream().filter(id -> id.namespace().equals(modId)).count();
            counts.add(key.location().path() + "=" + n);
        }
        print(modId + " registered " + String.join(" ", counts) + "; recipes loaded=" + ModLoader.RECIPES.size());
        return new Main();
    }

    /**
     * Takes a mod class name as its only argument and runs commands from standard input, where the
     * game's Main starts a dedicated server from its options.
     */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Main game = start(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            print("> " + line);
            game.run(line);
        }
    }

    public static void print(String line) {
        System.out.println(line);
    }

    public static String xyz(double x, double y, double z) {
        return "(" + Math.round(x * 1000) / 1000.0 + ", " + Math.round(y * 1000) / 1000.0 + ", " + Math.round(z * 1000) / 1000.0 + ")";
    }

    /**
     * Runs one console command; a bad one prints an error and the game goes on.
     */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "setblock" -> setblock(pos(a), a[4], a.length > 5 ? Direction.valueOf(a[5].toUpperCase()) : Direction.NORTH);
                case "give", "offhand" -> hold(a[0].equals("give") ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "use" -> use(pos(a));
                case "break" -> breakBlock(pos(a));
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "summon" -> summon(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                case "attack" -> attack(a[1]);
                case "health" -> player.m_21153_(Float.parseFloat(a[1]));
                case "tooltip" -> tooltip(a.length > 1 && a[1].equals("shift")).forEach(Main::print);
                case "render" -> render(pos(a));
                case "data" -> print(String.valueOf(data(pos(a))));
                case "reload" -> reload();
                case "generate" -> generate(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                case "player" -> print(player.toString());
                case "entities" -> level.entities.forEach(e -> print(e.toString()));
                case "" -> {
                }
                default -> throw new IllegalArgumentException("unknown command " + a[0]);
            }
        } catch (RuntimeException e) {
            print("error: " + e);
        }
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static <T> T lookup(Map<?, T> entries, Object id, String what) {
        T value = entries.get(id);
        if (value == null) throw new IllegalArgumentException("unknown " + what + " " + id);
        return value;
    }

    /**
     * The player places the block while facing that way.
     */
    public void setblock(BlockPos pos, String id, Direction facing) {
        Block block = lookup(Registry.of(ForgeRegistries.BLOCKS).entries, new ResourceLocation(id), "block");
        level.setBlock(pos, block.m_5573_(new BlockPlaceContext(facing)));
        print("server: set " + level.m_8055_(pos) + " at " + pos);
    }

    public void hold(InteractionHand hand, String id, int count) {
        Item item = lookup(Registry.of(ForgeRegistries.ITEMS).entries, new ResourceLocation(id), "item");
        player.setItemInHand(hand, new ItemStack(item, count));
        print((hand == InteractionHand.MAIN_HAND ? "main hand: " : "off hand: ") + player.m_21120_(hand));
    }

    /**
     * A right click with the main hand: the client's block first, then the server's.
     */
    public void use(BlockPos pos) {
        for (Level side : List.of(client, level)) {
            BlockState state = side.m_8055_(pos);
            // The hit result is null here, where the game passes a BlockHitResult.
            print((side.f_46443_ ? "client: " : "server: ") + "use " + state.getBlock() + ": "
                    + state.getBlock().m_6227_(state, side, pos, player, InteractionHand.MAIN_HAND, null));
        }
    }

    public void breakBlock(BlockPos pos) {
        for (Level side : List.of(client, level)) {
            BlockState state = side.m_8055_(pos);
            // Always passes willHarvest true and a null fluid state, where the game passes the
            // real fluid.
            state.getBlock().onDestroyedByPlayer(state, side, pos, player, true, null);
        }
        print("broke " + pos);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Only block entities tick, and client before server; the game also ticks entities and
            // the world itself.
            client.tickBlockEntities();
            level.tickBlockEntities();
        }
    }

    public LivingEntity summon(String id, double x, double y, double z) {
        LivingEntity mob = (LivingEntity) lookup(EntityType.BY_ID, new ResourceLocation(id).toString(), "entity type").m_20615_(level);
        mob.m_6027_(x, y, z);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * The player hits the nearest mob of that type with the main-hand item, then the item's
     * hurtEnemy runs; a mob left at 0 health dies.
     */
    public void attack(String id) {
        String type = new ResourceLocation(id).path();
        LivingEntity target = level.entities.stream().filter(e -> e instanceof LivingEntity && e.m_6095_().id().equals(type))
                .map(e -> (LivingEntity) e).min(Comparator.comparingDouble(e -> Math.pow(e.m_20185_() - player.m_20185_(), 2)
                        + Math.pow(e.m_20186_() - player.m_20186_(), 2) + Math.pow(e.m_20189_() - player.m_20189_(), 2)))
                .orElseThrow(() -> new IllegalArgumentException("no " + id + " to attack"));
        ItemStack held = player.m_21205_();
        // One plus the sword's bonus, with no attributes, enchantments, critical hits or attack
        // cooldown as in the game.
        float damage = 1 + (held.m_41720_() instanceof SwordItem sword ? sword.m_43299_() : 0);
        target.m_21153_(target.m_21223_() - damage);
        print("Dev hits " + target);
        if (!held.isEmpty()) held.m_41720_().m_7579_(held, target, player);
        // The mob is removed at once, with no death animation or drops as in the game.
        if (target.m_21223_() <= 0) {
            level.entities.remove(target);
            print(type + " died");
        }
    }

    public List<String> tooltip(boolean shift) {
        List<Component> lines = new ArrayList<>();
        Screen.shiftDown = shift;
        // The tooltip flag is null here, where the game passes a TooltipFlag.
        player.m_21205_().m_41720_().m_7373_(player.m_21205_(), client, lines, null);
        Screen.shiftDown = false;
        return lines.stream().map(Component::getString).toList();
    }

    public void render(BlockPos pos) {
        BlockEntity blockEntity = client.m_7702_(pos);
        if (blockEntity == null || !BlockEntityRenderers.render(blockEntity)) print("nothing to render at " + pos);
    }

    public Object data(BlockPos pos) {
        BlockEntity blockEntity = level.m_7702_(pos);
        return blockEntity == null ? "no block entity at " + pos : blockEntity.m_187482_();
    }

    /**
     * Leaving and rejoining the world: each server block entity is saved and loaded into a new
     * one, and the client's new one gets the server's update packet.
     */
    public void reload() {
        for (BlockEntity saved : List.copyOf(level.blockEntities.values())) {
            BlockEntity loaded = saved.m_58903_().m_155264_(saved.m_58899_(), saved.m_58900_());
            loaded.m_142466_(saved.m_187482_());
            level.setBlockEntity(loaded);
            BlockEntity shown = saved.m_58903_().m_155264_(saved.m_58899_(), client.m_8055_(saved.m_58899_()));
            if (loaded.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) shown.onDataPacket(null, packet);
            client.setBlockEntity(shown);
        }
        print("reloaded " + level.blockEntities.size() + " block entities");
    }

    /**
     * Fills the chunk with stone from y -64 to 79, then runs the placed features that the biome
     * modifiers add to the overworld.
     */
    public void generate(int chunkX, int chunkZ) {
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = -64; y < 80; y++) level.setBlock(new BlockPos(chunkX * 16 + x, y, chunkZ * 16 + z), Blocks.f_50069_.m_49966_());
        ModLoader.OVERWORLD_FEATURES.forEach(f -> f.place(level, ModLoader.OVERWORLD_FEATURES, level.f_46441_, new BlockPos(chunkX * 16, -64, chunkZ * 16)));
    }
}
