/*
 * Drives whole machines through the game helper inherited from GameTest. machine() places a block
 * over stone or a campfire and uses one held item on it. Tests then tick and compare the slot on
 * the server and client copies, along with captured sound, particle and explosion lines. Together
 * they cover the crafting time window, campfire-only recipes, the client matching by its own
 * recipe copies, sphere growth and the explode limit, and items no recipe takes.
 */
package com.lorremex.magical_obsession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorremex.magical_obsession.block.tile.MagicalCauldronBlockEntity;
import com.lorremex.magical_obsession.block.tile.SpecialCauldronBlockEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.entity.BlockEntity;

class CraftingTest extends GameTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Setting air first drops the old block entity, so each call starts with progress and sphere
     * at 0. The block below is set before the machine so findRecipe sees it from the first tick.
     */
    private void machine(String block, String item, boolean overCampfire) {
        game.setblock(POS, "minecraft:air", Direction.NORTH);
        game.setblock(POS.m_7495_(), overCampfire ? "minecraft:campfire" : "minecraft:stone", Direction.NORTH);
        game.setblock(POS, "magical_obsession:" + block, Direction.NORTH);
        game.hold(InteractionHand.MAIN_HAND, item, 1);
        game.use(POS);
    }

    /**
     * Compares the string form of slot 0 on both sides, because each side crafts on its own.
     */
    private void assertSlots(String expected) {
        assertEquals(expected, slots(server(POS)).getStackInSlot(0).toString(), "server");
        assertEquals(expected, slots(client(POS)).getStackInSlot(0).toString(), "client");
    }

    @Test
    void magicalCauldronTurnsRedstoneIntoSuspendedRedstoneOnBothLevels() {
        machine("magical_cauldron", "minecraft:redstone", false);
        // 520 ticks cannot finish, since the earliest finish is progress 521. At 578 every roll of
        // 1 to 58 passes.
        game.tick(520);
        assertSlots("1 minecraft:redstone");
        List<String> shown = output(() -> game.tick(58));
        assertSlots("1 magical_obsession:suspended_redstone");
        // A count of exactly 1 shows the client crafted once, not again on the new item.
        assertEquals(1, shown.stream().filter(line -> line.equals("client: sound f_11772_ at (0.0, 64.0, 0.0)")).count());
        assertNotNull(shown.stream().filter(line -> line.startsWith("client: particle f_123799_")).findAny().orElse(null));
    }

    @Test
    void specialCauldronCraftsItsRecipesAndOverACampfireOnlyTheCampfireRecipes() {
        machine("special_cauldron", "minecraft:glass_bottle", false);
        game.tick(578);
        assertSlots("1 magical_obsession:soul_jar");
        machine("special_cauldron", "minecraft:iron_sword", true);
        // The same split as above proves the campfire recipe takes the full window too.
        game.tick(520);
        assertSlots("1 minecraft:iron_sword");
        game.tick(58);
        assertSlots("1 magical_obsession:immolation_sword");
        machine("special_cauldron", "minecraft:glass_bottle", true);
        // A glass bottle has no campfire recipe, so 600 ticks leave it as is. Sphere 0 shows no
        // tick counted as working.
        game.tick(600);
        assertSlots("1 minecraft:glass_bottle");
        assertEquals(0, ((SpecialCauldronBlockEntity) server(POS)).getSphere());
    }

    @Test
    void catallyzatorTurnsTerraOreIntoADiamondOnTheServer() {
        machine("magical_catallyzator", "magical_obsession:terra_ore", false);
        game.setblock(POS.offset(3, 0, 0), "magical_obsession:magical_field_shield", Direction.NORTH);
        game.setblock(POS.offset(-3, 0, 0), "magical_obsession:magical_field_shield", Direction.NORTH);
        // Output is captured only for the first 1120 ticks, so the sound line must come before the
        // craft ends.
        List<String> shown = output(() -> game.tick(1120));
        assertEquals("1 magical_obsession:terra_ore", slots(server(POS)).getStackInSlot(0).toString());
        game.tick(31);
        assertEquals("1 minecraft:diamond", slots(server(POS)).getStackInSlot(0).toString());
        assertNotNull(shown.stream().filter(line -> line.startsWith("client: sound f_12500_")).findAny().orElse(null));
    }

    @Test
    void theClientCraftsByItsOwnCopyOfTheRecipes() {
        // Each side's recipes are separate objects with equal id, type and result, shown by the
        // loop below over all 4.
        List<Recipe<?>> server = game.level.m_7465_().recipes;
        List<Recipe<?>> client = game.client.m_7465_().recipes;
        assertEquals(4, client.size());
        for (int i = 0; i < 4; i++) {
            assertNotSame(server.get(i), client.get(i));
            assertEquals(server.get(i).m_6423_(), client.get(i).m_6423_());
            assertEquals(server.get(i).m_6671_(), client.get(i).m_6671_());
            assertEquals(server.get(i).m_8043_().toString(), client.get(i).m_8043_().toString());
        }
        // Emptying only the server list makes the server find no recipe. After 5 ticks the client
        // reaches 5 and the server stays at 0.
        server.clear();
        machine("magical_cauldron", "minecraft:redstone", false);
        game.tick(5);
        assertEquals(5, ((MagicalCauldronBlockEntity) client(POS)).getProgress());
        assertEquals(0, ((MagicalCauldronBlockEntity) server(POS)).getProgress());
    }

    @Test
    void sphereGrowsEachWorkingTickAndExplodesTheMachineAtItsLimit() {
        machine("magical_cauldron", "minecraft:redstone", false);
        game.tick(10);
        assertEquals(10, ((MagicalCauldronBlockEntity) server(POS)).getSphere());
        // The new block starts from 0 and gains 3 per tick over the campfire: 10 ticks give 30.
        machine("magical_cauldron", "minecraft:redstone", true);
        game.tick(10);
        assertEquals(30, ((MagicalCauldronBlockEntity) server(POS)).getSphere());
        // Each rule is block, item, sphere added per tick, and explode limit.
        for (String rule : List.of("magical_cauldron minecraft:redstone 1 5500", "special_cauldron minecraft:glass_bottle 1 5500",
                "magical_catallyzator magical_obsession:terra_ore 59 17500")) {
            String[] r = rule.split(" ");
            int step = Integer.parseInt(r[2]);
            int limit = Integer.parseInt(r[3]);
            machine(r[0], r[1], false);
            BlockEntity machine = server(POS);
            // For example 5500 - 2 = 5498. One tick gives 5499, still below the limit, so the
            // block stays; the next reaches 5500 and explodes. The catallyzator goes 17382, 17441,
            // 17500.
            addSphere(machine, limit - 2 * step);
            game.tick(1);
            assertEquals(limit - step, sphere(machine), r[0]);
            assertNotNull(server(POS), r[0]);
            List<String> shown = output(() -> game.tick(1));
            assertNull(server(POS), r[0]);
            // Exactly one server line, so the machine explodes once.
            assertEquals(List.of("server: explosion at (0.0, 64.0, 0.0) power 8.5, 2 blocks destroyed"),
                    shown.stream().filter(line -> line.startsWith("server:")).toList(), r[0]);
        }
    }

    @Test
    void anItemThatNoRecipeTakesMakesNoProgressAndNoSphere() {
        for (String block : List.of("magical_cauldron", "special_cauldron", "magical_catallyzator")) {
            machine(block, "minecraft:diamond", false);
            // 600 ticks is past the longest 578-tick craft, so a craft would have shown by now.
            game.tick(600);
            assertSlots("1 minecraft:diamond");
            assertEquals(0, sphere(server(POS)), block);
        }
    }
}
