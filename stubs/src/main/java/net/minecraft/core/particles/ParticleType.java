// Stand-in for the host's ParticleType: a registered kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter only matters for drawing, which the stand-in does not do. */
    protected ParticleType(boolean overrideLimiter) {
    }
}
