// Stand-in for the host's cube deformation: how far a box grows on every side.
package net.minecraft.client.model.geom.builders;

/**
 * One grow for every side; the host's deformation keeps a separate grow per axis.
 */
public record CubeDeformation(float grow) {
    public static final CubeDeformation NONE = new CubeDeformation(0f);

    public CubeDeformation extend(float more) { return new CubeDeformation(grow + more); }
}
