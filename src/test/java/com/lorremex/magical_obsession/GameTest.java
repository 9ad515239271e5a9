/*
 * Base class for the mod's tests: a new Main is started before each test, and helpers reach into
 * it. They read a block entity at a position from the server level or from the client, look up
 * items, read the player's hand and capture printed lines. The helpers slots, addSphere and sphere
 * test each block entity class in turn with instanceof and call that class's own field or method.
 */
package com.lorremex.magical_obsession;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import com.lorremex.magical_obsession.block.tile.EntityDuplicatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCatallyzatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCauldronBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalPentagramBlockEntity;
import com.lorremex.magical_obsession.block.tile.SpecialCauldronBlockEntity;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.server.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Starts the mod in the stand-in game before each test, as the console does.
 */
abstract class GameTest {
    protected Main game;

    @BeforeEach
    void startGame() throws ReflectiveOperationException {
        // The mod class is handed over by name, which is why this method declares
        // ReflectiveOperationException; game is replaced before every test.
        game = Main.start(MagicalObsession.class.getName());
    }

    @SuppressWarnings("unchecked")
    protected <T extends BlockEntity> T server(BlockPos pos) {
        // The cast is unchecked, so a wrong expected type fails with ClassCastException at the
        // caller's assignment, not here; tests expect null once the block is gone.
        return (T) game.level.m_7702_(pos);
    }

    @SuppressWarnings("unchecked")
    protected <T extends BlockEntity> T client(BlockPos pos) {
        // This reads the client level, whose block entity is a different object from the server's
        // at the same position.
        return (T) game.client.m_7702_(pos);
    }

    protected static Item item(String id) {
        return Registry.of(ForgeRegistries.ITEMS).get(id);
    }

    protected ItemStack hand(InteractionHand hand) {
        return game.player.m_21120_(hand);
    }

    /**
     * The slots of any of the five item-holding block entities.
     */
    protected static ItemStackHandler slots(BlockEntity blockEntity) {
        if (blockEntity instanceof MagicalCauldronBlockEntity b) return b.itemStackHandler;
        if (blockEntity instanceof SpecialCauldronBlockEntity b) return b.itemStackHandler;
        if (blockEntity instanceof MagicalCatallyzatorBlockEntity b) return b.itemStackHandler;
        if (blockEntity instanceof EntityDuplicatorBlockEntity b) return b.itemStackHandler;
        // Any other block entity type reaches this cast and throws ClassCastException.
        return ((MagicalPentagramBlockEntity) blockEntity).itemStackHandler;
    }

    /**
     * Adds to the sphere of any of the four machines, through its own setSphere.
     */
    protected static void addSphere(BlockEntity blockEntity, int plus) {
        // setSphere adds its argument: in SoulsTest a duplicator at 10 is given 1488, and one more
        // tick makes 1499.
        if (blockEntity instanceof MagicalCauldronBlockEntity b) b.setSphere(plus);
        else if (blockEntity instanceof SpecialCauldronBlockEntity b) b.setSphere(plus);
        else if (blockEntity instanceof MagicalCatallyzatorBlockEntity b) b.setSphere(plus);
        else ((EntityDuplicatorBlockEntity) blockEntity).setSphere(plus);
    }

    protected static int sphere(BlockEntity blockEntity) {
        if (blockEntity instanceof MagicalCauldronBlockEntity b) return b.getSphere();
        if (blockEntity instanceof SpecialCauldronBlockEntity b) return b.getSphere();
        if (blockEntity instanceof MagicalCatallyzatorBlockEntity b) return b.getSphere();
        // A pentagram has no sphere here, so passing one throws ClassCastException.
        return ((EntityDuplicatorBlockEntity) blockEntity).getSphere();
    }

    /**
     * What the game prints while the action runs.
     */
    protected static List<String> output(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush writes each printed line into bytes straight away.
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            // The stream is restored in finally, so a failing action cannot leave output captured
            // for later tests.
            System.setOut(out);
        }
        // The lines are split only after restoring; an action that prints nothing gives an empty
        // list.
        return bytes.toString().lines().toList();
    }
}
