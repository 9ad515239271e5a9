// Stand-in for the game's EntityType: the mobs that the mod's jobs use, with their max health.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();
    public static final EntityType<LivingEntity> f_20501_ = mob("zombie", 20);
    public static final EntityType<LivingEntity> f_20524_ = mob("skeleton", 20);
    public static final EntityType<LivingEntity> f_20558_ = mob("creeper", 20);
    public static final EntityType<LivingEntity> f_20479_ = mob("spider", 16);
    public static final EntityType<LivingEntity> f_20510_ = mob("pig", 10);
    public static final EntityType<LivingEntity> f_20557_ = mob("cow", 10);
    public static final EntityType<LivingEntity> f_20520_ = mob("sheep", 8);
    public static final EntityType<LivingEntity> f_20555_ = mob("chicken", 4);
    public static final EntityType<LivingEntity> f_20460_ = mob("iron_golem", 100);
    /**
     * Its factory is null, so m_20615_ on this type throws here, where the game's item type builds
     * an ItemEntity.
     */
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>("item", 0, null);
    public static final EntityType<Player> f_20532_ = new EntityType<>("player", 20, null);

    private final String id;
    /**
     * Max health lives on the type here, while in the game it is an attribute of each living
     * entity.
     */
    final float maxHealth;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, float maxHealth, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.maxHealth = maxHealth;
        this.factory = factory;
    }

    private static EntityType<LivingEntity> mob(String id, float maxHealth) {
        EntityType<LivingEntity> type = new EntityType<>(id, maxHealth, LivingEntity::new);
        BY_ID.put("minecraft:" + id, type);
        return type;
    }

    public String id() {
        return id;
    }

    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    @Override
    public String toString() {
        return "entity.minecraft." + id;
    }
}
