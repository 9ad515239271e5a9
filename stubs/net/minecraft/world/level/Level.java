// Stand-in for the game's Level: the blocks, block entities and entities of one side of the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.Main;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    /**
     * The client level, which shows each block that this server level sets.
     */
    protected Level client;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public MinecraftServer getServer() {
        return null;
    }

    public RecipeManager m_7465_() {
        return recipeManager;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Sets the block, with a new block entity where the state changed, here and on the client.
     */
    public boolean setBlock(BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) blocks.remove(pos);
        else blocks.put(pos, state);
        // Any state change, even one property of the same block, drops the block entity and makes
        // a fresh one here, where the game keeps it while the block stays the same.
        if (!old.equals(state)) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) setBlockEntity(entityBlock.m_142194_(pos, state));
        }
        if (client != null) client.setBlock(pos, state);
        // Always true here, where the game gives false outside the build height or when the state
        // did not change.
        return true;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        if (blockEntity == null) return;
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        Main.print((f_46443_ ? "client" : "server") + ": added " + entity);
        return true;
    }

    /**
     * Only the server's explosion counts: with DESTROY it removes the blocks within power blocks of
     * the point, here and on the client.
     */
    public Explosion m_7703_(Entity source, DamageSource damage, ExplosionDamageCalculator calculator, double x, double y, double z, float power, boolean fire, Explosion.BlockInteraction interaction) {
        if (f_46443_) return new Explosion();
        List<BlockPos> destroyed = new ArrayList<>();
        // Each block in the sphere goes whatever its blast resistance, no entity is hurt and fire
        // is ignored, where the game casts rays, weighs resistance and damages entities.
        if (interaction == Explosion.BlockInteraction.DESTROY) {
            for (BlockPos pos : List.copyOf(blocks.keySet())) {
                double dx = pos.x() + 0.5 - x, dy = pos.y() + 0.5 - y, dz = pos.z() + 0.5 - z;
                if (dx * dx + dy * dy + dz * dz <= power * power) destroyed.add(pos);
            }
        }
        destroyed.forEach(pos -> setBlock(pos, Blocks.f_50016_.m_49966_()));
        Main.print("server: explosion at " + Main.xyz(x, y, z) + " power " + power + ", " + destroyed.size() + " blocks destroyed");
        return new Explosion();
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        if (f_46443_) Main.print("client: sound " + sound + " at " + Main.xyz(x, y, z));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) Main.print("client: particle " + particle + " at " + Main.xyz(x, y, z));
    }

    /**
     * One game tick of every block entity whose block gives it a ticker.
     */
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (m_7702_(blockEntity.m_58899_()) == blockEntity) tick(blockEntity);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(T blockEntity) {
        BlockState state = m_8055_(blockEntity.m_58899_());
        BlockEntityTicker<T> ticker = ((EntityBlock) state.getBlock()).m_142354_(this, state, (BlockEntityType<T>) blockEntity.m_58903_());
        if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
    }
}
