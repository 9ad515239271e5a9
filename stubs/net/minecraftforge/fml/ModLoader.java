// Stand-in for Forge's mod loader (see README: stubs/ holds a plain stand-in for Minecraft and Forge):
// builds the mod, fires its events and reads the data that it ships.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Forge's loader finds mods from their metadata and takes them through its own loading stages;
 * this stub builds only the class it is given, posts the registry and setup events on that mod's
 * bus, and reads tags, language, recipes and biome modifiers straight from the class path.
 */
public class ModLoader {
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(ForgeRegistries.BLOCKS,
            ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.RECIPE_TYPES,
            ForgeRegistries.RECIPE_SERIALIZERS, Registry.f_122881_, Registry.f_194567_);
    /**
     * The recipes as the server reads them.
     */
    public static final List<Recipe<?>> RECIPES = new ArrayList<>();
    /**
     * The placed features that the biome modifiers add to the overworld's biomes.
     */
    public static final Set<PlacedFeature> OVERWORLD_FEATURES = new LinkedHashSet<>();
    private static String modId;

    /**
     * Loads the mod once; returns its id.
     */
    public static synchronized String load(String modClassName) throws ReflectiveOperationException {
        if (modId != null) return modId;
        Class<?> modClass = Class.forName(modClassName);
        String id = modClass.getAnnotation(Mod.class).value();
        Items.AIR.m_7968_();
        modClass.getConstructor().newInstance();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        REGISTRIES.forEach(key -> bus.post(new RegisterEvent(key)));
        bus.post(new FMLCommonSetupEvent());
        // Forge fires client setup only on the physical client; here it always follows common
        // setup.
        bus.post(new FMLClientSetupEvent());

        read("data/" + id + "/tags/blocks", id, (name, json) -> values(json.get("values")).forEach(v -> BlockTags.create(name).bind(new ResourceLocation(v))));
        read("data/" + id + "/tags/items", id, (name, json) -> values(json.get("values")).forEach(v -> ItemTags.create(name).bind(new ResourceLocation(v))));
        read("assets/" + id + "/lang", id, (name, json) -> json.entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString())));
        read("data/" + id + "/recipes", id, (name, json) -> {
            RecipeSerializer<?> serializer = Registry.of(ForgeRegistries.RECIPE_SERIALIZERS).get(json.get("type").getAsString());
            if (serializer == null) throw new IllegalStateException("Unknown recipe serializer " + json.get("type") + " in " + name);
            RECIPES.add(serializer.m_6729_(name, json));
        });
        read("data/" + id + "/forge/biome_modifier", id, (name, json) -> {
            if (json.get("type").getAsString().equals("forge:add_features")
                    && values(json.get("biomes")).stream().anyMatch(b -> b.equals("#minecraft:is_overworld") || b.equals("minecraft:plains"))) {
                values(json.get("features")).forEach(f -> OVERWORLD_FEATURES.add(Registry.of(Registry.f_194567_).get(f)));
            }
        });
        modId = id;
        return id;
    }

    private static List<String> values(JsonElement json) {
        List<String> values = new ArrayList<>();
        if (json.isJsonArray()) json.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        else values.add(json.getAsString());
        return values;
    }

    /**
     * Each JSON file under the folder of the class path, with its name as "ns:relative/path".
     */
    private static void read(String folder, String namespace, BiConsumer<ResourceLocation, JsonObject> reader) {
        URL url = ModLoader.class.getClassLoader().getResource(folder);
        if (url == null) return;
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                }
            }
            Path root = Path.of(uri);
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    String path = root.relativize(file).toString().replace('\\', '/');
                    try (Reader in = Files.newBufferedReader(file)) {
                        reader.accept(new ResourceLocation(namespace, path.substring(0, path.length() - 5)), JsonParser.parseReader(in).getAsJsonObject());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read " + folder, e);
        }
    }
}
