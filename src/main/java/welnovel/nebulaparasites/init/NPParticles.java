/*
 * Declares a deferred particle-type register under the nebulaparasites namespace and adds one
 * simple particle, blood, to it.
 */
package welnovel.nebulaparasites.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class NPParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "nebulaparasites");

    //Normal particle
    public static final RegistryObject<SimpleParticleType> BLOOD = PARTICLE_TYPES.register("blood", () -> new SimpleParticleType(true));
}
