// Stand-in for Forge's RegistryObject: the value that a DeferredRegister registers under a name.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    public Optional<Holder<T>> getHolder() {
        // Forge gives the registry's own holder; this stub wraps the value in a new one on each
        // call.
        return value == null ? Optional.empty() : Optional.of(() -> value);
    }
}
